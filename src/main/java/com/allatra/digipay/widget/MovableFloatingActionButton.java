package com.allatra.digipay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FAB that can be dragged within its parent. Small movements count as clicks, and a released
 * drag snaps horizontally to the nearer side.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private static final float CLICK_DRAG_TOLERANCE = 10; // Movement below this is treated as a tap, not a drag.

    private float downRawX;
    private float downRawY;
    private float dX;
    private float dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                // Offset from the finger to the view's corner, so the button keeps its grab point.
                // For example, view x 200 and finger 250 give dX -50, so a finger at 300 places
                // the view at 250.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;


                // Consuming DOWN is what makes MOVE and UP arrive here.
                return true; // Consumed

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                // Clamped to 0..parentWidth - viewWidth. If the parent is narrower than the view,
                // min is applied last and the result goes negative.
                float newX = motionEvent.getRawX() + dX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = motionEvent.getRawY() + dY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                // A zero duration moves the button at once, so it tracks the finger.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true; // Consumed

            case MotionEvent.ACTION_UP:
                float upRawX = motionEvent.getRawX();
                float upRawY = motionEvent.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                int viewWidth1 = view.getWidth();

                View viewParent1 = (View) view.getParent();
                int parentWidth1 = viewParent1.getWidth();

                // Snap to whichever side of the parent is closer
                float newX1 = 0;
                // Compares against the midpoint of the travel range. For example, parent 1080 and
                // view 150 give 930 / 2 = 465, so x at or above 465 snaps to 930, otherwise to 0.
                if (this.getX() >= (parentWidth1 - viewWidth1) / 2)
                    newX1 = parentWidth1 - viewWidth1;


                newX1 = (int) newX1;

                // It is a tap only if both axes moved under the tolerance. A tap calls
                // performClick and does not snap.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
                    return performClick();
                } else { // A drag
                    view.animate()
                            .x(newX1)
                            .setDuration(100)
                            .start();

                    return true; // Consumed
                }

            default:
                // Other actions, including ACTION_CANCEL, go to the default handling. The button
                // then stays where it was dragged, without snapping.
                return super.onTouchEvent(motionEvent);
        }
    }
}
