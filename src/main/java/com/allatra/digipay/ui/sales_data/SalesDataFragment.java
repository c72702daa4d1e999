/*
 * Shows the transactions for the agent and branch ids passed in its arguments, in a list that
 * loads more rows as it is scrolled. initialize wires the list, the print, SMS and email buttons
 * on each row and the filter button, then asks the presenter for the first page. The presenter
 * answers through updateData, addNewData, onReceiptSent, printReceipt and processError. Edits from
 * the filter dialog are passed on to the presenter one at a time and take effect when applyFilter
 * calls its filter method.
 */
package com.allatra.digipay.ui.sales_data;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.EndlessRecyclerLinearLayoutManager;
import com.allatra.digipay.OnLastItemVisible;
import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.ui.common.TransactionIconUtil;
import com.allatra.digipay.ui.print.PrintActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import net.brineren.api.models.response.Transaction;

public class SalesDataFragment extends SalesTabFragment<SalesDataView, SalesDataPresenter> implements SalesDataView, OnLastItemVisible {

    @BindView(R.id.filter_data_btn)
    protected Button filterDataBtn;

    @BindView(R.id.salesDataRecycler)
    protected RecyclerView salesDataRv;

    private SalesListAdapter salesListAdapter;
    private EndlessRecyclerLinearLayoutManager endlessRecyclerLinearLayoutManager;
    private SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy");
    private SimpleDateFormat tf = new SimpleDateFormat("h:mm a");
    /**
     * Parses created_at values in the form yyyy-MM-dd'T'HH:mm. Parsing reads only the leading
     * match, so any trailing seconds or zone text is ignored.
     */
    private SimpleDateFormat completeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

    /**
     * Groups thousands and keeps two decimals, so 1234.5 becomes 1,234.50 and "0" becomes 0.00.
     */
    DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    /**
     * A single dialog instance is reused for every tap on the filter button.
     */
    private FilterDialog filterDialog;

