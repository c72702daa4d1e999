/*
 * Shows the account's "more" screen: a header with the user's name and credit balance above an
 * expandable list of actions, and routes each tap to a screen, a dialog or logout. The presenter
 * pushes the user into getUserInfo. For merchant and branch accounts, getUserInfo asks the
 * presenter for a lookup whose reply comes back through reloadItems. The title list and the
 * children map are always rebuilt together. showMenuItems then copies them into the adapter's
 * lists and installs click listeners that dispatch on each item's icon.
 */
package com.allatra.digipay.ui.menu_items;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.MenuItem;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.inapppin.activities.OldAppLockActivity;
import com.allatra.digipay.ui.settings.activity.AboutActivity;
import com.allatra.digipay.ui.settings.activity.SettingsActivity;
import com.allatra.digipay.ui.settings.fragment.CloseAccountFragment;
import com.allatra.digipay.ui.topup_history.TopupHistoryActivity;
import com.allatra.digipay.ui.users.UserListActivity;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.allatra.digipay.ui.whats_new.AnnouncementActivity;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.kayako.sdk.android.k5.core.Kayako;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.User;

/**
 * Acts as the MVP view. createPresenter takes the presenter from the application's dependency
 * component, so the host activity must be a BaseActivity.
 */
public class MoreMenuFragment extends MvpFragment<MoreMenuView, MoreMenuPresenter> implements MoreMenuView {
    @BindView(R.id.user_name_tv)
    protected TextView userName;
    @BindView(R.id.user_credits_tv)
    protected TextView userCredits;
    @BindView(R.id.user_role_tv)
    protected TextView userRole;
    @BindView(R.id.header_ll)
    protected LinearLayout headerContainer;
    @BindView(R.id.more_menu_elv)
    protected ExpandableListView moreMenuElv;

    /**
     * Group titles from the latest build. The click listeners read this field rather than
     * visibleMenuItems, so it must stay position-aligned with what the adapter shows.
     */
    protected List<MenuItem> menuItems = new ArrayList<>();
    /**
     * Children keyed by group id. populateMenuSubItems replaces it with a LinkedHashMap, so its
     * key order follows menuItems and its size equals the group count.
     */
    protected Map<Integer, List<MenuItem>> subMenuItems = new HashMap<>();

    /**
     * Lists given to the adapter. Each showMenuItems call clears and refills them from menuItems
     * and subMenuItems before building a new adapter over them; the LinkedHashMap keeps group
     * order.
     */
    protected List<MenuItem> visibleMenuItems = new ArrayList<>();
    protected Map<Integer, List<MenuItem>> visibleSubMenuItems = new LinkedHashMap<>();

    protected MoreMenuExpandableAdapter menuAdapter;
    /**
     * Set by getUserInfo and read by both populate methods and the sub-agents intent, so it must
     * be assigned before either runs.
     */
    private User currentUser = null;
    private static final String PROMO_URL = "https://payments.example/promos";
    /**
     * Two decimals with grouping, e.g. 1234.5 becomes "1,234.50" with US symbols; the default
     * locale supplies the separators.
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * Request code matched in onActivityResult after the font screen closes.
     */
    private static final int FONT_UPDATE_REQUEST = 1001;


