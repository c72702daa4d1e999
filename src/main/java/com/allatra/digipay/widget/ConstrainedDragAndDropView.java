package com.allatra.digipay.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Container in which a drag handle can be moved, kept inside the container's bounds and limited to
 * the allowed axes. Releasing the handle with its centre over a drop target tells the DropListener;
 * releasing it anywhere else puts it back where it started. The handle is a direct child of this
 * container.
 */
public class ConstrainedDragAndDropView extends FrameLayout {

    public interface DropListener {
        /**
         * @param dropTargetIndex position of the target in the order it was added
         * @param dropTarget      the target the handle was dropped on
         */
        void onDrop(int dropTargetIndex, View dropTarget);
    }

    private View dragHandle;
    private final List<View> dropTargets = new ArrayList<>();
    private boolean allowHorizontalDrag = true;
    private boolean allowVerticalDrag = true;
    private DropListener dropListener;

    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;

    public ConstrainedDragAndDropView(Context context) {
        super(context);
    }

    public ConstrainedDragAndDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstrainedDragAndDropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setDragHandle(View dragHandle) {
        this.dragHandle = dragHandle;
        dragHandle.setOnTouchListener(this::onHandleTouch);
    }

    public void addDropTarget(View dropTarget) {
        dropTargets.add(dropTarget);
    }

    public void setAllowHorizontalDrag(boolean allowHorizontalDrag) {
        this.allowHorizontalDrag = allowHorizontalDrag;
    }

    public void setAllowVerticalDrag(boolean allowVerticalDrag) {
        this.allowVerticalDrag = allowVerticalDrag;
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * Puts the handle back where the layout placed it.
     */
    public void resetHandle() {
        if (dragHandle != null) {
            dragHandle.setTranslationX(0);
            dragHandle.setTranslationY(0);
        }
    }

    private boolean onHandleTouch(View handle, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture over.
                getParent().requestDisallowInterceptTouchEvent(true);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = handle.getTranslationX();
                downTranslationY = handle.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (allowHorizontalDrag) {
                    float translationX = downTranslationX + event.getRawX() - downRawX;
                    // The handle's left edge stays within 0 and width - handle width.
                    translationX = Math.max(-handle.getLeft(),
                            Math.min(translationX, getWidth() - handle.getRight()));
                    handle.setTranslationX(translationX);
                }
                if (allowVerticalDrag) {
                    float translationY = downTranslationY + event.getRawY() - downRawY;
                    translationY = Math.max(-handle.getTop(),
                            Math.min(translationY, getHeight() - handle.getBottom()));
                    handle.setTranslationY(translationY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int targetIndex = findDropTarget(handle);
                if (targetIndex >= 0) {
                    if (dropListener != null) {
                        dropListener.onDrop(targetIndex, dropTargets.get(targetIndex));
                    }
                } else {
                    resetHandle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetHandle();
                return true;
            default:
                return false;
        }
    }

    /**
     * Index of the first target whose bounds hold the handle's centre, or -1.
     */
    private int findDropTarget(View handle) {
        Rect handleRect = getBoundsOnScreen(handle);
        for (int i = 0; i < dropTargets.size(); i++) {
            View dropTarget = dropTargets.get(i);
            if (getBoundsOnScreen(dropTarget).contains(handleRect.centerX(), handleRect.centerY())) {
                return i;
            }
        }
        return -1;
    }

    private static Rect getBoundsOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
