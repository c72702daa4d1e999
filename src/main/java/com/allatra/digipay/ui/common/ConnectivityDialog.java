package com.allatra.digipay.ui.common;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.allatra.digipay.NetworkConnectionReceiver;
import com.allatra.digipay.R;

/**
 * An activity shown as a dialog. The retry button and the back button close it.
 */
public class ConnectivityDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_connectivity);

        // A touch outside the window does not close it.
        setFinishOnTouchOutside(false);

        findViewById(R.id.btnTryAgain).setOnClickListener(v -> {
            ConnectivityDialog.this.finish();
            // Clears the shared flag so the dialog can be shown again later.
            NetworkConnectionReceiver.connectivityDialogShown = false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed by the back button as well: the dialog can be shown again later.
        NetworkConnectionReceiver.connectivityDialogShown = false;
    }
}
