/*
 * Connects the four settings rows in the inflated layout to SettingsFragment's click handlers. The
 * constructor finds each row by id, keeps a reference to it and attaches a debouncing listener
 * that calls the matching fragment method. unbind detaches those listeners and drops the
 * references, and a second unbind throws.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * The row views are kept only so that unbind can remove their listeners.
     */
    private View updatePasswordView;

    private View updatePinView;

    private View updateFontView;

    private View updateContrastView;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the
        // method that needed the view.
        view = Utils.findRequiredView(source, R.id.fragment_settings_linear_layout_update_password, "method 'onUpdatePasswordClicked'");
        updatePasswordView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not open a
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUpdatePasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_settings_linear_layout_update_pin, "method 'onChangePinClicked'");
        updatePinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChangePinClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_settings_linear_layout_update_font, "method 'onUpdateFontClicked'");
        updateFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUpdateFontClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_settings_linear_layout_update_contrast, "method 'onUpdateContrastClicked'");
        updateContrastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUpdateContrastClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means bindings were already cleared, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops the views from keeping the fragment reachable after
        // unbinding.
        updatePasswordView.setOnClickListener(null);
        updatePasswordView = null;
        updatePinView.setOnClickListener(null);
        updatePinView = null;
        updateFontView.setOnClickListener(null);
        updateFontView = null;
        updateContrastView.setOnClickListener(null);
        updateContrastView = null;
    }
}
