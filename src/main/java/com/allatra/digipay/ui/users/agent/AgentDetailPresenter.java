/*
 * Drives the detail screen for the one agent injected at construction. It pushes that agent and
 * the signed-in user's type to the view, fetches the agent's first page of transactions, adds
 * credits, sends receipts and changes the agent's status. Network calls subscribe on the io
 * scheduler and deliver on the main thread. Several callbacks check that a view is attached before
 * touching it. Receipt results cast the view to AgentDetailFragment, so receipt sending expects
 * that fragment as the view.
 */
package com.allatra.digipay.ui.users.agent;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.users.UserListView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.ReceiptResponse;
import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionList;
import net.brineren.api.rest.ApiService;

public class AgentDetailPresenter extends MvpBasePresenter<UserListView<Agent, Transaction>> {

    private DigipayAccountManager accountManager;

    private ApiService apiService;

    private DigipayComponent digipayComponent;

    /**
     * Its id keys the transaction query, the credit request, the receipt-independent status call
     * and the local database update.
     */
    private Agent agent;

    @Inject
    public AgentDetailPresenter(Agent user, ApiService apiService,
                                DigipayAccountManager digipayAccountManager,
                                DigipayComponent digipayComponent) {
        this.accountManager = digipayAccountManager;
        this.apiService = apiService;
        this.digipayComponent = digipayComponent;
        this.agent = user;
    }

    /**
     * Shared error path for loading transactions and adding credits. It shows a fixed message only
     * while a view is attached, and always prints the stack trace.
     */
    private void onError(Throwable throwable){
        if(getView() != null){
            getView().showError("Unable to topup");
        }
        throwable.printStackTrace();
    }

    /**
     * Posts a receipt request for the transaction id, with type, recipient and a fixed sender in
     * the body. If isSuccess is true, onReceiptSent is called; otherwise, or on an error, the
     * progress dialog is dismissed and the response or throwable message is shown.
     */
    private void sendTransactionReceipt(Transaction transaction, String type, String recipient) {
        Map<String, String> body = new HashMap<>();
        body.put("type", type);
        body.put("recipient", recipient);
        body.put("sender", "Digipay");
        apiService.sendTransactionReceipt(String.valueOf(transaction.getId()), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ReceiptResponse receiptResponse) -> {
                    if (receiptResponse.isSuccess()) {
                        ((AgentDetailFragment) getView()).onReceiptSent();
                    } else {
                        ((AgentDetailFragment) getView()).dismissDialog();
                        getView().showError(receiptResponse.getMessage());
                    }
                }, throwable -> {
                    if (getView() != null) {
                        ((AgentDetailFragment) getView()).dismissDialog();
                        getView().showError(throwable.getMessage());
                    }
                    throwable.printStackTrace();
                });
    }

    @Override
    public void attachView(UserListView<Agent, Transaction> view) {
        super.attachView(view);
    }

    public void getInitialData() {

    }

    /**
     * Asks for page 1 with 25 items filtered by agent_id, so no more than the first 25
     * transactions reach the adapter from this call.
     */
    public void getTransactions() {
        Map<String, Object> body = new HashMap<>();
        body.put("per_page", 25);
        body.put("page", 1);
        body.put("agent_id", agent.getId());

        apiService.getV2Transactions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TransactionList transactionListResponse) -> {
                    if(getView() != null){
                        getView().initAdapter(transactionListResponse.getTransactions());
                    }
                },throwable ->
                        onError(throwable)
                );
    }

    /**
     * Runs synchronously against getView(), so a view must be attached when it is called, as it is
     * from initialize.
     */
    public void getUserDetail() {
        getView().displayUserDetail(agent);
        getView().displayFeature(accountManager.getUser().getUser_type());
    }

    /**
     * Sends amount and convenience_fee for this agent's id. On success the view receives the
     * balance of the returned user; errors go to ApiErrorHandler.HandleError with onError as its
     * callback.
     */
    public void loadAgent(double amount, double convenienceFee) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("convenience_fee", convenienceFee);
        apiService.addUserCredits(String.valueOf(agent.getId()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if(getView() != null)
                    getView().loadSuccess(user.getBalance());
                }, throwable -> ApiErrorHandler.HandleError(throwable, () -> {
                    onError(throwable);
                }));
    }

    public void sendTransactionReceiptViaEmail(Transaction transaction, String recipient) {
        sendTransactionReceipt(transaction, "Email", recipient);
    }

    public void sendTransactionReceiptViaSms(Transaction transaction, String recipient) {
        sendTransactionReceipt(transaction, "SMS", recipient);
    }

    /**
     * The caller must subscribe for the result, as the fragment's switch listener does.
     * agent.getId() is parsed as a long, so a non-numeric id throws NumberFormatException right
     * here.
     */
    public Observable<Agent> setAgentStatus(boolean isChecked) {
        return apiService.disableAgent(Long.parseLong(agent.getId()))
                .subscribeOn(Schedulers.io())
                .map(agent -> {
                    // updateItems takes a list, so the single returned agent is wrapped in a
                    // one-item list. This write happens on the io thread, before the agent is
                    // emitted on the main thread.
                    List<Agent> agentList = new ArrayList<>();
                    agentList.add(agent);
                    digipayComponent.getAgentDatabase().updateItems(agentList, null,
                            null);
                    return agent;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
