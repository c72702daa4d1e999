/*
 * Base activity that logs a signed-in user out after a period with no touches, and shows stored
 * push notifications in a dialog while it is resumed. onCreate and every onUserInteraction re-post
 * one inactivity runnable on the handler. When it fires, it opens a dialog and starts a
 * once-per-second countdown that ends in logout unless a button is pressed first. Each onResume
 * registers a connectivity receiver and a notification receiver, and onPause unregisters both. The
 * content-view overrides wire the toolbar and progress bar that the progress helpers use.
 */
package com.allatra.digipay.common.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.NetworkConnectionReceiver;
import com.allatra.digipay.R;
import com.allatra.digipay.common.MenuItem;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.firebase.NotificationReceiver;
import com.allatra.digipay.persistence.model.PushNotification;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brineren.api.auth.DigipayAccountManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Registered in onResume and unregistered in onPause, so it only listens while the activity is
     * in the foreground.
     */
    public final NetworkConnectionReceiver networkConnectionReceiver = new NetworkConnectionReceiver();
    /**
     * Matches the system connectivity-change broadcast action.
     */
    public final IntentFilter intentFilter = new IntentFilter( "android.net.conn.CONNECTIVITY_CHANGE" );
    private static final long INACTIVITY_TIME_OUT = 600000; //10mins
    //Handler for the timeout, we don't want to allow the screen to be left unattended
    private Handler handler = new Handler();
    //Runnable for timeout, if it times out, there's no activity by the user
    private Runnable runnable;
    /**
     * Replaced with a new instance on every onResume, so onPause always unregisters the one from
     * the latest resume.
     */
    private NotificationReceiver notificationReceiver;
    private DigipayAccountManager digipayAccountManager;
    /**
     * Set by the receiver callback before a dialog is requested, so that repeat broadcasts are
     * ignored while it is true; the dialog's OK button clears it.
     */
    private boolean isNotificationDialogShowing = false;
    /**
     * Created in onResume, so setProgressBarShown needs the activity to have been resumed at least
     * once.
     */
    private SharedPrefManager prefManager;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    /**
     * Shared by the inactivity dialog and the notification dialog; the countdown reads its
     * negative button each tick.
     */
    private AlertDialog alertDialog;
    /**
     * Wall-clock milliseconds at which the inactivity dialog was shown; the countdown measures
     * elapsed time from it.
     */
    private long currentDialogTime;
    /**
     * Set by either dialog button so the next countdown tick stops, both rescheduling and logging out.
     */
    private boolean isDialogCancelled = false;

    /**
     * Builds the four drawer entries in a fixed order: store, sales, notification, more.
     */
    private List<MenuItem> createMenuItemList() {
        List<MenuItem> menuItemsList = new ArrayList<MenuItem>();
        menuItemsList.add( new MenuItem( R.drawable.ic_store, getString( R.string.drawer_store ) ) );
        menuItemsList.add( new MenuItem( R.drawable.ic_sales, getString( R.string.drawer_sales ) ) );
        menuItemsList.add( new MenuItem( R.drawable.ic_notification, getString( R.string.drawer_notification ) ) );
        menuItemsList.add( new MenuItem( R.drawable.ic_more, getString( R.string.drawer_more ) ) );
        return menuItemsList;
    }

    /**
     * Masks the window flags so that only the full-screen bit decides the result.
     */
    private boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                ==
                WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Clears the account session first, then opens the login screen in a new task.
     */
    private void logout() {
        digipayAccountManager.deauthorize();
        digipayAccountManager.checkUserAuthentication( this );

        Intent intent = new Intent( this, LoginActivity.class );
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        this.startActivity( intent );
    }

    /**
     * Looks up the stored notification by the id extra and does nothing if there is none.
     * Otherwise it clears the persisted progress flag, hides the bar, and shows the message in a
     * non-cancelable dialog.
     */
    private void showNotificationDialog(Intent intent) {
        isNotificationDialogShowing = false;
        final String type = intent.getStringExtra( "notification_message" );
        String id = intent.getStringExtra( "notification_id" );
        final PushNotification pushNotification = getPanaloApplication().getPanaloComponent()
                .getPushNotificationDatabase()
                .getPushNotificationById( id );
        if (pushNotification != null) {
            setProgressBarShown( false );
            setProgressVisibility( false );
            if (!isFinishing() && !isDestroyed()) {
                // A dialog that is already showing is reused rather than stacked, and the flag
                // stays as cleared above.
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
                    isNotificationDialogShowing = true;
                }

                // Guards the reused-dialog case so show is not called on a dialog that is already
                // visible.
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        }
    }

    /**
     * Posts one tick one second ahead; each tick either relabels the button and re-posts itself,
     * or logs out. stopHandler does not remove these ticks, so isDialogCancelled is what ends
     * them.
     */
    private void timedLogout() {
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                // Remaining whole seconds, using integer division. Example: with a logout time of
                // 60000 ms and 1500 ms elapsed, 60 - 1 = 59, so the button reads 59.
                long currentMins =( DigipayApplication.getInstance().getTimeLogoutMillis()/1000 )
                        - (( (Calendar.getInstance().getTimeInMillis()) - currentDialogTime)/1000);
                if (!isDialogCancelled && currentMins > 0) {
                    Button button = alertDialog.getButton( DialogInterface.BUTTON_NEGATIVE );
                    button.setText( String.format( getString( R.string.keep_login ), currentMins+"" ) );
                    timedLogout();
                } else if (currentMins <= 0 && !isDialogCancelled) {
                    logout();
                }
            }
        },1000 );
    }

    /**
     * Requires the manifest's application class to be DigipayApplication, or the cast throws.
     */
    public DigipayApplication getPanaloApplication() {
        return (DigipayApplication) getApplication();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        digipayAccountManager = getPanaloApplication().getPanaloComponent().getPanaloAccountManager();

        //Runnable for timeout, if it times out, there's no activity by the user
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reset so that the new countdown is not stopped by a button press from an earlier
                // dialog.
                isDialogCancelled = false;
                // The negative button starts with the label "60", and each countdown tick replaces
                // it with the seconds actually left.
                alertDialog = new AlertDialog.Builder( BaseActivity.this )
                        .setMessage( "You have been inactive for a while. Do you want to logout now?" )
                        .setCancelable( false )
                        .setNegativeButton( String.format( getString( R.string.keep_login ), "60" ),
                                (dialog, which) -> {
                                    // Keeps the user signed in: the tick chain stops, the dialog
                                    // closes, and a new inactivity wait begins.
                                    isDialogCancelled = true;
                                    alertDialog.dismiss();
                                    startHandler();
                                } )
                        .setPositiveButton( R.string.yes, (dialog, which) -> {
                            isDialogCancelled = true;
                            logout();
                            stopHandler();
                        } ).create();
                alertDialog.show();
                    // Taken right after show and before the first tick, so elapsed time starts at
                    // zero.
                    currentDialogTime = Calendar.getInstance().getTimeInMillis();
                timedLogout();
            }
        };

        // Only signed-in users get the timer; removing it first prevents a second pending copy of
        // the runnable.
        if (digipayAccountManager.isLoggedIn()) {
            stopHandler();
            startHandler();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending inactivity runnable so it cannot open a dialog on a destroyed
        // activity.
        super.onDestroy();
        //Handle the destory session
        stopHandler();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar's home/up button acts as back, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregistering a receiver that was never registered throws, so failures are logged rather
        // than allowed to end onPause.
        try {
            unregisterReceiver( networkConnectionReceiver );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The notification receiver's unregister failure is swallowed silently.
        try {
            unregisterReceiver( notificationReceiver );
        } catch (IllegalArgumentException e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recreated on each resume and used by the progress helpers afterwards.
        prefManager = new SharedPrefManager( getApplicationContext() );

        //Registering our receiver
        registerReceiver( networkConnectionReceiver, intentFilter );

        // Restores the persisted progress state, so a bar left shown before a pause comes back on
        // resume.
        setProgressVisibility( prefManager.isProgressShown() );

        // Listens for the app's own notification action with the default category;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        IntentFilter filter = new IntentFilter( "com.allatra.digipay.firebase" );
        filter.addCategory( Intent.CATEGORY_DEFAULT );
        notificationReceiver = new NotificationReceiver( intent -> {
            if (!isNotificationDialogShowing) {
                isNotificationDialogShowing = true;
                showNotificationDialog( intent );
            }
        } );
        // The receiver is registered here and unregistered in onPause, so dialogs only appear
        // while the activity is resumed.
        ContextCompat.registerReceiver( this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED );
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key pushes the inactivity deadline back by the full timeout.
        if (digipayAccountManager.isLoggedIn()) {
            //Resets the timeout handler on each interaction
            stopHandler();
            startHandler();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Only this overload locks orientation (when the window is full screen) and binds views
        // with ButterKnife; the View overloads only set up the toolbar.
        super.setContentView( layoutResId );
        setupToolbar();
        setOrientationAsPortrait();
        ButterKnife.bind( this );
    }

    @Override
    public void setContentView(View view) {
        super.setContentView( view );
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView( view, params );
        setupToolbar();
    }

    /**
     * Locks the orientation to portrait when the window is full screen.
     */
    protected void setOrientationAsPortrait() {
        if (isFullScreen()) {
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
    }

    /**
     * Only persists the flag; callers use setProgressVisibility to change the bar itself.
     */
    public void setProgressBarShown(boolean isProgressShown) {
        prefManager.setIsProgressShown( isProgressShown );
    }

    public void setProgressVisibility(boolean isProgressShown) {
        // Skips when the activity is going away or the layout has no progressbar view.
        if (!isFinishing() && !isDestroyed() && progressBar != null) {
            progressBar.setVisibility( isProgressShown ? View.VISIBLE : View.GONE );
        }
    }

    protected void setupToolbar() {
        // Must run after the layout is set, because both views are looked up by id in it.
        toolbar = findViewById( R.id.toolbar );
        progressBar = findViewById( R.id.progressbar );
        setSupportActionBar(  toolbar);
    }

    public void startHandler() {
        // Each call adds one more pending run, so callers call stopHandler first.
        handler.postDelayed(runnable, DigipayApplication.getInstance().getTimeOutInMillis());
    }

    public void stopHandler() {
        handler.removeCallbacks( runnable );
    }


}
