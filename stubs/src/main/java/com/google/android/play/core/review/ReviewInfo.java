/* Stand-in for Play Core 1.x's ReviewInfo (Play Core is not served here): a token for one review
 * flow. */
package com.google.android.play.core.review;

public class ReviewInfo {

    ReviewInfo() {
    }
}
