/*
 * Dagger component exposing two REST services and Gson from ApiModule; its AccountComponent
 * dependency supplies the account manager that the token handling needs.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.ApiModule;
import com.google.gson.Gson;

import dagger.Component;

import net.brineren.api.rest.ApiService;
import net.brineren.api.rest.ByahekoApiService;

@Component(dependencies = AccountComponent.class,
        modules = ApiModule.class)
public interface ApiComponent {

    ApiService getApiService();

    ByahekoApiService getByaheKoApiService();

    Gson getGson();

}
