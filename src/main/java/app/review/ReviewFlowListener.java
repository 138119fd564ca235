package app.review;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import c.e.a.d.a.h.e_2;
import c.e.a.d.a.h.g_2;
import c.e.a.d.a.h.n;
import c.e.a.d.a.h.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Executor;

/**
 * Runs when the review-info task completes. If reviewTask.e() holds, the in-app review flow
 * starts; otherwise the store listing opens.
 */
public final class ReviewFlowListener implements c.e.a.d.a.h.a {
    public final c.e.a.d.a.f.c_2 reviewManager;
    public final FirebaseAnalytics analytics;
    public final Activity activity;

    @Override
    public final void a(r reviewTask) {
        if (reviewTask.e()) {
            // The ReviewInfo is only read on this branch. The store fallback below never touches
            // d().
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.d();
            c.e.a.d.a.f.c_2 reviewManager = this.reviewManager;
            Activity activity = this.activity;
            FirebaseAnalytics firebaseAnalytics = this.analytics;
            // Launch the in-app review flow
            Intent reviewIntent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            reviewIntent.putExtra("confirmation_intent", reviewInfo.a());
            // The activity's current system UI visibility flags go to the wrapper activity under
            // "window_flags".
            reviewIntent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            n taskCompletionSource = new n<>();
            // The receiver is given reviewManager.b and taskCompletionSource, whose task a is read
            // below.
            reviewIntent.putExtra("result_receiver", new c.e.a.d.a.f.b(reviewManager.b, taskCompletionSource));
            activity.startActivity(reviewIntent);
            r flowTask = taskCompletionSource.a;
            Executor executor = e_2.a;
            flowTask.b.a(new g_2<>(executor, NoOpReviewListener.instance));
            flowTask.c();
            // The event is logged only when online, and whatever way the review flow ends.
            if (NetworkUtils.isOnline(activity)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("review", true);
                firebaseAnalytics.a("GoogleReview", bundle);
            }
            return;
        }
        // Fall back to the store page
        Uri parse = Uri.parse(c.c.a.a.a.e("market://details?id=").append(this.activity.getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(1208483840);
        // If no app handles the market: scheme, startActivity throws ActivityNotFoundException and
        // the web listing opens instead, without the flags.
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c.c.a.a.a.e("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
        }
        // The store path logs the same "GoogleReview" event with key "rate" instead of "review".
        if (NetworkUtils.isOnline(this.activity)) {
            FirebaseAnalytics firebaseAnalytics = this.analytics;
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("rate", true);
            firebaseAnalytics.a("GoogleReview", bundle2);
        }
    }

    public ReviewFlowListener(c.e.a.d.a.f.c_2 reviewManager, Activity activity, FirebaseAnalytics firebaseAnalytics) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.analytics = firebaseAnalytics;
    }
}
