package app.review;

import c.e.a.d.a.h.r;

/**
 * Listener that ignores the task it is given. All callers share the single instance.
 */
public final class NoOpReviewListener implements c.e.a.d.a.h.a {

    public static final NoOpReviewListener instance = new NoOpReviewListener();

    @Override
    public final void a(r task) {
    }

}
