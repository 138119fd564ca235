/*
 * Completion listener for the review-flow task that ignores the result. One shared instance is
 * reused for every launch.
 */
package app.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpReviewListener implements OnCompleteListener<Void> {

    public static final NoOpReviewListener instance = new NoOpReviewListener();

    @Override
    public final void onComplete(Task<Void> task) {
    }

}
