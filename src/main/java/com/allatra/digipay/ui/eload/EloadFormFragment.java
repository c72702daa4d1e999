/*
 * Collects a phone number for an electronic load purchase and hands it to the hosting
 * EloadTransactionActivity, together with the product ids given at creation. newInstance stores
 * the ids in the argument bundle under "product". initialize opens the keyboard on the number
 * field and wires the next button. That button rejects blank input and otherwise reads the ids
 * back from the same key. The presenter comes from the application component, extended with a
 * TransactionModule built for "e-load".
 */
package com.allatra.digipay.ui.eload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.dagger.module.TransactionModule;

/**
 * Enter phone number for loading
 */

public class EloadFormFragment extends BaseFragment<EloadFormView, EloadFormPresenter>
        implements EloadFormView {

    @BindView(R.id.phoneNumEt)
    protected EditText phoneNumEt;

    @BindView(R.id.nextBtn)
    protected Button nextBtn;

    @BindView(R.id.phoneNumberLayout)
    protected LinearLayout phoneNumberLayout;

    /**
     * The "product" key must match the one the click handler in initialize reads back. The array
     * is stored as passed, including null.
     */
    public static EloadFormFragment newInstance(long products[]) {
        Bundle bundle = new Bundle();
        bundle.putLongArray("product", products);
        EloadFormFragment fragment = new EloadFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initialize() {
        UiUtils.showKeyboard(getActivity(), phoneNumEt);
        nextBtn.setOnClickListener(v -> {
            // Trimming makes whitespace-only input such as "  " count as empty. The untrimmed text
            // is what gets forwarded to selectLoad.
            if(phoneNumEt.getText().toString().trim().isEmpty()) {
                this.showError("Invalid phone number");
                return;
            }
            ((EloadTransactionActivity) getBaseActivity()).selectLoad(phoneNumEt.getText().toString(),
                    getArguments().getLongArray("product"));
        });
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_eload_phone, container, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The title is set again each time view state is restored. getSupportActionBar() is not
        // null-checked, so the host activity needs an action bar.
        getBaseActivity().getSupportActionBar().setTitle(R.string.electronic_load);
    }

    @Override
    public EloadFormPresenter createPresenter() {
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(new TransactionModule("e-load")).getEloadFormPresenter();
    }
}
