/*
 * ViewPager whose swipe paging is off by default and can be switched on at runtime.
 */
package com.allatra.digipay.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    /**
     * Starts false, so swiping is blocked until setEnabledSwipe(true) is called; pages can still
     * change through ViewPager's own setCurrentItem.
     */
    private boolean enabledSwipe = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled this returns false, so touches are neither intercepted here nor consumed
        // below, and child views still get them.
        return this.enabledSwipe ? super.onInterceptTouchEvent(event) : this.enabledSwipe;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.enabledSwipe ? super.onTouchEvent(event) : this.enabledSwipe;
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        this.enabledSwipe = enabledSwipe;
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
