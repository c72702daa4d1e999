/*
 * Subcomponent from DigipayComponent.plus(UserListModule) supplying the agent list and agent
 * detail presenters.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.UserListModule;
import com.allatra.digipay.ui.users.agent.AgentDetailPresenter;
import com.allatra.digipay.ui.users.agent.AgentListPresenter;

import dagger.Subcomponent;

@Subcomponent(modules = UserListModule.class)
public interface UserListComponent {

    AgentListPresenter getAgentListPresenter();

    AgentDetailPresenter getAgentDetailPresenter();

}
