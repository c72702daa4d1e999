/*
 * Loads the signed-in user for the more-menu view and fetches the agent or branch lists that
 * decide whether the sub-agents group appears. getUser shows the cached user at once, then
 * refreshes it from the API and saves it, plus a Branch record for Branch users. Each reply calls
 * getUserInfo then showMenuItems. getUserInfo in turn calls getAgents or getSubAgents, whose
 * replies reach the view through reloadItems. Errors in all three requests go through onError.
 */
package com.allatra.digipay.ui.menu_items;

import android.annotation.SuppressLint;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Branch;
import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class MoreMenuPresenter extends MvpBasePresenter<MoreMenuView> {
    private ApiService apiService;
    private DigipayAccountManager digipayAccountManager;
    private DigipayComponent digipayComponent;

    @Inject
    public MoreMenuPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager, DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Prints the error and passes it to the view if one is attached. An exception thrown by the
     * view's handler is caught and printed.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (getView() != null) {
            try {
                getView().processError(e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Stores the user as a Branch record. The id becomes a string by concatenation and the
     * merchant id is fixed at 0. Parsing the balance throws if it is not numeric.
     */
    private void saveAsBranch(User user){
        Branch branch=new Branch();
        branch.setId(user.getInfo().getId()+"");
        branch.setEmail(user.getInfo().getEmail());
        branch.setMerchant_id(0L);
        branch.setName(user.getInfo().getName());
        branch.setContact_number(user.getInfo().getContact_number());
        branch.setBalance(Double.parseDouble(user.getBalance()));

        DatabaseUtil.saveBranches(digipayComponent,branch);
    }

    @SuppressLint("CheckResult")
    public void getAgents() {
        apiService.getAgents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(agents -> {

                if (getView() != null) {
                    getView().reloadItems(true, !agents.isEmpty());
                }
            }, this::onError);
    }

    @SuppressLint("CheckResult")
    public void getSubAgents() {
        // Merchant path: false keeps the sub-agents title. The group appears only for a non-empty
        // branch list, so zero branches gives the menu without it.
        apiService.getBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subAgents -> {
                    if (getView() != null) {
                        getView().reloadItems(false, !subAgents.getBranches().isEmpty());
                    }
                }, this::onError);
    }

    @SuppressLint("CheckResult")
    public void getUser() {
        // The cached user is shown before the request, so the menu appears without waiting for the
        // network.
        if (getView() != null) {
            getView().getUserInfo(digipayAccountManager.getUser());
            getView().showMenuItems();
        }

        // With a stored token the request sends it as the Authorization header; otherwise the
        // no-argument call is used. Both replies are handled the same way.
        if (digipayAccountManager.getUser() != null && digipayAccountManager.getUser().getInfo() != null && digipayAccountManager.getUser().getInfo().getAuthentication_token() != null) {
            Map<String, String> sessions = new HashMap<>();
            sessions.put("Authorization", digipayAccountManager.getUser().getInfo().getAuthentication_token());

            apiService.getCurrentUser(sessions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        digipayAccountManager.saveUser(user);
                        if("Branch".equals(user.getUser_type())) {
                            saveAsBranch(user);
                        }
                        getView().getUserInfo(user);
                        getView().showMenuItems();
                    }, this::onError);
        } else {
            apiService.getCurrentUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        digipayAccountManager.saveUser(user);
                        if("Branch".equals(user.getUser_type())) {
                            saveAsBranch(user);
                        }
                        getView().getUserInfo(user);
                        getView().showMenuItems();
                    }, this::onError);
        }
    }
}
