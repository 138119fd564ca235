/*
 * Holds the review manager, activity and analytics given at construction and acts on the completed
 * review-info task. Both branches log a "GoogleReview" analytics event, flagged "review" for the
 * in-app flow or "rate" for the store page. Each event is logged only when NetworkUtils reports
 * the device online.
 */
package app.review;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.util.Strings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Runs when the review-info task completes. If the task succeeded, the in-app review flow
 * starts; otherwise the store listing opens.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final FirebaseAnalytics analytics;
    public final Activity activity;

    @Override
    public final void onComplete(Task<ReviewInfo> reviewTask) {
        if (reviewTask.isSuccessful()) {
            // The ReviewInfo is only read on this branch. The store fallback below never touches
            // getResult().
            ReviewInfo reviewInfo = reviewTask.getResult();
            // Launch the in-app review flow
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(NoOpReviewListener.instance);
            // The event is logged right after the flow is launched, not when it finishes. The
            // listener attached above never reports the flow's outcome.
            if (NetworkUtils.isOnline(activity)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("review", true);
                analytics.logEvent("GoogleReview", bundle);
            }
            // Returning here stops the success path from also opening the store page.
            return;
        }
        // Fall back to the store page
        Uri parse = Uri.parse(Strings.builder("market://details?id=").append(this.activity.getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        // NO_HISTORY drops the store screen from the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: URIs, the same package id is opened through the web
            // listing URL instead.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Strings.builder("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
        }
        if (NetworkUtils.isOnline(this.activity)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("rate", true);
            analytics.logEvent("GoogleReview", bundle);
        }
    }

    public ReviewFlowListener(ReviewManager reviewManager, Activity activity, FirebaseAnalytics firebaseAnalytics) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.analytics = firebaseAnalytics;
    }
}
