/*
 * Application-wide Dagger component that exposes the local databases and the screen presenters,
 * and creates the three feature subcomponents. Its bindings come from DigipayApplicationModule and
 * PreferenceModule and from the provision methods of ApiComponent and AccountComponent. Both of
 * those components must therefore be built first and handed to its builder. Presenters listed here
 * come straight from this component. Transaction, main-screen and user-list presenters come from
 * the subcomponents returned by the plus methods.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.DigipayApplicationModule;
import com.allatra.digipay.dagger.module.PreferenceModule;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.dagger.module.UserListModule;
import com.allatra.digipay.persistence.database.AgentDatabase;
import com.allatra.digipay.persistence.database.BankDatabase;
import com.allatra.digipay.persistence.database.BranchDatabase;
import com.allatra.digipay.persistence.database.PayloadFieldDatabase;
import com.allatra.digipay.persistence.database.ProductCategoryDatabase;
import com.allatra.digipay.persistence.database.ProductDatabase;
import com.allatra.digipay.persistence.database.PushNotificationDatabase;
import com.allatra.digipay.persistence.database.RoscaDatabase;
import com.allatra.digipay.persistence.database.RoscaUserDatabase;
import com.allatra.digipay.persistence.database.StoreItemDatabase;
import com.allatra.digipay.persistence.database.TransactionDatabase;
import com.allatra.digipay.persistence.database.TransactionPayloadFieldDatabase;
import com.allatra.digipay.persistence.database.ValidationDatabase;
import com.allatra.digipay.ui.feedback.presenter.FeedBackPresenter;
import com.allatra.digipay.ui.forgot_password.presenter.ForgotPasswordPresenter;
import com.allatra.digipay.ui.login.presenter.LoginPresenter;
import com.allatra.digipay.ui.login.presenter.SplashScreenPresenter;
import com.allatra.digipay.ui.main.MainModule;
import com.allatra.digipay.ui.menu_items.MoreMenuPresenter;
import com.allatra.digipay.ui.notification.NotificationPresenter;
import com.allatra.digipay.ui.otp.OTPPresenter;
import com.allatra.digipay.ui.registration.presenter.RegisterPresenter;
import com.allatra.digipay.ui.sales_data.FilteredDataPresenter;
import com.allatra.digipay.ui.sales_data.SalesDataPresenter;
import com.allatra.digipay.ui.sales_data.distribution.DistributionPresenter;
import com.allatra.digipay.ui.sales_data.revenue.RevenuePresenter;
import com.allatra.digipay.ui.sales_data.statistics.StatisticsPresenter;
import com.allatra.digipay.ui.sales_data.wallet_ledger.WalletLedgerPresenter;
import com.allatra.digipay.ui.settings.presenter.AboutPresenter;
import com.allatra.digipay.ui.settings.presenter.OTPChannelPresenter;
import com.allatra.digipay.ui.settings.presenter.SettingsPresenter;
import com.allatra.digipay.ui.settings.presenter.UpdatePasswordPresenter;
import com.allatra.digipay.ui.store.presenter.StorePresenter;
import com.allatra.digipay.ui.subcategory.SubCategoryActivity;
import com.allatra.digipay.ui.top_up.presenter.TopUpFormPresenter;
import com.allatra.digipay.ui.topup_history.TopupHistoryPresenter;
import com.allatra.digipay.ui.users.branch.BranchListPresenter;

import dagger.Component;

import javax.inject.Singleton;

import net.brineren.api.auth.DigipayAccountManager;

@Singleton
@Component(dependencies = {ApiComponent.class, AccountComponent.class},
        modules = {DigipayApplicationModule.class, PreferenceModule.class})
public interface DigipayComponent {

    // Re-exports the account manager type that the AccountComponent dependency provides, so code
    // holding only this component can reach it.
    DigipayAccountManager getPanaloAccountManager();

    AgentDatabase getAgentDatabase();

    BankDatabase getBankDatabase();

    BranchDatabase getBranchDatabase();

    ProductCategoryDatabase getProductCategoryDatabase();

    ProductDatabase getProductDatabase();

    StoreItemDatabase getStoreItemDatabase();

    TransactionDatabase getTransactionDatabase();

    TransactionPayloadFieldDatabase getTransactionPayloadFieldDatabase();

    PayloadFieldDatabase getPayloadFieldDatabase();

    RoscaDatabase getRoscaDatabase();

    RoscaUserDatabase getRoscaUserDatabase();

    PushNotificationDatabase getPushNotificationDatabase();

    ValidationDatabase getValidationDatabase();

    // Members injection: Dagger fills the @Inject fields and methods of an activity that already
    // exists instead of constructing one. Those fields stay unset until this is called.
    void inject(SubCategoryActivity subCategoryActivity);

    // Each presenter getter builds through that presenter's binding; if the binding is unscoped,
    // every call yields a new presenter, so a screen that needs one presenter must keep the
    // reference it gets.
    SplashScreenPresenter getSplashScreenPresenter();

    LoginPresenter getLoginPresenter();

    NotificationPresenter getNotificationPresenter();

    ForgotPasswordPresenter getForgotPasswordPresenter();

    MoreMenuPresenter getMoreMenuPresenter();

    AboutPresenter getAboutPresenter();

    OTPChannelPresenter getOTPChannelPresenter();

    SettingsPresenter getSettingsPresenter();

    UpdatePasswordPresenter getUpdatePasswordPresenter();

    OTPPresenter getOTPPresenter();

    RegisterPresenter getRegisterPresenter();

    TopUpFormPresenter getTopUpFormPresenter();

    TopupHistoryPresenter getTopupHistoryPresenter();

    StorePresenter getStorePresenter();

    FeedBackPresenter getFeedbackPresenter();

    BranchListPresenter getBranchListPresenter();

    SalesDataPresenter getSalesDataPresenter();

    RevenuePresenter getRevenuePresenter();

    WalletLedgerPresenter getWalletLedgerPresenter();

    StatisticsPresenter getStatisticsPresenter();

    FilteredDataPresenter getFilteredDataPresenter();

    DistributionPresenter getDistributionPresenter();

    // The plus overloads pick the subcomponent by the module's type. Each call returns a new
    // subcomponent instance that sees this component's bindings, including singletons, as well as
    // those of the passed module.
    MainComponent plus(MainModule mainModule);

    TransactionComponent plus(TransactionModule transactionModule);

    UserListComponent plus(UserListModule userListModule);

}
