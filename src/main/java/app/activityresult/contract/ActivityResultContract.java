package app.activityresult.contract;

import android.content.Intent;

/**
 * Turns a raw activity result into the type O that a callback receives.
 */
public abstract class ActivityResultContract<I, O> {

    public abstract O parseResult(int resultCode, Intent intent);
}
