/* Stand-in for StepView (the library is not served here): keeps the step labels, the number of steps
 * and the current step, and draws them as numbered circles joined by a line with the labels below.
 * Animations are not implemented. */
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {

    private final State state = new State();
    private List<String> steps = new ArrayList<>();
    private int stepsNumber = 0;
    private int currentStep = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public State getState() {
        return state;
    }

    /**
     * Moves to the given zero-based step. A step outside the known count is ignored; with no count
     * set yet any step is kept.
     */
    public void go(int step, boolean animate) {
        int count = getStepCount();
        if (step < 0 || (count > 0 && step >= count)) return;
        currentStep = step;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public List<String> getSteps() {
        return steps;
    }

    /** The labels give the count when set, otherwise the stepsNumber given. */
    public int getStepCount() {
        return steps.isEmpty() ? stepsNumber : steps.size();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) dp(64) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getStepCount();
        if (count == 0) return;
        float radius = dp(12);
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + radius + dp(4);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + slot * (i + 0.5f);
            boolean reached = i <= currentStep;
            int color = reached ? Color.rgb(0, 150, 136) : Color.LTGRAY;
            paint.setColor(color);
            if (i + 1 < count) {
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(cx + radius, cy, cx + slot - radius, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(dp(12));
            canvas.drawText(String.valueOf(i + 1), cx, cy + dp(4), paint);
            if (i < steps.size()) {
                paint.setColor(i == currentStep ? Color.BLACK : Color.GRAY);
                canvas.drawText(steps.get(i), cx, cy + radius + dp(16), paint);
            }
        }
    }

    /** Collects new settings; commit() applies them to the view. */
    public class State {

        private List<String> pendingSteps;
        private int pendingStepsNumber = -1;

        public State steps(List<String> steps) {
            this.pendingSteps = steps;
            return this;
        }

        public State stepsNumber(int stepsNumber) {
            this.pendingStepsNumber = stepsNumber;
            return this;
        }

        public void commit() {
            if (pendingSteps != null) steps = new ArrayList<>(pendingSteps);
            if (pendingStepsNumber >= 0) stepsNumber = pendingStepsNumber;
            pendingSteps = null;
            pendingStepsNumber = -1;
            requestLayout();
            invalidate();
        }
    }
}
