/*
 * Holds a numeric id fixed at construction and uses it to build agent presenters. Each provider
 * method looks up a record in a database reached through the DigipayComponent. It then passes that
 * record, with the API service, account manager and component, to the presenter's constructor.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.users.agent.AgentDetailPresenter;
import com.allatra.digipay.ui.users.agent.AgentListPresenter;

import dagger.Provides;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

@dagger.Module
public class UserListModule {
    private long id;

    public UserListModule(long id) {
        this.id = id;
    }

    @Provides
    public AgentDetailPresenter provideAgentDetailPresenter(DigipayComponent digipayComponent,
                                                            ApiService apiService,
                                                            DigipayAccountManager digipayAccountManager) {

        // The expression "" + id turns the long into its decimal string, so id 42 looks up agent
        // "42".
        AgentDetailPresenter agentDetailPresenter = new AgentDetailPresenter(digipayComponent.getAgentDatabase().getAgentById("" + id), apiService, digipayAccountManager, digipayComponent);
        return agentDetailPresenter;
    }
    @Provides
    public AgentListPresenter providerAgentListPresenter(DigipayComponent digipayComponent,
                                                            ApiService apiService,
                                                            DigipayAccountManager digipayAccountManager) {

        // The same id is used here as a branch key, so id 7 fetches branch "7" from the branch
        // database.
        AgentListPresenter agentListPresenter = new AgentListPresenter(digipayComponent.getBranchDatabase().getBranchById("" + id), apiService, digipayAccountManager,digipayComponent);
        return agentListPresenter;
    }
}
