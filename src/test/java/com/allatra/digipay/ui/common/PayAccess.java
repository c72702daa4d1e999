package com.allatra.digipay.ui.common;

import android.app.Activity;

import com.allatra.digipay.R;

/** Pay's tile tap for tests in other packages. */
public final class PayAccess {
    private PayAccess() {}

    public static void tapTile(Activity main, String title) {
        Pay.tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, title);
    }
}
