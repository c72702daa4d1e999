/*
 * Shows one group of eload products in a filterable list and turns a tap into a transaction. The
 * product list travels in the fragment's arguments. initialize builds the adapter from them, hooks
 * the filter box to the adapter's name filter, and updates an empty-state message from each filter
 * result. A tap builds a TransactionItem from the chosen product and the phone number stored in
 * the parent fragment's arguments, then hands it to the hosting EloadTransactionActivity.
 */
package com.allatra.digipay.ui.eload;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.persistence.model.TransactionItem;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.models.response.ParentProduct;

public class LoadProductFragment extends BaseNonMvpFragment implements LoadProductView {

    @BindView(R.id.status)
    protected TextView status;

    @BindView(R.id.filterEt)
    protected EditText filter;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private LoadProductRecylerAdapter loadProductRecylerAdapter;


    /**
     * Products are held in the arguments Bundle, so a fragment recreated by the system keeps them.
     */
    public static LoadProductFragment newInstance(List<ParentProduct> products) {
        LoadProductFragment loadProductFragment = new LoadProductFragment();
        // setArguments must come first because setProducts writes into getArguments().
        loadProductFragment.setArguments(new Bundle());
        loadProductFragment.setProducts(products);
        return loadProductFragment;
    }

    @SuppressWarnings("unchecked")
    public List<ParentProduct> getProducts() {
        return (List<ParentProduct>) getArguments().getSerializable("products");
    }

    private void updateStatus(int count) {
        Log.d("Test", count + "");
        // The status view is the empty-state message. It is shown only when no product is listed
        // and hidden for one or more.
        status.setVisibility((count > 0) ? View.GONE : View.VISIBLE);
    }

    public void setProducts(List<ParentProduct> products) {
        // The list is copied into an ArrayList so the stored value is Serializable and later
        // changes to the caller's list do not reach it.
        getArguments().putSerializable("products", new ArrayList<>(products));
    }

    @Override
    public void initialize() {
        List<ParentProduct> items = getProducts();
        loadProductRecylerAdapter = new LoadProductRecylerAdapter(items);
        recyclerView.setAdapter(loadProductRecylerAdapter);
        // Runs for each product the adapter emits on a row tap.
        loadProductRecylerAdapter.getPublishSubject().subscribe(parentProduct -> {
            parentProduct.setAncestor("e-load");
            // This needs a parent fragment whose arguments hold "phone_number". The number has its
            // spaces removed for the item's first argument but keeps them for setMobileNumber.
            Bundle bundle = getParentFragment().getArguments();
            String phoneNumber = bundle.getString("phone_number");
            // The amount is credits truncated toward zero: "50.75" parses to 50.75, casts to 50
            // and becomes the string "50".
            TransactionItem transactionItem = new TransactionItem(
                    phoneNumber.replace(" ", ""),
                    parentProduct,
                    (int) Double.parseDouble(parentProduct.getCredits()) + "",
                    null,
                    null);
            transactionItem.setMobileNumber(phoneNumber);
            // The cast assumes this fragment is hosted by EloadTransactionActivity; any other host
            // throws ClassCastException.
            EloadTransactionActivity activity = (EloadTransactionActivity) getBaseActivity();
            activity.toPaymentSubForm(transactionItem);
        });
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the adapter's name filter with the full current text.
                loadProductRecylerAdapter.getFilter().filter(s.toString());
            }
        });
        // The listener is set before the initial update so that later filter results keep the
        // status in step. The direct call covers the state before any typing.
        loadProductRecylerAdapter.onFilterListener = this::updateStatus;
        updateStatus(loadProductRecylerAdapter.getItemCount());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_load_products_recycler, container, false);
    }
}
