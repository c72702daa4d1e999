/*
 * Posts a wink callback to the attached splash view on the main thread after DELAY milliseconds.
 */
package com.allatra.digipay.ui.login.presenter;

import android.os.Handler;
import android.os.Looper;

import com.allatra.digipay.ui.login.fragment.SplashScreenView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class SplashScreenPresenter extends MvpBasePresenter<SplashScreenView> {
    public static final int DELAY = 900;

    @Inject
    public SplashScreenPresenter() { }

    public void wink() {
        // Posting to the main looper lets wink be called from any thread. The view check runs when
        // the callback fires, so a view that detached during the 900 ms wait gets nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getView() != null) {
                getView().wink();
            }
        }, DELAY);
    }
}
