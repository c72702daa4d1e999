/*
 * Switch subclass whose constructors and setChecked override only pass through to Switch, so it
 * behaves exactly like the platform widget and can be used from code or XML layouts.
 */
package com.allatra.digipay.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class CustomSwitch extends Switch {
    public CustomSwitch(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
