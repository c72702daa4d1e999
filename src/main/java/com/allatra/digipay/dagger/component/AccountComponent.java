/*
 * Dagger component exposing the account manager built by AuthModule; ApiComponent and
 * DigipayComponent depend on it.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.AuthModule;

import dagger.Component;

import net.brineren.api.auth.DigipayAccountManager;

@Component(modules = AuthModule.class)
public interface AccountComponent {

    DigipayAccountManager getPanaloAccountManager();

}
