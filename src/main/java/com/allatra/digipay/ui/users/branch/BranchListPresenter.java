/*
 * Loads the branch list for a user-list view, keeps a local copy of it, and sends credit top-ups
 * to a branch. getInitialData shows the stored branches, or fetches them from the API when none
 * are stored. getBranches runs the request on an IO thread and switches to the main thread for its
 * results. On success it replaces the stored list and passes it to the view. loadBranch posts an
 * amount and a fee, then writes the balance from the response into the stored copy of the branch
 * and reports it to the view.
 */
package com.allatra.digipay.ui.users.branch;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.users.UserListView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.Branch;
import net.brineren.api.models.response.Merchant;
import net.brineren.api.rest.ApiService;

public class BranchListPresenter extends MvpBasePresenter<UserListView<Void, Branch>> {
    private DigipayAccountManager accountManager;
    private ApiService apiService;
    private DigipayComponent digipayComponent;

    @Inject
    public BranchListPresenter(ApiService apiService, DigipayAccountManager accountManager, DigipayComponent
            digipayComponent) {
        this.accountManager = accountManager;
        this.apiService = apiService;
        this.digipayComponent = digipayComponent;
    }


    /**
     * Logs the error and shows the view one fixed message. Any exception from showError is caught
     * and logged, so a failure inside the view does not escape the RxJava error callback.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (getView() != null) {
            try {
                getView().showError("Something went wrong");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }


    private void saveBranches(List<Branch> branches) {
        // Deleting before inserting leaves the store holding exactly the fetched list. Branches
        // that the API no longer returns are dropped.
        digipayComponent.getBranchDatabase().deleteAllItems();
        digipayComponent.getBranchDatabase().insertItems(branches);
        if (getView() != null) {
            // Turns off the refresh indicator that getBranches switched on before the request.
            getView().setRefreshStatus(false);
            getView().initAdapter(branches);
        }
    }

    public void getBranches() {
        if (getView() != null) {
            // The indicator is switched off again on both paths: in saveBranches on success, and
            // in the error handler below on failure.
            getView().setRefreshStatus(true);
        }
        apiService.getBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Merchant merchant) -> saveBranches(merchant.getBranches()), e -> {
                    if (getView() != null) {
                        getView().setRefreshStatus(false);
                    }
                    onError(e);
                });
    }


    public void getInitialData() {
        List<Branch> savedBranches = digipayComponent.getBranchDatabase().getAllItems();
        // An empty store counts as having no data and triggers a network fetch instead of showing
        // an empty list.
        if (savedBranches.size() == 0)
            getBranches();
        else {
            getView().initAdapter(savedBranches);
            getView().setRefreshStatus(false);
        }
    }


    public void loadBranch(double amount, double
            charge, Branch branch) {
        // The request body holds two entries. For example, amount 500.0 and charge 10.0 give
        // {amount=500.0, convenience_fee=10.0}.
        Map<String, Double> body = new HashMap<>();
        body.put("amount", amount);
        body.put("convenience_fee", charge);
        apiService.addBranchCredits(String.valueOf(branch.getId()), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Agent result) -> {
                    // The stored branch's balance and the one passed to the view come from the
                    // response.
                    String id = branch.getId();
                    // The branch is read fresh from the store by id and only its balance is
                    // replaced, so its other stored fields are kept as they were. The response is
                    // read as an Agent, and only its balance is used.
                    Branch newBranch = digipayComponent.getBranchDatabase().getBranchById(id);
                    newBranch.setBalance(result.getBalance());
                    List<Branch> branches = new ArrayList<>();
                    branches.add(newBranch);
                    // updateItems takes a list, so the single changed branch is wrapped in a
                    // one-item list. The other two arguments are passed as null.
                    digipayComponent.getBranchDatabase().updateItems(branches, null,
                            null);
                    if (getView() != null) {
                        // The view receives the new balance taken from the response, not the
                        // amount that was sent.
                        getView().loadSuccess(result.getBalance());
                    }
                }, e -> {
                    onError(e);
                });
    }
}