    /**
     * The ids are stored under agent_id and branch_id and read back under the same keys in
     * createPresenter.
     */
    public static SalesDataFragment newInstance(String agentId, String branchId) {
        Bundle args = new Bundle();
        args.putString("agent_id", agentId);
        args.putString("branch_id", branchId);

        SalesDataFragment fragment = new SalesDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SalesDataPresenter createPresenter() {
        SalesDataPresenter presenter = getBaseActivity().getPanaloApplication().getPanaloComponent().getSalesDataPresenter();
        Bundle args = getArguments();
        // Without arguments the presenter keeps whatever agent and branch ids it already had.
        if (args != null) {
            presenter.setAgentId(args.getString("agent_id"));
            presenter.setBranchId(args.getString("branch_id"));
        }

        return presenter;
    }

    private void showPrintReceipt(Transaction item) {

        try {

            String referenceNum = item.getProvider_refno();
            String category = TransactionIconUtil.getCategory(String.valueOf(item.getProvider_product().getProduct_category_root_id()));
            // Missing fees and rebates are treated as "0" so they still parse as numbers.
            String convenienceFee = item.getConvenience_fee() == null ? "0" : item.getConvenience_fee();
            String rebates = item.getRebates() == null ? "0" : item.getRebates();
            String serviceFee = item.getService_fee() == null ? "0" : item.getService_fee();
            String totalCost = String.valueOf(Double.parseDouble(convenienceFee) + Double.parseDouble(rebates));
            String provider = item.getProvider_product().getProduct().getName();
            // The same created_at is parsed twice to build a long date and a 12-hour time, joined
            // by one space.
            String formattedDate = df.format(completeDateFormat.parse(item.getCreated_at())) + " " + tf.format(completeDateFormat.parse(item.getCreated_at()));
            String cost = item.getCost();
            // The receipt total is convenience fee + cost + service fee, without rebates. For
            // example 15 + 500 + 10 gives 525.0, which is sent as 525.00.
            String serviceTotalCost = String.valueOf(Double.parseDouble(convenienceFee) + Double.parseDouble(cost) + Double.parseDouble(serviceFee));
            String user = item.getUser().getAgent().getBusinessInfo().getName();

            Intent intent = new Intent(getContext(), PrintActivity.class);
            Bundle extras = new Bundle();
            extras.putString("reference_num", referenceNum);
            extras.putString("convenienceFee", amountFormat.format(Double.parseDouble(convenienceFee)));
            extras.putString("cost", amountFormat.format(Double.parseDouble(cost)));
            extras.putString("service_fee", amountFormat.format(Double.parseDouble(serviceFee)));
            extras.putString("totalCost", amountFormat.format(Double.parseDouble(serviceTotalCost)));

            extras.putString("category", category);
            extras.putString("provider", provider);
            extras.putString("date", formattedDate);
            extras.putString("user", user);

            // The raw transaction payload travels to the print screen as a Serializable extra.
            extras.putSerializable("payload", item.getTransactionPayload());

            intent.putExtras(extras);
            startActivity(intent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sales_data, container, false);
        return root;
    }

    @Override
    public void initialize() {

        endlessRecyclerLinearLayoutManager = new EndlessRecyclerLinearLayoutManager(getContext());
        // This fragment receives the last-item-visible calls that drive paging.
        endlessRecyclerLinearLayoutManager.setOnLastItemVisible(this);
        salesDataRv.setLayoutManager(endlessRecyclerLinearLayoutManager);

        salesListAdapter = new SalesListAdapter(requireActivity());
        salesDataRv.setAdapter(salesListAdapter);

        int margin = UiUtils.pxFromDp(getContext(), 10.0F);
        View dialogView = View.inflate(getContext(), R.layout.layout_sales_data_filter, null);
        dialogView.setPadding(margin, margin, margin, margin);

        filterDialog = new FilterDialog();

        // Row buttons are told apart by view id. Printing is handed to the presenter, while SMS
        // and email first ask for a recipient. The lambda returns null because the listener type
        // must return a value.
        salesListAdapter.setOnActionClicked((item, buttonId) -> {
            switch (buttonId) {
                case R.id.printerButton:
                    presenter.printTransactionReceipt(item);
                    break;

                case R.id.smsButton:
                    displayRecipientDialog("SMS", (recipient) -> presenter.sendTransactionReceiptViaSms(item, recipient));
                    break;

                case R.id.emailButton:
                    displayRecipientDialog("Email", (recipient) -> presenter.sendTransactionReceiptViaEmail(item, recipient));
                    break;
            }
            return null;
        });

        filterDataBtn.setOnClickListener((view) -> {
            showFilterDialog();
        });

        // Loads the first page; later pages come through onLastItemVisible.
        getPresenter().getData();
    }

    /**
     * Expects receiptMethod to be exactly "SMS" or "Email". With any other value the dialog still
     * shows, but Send does nothing. The hint is the upper-cased method, so "Email" shows as EMAIL.
     */
    public void displayRecipientDialog(String receiptMethod, Consumer<String> callback) {
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_receipt, null, false);
        final EditText recipient = dialogView.findViewById(R.id.recipient_field);
        recipient.setHint(receiptMethod.toUpperCase());
        if (receiptMethod.equals("SMS")) {
            recipient.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Because the dialog is not cancelable, only Send or Cancel closes it. Send closes it even
        // when the input is rejected, so the user must start again.
        builder.setView(dialogView)
                .setCancelable(false)
                .setTitle("Send receipt via " + receiptMethod)
                .setPositiveButton("Send", (d, which) -> {

                    // The input is trimmed before it is checked, so an entry of only spaces counts
                    // as empty.
                    String text = recipient.getText().toString().trim();

                    if (receiptMethod.equals("Email")) {
                        if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                            // The progress dialog opened here is closed in onReceiptSent.
                            showProgressDialog();

                            try {
                                // Consumer.accept declares Exception, which is why the call is
                                // wrapped in a try.
                                callback.accept(text);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            Toast.makeText(getContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                        }
                    } else if (receiptMethod.equals("SMS")) {
                        // For SMS the only check is that the number is not empty; its format is
                        // not checked.
                        if (!TextUtils.isEmpty(text)) {
                            showProgressDialog();

                            try {
                                callback.accept(text);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            Toast.makeText(getContext(), "Invalid phone number", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", (d, w) ->
                        d.dismiss()
                ).show();
    }

    @Override
    public void onReceiptSent(String txnId, String dest) {
        showToast("Receipt sent to " + dest);
        hideProgressDialog();
    }

    @Override
    public void printReceipt(Transaction item) {
        // Android 12+ requires runtime Bluetooth permissions before printing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // RxPermissions emits true only when both permissions are granted. On a denial nothing
            // happens and no message is shown.
            rxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN).subscribe(granted -> {
                if (granted) {
                    showPrintReceipt(item);
                }
            });
        } else {
            showPrintReceipt(item);
        }
    }

    @Override
    public void showFilterDialog() {
        // The isAdded guard stops a second tap from adding the same dialog fragment again while it
        // is still showing.
        if (!filterDialog.isAdded()) {
            // Hosted by this fragment's child manager, so the dialog reports to this fragment.
            FragmentManager parent = getChildFragmentManager();
            filterDialog.show(parent, FilterDialog.class.getCanonicalName());
        }
    }

    @Override
    public void updateData(List<Transaction> data) {
        // Replaces the list contents, unlike addNewData, which appends.
        salesListAdapter.setItems(data);
    }

    @Override
    public void addTransactionType(String product) {
        presenter.addTransactionType(product);
    }

    @Override
    public void removeTransactionType(String product) {
        presenter.removeTransactionType(product);
    }

    @Override
    public void addFilter(String filter, Object value) {
        presenter.addFilter(filter, value);
    }

    @Override
    public void removeFilter(String filter) {
        presenter.removeFilter(filter);
    }

    @Override
    public void applyFilter() {
        presenter.filter();
    }

    @Override
    public void reloadData() {
        // The presenter may not exist yet when a reload is requested, and then the request is
        // ignored.
        if (getPresenter() != null) {
            getPresenter().getData();
        }
    }

    @Override
    public void onLastItemVisible() {
        // Passes the number of rows already shown as the offset. For example, with 20 rows loaded
        // this calls getNextPage(20).
        presenter.getNextPage(salesListAdapter.getItemCount());
    }

    @Override
    public void addNewData(List<Transaction> data) {
        salesListAdapter.appendData(data);
        // Tells the layout manager that the pending page load has finished.
        endlessRecyclerLinearLayoutManager.onLoadMoreComplete();
    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void processError(Throwable err) {
        // The toast text comes from HttpErrorUtils, which turns the error into a message.
        Toast.makeText(getContext(), HttpErrorUtils.getError(getActivity(), err), Toast.LENGTH_SHORT).show();
    }
}
