/*
 * Hosts the user-list fragments in one container. onCreate reads the User passed under
 * "user_details" and picks the first screen by its type: a Merchant gets the branch list, and a
 * Branch gets the agent list for its own info id with active true. The UserListContract navigation
 * methods replace the container and add the change to the back stack, so Back returns to the
 * previous list.
 */
package com.allatra.digipay.ui.users;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.users.agent.AgentDetailFragment;
import com.allatra.digipay.ui.users.agent.AgentListFragment;

import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.Branch;
import net.brineren.api.models.response.User;

public class UserListActivity extends BaseActivity implements UserListContract {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // The extra must be present; if the user or its type is null, the String switch throws a
        // NullPointerException.
        User user = (User) getIntent().getSerializableExtra("user_details");
        BaseUsersFragment fragment = null;
        switch (user.getUser_type()) {
            case "Merchant":
                fragment = BranchListFragment.newInstance();
                break;
            case "Branch":
                fragment = AgentListFragment.newInstance(user.getInfo().getId(), true);
                break;
            default:
                break;
        }
        // Any other user type leaves the container empty.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void openAgentDetails(Agent agent) {
        FragmentUtils.replaceFragmentAddToBackStack(this, R.id.fragment_container,
                AgentDetailFragment.newInstance(Long.parseLong(agent.getId())));
    }

    @Override
    public void openBranchDetails(Branch branch, boolean isActive) {
        FragmentUtils.replaceFragmentAddToBackStack(this, R.id.fragment_container,
                AgentListFragment.newInstance(Long.parseLong(branch.getId()), isActive));
    }

    @Override
    public void openBranchList() {
        FragmentUtils.replaceFragmentAddToBackStack(this, R.id.fragment_container, BranchListFragment.newInstance());
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Both calls together show the Up arrow in the action bar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
