/* Stand-in for Play Core 1.x's OnFailureListener (Play Core is not served here). */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
