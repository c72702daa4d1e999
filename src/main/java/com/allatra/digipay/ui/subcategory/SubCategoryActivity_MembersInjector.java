/*
 * Dagger members injector that sets the injected component field of SubCategoryActivity. Each
 * injectMembers call takes one value from the provider and hands it to the static
 * injectDigipayComponent, which assigns the field directly.
 */
package com.allatra.digipay.ui.subcategory;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SubCategoryActivity_MembersInjector implements MembersInjector<SubCategoryActivity> {
    private final Provider<DigipayComponent> digipayComponentProvider;

    public SubCategoryActivity_MembersInjector(Provider<DigipayComponent> digipayComponentProvider) {

        this.digipayComponentProvider = digipayComponentProvider;
    }

    public static MembersInjector<SubCategoryActivity> create(Provider<DigipayComponent> digipayComponentProvider) {
        return new SubCategoryActivity_MembersInjector(digipayComponentProvider);
    }

    @Override
    public void injectMembers(SubCategoryActivity instance) {
        injectDigipayComponent(instance, digipayComponentProvider.get());
    }

    /**
     * The annotation records the fully qualified field this method writes. The direct assignment
     * works because the field is not private and this class is in the activity's package.
     */
    @InjectedFieldSignature("com.allatra.digipay.ui.subcategory.SubCategoryActivity.digipayComponent")
    public static void injectDigipayComponent(SubCategoryActivity instance, DigipayComponent digipayComponent) {
        instance.digipayComponent = digipayComponent;
    }
}
