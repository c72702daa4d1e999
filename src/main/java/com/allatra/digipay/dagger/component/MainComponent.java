/*
 * Subcomponent, made by DigipayComponent.plus(MainModule), that supplies the MainController.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.ui.main.MainController;
import com.allatra.digipay.ui.main.MainModule;

import dagger.Subcomponent;

@Subcomponent(modules = MainModule.class)
public interface MainComponent {

    MainController getMainController();

}
