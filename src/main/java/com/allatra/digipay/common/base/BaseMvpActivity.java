/*
 * Base for Mosby MVP activities that shows stored push notifications in a dialog while resumed and
 * wires the toolbar and progress bar on every setContentView. onResume creates the preference
 * manager and registers a notification receiver, and onPause unregisters it. When a broadcast
 * arrives, the receiver callback requests a dialog unless one is already flagged as showing. The
 * flag is then set from whether the dialog actually became visible.
 */
package com.allatra.digipay.common.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.firebase.NotificationReceiver;
import com.allatra.digipay.persistence.model.PushNotification;
import com.allatra.digipay.ui.main.MainActivity;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    /**
     * Replaced on each onResume and unregistered in onPause.
     */
    private NotificationReceiver notificationReceiver;
    /**
     * Lets only one notification dialog be requested at a time. The OK button clears it, and it
     * stays clear when no dialog is shown.
     */
    private boolean isNotificationDialogShowing = false;
    private SharedPrefManager prefManager;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    /**
     * Kept so that a notification arriving while one is on screen reuses it instead of opening
     * another.
     */
    private AlertDialog alertDialog;

    /**
     * Shows nothing when no stored notification matches the id extra. In that case the caller's
     * flag stays false, so the next broadcast is handled.
     */
    private void showNotificationDialog(Intent intent) {
        final String type = intent.getStringExtra( "notification_message" );
        String id = intent.getStringExtra( "notification_id" );
        final PushNotification pushNotification = getPanaloApplication().getPanaloComponent()
                .getPushNotificationDatabase()
                .getPushNotificationById( id );
        if (pushNotification != null) {
            setProgressBarShown( false );
            setProgressVisibility( false );
            if (!isFinishing() && !isDestroyed()) {
                // A visible dialog is kept, so a second notification does not replace the first
                // one's message or OK action.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = new AlertDialog.Builder( this )
                            .setMessage( type )
                            .setCancelable( false )
                            .setPositiveButton( R.string.ok, (dialog, which) -> {
                                isNotificationDialogShowing = false;
                                pushNotification.setOpened( true );
                                // we need to update the notification state that the current notification has been
                                // already opened by the user
                                getPanaloApplication().getPanaloComponent().getPushNotificationDatabase().updatePushNotification( pushNotification );

                                Intent newIntent = new Intent( this, MainActivity.class );
                                newIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                                newIntent.putExtra( "screen_type", intent.getStringExtra( "screen_type" ) );
                                startActivity( newIntent );
                            } )
                            .create();
                }

                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        }
    }

    public DigipayApplication getPanaloApplication() {
        return (DigipayApplication) getApplication();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An IllegalArgumentException from a receiver that is not registered is ignored.
        try {
            unregisterReceiver( notificationReceiver );
        } catch (IllegalArgumentException e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must exist before setProgressBarShown is called, which makes onResume a precondition.
        prefManager = new SharedPrefManager( getApplicationContext() );

        // Re-applies the persisted progress state after the activity returns.
        setProgressVisibility( prefManager.isProgressShown() );

        IntentFilter filter = new IntentFilter( "com.allatra.digipay.firebase" );
        filter.addCategory( Intent.CATEGORY_DEFAULT );
        notificationReceiver = new NotificationReceiver( intent -> {
            if (!isNotificationDialogShowing) {
                showNotificationDialog( intent );
                // Taken from the dialog's real state, so a lookup that found nothing leaves the
                // guard open.
                isNotificationDialogShowing = alertDialog != null && alertDialog.isShowing();
            }
        } );
        ContextCompat.registerReceiver( this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED );
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView( layoutResId );
        // Always locks portrait, with no full-screen check.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        setupToolbar();
        ButterKnife.bind( this );
    }

    @Override
    public void setContentView(View view) {
        // Unlike BaseActivity, every overload binds views with ButterKnife.
        super.setContentView( view );
        setupToolbar();
        ButterKnife.bind( this );
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView( view, params );
        setupToolbar();
        ButterKnife.bind( this );
    }

    /**
     * Persists the flag only; it does not change the bar.
     */
    public void setProgressBarShown(boolean isProgressShown) {
        prefManager.setIsProgressShown( isProgressShown );
    }

    public void setProgressVisibility(boolean isProgressShown) {
        // Layouts without a progressbar view are tolerated.
        if (progressBar != null) {
            progressBar.setVisibility( isProgressShown ? View.VISIBLE : View.GONE );
        }
    }

    protected void setupToolbar() {
        // Looked up by id after the layout is set; ids absent from the layout give null.
        toolbar = findViewById( R.id.toolbar );
        progressBar = findViewById( R.id.progressbar );
        setSupportActionBar(  toolbar);
    }
}
