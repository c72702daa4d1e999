/*
 * Navigation the host activity provides to the user fragments: an agent's details, a branch's
 * agent list with its active flag, or the branch list.
 */
package com.allatra.digipay.ui.users;

import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.Branch;

public interface UserListContract {

    void openAgentDetails(Agent agent);

    void openBranchDetails(Branch branch, boolean isActive);

    void openBranchList();

}
