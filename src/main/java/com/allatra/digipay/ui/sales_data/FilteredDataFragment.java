/*
 * Lists the transactions that match a filter map passed in through the fragment arguments, and
 * lets the user refresh them, export them, or send a receipt for one row. createPresenter takes
 * the presenter from the application's component and gives it the filter. initialize wires the
 * list adapter and asks for page 0. The presenter answers through the view callbacks, which fill
 * the adapter, set the summary label and stop the refresh spinner. Exporting first asks for
 * storage read and write permissions. Receipt sending goes through a recipient dialog that opens a
 * progress dialog, which onReceiptSent or dismissDialog later hides.
 */
package com.allatra.digipay.ui.sales_data;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionList;

public class FilteredDataFragment extends BaseFragment<FilteredDataView, FilteredDataPresenter>
        implements FilteredDataView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sales_data_recycler)
    protected RecyclerView salesRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.export_data_btn)
    protected Button exportDataBtn;

    @BindView(R.id.filtered_data_label)
    protected TextView filteredDataLabel;

    private SalesListAdapter salesListAdapter;

    /**
     * Stores the filter as a Serializable under "filter", the key createPresenter reads back, so
     * the filter returns whenever the fragment is rebuilt from its arguments.
     */
    public static FilteredDataFragment newInstance(HashMap<String, Object> filter) {
        Bundle args = new Bundle();
        args.putSerializable("filter", filter);

        FilteredDataFragment frag = new FilteredDataFragment();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public FilteredDataPresenter createPresenter() {
        FilteredDataPresenter presenter = getBaseActivity().getPanaloApplication()
                .getPanaloComponent().getFilteredDataPresenter();
        // The unchecked cast holds because newInstance is where a HashMap is put under this key.
        HashMap<String, Object> filter = (HashMap<String, Object>) getArguments()
                .getSerializable("filter");

        presenter.setFilter(filter);

        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filtered_data, container, false);
    }

    @Override
    public void initData(TransactionList transactionList) {
        // Replaces the adapter's rows with this page and stops the spinner. The presenter calls
        // this only when the result has at least one item; for an empty result it stops the
        // spinner itself.
        this.salesListAdapter.setItems(transactionList.getTransactions());
        this.setRefreshStatus(false);
    }

    @Override
    public void addNewData(TransactionList transactionList) {
        // Appends to the rows already shown instead of replacing them.
        this.salesListAdapter.appendData(transactionList.getTransactions());
    }

    @Override
    public void setRefreshStatus(boolean show) {
        this.swipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void processError(Throwable e) {
        HttpErrorUtils.getError(getActivity(), e);
    }

    @Override
    public void onRefresh() {
        // A pull always reloads from page 0, the same page initialize asks for.
        this.presenter.getData(0);
    }

    @Override
    public void initialize() {
        // The adapter must exist before getData runs below, since initData and addNewData write
        // into it.
        this.salesListAdapter = new SalesListAdapter(requireActivity());
        this.salesRecyclerView.setAdapter(salesListAdapter);
        // The spinner shows at once and stays until initData or the presenter's empty-result
        // branch turns it off.
        this.swipeRefreshLayout.setRefreshing(true);
        this.swipeRefreshLayout.setOnRefreshListener(this);

        exportDataBtn.setOnClickListener(l -> {
            new AlertDialog.Builder(getContext())
                    .setAdapter(
                            new ArrayAdapter<>(
                                    getContext(),
                                    android.R.layout.simple_list_item_1,
                                    new String[]{"Export as CSV", "Export as Email"}),
                            (d, index) -> {
                                // RxPermissions emits true only when both storage permissions are
                                // granted; on a denial the callback does nothing and no message is
                                // shown.
                                new RxPermissions(getActivity())
                                        .request(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                        )
                                        .subscribe(granted -> {
                                            if (granted) {
                                                // Index 0 is the first entry, CSV; any other index,
                                                // here only the email entry, goes to exportAsEmail.
                                                // Both export exactly the rows the adapter holds
                                                // now, without fetching again.
                                                if (index == 0) {

                                                    presenter.exportAsCsv(
                                                            getContext(),
                                                            this.salesListAdapter.getItems()
                                                    );

                                                } else {

                                                    // The recipient here is a fixed string written into
                                                    // this call, not one the user types.
                                                    presenter.exportAsEmail(
                                                            "email@email.com",
                                                            getContext(),
                                                            this.salesListAdapter.getItems()
                                                    );
                                                }
                                            }
                                        });
                            })
                    .show();
        });

        this.presenter.getData(0);

        // Each row reports its transaction and the id of the tapped view. Only the email and SMS
        // button ids open a recipient dialog; any other id is ignored.
        salesListAdapter.setOnActionClicked((transaction, id) -> {
            String recipientType;

            if (id.intValue() == R.id.emailButton) {
                recipientType = "Email";

                displayRecipientDialog(
                        getActivity(),
                        recipientType,
                        r -> this.presenter.sendTransactionReceiptViaEmail(transaction, r)
                );
            } else if (id.intValue() == R.id.smsButton) {
                recipientType = "SMS";

                displayRecipientDialog(
                        getActivity(),
                        recipientType,
                        r -> this.presenter.sendTransactionReceiptViaSms(transaction, r)
                );
            }

            // The listener's type expects a return value, so null is returned.
            return null;
        });
    }

    @Override
    public void onReceiptSent() {
        // Also hides the progress dialog that the recipient dialog's Send opened.
        Toast.makeText(getContext(), "Receipt sent!", Toast.LENGTH_LONG).show();
        hideProgressDialog();
    }

    public void displayRecipientDialog(Activity context, String recipientType,
                                       Consumer<String> sendReceiptCallback) {

        // Inflated with no parent because the AlertDialog becomes its container through setView.
        View eye = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_receipt, null, false);
        final EditText recipientInput = eye.findViewById(R.id.recipient_field);
        // The hint is the type in upper case, giving EMAIL or SMS.
        recipientInput.setHint(recipientType.toUpperCase());

        // Only SMS switches to a phone keyboard; for email the layout's own input type stays.
        if (recipientType.equals("SMS")) {
            recipientInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Not cancelable, so Back or a tap outside won't close it; only Send or Cancel do.
        // AlertDialog also closes after Send, even when the input is rejected below.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(eye)
                .setCancelable(false)
                .setTitle("Send receipt via " + recipientType)
                .setPositiveButton("Send", (d, i) -> {
                    // Trimmed first, so surrounding spaces don't fail the email check, and a field
                    // of only spaces becomes empty.
                    String recipient = recipientInput.getText().toString().trim();

                    if (recipientType.equals("Email")) {
                        // Must match Android's EMAIL_ADDRESS pattern, which needs a local part, an
                        // @ and a domain with at least one dot.
                        if (Patterns.EMAIL_ADDRESS.matcher(recipient).matches()) {
                            // Opened before the callback, because onReceiptSent or dismissDialog
                            // closes it once the presenter hears back.
                            showProgressDialog();

                            try {
                                // Consumer.accept declares Exception, hence the catch; the
                                // presenter call only starts an asynchronous request.
                                sendReceiptCallback.accept(recipient);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(context, "Invalid email address", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (recipientType.equals("SMS")) {
                        // SMS input is checked only for being non-empty; any other text is passed
                        // on.
                        if (TextUtils.isEmpty(recipient)) {
                            Toast.makeText(context, "Invalid phone number", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            showProgressDialog();

                            try {
                                sendReceiptCallback.accept(recipient);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setNegativeButton("Cancel", (d, i) -> {
                    d.dismiss();
                })
                .show();
    }

    @Override
    public void dismissDialog() {
        // Hides the progress dialog without the success toast; the presenter calls this before it
        // shows a refused-receipt message.
        hideProgressDialog();
    }

    @Override
    public void displayPage(String message) {
        // Shows the presenter's summary, such as "Showing 20 of 135 transactions", or its no-data
        // message.
        this.filteredDataLabel.setText(message);
    }
}
