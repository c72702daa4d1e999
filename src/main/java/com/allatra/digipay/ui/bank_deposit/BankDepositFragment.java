/*
 * Collects the deposit amount, checks it against limits fetched from the server, and routes it to
 * one of two transfer gateways. On start it asks the presenter for the category's products, which
 * return through getGatewayList, and then for the limits, which arrive later through getAmount.
 * The button handler reads the fields that both callbacks fill. An amount that is in range goes to
 * the bank list for the first gateway whose range holds it.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.dagger.module.TransactionModule;

import java.util.List;
import java.util.Locale;

import net.brineren.api.models.response.LimitService;
import net.brineren.api.models.response.ProductV3;

public class BankDepositFragment extends BaseFragment<BankDepositView, BankDepositPresenter>
        implements BankDepositView {


    private static final String ID = "id";

    @BindView(R.id.btnNextBank)
    protected Button btnNextBank;
    @BindView(R.id.etAmt)
    protected EditText etAmount;

    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txtError)
    protected TextView txtError;

    /**
     * All limit fields stay 0 until getAmount runs, so before then any positive amount fails the
     * maximum check with the message ₱0.0.
     */
    private float minAmount, maxAmount;

    /**
     * Id and lower-case name of each gateway product, set by getGatewayList; they stay null if no
     * product has the matching name.
     */
    private String peso;
    private String insta;
    private float minInstapay, maxInstapay;
    private float minPesonet, maxPesonet;
    private String instapay;
    private String pesonet;

    public static BankDepositFragment newInstance(long id) {
        Bundle arguments = new Bundle();
        arguments.putLong(ID, id);

        BankDepositFragment fragment = new BankDepositFragment();

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void initialize() {
        // The product lookup returns synchronously, so the gateway fields are set before the
        // handler is attached; the limits request finishes later.
        getPresenter().updateCategories(getArguments().getLong(ID));
        getPresenter().init();
        // Checks run in order, and the first one that fails writes its message to txtError.
        // Instapay is tried before PESONet, so with ranges of 1 to 50000 and 50000 to 500000 the
        // amount 50000 goes to Instapay. An amount within the overall limits but outside both
        // ranges matches no branch, and the click does nothing.
        btnNextBank.setOnClickListener(v->{
            if(etAmount.getText().toString().equals("")){
                txtError.setText("Amount is required!");
            }
            else if(!isNumber(etAmount.getText().toString())){
                txtError.setText("Amount is invalid!");
            }
            else if(Float.parseFloat(etAmount.getText().toString())<minAmount){
                txtError.setText("Amount must be greater than or equal to ₱"+minAmount);
            }
            else if(Float.parseFloat(etAmount.getText().toString())> maxAmount){
                txtError.setText("Amount must be less than or equal to ₱"+maxAmount);
            }
            else if(Float.parseFloat(etAmount.getText().toString())>=minInstapay &&
                    Float.parseFloat(etAmount.getText().toString())<=maxInstapay){
                ((BankDepositActivity)getActivity()).selectBank(insta, instapay, etAmount.getText().toString());
            }
            else if(Float.parseFloat(etAmount.getText().toString())>=minPesonet &&
                    Float.parseFloat(etAmount.getText().toString())<=maxPesonet){
                ((BankDepositActivity)getActivity()).selectBank(peso, pesonet, etAmount.getText().toString());
            }


        });
    }

    /**
     * Accepts anything Float.parseFloat parses, including surrounding blanks, exponent forms such
     * as 1e3, and NaN; NaN fails every comparison, so it passes both limit checks and then matches
     * no gateway.
     */
    private static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_deposit, container, false);
    }


    @Override
    public void processError(Throwable e) {
        String error = HttpErrorUtils.getError(getActivity(), e);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BankDepositPresenter createPresenter() {
        // Obtains the presenter from a component built on the application's component with a
        // TransactionModule set up for "agent-banking".
        return getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .plus(new TransactionModule("agent-banking"))
                .getBankDepositPresenter();
    }

    @Override
    public void getAmount(LimitService limitService) {
        minAmount = limitService.getLimit().getMinAmount();
        maxAmount = limitService.getLimit().getMaxAmount();
        minInstapay = limitService.getLimit().getInstapay().getMin();
        maxInstapay = limitService.getLimit().getInstapay().getMax();
        minPesonet = limitService.getLimit().getPesonet().getMin();
        maxPesonet = limitService.getLimit().getPesonet().getMax();
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void getGatewayList(List<ProductV3> productV3List) {
        // Only exact upper-case names match, and if a name occurs twice the later product wins.
        // The name is lower-cased with Locale.ROOT so the result does not depend on the device
        // language; the bank list compares it with "instapay".
        for (int i =0 ; i<productV3List.size(); i++) {
            if (productV3List.get(i).getName().equals("INSTAPAY")) {
                insta = productV3List.get(i).getId();
                instapay = productV3List.get(i).getName().toLowerCase(Locale.ROOT);
            }else if(productV3List.get(i).getName().equals("PESONET")){
                peso = productV3List.get(i).getId();
                pesonet = productV3List.get(i).getName().toLowerCase(Locale.ROOT);
            }
        }
    }
}
