/*
 * Runs a click listener when a touch is released over a compound drawable of a TextView, so an
 * icon drawn inside the text field acts as a button. The hit test compares the touch's x position
 * against the view's right edge, minus the width of the drawable at the chosen position.
 */
package com.allatra.digipay.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class OnDrawableTouched implements View.OnTouchListener
{
    /**
     * Must have a drawable at drawablePosition, because onTouch reads that drawable's bounds on
     * every release.
     */
    private TextView textView;
    private View.OnClickListener onClickListener;
    private int drawablePosition;

    public static final int DRAWABLE_LEFT = 0;
    public static final int DRAWABLE_TOP = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_BOTTOM = 3;

    public OnDrawableTouched(TextView textView, int drawablePosition, View.OnClickListener onClickListener)
    {
        this.textView = textView;
        this.onClickListener = onClickListener;
        this.drawablePosition = drawablePosition;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only the release is tested, so a drag or press elsewhere never fires the listener.
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            if(event.getX() >= (textView.getWidth() -
                    textView.getCompoundDrawables()[drawablePosition].getBounds().width()))
            {
                onClickListener.onClick(textView);
                return true;
            }
        }
        // Returning false for misses lets the TextView handle the touch normally, so focus and
        // cursor placement still work.
        return false;
    }
}
