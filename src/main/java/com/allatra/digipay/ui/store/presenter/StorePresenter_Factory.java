/*
 * Dagger factory that builds a StorePresenter from three providers. The constructor and create
 * only store the providers, so nothing is resolved until get() runs. Each get() call pulls a fresh
 * value from every provider and passes them to newInstance in the presenter's constructor order,
 * so whether instances are shared depends on the providers.
 */
package com.allatra.digipay.ui.store.presenter;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class StorePresenter_Factory implements Factory<StorePresenter> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<DigipayAccountManager> digipayAccountManagerProvider;
    private final Provider<DigipayComponent> digipayComponentProvider;

    public StorePresenter_Factory(Provider<ApiService> apiServiceProvider,
                                  Provider<DigipayAccountManager> digipayAccountManagerProvider,
                                  Provider<DigipayComponent> digipayComponentProvider){
        this.apiServiceProvider = apiServiceProvider;
        this.digipayAccountManagerProvider = digipayAccountManagerProvider;
        this.digipayComponentProvider = digipayComponentProvider;
    }

    public static StorePresenter_Factory create(Provider<ApiService> apiServiceProvider,
                                                Provider<DigipayAccountManager> digipayAccountManagerProvider,
                                                Provider<DigipayComponent> digipayComponentProvider) {
        return new StorePresenter_Factory(apiServiceProvider, digipayAccountManagerProvider, digipayComponentProvider);
    }

    /**
     * Builds the presenter from values that are already resolved. get() uses it, and it can also
     * be called without providers.
     */
    public static StorePresenter newInstance(ApiService apiService, DigipayAccountManager digipayAccountManager, DigipayComponent digipayComponent) {
        return new StorePresenter(apiService, digipayAccountManager, digipayComponent);
    }

    @Override
    public StorePresenter get() {
        return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get(), digipayComponentProvider.get());
    }
}
