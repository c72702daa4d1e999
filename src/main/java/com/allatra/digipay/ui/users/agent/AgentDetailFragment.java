/*
 * Shows one agent's detail screen: a switch reflecting the agent's ban status, a list of that
 * agent's transactions with per-row SMS and email receipt actions, and a credit top-up dialog
 * opened when the screen initializes. The presenter is built from the "id" argument that
 * newInstance stores. initialize asks the presenter for the user detail and the transactions, and
 * results return through UserListView callbacks such as displayUserDetail and initAdapter. A
 * receipt send opens a progress dialog that the presenter later closes through onReceiptSent or
 * dismissDialog.
 */
package com.allatra.digipay.ui.users.agent;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.allatra.digipay.R;
import com.allatra.digipay.dagger.module.UserListModule;
import com.allatra.digipay.ui.sales_data.SalesListAdapter;
import com.allatra.digipay.ui.users.BaseUsersFragment;
import com.allatra.digipay.ui.users.UserListView;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.Transaction;

public class AgentDetailFragment extends BaseUsersFragment<UserListView<Agent, Transaction>, AgentDetailPresenter>
        implements UserListView<Agent, Transaction> {

    /**
     * Rebuilt on every initAdapter call and installed into the inherited recyclerView.
     */
    private SalesListAdapter salesListAdapter;

    /**
     * One listener is reused for every showActiveSwitch call. On a toggle it asks the presenter to
     * change the agent status, then sets the switch from the returned agent's ban flag, so the
     * shown state follows the reply rather than the tap; for example, a reply with isBanned true
     * sets the switch to inactive.
     */
    private CompoundButton.OnCheckedChangeListener onCheckChanged = (buttonView, isChecked) ->
            presenter.setAgentStatus(isChecked).subscribe(agent -> {
                        setActiveStatus(!agent.isBanned());
                    }, throwable -> {
                        // On failure the switch keeps whatever position the user left it in, and
                        // only an error is shown.
                        throwable.printStackTrace();
                        showError("Error");
                    });

    /**
     * Use this instead of the constructor. createPresenter reads the stored "id", and a fragment
     * created without this bundle has null arguments there.
     */
    public static AgentDetailFragment newInstance(long id){
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        AgentDetailFragment agentDetailFragment = new AgentDetailFragment();
        agentDetailFragment.setArguments(bundle);
        return agentDetailFragment;
    }

    /**
     * The presenter calls this when a receipt send fails, to close the progress dialog shown in
     * displayRecipientDialog.
     */
    public void dismissDialog(){
        hideProgressDialog();
    }

    @Override
    public void displayFeature(String user_type){
        switch (user_type){
            case "Merchant":
                break;
            case "Branch":
                break;
        }
    }

    /**
     * Asks for a receipt recipient in a non-cancelable dialog. Only when the input passes the
     * check for its channel does it show the progress dialog and hand the trimmed text to action.
     * prompt must be exactly "SMS" or "Email"; with any other value the Send button does nothing.
     */
    public void displayRecipientDialog(final Activity activity, String prompt, Consumer<String> action){
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_receipt, null, false);
        final EditText recipientField = view.findViewById(R.id.recipient_field);
        // The prompt doubles as the hint, uppercased, so "Email" shows as "EMAIL".
        recipientField.setHint(prompt.toUpperCase());
        if(prompt.equals("SMS")){
            recipientField.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setTitle("Send receipt via " + prompt)
                .setPositiveButton("Send", (dialog1, which1) -> {
                    String recipient = recipientField.getText().toString().trim();
                    if(prompt.equals("Email")){
                        // Email input must match the platform email pattern, while SMS input only
                        // has to be non-empty.
                        if(Patterns.EMAIL_ADDRESS.matcher(recipient).matches()){
                            showProgressDialog();
                            // Consumer.accept declares a checked Exception, so it has to be caught
                            // here; the exception is only printed.
                            try {
                                action.accept(recipient);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // After the toast the dialog still closes on the button click, so the
                            // user must open it again to retry.
                            Toast.makeText(activity, "Invalid email address", Toast.LENGTH_SHORT).show();
                        }
                    } else if(prompt.equals("SMS")){
                        if(!TextUtils.isEmpty(recipient)){
                            showProgressDialog();
                            try {
                                action.accept(recipient);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(activity, "Invalid phone number", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("Cancel", (dialog12, which12) -> {
                    dialog12.dismiss();
                }).show();
    }

    /**
     * Called with the fetched transactions. Each row's SMS or email action opens a recipient
     * dialog bound to that row's transaction.
     */
    @Override
    public void initAdapter(List<Transaction> transactions) {
        salesListAdapter = new SalesListAdapter(requireActivity());
        salesListAdapter.setItems(transactions);
        // The callback gets the row's transaction and the clicked view id. Any id other than the
        // two receipt buttons is ignored, and null is returned as the listener's required result.
        salesListAdapter.setOnActionClicked((transaction, integer) -> {
            switch (integer){
                case R.id.smsButton:
                    displayRecipientDialog(getActivity(), "SMS", e -> presenter.sendTransactionReceiptViaSms(transaction, e));
                    break;
                case R.id.emailButton:
                    displayRecipientDialog(getActivity(), "Email", e -> presenter.sendTransactionReceiptViaEmail(transaction, e));
                    break;
            }
            return null;
        });
        recyclerView.setAdapter(salesListAdapter);
        // An empty list shows viewSwitcher child 1, while any items show child 0.
        viewSwitcher.setDisplayedChild(salesListAdapter.getItemCount() == 0 ? 1 : 0);
    }

    /**
     * Sets the title, shows the top-up dialog, then starts the detail and transaction requests;
     * show() does not block, so those requests run while the dialog is open.
     */
    @Override
    public void initialize() {
        getBaseActivity().getSupportActionBar().setTitle(R.string.agent_detail);
        View view = getLayoutInflater().inflate(R.layout.layout_top_up, null);
        EditText amount = view.findViewById(R.id.amountEt);
        EditText convenienceFee = view.findViewById(R.id.convenienceFeeEt);
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.add_credits))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // An empty amount closes the dialog without a request, and a non-numeric
                    // amount or fee is caught and reported. A blank fee counts as 0, so an amount
                    // of "50" with no fee calls loadAgent(50.0, 0.0).
                    if(amount.getText().toString().trim().length() > 0){
                        try {
                            presenter.loadAgent(Double.parseDouble(amount.getText().toString().trim()),
                                    !TextUtils.isEmpty(convenienceFee.getText()) ?
                                            Double.parseDouble(convenienceFee.getText().toString()) : 0);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Invalid amount", Toast.LENGTH_SHORT).show();
                        }
                    }

                })
                .setNegativeButton(R.string.cancel, null)
                .setView(view).show();

        presenter.getUserDetail();
        presenter.getTransactions();
    }

    /**
     * Success path of a receipt send: confirms with a toast and closes the progress dialog opened
     * before sending.
     */
    public void onReceiptSent() {
        Toast.makeText(getContext(), "Receipt sent!", Toast.LENGTH_LONG).show();
        hideProgressDialog();
    }

    /**
     * Pull-to-refresh only stops the spinner; no data is requested again.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void displayUserDetail(Agent user) {
        setActiveStatus(!user.isBanned());
    }

    @Override
    public void setRefreshStatus(boolean isRefreshing) {

    }

    /**
     * Passes the "id" argument into UserListModule and takes the AgentDetailPresenter from the
     * resulting subcomponent.
     */
    @Override
    public AgentDetailPresenter createPresenter() {
        return getBaseActivity().getPanaloApplication().getPanaloComponent()
                .plus(new UserListModule(getArguments().getLong("id"))).getAgentDetailPresenter();
    }

    @Override
    public void setActiveStatus(boolean isAgentActive) {
        // Each status update installs onCheckChanged again along with the new state.
        showActiveSwitch(isAgentActive, onCheckChanged);
    }

    @Override
    public void loadSuccess(double newBalance) {

    }
}
