/*
 * Runs the store home screen: a two-column grid of service tiles, the user's name and balance, and
 * promotional banners, all fed by the presenter through the StoreView callbacks. initialize
 * requests banners, wires the adapter, routes tile taps by item id to transaction screens, and
 * starts the first load with the refresh spinner on. Pull-to-refresh requests user, product,
 * branch and agent data again and then calls DatabaseUtil.deleteAllData. Banners show again only
 * when the gap between this instance's creation time and the time stored in shared preferences is
 * larger than the first banner's duration.
 */
package com.allatra.digipay.ui.store.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.IntentCreator;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.Utility;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.bank_deposit.BankDepositActivity;
import com.allatra.digipay.ui.eload.EloadTransactionActivity;
import com.allatra.digipay.ui.epins.EpinsTransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.menu_items.MoreInformationDialog;
import com.allatra.digipay.ui.microinsurance.MicroinsuranceTransactionActivity;
import com.allatra.digipay.ui.mobile_money.MobileMoneyTransactionActivity;
import com.allatra.digipay.ui.store.StoreAdapter;
import com.allatra.digipay.ui.store.StoreItem;
import com.allatra.digipay.ui.store.StoreView;
import com.allatra.digipay.ui.store.presenter.StorePresenter;
import com.allatra.digipay.ui.top_up.activity.TopUpActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.brineren.api.models.response.Banner;
import net.brineren.api.models.response.BannersList;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.User;

