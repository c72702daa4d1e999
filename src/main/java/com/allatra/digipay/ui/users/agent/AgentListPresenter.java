/*
 * Loads the agents of one branch, or of the signed-in user when myUser is set, caches them in the
 * local agent database by branch id, and hands them to the view. getInitialData shows cached
 * agents when there are any. Otherwise it shows an empty list and starts getAgents. Network
 * results pass through saveAgents, which replaces the cached rows and rebuilds the adapter.
 * Requests run on the io scheduler and deliver on the main thread. setMyUser must be called before
 * a fetch to choose the endpoint.
 */
package com.allatra.digipay.ui.users.agent;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.users.UserListView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.Branch;
import net.brineren.api.rest.ApiService;

public class AgentListPresenter extends MvpBasePresenter<UserListView<Branch,Agent>> {
    private DigipayAccountManager accountManager;
    private ApiService apiService;
    private DigipayComponent digipayComponent;
    private Branch branch;
    private boolean myUser;

    @Inject
     public AgentListPresenter(Branch theBranch, ApiService apiService, DigipayAccountManager accountManager, DigipayComponent digipayComponent) {
        this.accountManager = accountManager;
        this.apiService = apiService;
            branch = theBranch;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Reports one generic message whatever the cause, and swallows any exception thrown while
     * showing it, so a failing view cannot break the error path.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (getView() != null) {
            try {

                getView().showError("Something went wrong");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private void saveAgents(List<Agent> agents) {
        // Deleting before inserting drops agents the server no longer returns, instead of keeping
        // stale rows next to new ones.
        digipayComponent.getAgentDatabase().deleteAgentsByBranchId(branch.getId());
        digipayComponent.getAgentDatabase().insertItems(agents);
        if (getView() != null) {
            // Stops the spinner before rebuilding the list, so initClickListeners works on an
            // adapter that is not marked as refreshing.
            getView().setRefreshStatus(false);
            getView().initAdapter(agents);
        }
    }

    public void getAgents() {
        if (getView() != null)
            getView().setRefreshStatus(true);
        getAgentsByBranch();
    }

    public void getAgentsByBranch() {
        // Failures on the branch path reset the refresh indicator and show an error.
        // The branch id is a string parsed to long.
        if (!myUser)
        apiService.getAgentsByBranch(Long.parseLong(branch.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(theBranch -> saveAgents(theBranch.getBranch_agents()), e -> {
                    if (getView() != null)
                        getView().setRefreshStatus(false);
                    onError(e);
                });
        else
            apiService.getAgents().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::saveAgents, this::onError);
    }

    public void getInitialData() {
        if (branch != null) {
            List<Agent> agents = digipayComponent.getAgentDatabase().getAgentsByBranchId(branch.getId());
            getView().displayUserDetail(branch);
            // With a non-empty cache no network call is made until the user refreshes; with an
            // empty one the view gets an empty adapter first, then a fetch.
            if (agents != null && agents.size() > 0) {
                getView().initAdapter(digipayComponent.getAgentDatabase().getAgentsByBranchId(branch.getId()));
                getView().displayFeature(accountManager.getUser().getUser_type());
            } else {
                getView().initAdapter(new ArrayList<>());
                getAgents();
            }
        }
    }

    public void loadAgent(double amount, double convenience_fee, Agent agent){
        // Both values go in the request body under "amount" and "convenience_fee"; the agent id
        // goes in the path as a string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("convenience_fee", convenience_fee);
        apiService.addUserCredits(String.valueOf(agent.getId()), params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(a->{
                    if (getView() != null){
                        // The view gets the balance from the response; the view may have detached
                        // while the request ran.
                        getView().loadSuccess(a.getBalance());
                    }
                }, this::onError);
    }

    /**
     * The returned Observable does nothing until it is subscribed. The map step runs on the io
     * scheduler, so the database write of the returned branch, wrapped in a one-item list, stays
     * off the main thread.
     */
    public Observable<Branch> setBranchStatus(boolean status){
        return apiService.disableBranch(Long.parseLong(branch.getId())).subscribeOn(Schedulers.io())
                .map(b -> {
                    List<Branch> branchList = new ArrayList<>();
                    branchList.add(b);
                    digipayComponent.getBranchDatabase().updateItems(branchList,null,null);
                    return b;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copied from the fragment's "own" argument; true selects apiService.getAgents, false selects
     * the branch-specific call.
     */
    public void setMyUser(boolean myUser) {
        this.myUser = myUser;
    }
}
