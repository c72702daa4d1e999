/*
 * Screen that collects a convenience fee before payment review. The Next button passes the trimmed
 * fee text to the presenter. The presenter stores it on the item and calls toPaymentReview, which
 * asks the host activity to show the review screen. The TransactionItem must be supplied through
 * newInstance before the presenter is created, because createPresenter wraps it in a
 * TransactionModule.
 */
package com.allatra.digipay.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.google.android.material.textfield.TextInputLayout;

public class PaymentSubFormFragment extends BaseFragment<PaymentSubFormView, PaymentSubFormPresenter> implements PaymentSubFormView {

    @BindView(R.id.convenienceFeeTil)
    protected TextInputLayout convenienceFeeTil;

    @BindView(R.id.profitTv)
    protected TextView profitTv;

    @BindView(R.id.nextBtn)
    protected Button nextBtn;

    private TransactionItem transactionItem;


    public TransactionItem getTransactionItem() {
        return transactionItem;
    }

    /**
     * The item is kept in a field rather than in the fragment's arguments Bundle.
     */
    public static PaymentSubFormFragment newInstance(TransactionItem transactionItem) {
        PaymentSubFormFragment paymentSubFormFragment = new PaymentSubFormFragment();
        paymentSubFormFragment.setTransactionItem(transactionItem);
        return paymentSubFormFragment;
    }

    @Override
    public void initialize() {
        nextBtn.setOnClickListener(view -> {
            // The fee is passed as trimmed text without any check, so an empty field reaches the
            // presenter as an empty string.
            String convenienceFee = convenienceFeeTil.getEditText().getText().toString().trim();
            getPresenter().addConvenienceFee(convenienceFee);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_subform, container, false);
    }

    public void setTransactionItem(TransactionItem transactionItem) {
        this.transactionItem = transactionItem;
    }

    @Override
    public void toPaymentReview(TransactionItem transactionItem) {
        ((TransactionContract)getBaseActivity()).toReviewFragment(transactionItem);
    }

    @Override
    public PaymentSubFormPresenter createPresenter() {
        // Builds a subcomponent around the current transactionItem, so setTransactionItem must
        // have run before this is called.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(new TransactionModule(transactionItem)).getPaymentSubFormPresenter();
    }
}