public class StoreFragment extends BaseFragment<StoreView, StorePresenter> implements StoreView {
    private GridLayoutManager gridLayoutManager;
    private StoreAdapter storeAdapter;
    @BindView(R.id.store_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.nameTv)
    protected TextView nameTv;
    @BindView(R.id.creditsTv)
    protected TextView creditsTv;
    @BindView(R.id.credit_info_container)
    protected LinearLayout creditInfoContainer;
    @BindView(R.id.user_info_container_ll)
    protected LinearLayout userInfoContainer;
    @BindView(R.id.store_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Formats with grouping and exactly two decimals: 1234.5 gives 1,234.50. Because no integer
     * digit is required, 0.5 gives .50.
     */
    DecimalFormat amountFormat = new DecimalFormat("#,###.00");
    SimpleDateFormat dateFormat= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    Calendar calendar = Calendar.getInstance();
    /**
     * Captured once when the fragment is constructed, to whole seconds. Every banner check and
     * preference write in this instance uses this same time, not the current clock.
     */
    String startTime = dateFormat.format(calendar.getTime());


    public static StoreFragment newInstance() {

        Bundle args = new Bundle();

        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFinanced(User user) {
        return user.getInfo().isFinanced();
    }

    /**
     * The throwable is always printed. It is processed only while the fragment has a view, and
     * anything processError throws is printed and dropped.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (getView() != null) {
            try {
                processError(throwable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * skipCheck goes straight to loadMainProducts. The first load passes false and pull-to-refresh
     * passes true.
     */
    private void retrieveUserDetails(boolean skipCheck) {
        presenter.getUserInfo();
        presenter.loadMainProducts(skipCheck);
        presenter.getBranches();
        presenter.getAgents();

    }

    private void showBanner(Banner banner) {

        // Stores this instance's creation time as the moment banners were last shown, which
        // getBanner compares against later.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("CURRENTTIME", startTime).apply();
        int count = banner.getData().size();
        // Iterates from last to first, and each call opens a separate dialog. With three banners,
        // index 2 is shown first and index 0 last.
        for (int i = count - 1; i >= 0; i--) {

            // Every element of getData is cast to BannersList, so the list must hold only that
            // type.
            BannerFragment.newInstance(((BannersList) banner.getData().get(i)).getImage_url()).show(getActivity().getSupportFragmentManager(), "My  Fragment");
        }
    }

    @Override
    public void displayUserInfo(User user) {
        if (user.getUser_type() != null) {
            if (user.getUser_type().toLowerCase().contains("biller")) {
            }
        }
        nameTv.setText(user.getInfo().getName());
        // Financed users get the credit box hidden, and all other users see it.
        int visibility = isFinanced(user) ? View.GONE : View.VISIBLE;
        creditInfoContainer.setVisibility(visibility);
        // getBalance returns a string, and a non-numeric value makes parseDouble throw. A balance
        // of "1500" displays as "P 1,500.00".
        double balance = Double.parseDouble(user.getBalance());
        creditsTv.setText("P " + amountFormat.format(balance));
        // The user is forwarded to the activity only when the host is a MainActivity.
        if (getBaseActivity() instanceof MainActivity)
            ((MainActivity) getBaseActivity()).displayUserInfo(user);
    }

    @Override
    public void getBanner(Banner banner) {

        // A missing stored time means banners were never recorded, so they are shown at once.
        String getTime = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("CURRENTTIME", null);
        if (getTime == null) {
            showBanner(banner);

        } else
        {
            try {
                Date date1 = dateFormat.parse(startTime);
                Date date2 = dateFormat.parse(getTime);


                // Milliseconds from the stored time to this instance's creation. A stored time of
                // 10:00:00 and a creation time of 10:05:00 give 300000.
                long millis = date1.getTime() - date2.getTime();
                // An empty list shows nothing; the first banner's duration governs the whole
                // list.
                if (banner.getData().size() == 0) {
                    return;
                }
                // The first banner's duration is compared directly with the millisecond gap. With
                // a duration of 60000, a gap of 300000 shows the banners, while a gap of exactly
                // 60000 does not, because the test is strictly greater.
                long time = ((BannersList) banner.getData().get(0)).getDuration();
                if (millis  > time) {
                    showBanner(banner);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void hideUsersList(){
        if(getBaseActivity() instanceof MainActivity)
            ((MainActivity)getBaseActivity()).hideUsersList();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initialize() {
        // Banners are requested before the adapter is built, and the result comes back through
        // getBanner.
        presenter.getBanner();
        storeAdapter = new StoreAdapter();
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(storeAdapter);
        creditInfoContainer.setOnClickListener(view -> startActivity(new Intent(getContext(), TopUpActivity.class)));
        userInfoContainer.setOnClickListener(v -> startActivity(new Intent(getContext(), MoreInformationDialog.class)));
        // Taps are observed on the main thread and routed by the item's id. An id matching no case
        // does nothing.
        storeAdapter.getOnClickSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(storeItem -> {
            switch (storeItem.getId()) {

                case "e-load":
                    startActivity(new Intent(getContext(), EloadTransactionActivity.class));
                    break;
                case "e-pins":
                    Intent epinIntent = IntentCreator.transaction(getContext(), "e-pins", storeItem.getTitle(), EpinsTransactionActivity.class);
                    startActivity(epinIntent);
                    break;
                case "epins_ii":
                    Intent epinIntent2 = IntentCreator.transaction(getContext(), "epins_ii", storeItem.getTitle(), EpinsTransactionActivity.class);
                    startActivity(epinIntent2);
                    break;
                case "amtrust":
                    // This case opens no screen directly. It asks the presenter for the amtrust
                    // categories, and onItemDownloaded starts the amtrust transaction when it
                    // receives a category.
                    presenter.getProductCategories("amtrust");
                    break;
                case "agent-banking":
                    Intent depositIntent = IntentCreator.transaction(getContext(), "agent-banking", storeItem.getTitle(), BankDepositActivity.class);
                    startActivity(depositIntent);
                    break;
                case "microinsurance":
                    Intent tempIntent = IntentCreator.transaction(getContext(), "microinsurance", storeItem.getTitle(), MicroinsuranceTransactionActivity.class);
                    startActivity(tempIntent);
                    break;
                case "mobile-money":
                    Intent mobIntent = IntentCreator.transaction(getContext(), "mobile-money", storeItem.getTitle(), MobileMoneyTransactionActivity.class);
                    startActivity(mobIntent);
                    break;
                case "lex-services":
                    startActivity(IntentCreator.transaction(getContext(), "lex-services", storeItem.getTitle()));
                    break;
                // The id "-99" opens USSD through Utility instead of starting an activity.
                case "-99":
                    Utility.openUssd(getActivity());
                    break;
                case "remittance":
                    startActivity(IntentCreator.transaction(getContext(), "remittance", storeItem.getTitle()));
                    break;
                case "bills":
                    startActivity(IntentCreator.transaction(getContext(), "bills", storeItem.getTitle()));
                    break;
                case "insurance":
                    startActivity(IntentCreator.transaction(getContext(), "insurance", storeItem.getTitle()));
                    break;
            }
        }, throwable -> onError(throwable));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh turns off the activity's progress indicators, issues the reload
            // requests with skipCheck true, and only then calls deleteAllData.
            getBaseActivity().setProgressBarShown(false);
            getBaseActivity().setProgressVisibility(false);
            retrieveUserDetails(true);
            DatabaseUtil.deleteAllData(getBaseActivity().getPanaloApplication().getPanaloComponent());
        });
        // The spinner shows during the first load. setProductCategories or onLoadingDone turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        retrieveUserDetails(false);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    /**
     * Start amtrust transaction activity
     *
     * @param category
     */
    @Override
    public void onItemDownloaded(ProductCategory category) {
        // A null category starts nothing.
        if (category != null) {

            Intent intent = IntentCreator.amtrustTransaction(getContext(), category.getId(), category.getName());
            startActivity(intent);
        }
    }

    /**
     * Stop the refreshing icon
     */
    @Override
    public void onLoadingDone() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void processError(Throwable error) {
        HttpErrorUtils.getError(getActivity(), error);
    }

    @Override
    public void setProductCategories(List<StoreItem> storeItems) {
        storeAdapter.updateData(storeItems);
        // A product update also ends the refresh spinner, just as onLoadingDone does.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        // Nothing is requested while the presenter is still null or when the fragment is becoming
        // hidden.
        if (isFragmentVisible_ && presenter != null) {
            //we check that the fragment is becoming visible
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    presenter.getUserInfo();
                }
            };
            // The user info request runs 100 ms later on the looper of the thread that created the
            // Handler.
            handler.postDelayed(r, 100);
        }

    }

    @Override
    public StorePresenter createPresenter() {
        // The presenter is taken from the application's component, reached through the base
        // activity.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getStorePresenter();
    }

}
