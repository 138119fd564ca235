package app.activityresult;

/**
 * Receives a parsed activity result.
 */
public interface ActivityResultCallback<O> {

    void onActivityResult(O result);
}
