/*
 * Shows the banks reachable through one transfer gateway and passes the chosen bank on to the
 * payment form. The arguments carry the gateway product id, the lower-case gateway name and the
 * amount; the name picks the header image and the presenter's bank request. Loading starts when
 * the screen initializes and again on pull to refresh, and either displayBanks or processError
 * stops the spinner.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.dagger.module.TransactionModule;

import java.util.List;

import net.brineren.api.models.response.Bank;
import net.brineren.api.models.response.BankInfo;

public class BankListFragment extends BaseFragment<BankListView, BankListPresenter>implements BankListView {
    private static final String ID = "ID";
    private static final  String PRODUCTGATEWAY = "PRODUCTGATEWAY";
    private static final String AMOUNT = "AMOUNT";

    private String id;
    private String productGateway;

    private BankListAdapter bankListAdapter;


    @BindView(R.id.rvBankList)
    protected RecyclerView recyclerView;

    @BindView(R.id.imgPaymentMethod)
    protected ImageView imageView;

    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txt1)
    protected TextView txt1;

    @BindView(R.id.txt2)
    protected TextView txt2;

    @BindView(R.id.filterEt)
    protected EditText filter;

    /**
     * The id and amount are passed unchanged to toBankPaymentForm. gateWay must be non-null
     * because initialize calls equals on it.
     */
    public static BankListFragment newInstance(String id, String gateWay, String amount) {
        Bundle args = new Bundle();
        BankListFragment fragment = new BankListFragment();
        args.putString(ID, id);
        args.putString(PRODUCTGATEWAY, gateWay);
        args.putString(AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initialize() {
        // Starts with no items, so the list stays empty until displayBanks supplies them.
        bankListAdapter = new BankListAdapter(null);
        // Only the exact text "instapay" selects its image; any other gateway name shows the
        // pesonet image.
        if(getArguments().getString(PRODUCTGATEWAY).equals("instapay")) {
            imageView.setImageResource(R.drawable.instapay);
        }
        else{
            imageView.setImageResource(R.drawable.pesonet);
        }

        // A tapped bank opens the payment form with the gateway product id, the bank's name and
        // code, and the amount from the arguments.
        bankListAdapter.getCategoryPublishSubject().subscribe(banks -> {
            ((BankDepositActivity) getActivity()).toBankPaymentForm(getArguments().getString(ID), banks.getName(), banks.getCode(), getArguments().getString(AMOUNT));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(bankListAdapter);

        swipeRefreshLayout.setOnRefreshListener(
                () -> getPresenter().init(productGateway,true));
        swipeRefreshLayout.setRefreshing(true);

        // productGateway was set in onCreate, which runs before the view exists.
        getPresenter().init(productGateway,false);
        //filters

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full list against the whole current text, not against the
                // previous result.
                bankListAdapter.getFilter().filter(s.toString());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Kept in a field for the load and refresh calls in initialize; if the argument is
            // missing, the field stays null.
            productGateway = (String) getArguments().get(PRODUCTGATEWAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_list, container, false);
    }

    @Override
    public BankListPresenter createPresenter() {
        return getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .plus(new TransactionModule("agent-banking"))
                .getBankListPresenter();
    }

    @Override
    public void processError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        String error = HttpErrorUtils.getError(getActivity(), e);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayBanks(BankInfo bankInfo) {
        bankListAdapter.setItems(bankInfo.getBankService().getBankData().getBanks());
        swipeRefreshLayout.setRefreshing(false);
        // Only the first two description entries are shown, each prefixed with a bullet entity and
        // rendered as HTML. Two entries fill both lines, one entry hides the second line, and no
        // entries or null leave both lines as laid out.
        List<String> description = bankInfo.getBankService().getBankData().getDescription();
        if(description!= null && !description.isEmpty()){
            txt1.setText(Html.fromHtml("&#8226; " + description.get(0)));
            if(description.size()>1) {
                txt2.setText(Html.fromHtml("&#8226; " + description.get(1)));
            }
            else{
                txt2.setVisibility(View.GONE);
            }
        }
    }
}
