/*
 * Dagger module that supplies MainController, built from the ApiService in the graph.
 */
package com.allatra.digipay.ui.main;

import dagger.Module;
import dagger.Provides;

import net.brineren.api.rest.ApiService;

@Module
public class MainModule {

    @Provides
    public MainController provideMainController(ApiService apiService) {
        return new MainController(apiService);
    }
}