    /**
     * Asks for confirmation; cancel does nothing more. On yes the session ends in this order:
     * deauthorize the account, clear the stored PIN, delete local data, let the account manager
     * re-check authentication, then record a logout event.
     */
    private void logout(){
        ((BaseActivity)getActivity()).getPanaloApplication().temporaryDisableLock(true);
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.logout_message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // An exception in any step skips the steps after it, but the activity is still
                    // finished below.
                    try {
                        DigipayAccountManager digipayAccountManager = ((BaseActivity)getActivity()).getPanaloApplication().getPanaloComponent().getPanaloAccountManager();
                        digipayAccountManager.deauthorize();
                        SharedPrefManager sharedPrefManager = new SharedPrefManager(getContext());
                        sharedPrefManager.setDigipayPin(null);
                        DatabaseUtil.deleteAllData(((BaseActivity)getActivity()).getPanaloApplication().getPanaloComponent());
                        digipayAccountManager.checkUserAuthentication(getActivity());
                        EventUtility.createLogoutEvent(false, requireContext());
                    } catch (Exception ex) {
                    }
                    getActivity().finish();
                })
                .show();

    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static MoreMenuFragment newInstance() {
        MoreMenuFragment moreMenuFragment = new MoreMenuFragment();
        Bundle args = new Bundle();
        moreMenuFragment.setArguments(args);
        return moreMenuFragment;
    }

    /**
     * Group id mapped to its children, added in the same order and under the same conditions as
     * populateMenuTitle. Click handling relies on both having the same size. Only Security (four
     * children) and Display (one child) have children. currentUser must already be set.
     */
    private Map<Integer, List<MenuItem>> populateMenuSubItems(boolean canAddSubAgents) {
        Map<Integer, List<MenuItem>> subMenuItems = new LinkedHashMap<>();

        List<MenuItem> securitySettingsItems = new ArrayList<>();
        securitySettingsItems.add(new MenuItem(R.drawable.ic_update_password, getString(R.string.update_password)));
        securitySettingsItems.add(new MenuItem(R.drawable.ic_update_pin, getString(R.string.lb_settings_update_pin)));
        securitySettingsItems.add(new MenuItem(R.drawable.ic_otp_icon_01, getString(R.string.OTP)));
        securitySettingsItems.add(new MenuItem(R.drawable.ic_account_closure, getString(R.string.account)));

        List<MenuItem> displaySettingsItem = new ArrayList<>();
        displaySettingsItem.add(new MenuItem(R.drawable.ic_update_font, getString(R.string.font_size)));

        // A financed user gets no top-up entry here or in populateMenuTitle. Example: with
        // sub-agents off there are 7 groups instead of 8.
        if (!currentUser.getInfo().isFinanced()) {
            subMenuItems.put(MenuItems.TOPUP.getValue(), new ArrayList<>());
        }

        subMenuItems.put(MenuItems.WHATSNEW.getValue(), new ArrayList<>());
        subMenuItems.put(MenuItems.PROMO.getValue(), new ArrayList<>());
        subMenuItems.put(MenuItems.SECURITY.getValue(), securitySettingsItems);
        subMenuItems.put(MenuItems.DISPLAY.getValue(), displaySettingsItem);
        subMenuItems.put(MenuItems.FAQ.getValue(), new ArrayList<>());

        // The sub-agents entry sits between FAQ and About, the same slot it takes in the title
        // list.
        if (canAddSubAgents) {
            subMenuItems.put(MenuItems.ROLE.getValue(), new ArrayList<>());
        }

        subMenuItems.put(MenuItems.ABOUT.getValue(), new ArrayList<>());
        subMenuItems.put(MenuItems.LOGOUT.getValue(), new ArrayList<>());

        return subMenuItems;
    }

    /**
     * Builds the group titles. Each item carries its MenuItems id, which the child-click handler
     * uses as its key into subMenuItems, and an icon, which the group-click handler switches on.
     * The count is 7, plus one for a non-financed user and one for canAddSubAgents, so 7 to 9.
     */
    private List<MenuItem> populateMenuTitle(boolean canAddSubAgents) {
        List<MenuItem> menuItems = new ArrayList<>();

        if (!currentUser.getInfo().isFinanced()) {
            menuItems.add(new MenuItem(MenuItems.TOPUP.getValue(), R.drawable.ic_topup, getString(R.string.top_up)));
        }
        menuItems.add(new MenuItem(MenuItems.WHATSNEW.getValue(), R.drawable.ic_whatsnew, getString(R.string.drawer_new)));
        menuItems.add(new MenuItem(MenuItems.PROMO.getValue(), R.drawable.ic_promo, getString(R.string.promo)));
        menuItems.add(new MenuItem(MenuItems.SECURITY.getValue(), R.drawable.ic_security_settings, getString(R.string.drawer_security_settings)));
        menuItems.add(new MenuItem(MenuItems.DISPLAY.getValue(), R.drawable.ic_display_settings, getString(R.string.drawer_display_settings)));
        menuItems.add(new MenuItem(MenuItems.FAQ.getValue(), R.drawable.ic_faq, getString(R.string.drawer_faq)));

        if (canAddSubAgents) {
            menuItems.add(new MenuItem(MenuItems.ROLE.getValue(), R.drawable.ic_subagent, getString(R.string.sub_agents)));
        }

        menuItems.add(new MenuItem(MenuItems.ABOUT.getValue(), R.drawable.ic_about, getString(R.string.about)));
        menuItems.add(new MenuItem(MenuItems.LOGOUT.getValue(), R.drawable.ic_logout, getString(R.string.drawer_logout)));

        return menuItems;
    }

    /**
     * Runs with the cached user first, then again with the refreshed one. Merchant users trigger a
     * branch lookup and Branch users an agent lookup, and reloadItems rebuilds the menu when those
     * reply. Any other type, or none, builds the menu at once without the sub-agents group.
     */
    @Override
    public void getUserInfo(User user) {
        userName.setText(user.getInfo().getName());
        // Double.parseDouble throws if the balance is null or not numeric; by then only the name
        // has been set.
        double balance= Double.parseDouble(user.getBalance());

        // The role label is always hidden
        userRole.setVisibility(View.GONE);

        // Stored before the populate calls below, which read the financed flag from it.
        this.currentUser = user;
        // Financed users see no credit line, matching their missing top-up group.
        int showCredits=(user.getInfo().isFinanced()) ? View.GONE : View.VISIBLE;
        userCredits.setVisibility(showCredits);
        userCredits.setText(String.format("Credits: %s", df.format(balance)));

        // The type check ignores case, so "merchant" also matches. On these two paths the menu
        // lists keep their previous contents until the presenter's reply calls reloadItems; on the
        // first load they are empty.
        if (user.getUser_type()!=null && user.getUser_type().equalsIgnoreCase("Merchant")) {
                getPresenter().getSubAgents();
        } else if (user.getUser_type()!=null && user.getUser_type().equalsIgnoreCase("Branch")) {
                getPresenter().getAgents();
        } else{
            // Built without being shown here; the presenter calls showMenuItems right after
            // getUserInfo.
            menuItems=populateMenuTitle(false);
            subMenuItems=populateMenuSubItems(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recreates the host activity for any result code, including a cancelled font screen;
        // other request codes are ignored.
        if (requestCode == FONT_UPDATE_REQUEST){
            getActivity().recreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_menu, container, false);
        // Fills the annotated fields from this view. Presenter callbacks that touch those fields
        // need this binding to have run first.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, where the MVP base class attaches the presenter, so
        // its callbacks find this view.
        getPresenter().getUser();

        // Tapping the header starts MoreInformationDialog as an activity.
        headerContainer.setOnClickListener(v -> startActivity(new Intent(getContext(), MoreInformationDialog.class)));
    }

    @Override
    public void processError(Throwable e) {
        // Delegates to HttpErrorUtils with the host activity.
        HttpErrorUtils.getError(getActivity(), e);
    }


    @Override
    public void reloadItems(boolean addSubAgent, boolean canAddSubAgents) {
        // Clearing empties the old list objects before the fields point at new ones.
        // visibleMenuItems is a separate list, so the displayed menu keeps its items until
        // showMenuItems runs below.
        menuItems.clear();
        subMenuItems.clear();
        menuItems = populateMenuTitle(canAddSubAgents);
        subMenuItems = populateMenuSubItems(canAddSubAgents);

        // Branch users (addSubAgent true) see the sub-agents group relabelled with the agents
        // string. The icon stays ic_subagent, so a tap still opens UserListActivity.
        if(addSubAgent) {
            for (MenuItem item : menuItems) {
                if (item.getId() == MenuItems.ROLE.getValue()) {
                    item.setTitle(getString(R.string.agents));
                }
            }
        }
        showMenuItems();
    }

    @SuppressLint("CheckResult")
    @Override
    public void showMenuItems() {
        //TODO: Fix Hard Coded strings in switch case
        visibleMenuItems.clear();
        visibleSubMenuItems.clear();
        visibleMenuItems.addAll(menuItems);
        visibleSubMenuItems.putAll(subMenuItems);
        // Each call builds and sets a new adapter and reinstalls both listeners.
        menuAdapter = new MoreMenuExpandableAdapter(getContext(), visibleMenuItems, visibleSubMenuItems);
        moreMenuElv.setAdapter(menuAdapter);
        moreMenuElv.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                // Positions are compared against the child-map size, which equals the group count
                // because both collections are built under the same conditions.
                if (groupPosition <= subMenuItems.size()) {
                    if(groupPosition==subMenuItems.size()){
                        return false;
                    }

                    // Dispatch goes by icon resource, so groups can be reordered or renamed
                    // without touching this switch. Security and Display reach default and expand
                    // through the false return.
                    switch (menuItems.get(groupPosition).getImage()) {
                        case R.drawable.ic_topup:
                            startActivity(new Intent(getContext(), TopupHistoryActivity.class));
                            break;
                        case R.drawable.ic_whatsnew:
                            startActivity(new Intent(getContext(), AnnouncementActivity.class));
                            break;
                        case R.drawable.ic_promo:
                            Intent webBrowser = new Intent(getContext(), DigipayWebBrowserActivity.class);
                            Bundle b = new Bundle();

                            b.putString("url", PROMO_URL);
                            webBrowser.putExtras(b);
                            startActivity(webBrowser);
                            break;
                        case R.drawable.ic_subagent:
                            // Passes the whole current user as an extra, which compiles only if
                            // User is Serializable or Parcelable.
                            startActivity(new Intent(getContext(), UserListActivity.class).putExtra("user_details",currentUser));
                            break;
                        case R.drawable.ic_faq:
                            // Opens the help center in US English regardless of device locale.
                            // requireNonNull throws if the fragment has no context.
                            Kayako.getInstance().openHelpCenter(Objects.requireNonNull(getContext()), "https://helpcenter.example", Locale.US);
                            break;
                        case R.drawable.ic_about:
                            startActivity(new Intent(getContext(), AboutActivity.class));
                            break;
                        case R.drawable.ic_logout:
                            logout();
                            break;
                        default:
                            break;
                    }
                }
                // Returning false in every case leaves the list's default expand or collapse for
                // the tapped group in place.
                return false;
            }
        );
        moreMenuElv.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->{
            if(groupPosition>subMenuItems.size()){
                return false;
            }

            // Children are found through the tapped group's id, then the child's icon picks the
            // target. Example: child 2 of Security is the OTP item, which opens settings with
            // screen "OTP Channel".
            final List<MenuItem> selectedMenuItems = subMenuItems.get(menuItems.get(groupPosition).getId());
            switch (selectedMenuItems.get(childPosition).getImage()) {
                case R.drawable.ic_update_password:
                    startActivity(new Intent(getContext(), SettingsActivity.class).putExtra("settings_screen", "update_password"));
                    break;
                case R.drawable.ic_update_pin:
                    startActivity(new Intent(getContext(), OldAppLockActivity.class));
                    break;
                case R.drawable.ic_update_contrast:
                    startActivity(new Intent(getContext(), SettingsActivity.class).putExtra("settings_screen", "update_contrast"));
                    break;
                case R.drawable.ic_update_font:
                    // Opened for a result so that onActivityResult can recreate the activity once
                    // the screen closes.
                    startActivityForResult(new Intent(getContext(), SettingsActivity.class).putExtra("settings_screen", "update_font"), FONT_UPDATE_REQUEST);
                    break;
                case R.drawable.ic_otp_icon_01:
                    startActivity(new Intent(getContext(), SettingsActivity.class).putExtra("settings_screen", "OTP Channel"));
                    break;
                case R.drawable.ic_account_closure:
                    // Shown as a dialog fragment on the host activity's fragment manager.
                    CloseAccountFragment.newInstance().show(getActivity().getSupportFragmentManager(), "My  Fragment");
                    break;
                default:
                    break;
            }
            // Returning false leaves the child click unconsumed.
            return false;
        });
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public MoreMenuPresenter createPresenter() {
        return ((BaseActivity) getActivity()).getPanaloApplication().getPanaloComponent().getMoreMenuPresenter();
    }
}
