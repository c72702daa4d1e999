/* Stand-in for Play Core 1.x's ReviewManagerFactory (Play Core is not served here): no store is
 * asked. requestReviewFlow() succeeds with a new ReviewInfo; launchReviewFlow() shows nothing and
 * records the launch (getLaunchedReviews), then succeeds. */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class ReviewManagerFactory {

    /** A review flow the app launched. */
    public static class LaunchedReview {
        public final Activity activity;
        public final ReviewInfo reviewInfo;

        LaunchedReview(Activity activity, ReviewInfo reviewInfo) {
            this.activity = activity;
            this.reviewInfo = reviewInfo;
        }
    }

    private static final List<LaunchedReview> launchedReviews = new ArrayList<>();

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Task.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                synchronized (launchedReviews) {
                    launchedReviews.add(new LaunchedReview(activity, reviewInfo));
                }
                return Task.forResult(null);
            }
        };
    }

    public static List<LaunchedReview> getLaunchedReviews() {
        synchronized (launchedReviews) {
            return new ArrayList<>(launchedReviews);
        }
    }

    public static void clear() {
        synchronized (launchedReviews) {
            launchedReviews.clear();
        }
    }
}
