/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a bottom navigation bar
 * in both directions. onCreate stores login extras in an encrypted preference file and may start
 * the welcome screen on top. It then inflates and binds the layout and builds the pager. After
 * that it runs startup checks: security provider update, a 30-day expiry of the agent branch
 * database, font scale, Play Services, a session check through MainController, and an in-app
 * review request. MainController reports a banned user back through userIsBanned. A "screen_type"
 * extra, read in onResume, picks which page opens.
 */
package com.allatra.digipay.ui.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.MenuItem;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.menu_items.MoreMenuFragment;
import com.allatra.digipay.ui.notification.NotificationFragment;
import com.allatra.digipay.ui.sales_data.SalesFragment;
import com.allatra.digipay.ui.store.StoreItem;
import com.allatra.digipay.ui.store.StoreView;
import com.allatra.digipay.ui.store.fragment.StoreFragment;
import com.allatra.digipay.ui.welcome_screen.WelcomeActivity;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.List;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Banner;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.User;

public class MainActivity extends BaseActivity implements StoreView, MainCallbacks {
    /**
     * Page indices must match the order of addFrag calls in initViewPager; both navigation
     * switches rely on that mapping.
     */
    private static final int STORE = 0;
    private static final int SALES_DATA = 1;
    private static final int NOTIFICATIONS = 2;
    private static final int MORE = 3;
    /**
     * 30 days in milliseconds: 1000 * 60 * 60 * 24 * 30 = 2,592,000,000. This exceeds the int
     * range, which is why the first factor is the long 1000L.
     */
    private static final long CACHE_INTERVAL = 1000L * 60 * 60 * 24 * 30;
    /**
     * Set by displayUserInfo.
     */
    private User currentUser = null;
    /**
     * Intent extra keys for the login email and password that onCreate copies into the encrypted
     * preferences.
     */
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.tabs)
    protected BottomNavigationView tabLayout;

    private MainController mainController;

    private long lastLocked;

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Shows the app logo in place of the title text.
        getSupportActionBar().setLogo(R.drawable.white_logo_digipay);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void getBanner(Banner banner) {

    }

    @Override
    public void onLoadingDone() {

    }

    @Override
    public void onItemDownloaded(ProductCategory productCategory) {

    }

    @Override
    public void processError(Throwable e) {

        // Delegates error handling to HttpErrorUtils, with this activity as the context.
        HttpErrorUtils.getError(this, e);
    }

    /**
     * Maps "screen_sales_data" to page 1 and "screen_notifications" to page 2; any other value
     * falls through to STORE (0). A null extra would make the String switch throw
     * NullPointerException, and onResume only calls this when the extra is non-null.
     */
    private void changePage(Intent intent) {
        final String screenType = intent.getStringExtra("screen_type");
        int pageNumber = STORE;
        switch (screenType) {
            case "screen_sales_data":
                pageNumber = SALES_DATA;
                break;
            case "screen_notifications":
                pageNumber = NOTIFICATIONS;
                break;
        }
        viewPager.setCurrentItem(pageNumber);
        // ViewPager reports onPageSelected only when the page actually changes, so this direct
        // call keeps the tab checked even if the page was already current.
        changeViewPagerPage(pageNumber);
        // Clearing the intent stops every later onResume from jumping back to this page.
        setIntent(null);
    }

    // Left-pads the id with zeros to 12 digits
    private String formatID(int id) {
        // Example: 42 becomes "000000000042". An int has at most 10 digits plus a sign, so the
        // result is always exactly 12 characters.
        String pinName = String.valueOf(id);
        StringBuilder m = new StringBuilder(pinName);

        while (m.length() < 12) {
            m.insert(0, '0');
        }
        return m.toString();
    }

    /**
     * Checks the tab for the given page; positions outside 0 to 3 leave the selection unchanged.
     */
    private void changeViewPagerPage(int position) {
        switch (position) {
            case STORE:
                tabLayout.getMenu().findItem(R.id.menu_store).setChecked(true);
                break;
            case SALES_DATA:
                tabLayout.getMenu().findItem(R.id.menu_sales).setChecked(true);
                break;
            case NOTIFICATIONS:
                tabLayout.getMenu().findItem(R.id.menu_notifications).setChecked(true);
                break;
            case MORE:
                tabLayout.getMenu().findItem(R.id.menu_more).setChecked(true);
                break;
        }
    }

    private void initViewPager() {
        // The addFrag order below defines page indices 0 to 3.
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        adapter.addFrag(StoreFragment.newInstance(), new MenuItem(R.drawable.ic_store, getString(R.string.drawer_store)));
        adapter.addFrag(SalesFragment.newInstance(), new MenuItem(R.drawable.ic_sales, getString(R.string.drawer_sales)));
        adapter.addFrag(NotificationFragment.newInstance(), new MenuItem(R.drawable.ic_notification, getString(R.string.drawer_notification)));
        adapter.addFrag(MoreMenuFragment.newInstance(), new MenuItem(R.drawable.ic_more, getString(R.string.drawer_more)));

        viewPager.setAdapter(adapter);

        // A tab tap moves the pager, and the resulting onPageSelected checks the same tab again,
        // so both controls agree whichever one starts the change. Returning true lets the item
        // show as selected.
        tabLayout.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull android.view.MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_store:
                        viewPager.setCurrentItem(STORE);
                        break;
                    case R.id.menu_sales:
                        viewPager.setCurrentItem(SALES_DATA);
                        break;
                    case R.id.menu_notifications:
                        viewPager.setCurrentItem(NOTIFICATIONS);
                        break;
                    case R.id.menu_more:
                        viewPager.setCurrentItem(MORE);
                        break;
                }
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeViewPagerPage(position);

            }
        });

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);


    }


    /**
     * The order matters: the controller is created before the session check at the end, and
     * ButterKnife.bind must follow setContentView so initViewPager finds viewPager and tabLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createMainController();
        SharedPreferences sharedPreferences;
        try {
            // Encrypted like SharedPrefManager's file, as it holds the password.
            sharedPreferences = EncryptedSharedPreferences.create(this, "CREDENTIALS",
                    new MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // If the encrypted file cannot be created, onCreate aborts with an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The saved values are rewritten on every create; if an extra is absent, null is written
        // for its key.
        editor.putString("EMAIL", getIntent().getStringExtra(EMAIL));
        editor.putString("PASSWORD", getIntent().getStringExtra(PASSWORD));
        editor.apply();
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getApplicationContext());
        // The welcome screen starts on top, while this activity finishes its own setup beneath it.
        if (sharedPrefManager.isFirstTimeLaunch()) {
            startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
        }

        if (getIntent().getBooleanExtra("disable_lock", false)) {
            // onResume later passes false, so the lock is suspended only until the first resume.
            getPanaloApplication().temporaryDisableLock(true);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViewPager();
        initChatFab();
        // Updates the security provider through Play services. A repairable failure shows the Play
        // services dialog; a failure where the services are unavailable is only logged.
        updateAndroidSecurityProvider();

        checkDatabaseTime();
        UiUtils.adjustFontScale(this, sharedPrefManager.getFontScale());
        getPanaloApplication().checkGooglePlayServicesAvailable(this);
        mainController.checkCurrentSession(this);
       launchReview();


    }

    private void initChatFab() {

    }

    /**
     * Requests review info and launches the review flow only if the request succeeds; failed
     * requests are silently ignored.
     */
    private void launchReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(this, reviewInfo);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new screen_type.
        setIntent(intent);

    }


    @Override
    public void setProductCategories(List<StoreItem> categories) {

    }

    @Override
    public boolean onOptionsItemSelected(final android.view.MenuItem item) {
        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the app lock back on when the activity goes away.
        getPanaloApplication().temporaryDisableLock(false);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finishAffinity closes every activity of this task's affinity, not only this one.
        finishAffinity();

    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter("com.allatra.digipay.firebase");

        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        // Navigates only when a screen_type extra exists, which also keeps null out of
        // changePage's switch.
        if (getIntent() != null && getIntent().getStringExtra("screen_type") != null) {
            changePage(getIntent());
        }
        getPanaloApplication().temporaryDisableLock(false);
    }

    private void createMainController() {
        mainController = getPanaloApplication().getPanaloComponent().plus(new MainModule()).getMainController();
    }

    private void checkUser() {
        mainController.checkCurrentSession(this);
    }

    @Override
    public void displayUserInfo(User user) {
        currentUser = user;
    }

    @Override
    public void hideUsersList() {

    }

    /**
     * Order: deauthorize, re-run the authentication check, log a logout event, then open login and
     * finish so Back cannot return here.
     */
    @Override
    public void userIsBanned() {
        Toast.makeText(this, "User is banned", Toast.LENGTH_SHORT).show();
        DigipayAccountManager digipayAccountManager = getPanaloApplication().getPanaloComponent().getPanaloAccountManager();
        digipayAccountManager.deauthorize();
        digipayAccountManager.checkUserAuthentication(this);
        EventUtility.createLogoutEvent(true, this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), this, 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    /**
     * Compares the milliseconds elapsed since the stored timestamp with 30 days. When the limit is
     * reached, it deletes the agent branch database and clears the stored time. Example: a time
     * stored 31 days ago gives 2,678,400,000 ≥ 2,592,000,000, so the database is deleted.
     */
    private void checkDatabaseTime() {
        Calendar calendar = Calendar.getInstance();
        SharedPrefManager sharedPrefManager = new SharedPrefManager(this);
        if ((calendar.getTimeInMillis() - sharedPrefManager.getDatabaseAgentBranchTime()) >= CACHE_INTERVAL) {
            DatabaseUtil.deleteAgentBranchDatabase(getPanaloApplication().getPanaloComponent());
            sharedPrefManager.setDatabaseAgentBranchTime(null);

        }

    }

    /**
     * The application context keeps the toast from holding a reference to this activity.
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
