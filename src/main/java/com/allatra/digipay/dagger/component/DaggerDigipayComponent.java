/*
 * Assembles the app's object graph and hands out presenters and databases on demand. A Builder
 * collects an application module and two parent components, and refuses to build until all three
 * are set. The built component wraps the module's Context in a memoizing provider, so all
 * databases share one Context. It reads the API service and account manager from the parent
 * components on every request. Each getter creates a new object per call, and presenters that need
 * more dependencies get the component itself. Three plus(...) methods open child components as
 * inner classes that reuse the outer component's fields, so they share its Context and parent
 * components.
 */
package com.allatra.digipay.dagger.component;

import android.content.Context;

import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.dagger.module.DigipayApplicationModule;
import com.allatra.digipay.dagger.module.DigipayApplicationModule_ProvidesContextFactory;
import com.allatra.digipay.dagger.module.PreferenceModule;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideCategoryListPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideEloadSelectPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideGroupedProductFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideGroupedProductListPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideMicroInsuranceFormPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideNestedCategoryListPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvidePaymentFormPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvidePaymentReviewPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvidePaymentSubFormPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvideProductListPresenterFactory;
import com.allatra.digipay.dagger.module.TransactionModule_ProvidePrycePaymentFormPresenterFactory;
import com.allatra.digipay.dagger.module.UserListModule;
import com.allatra.digipay.dagger.module.UserListModule_ProvideAgentDetailPresenterFactory;
import com.allatra.digipay.dagger.module.UserListModule_ProviderAgentListPresenterFactory;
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
import com.allatra.digipay.ui.bank_deposit.BankDepositPresenter;
import com.allatra.digipay.ui.bank_deposit.BankListPresenter;
import com.allatra.digipay.ui.common.CategoryListPresenter;
import com.allatra.digipay.ui.common.NestedCategoryListPresenter;
import com.allatra.digipay.ui.common.PaymentFormPresenter;
import com.allatra.digipay.ui.common.PaymentReviewPresenter;
import com.allatra.digipay.ui.common.PaymentSubFormPresenter;
import com.allatra.digipay.ui.common.ProductListPresenter;
import com.allatra.digipay.ui.common.PrycePaymentFormPresenter;
import com.allatra.digipay.ui.common.RealmProductListPresenter;
import com.allatra.digipay.ui.eload.EloadFormPresenter;
import com.allatra.digipay.ui.eload.EloadNetworkSelectPresenter;
import com.allatra.digipay.ui.eload.EloadSelectPresenter;
import com.allatra.digipay.ui.epins.GroupedProductListPresenter;
import com.allatra.digipay.ui.feedback.presenter.FeedBackPresenter;
import com.allatra.digipay.ui.forgot_password.presenter.ForgotPasswordPresenter;
import com.allatra.digipay.ui.login.presenter.LoginPresenter;
import com.allatra.digipay.ui.login.presenter.SplashScreenPresenter;
import com.allatra.digipay.ui.main.MainController;
import com.allatra.digipay.ui.main.MainModule;
import com.allatra.digipay.ui.main.MainModule_ProvideMainControllerFactory;
import com.allatra.digipay.ui.menu_items.MoreMenuPresenter;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceFormPresenter;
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
import com.allatra.digipay.ui.subcategory.SubCategoryActivity_MembersInjector;
import com.allatra.digipay.ui.top_up.presenter.TopUpFormPresenter;
import com.allatra.digipay.ui.topup_history.TopupHistoryPresenter;
import com.allatra.digipay.ui.users.agent.AgentDetailPresenter;
import com.allatra.digipay.ui.users.agent.AgentListPresenter;
import com.allatra.digipay.ui.users.branch.BranchListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;

public final class DaggerDigipayComponent implements DigipayComponent {
    /**
     * Holds the memoized Context source that every database getter reads. It is set once, in
     * initialize, and never reassigned. It is not final because it is filled after the constructor
     * has stored the parent components.
     */
    private Provider<Context> providesContextProvider;

    /**
     * Parent component that supplies the API service. Nothing is cached here, so each getter asks
     * it again and gets whatever it returns at that moment.
     */
    private final ApiComponent apiComponent;

    /**
     * Parent component that supplies the account manager. Like the API component, it is queried on
     * every call rather than once at construction.
     */
    private final AccountComponent accountComponent;

    /**
     * Entry point for construction; the constructor is private, so a Builder is the only way to
     * obtain an instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final DigipayApplicationModule digipayApplicationModuleParam,
            final ApiComponent apiComponentParam,
            final AccountComponent accountComponentParam) {

        // DoubleCheck runs the module's context method at most once, on the first get(), and
        // returns that same Context afterwards, even under concurrent first calls. Without the
        // wrapper, each database construction would call the module again.
        this.providesContextProvider =
                DoubleCheck.provider(
                        DigipayApplicationModule_ProvidesContextFactory.create(
                                digipayApplicationModuleParam));
    }

    /**
     * Has no dependencies, so a new instance is made on every call; callers should not expect the
     * same presenter back twice.
     */
    @Override
    public AboutPresenter getAboutPresenter() {
        return new AboutPresenter();
    }

    /**
     * Each database getter builds a fresh instance around the shared Context. The first database
     * requested triggers the one-time Context lookup, and later databases reuse it.
     */
    @Override
    public AgentDatabase getAgentDatabase() {
        return new AgentDatabase(providesContextProvider.get());
    }

    @Override
    public BankDatabase getBankDatabase() {
        return new BankDatabase(providesContextProvider.get());
    }

    @Override
    public BranchDatabase getBranchDatabase() {
        return new BranchDatabase(providesContextProvider.get());
    }

    /**
     * Both checkNotNull calls throw a NullPointerException with the given message if a parent
     * component returns null, so a null never reaches the presenter. Passing this component lets
     * the presenter pull further objects, such as databases, from it.
     */
    @Override
    public BranchListPresenter getBranchListPresenter() {
        return new BranchListPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this);
    }

    /**
     * Needs only the API service. If the API component returns null, construction fails here
     * before the presenter exists.
     */
    @Override
    public DistributionPresenter getDistributionPresenter() {
        return new DistributionPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public FeedBackPresenter getFeedbackPresenter() {
        return new FeedBackPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public FilteredDataPresenter getFilteredDataPresenter() {
        return new FilteredDataPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ForgotPasswordPresenter getForgotPasswordPresenter() {
        return new ForgotPasswordPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public LoginPresenter getLoginPresenter() {
        return new LoginPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Receives the API service, the account manager and this component, so it can reach databases
     * and other presenters' dependencies through the component.
     */
    @Override
    public MoreMenuPresenter getMoreMenuPresenter() {
        return new MoreMenuPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this);
    }

    /**
     * Takes the API service plus this component but not the account manager.
     */
    @Override
    public NotificationPresenter getNotificationPresenter() {
        return new NotificationPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                this);
    }

    @Override
    public OTPChannelPresenter getOTPChannelPresenter() {
        return new OTPChannelPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this);
    }

    @Override
    public OTPPresenter getOTPPresenter() {
        return new OTPPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public RegisterPresenter getRegisterPresenter() {
        return new RegisterPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Re-exposes the parent's account manager through this component. The null check makes a
     * missing manager fail at this call instead of later in the caller.
     */
    @Override
    public DigipayAccountManager getPanaloAccountManager() {
        return Preconditions.checkNotNull(
                accountComponent.getPanaloAccountManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Shares the single memoized Context with every other database getter.
     */
    @Override
    public PayloadFieldDatabase getPayloadFieldDatabase() {
        return new PayloadFieldDatabase(providesContextProvider.get());
    }

    @Override
    public ProductCategoryDatabase getProductCategoryDatabase() {
        return new ProductCategoryDatabase(providesContextProvider.get());
    }

    @Override
    public ProductDatabase getProductDatabase() {
        return new ProductDatabase(providesContextProvider.get());
    }

    @Override
    public PushNotificationDatabase getPushNotificationDatabase() {
        return new PushNotificationDatabase(providesContextProvider.get());
    }

    @Override
    public RevenuePresenter getRevenuePresenter() {
        return new RevenuePresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public RoscaDatabase getRoscaDatabase() {
        return new RoscaDatabase(providesContextProvider.get());
    }

    @Override
    public RoscaUserDatabase getRoscaUserDatabase() {
        return new RoscaUserDatabase(providesContextProvider.get());
    }

    /**
     * Gets the component as well as both parent services, presumably to reach local databases;
     * each call yields a separate presenter with no shared state between them.
     */
    @Override
    public SalesDataPresenter getSalesDataPresenter() {
        return new SalesDataPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this);
    }

    /**
     * Built with no arguments, so any dependency it uses must come from elsewhere than this
     * component.
     */
    @Override
    public SettingsPresenter getSettingsPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public SplashScreenPresenter getSplashScreenPresenter() {
        return new SplashScreenPresenter();
    }

    @Override
    public StatisticsPresenter getStatisticsPresenter() {
        return new StatisticsPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public StoreItemDatabase getStoreItemDatabase() {
        return new StoreItemDatabase(providesContextProvider.get());
    }

    /**
     * Constructed the same way as the other three-argument presenters: API service, account
     * manager, then this component, in that order.
     */
    @Override
    public StorePresenter getStorePresenter() {
        return new StorePresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this);
    }

    @Override
    public TopUpFormPresenter getTopUpFormPresenter() {
        return new TopUpFormPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public TopupHistoryPresenter getTopupHistoryPresenter() {
        return new TopupHistoryPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Like the other databases, a new wrapper per call over the one Context; callers holding
     * several instances all point at the same Context object.
     */
    @Override
    public TransactionDatabase getTransactionDatabase() {
        return new TransactionDatabase(providesContextProvider.get());
    }

    @Override
    public TransactionPayloadFieldDatabase getTransactionPayloadFieldDatabase() {
        return new TransactionPayloadFieldDatabase(providesContextProvider.get());
    }

    @Override
    public UpdatePasswordPresenter getUpdatePasswordPresenter() {
        return new UpdatePasswordPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        accountComponent.getPanaloAccountManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ValidationDatabase getValidationDatabase() {
        return new ValidationDatabase(providesContextProvider.get());
    }

    @Override
    public WalletLedgerPresenter getWalletLedgerPresenter() {
        return new WalletLedgerPresenter(
                Preconditions.checkNotNull(
                        apiComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Routes to the private helper so that every injection goes through the members injector in
     * one place.
     */
    @Override
    public void inject(SubCategoryActivity target) {
        injectSubCategoryActivity(target);
    }

    /**
     * A null module is rejected at once. Each call creates a new child with no caching, and the
     * child reads this component's parent components directly.
     */
    @Override
    public UserListComponent plus(
            UserListModule userListModule) {
        Preconditions.checkNotNull(userListModule);
        return new UserListComponentImpl(userListModule);
    }

    /**
     * Returns a fresh transaction child per call. Presenters from two calls share nothing except
     * what the outer component supplies.
     */
    @Override
    public TransactionComponent plus(
            TransactionModule transactionModule) {
        Preconditions.checkNotNull(transactionModule);
        return new TransactionComponentImpl(transactionModule);
    }

    /**
     * Same pattern as the other plus methods: null check, then a new inner child bound to this
     * component.
     */
    @Override
    public MainComponent plus(MainModule mainModule) {
        Preconditions.checkNotNull(mainModule);
        return new MainComponentImpl(mainModule);
    }

    /**
     * Parent components are stored before initialize runs. Only the Builder calls this, after it
     * has verified that none of the three arguments is missing.
     */
    private DaggerDigipayComponent(
            DigipayApplicationModule digipayApplicationModuleParam,
            ApiComponent apiComponentParam,
            AccountComponent accountComponentParam) {
        this.apiComponent = apiComponentParam;
        this.accountComponent = accountComponentParam;

        initialize(digipayApplicationModuleParam, apiComponentParam, accountComponentParam);
    }

    /**
     * Writes this component into the activity's injection point, so the activity can fetch its own
     * presenters and databases. The instance is returned unchanged apart from that injection.
     */
    private SubCategoryActivity injectSubCategoryActivity(SubCategoryActivity instance) {
        SubCategoryActivity_MembersInjector.injectDigipayComponent(instance, this);
        return instance;
    }

    /**
     * An inner, non-static class, so it can read the outer apiComponent field; its only own state
     * is the module passed to plus.
     */
    private final class MainComponentImpl implements MainComponent {
        private final MainModule mainModule;

        private MainComponentImpl(
                MainModule mainModuleParam) {
            this.mainModule = mainModuleParam;
        }


        /**
         * Delegates to the module's provider method through the factory's static helper, handing
         * it the module instance and a non-null API service.
         */
        @Override
        public MainController getMainController() {
            return MainModule_ProvideMainControllerFactory.provideMainController(mainModule,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"));
        }
    }

    /**
     * Each getter either calls a module provider through its factory helper, when the module's
     * state shapes the result, or constructs the presenter directly.
     */
    private final class TransactionComponentImpl implements TransactionComponent {
        private final TransactionModule transactionModule;

        private TransactionComponentImpl(
                TransactionModule transactionModuleParam) {
            this.transactionModule = transactionModuleParam;
        }

        /**
         * Private helper, not part of the child's interface. It asks the module for a
         * GroupedProduct on each call, giving it the outer component, and is used only by the
         * description-list getter below.
         */
        private GroupedProduct getGroupedProduct() {
            return TransactionModule_ProvideGroupedProductFactory.provideGroupedProduct(transactionModule, DaggerDigipayComponent.this);
        }


        /**
         * DaggerDigipayComponent.this is needed because a bare this here would be the child
         * object, which is not a DigipayComponent.
         */
        @Override
        public BankDepositPresenter getBankDepositPresenter() {
            return new BankDepositPresenter(
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this);
        }

        @Override
        public BankListPresenter getBankListPresenter() {
            return new BankListPresenter(
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this);
        }

        @Override
        public CategoryListPresenter getCategoryListPresenter() {
            return TransactionModule_ProvideCategoryListPresenterFactory.provideCategoryListPresenter(transactionModule,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this);
        }

        /**
         * Needs nothing but the outer component; everything else it uses must be fetched through
         * it.
         */
        @Override
        public EloadFormPresenter getEloadFormPresenter() {
            return new EloadFormPresenter(DaggerDigipayComponent.this);
        }

        @Override
        public EloadNetworkSelectPresenter getEloadNetworkSelectPresenter() {
            return new EloadNetworkSelectPresenter(
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this);
        }

        /**
         * The module decides how this presenter is built, using only the outer component as input.
         */
        @Override
        public EloadSelectPresenter getEloadSelectPresenter() {
            return TransactionModule_ProvideEloadSelectPresenterFactory.provideEloadSelectPresenter(transactionModule, DaggerDigipayComponent.this);
        }

        @Override
        public GroupedProductListPresenter getGroupedProductListPresenter() {
            return TransactionModule_ProvideGroupedProductListPresenterFactory.provideGroupedProductListPresenter(transactionModule, DaggerDigipayComponent.this);
        }

        @Override
        public MicroInsuranceFormPresenter getMicroInsuranceFormPresenter() {
            return TransactionModule_ProvideMicroInsuranceFormPresenterFactory.provideMicroInsuranceFormPresenter(transactionModule, DaggerDigipayComponent.this);
        }

        @Override
        public NestedCategoryListPresenter getNestedCategoryListPresenter() {
            return TransactionModule_ProvideNestedCategoryListPresenterFactory.provideNestedCategoryListPresenter(transactionModule,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this);
        }

        /**
         * The arguments go in the order the factory helper expects: module, account manager, outer
         * component, then API service. This order differs from the other helpers, so reordering
         * breaks the call.
         */
        @Override
        public PaymentFormPresenter getPaymentFormPresenter() {
            return TransactionModule_ProvidePaymentFormPresenterFactory.providePaymentFormPresenter(
                    transactionModule,
                    Preconditions.checkNotNull(
                            accountComponent.getPanaloAccountManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public PaymentReviewPresenter getPaymentReviewPresenter() {
            // Unlike most transaction presenters, it receives no component, only the two parent
            // services via the module.
            return TransactionModule_ProvidePaymentReviewPresenterFactory.providePaymentReviewPresenter(
                    transactionModule,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            accountComponent.getPanaloAccountManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Gets only the API service; any other state comes from the module's own fields.
         */
        @Override
        public PaymentSubFormPresenter getPaymentSubFormPresenter() {
            return TransactionModule_ProvidePaymentSubFormPresenterFactory.providePaymentSubFormPresenter(transactionModule,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Builds a ProductListPresenter directly from a GroupedProduct that the module produces
         * anew on every call.
         */
        @Override
        public ProductListPresenter getProductListDescriptionPresenter() {
            return new ProductListPresenter(getGroupedProduct());
        }

        /**
         * Returns the RealmProductListPresenter supplied by the module, given the outer component.
         */
        @Override
        public RealmProductListPresenter getProductListPresenter() {
            return TransactionModule_ProvideProductListPresenterFactory.provideProductListPresenter(transactionModule, DaggerDigipayComponent.this);
        }

        @Override
        public PrycePaymentFormPresenter getPrycePaymentFormPresenter() {
            // The factory helper takes the API service, then the account manager, then the outer
            // component, after the module.
            return TransactionModule_ProvidePrycePaymentFormPresenterFactory.providePrycePaymentFormPresenter(transactionModule,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            accountComponent.getPanaloAccountManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    DaggerDigipayComponent.this
            );
        }
    }

    /**
     * Child for user listings; like the other children, it reads the outer component's parent
     * components instead of holding its own copies.
     */
    private final class UserListComponentImpl implements UserListComponent {
        private final UserListModule userListModule;

        private UserListComponentImpl(
                UserListModule userListModuleParam) {
            this.userListModule = userListModuleParam;
        }

        @Override
        public AgentDetailPresenter getAgentDetailPresenter() {
            // Here the outer component comes before the two services in the helper's argument
            // list, which is the reverse of the transaction helpers.
            return UserListModule_ProvideAgentDetailPresenterFactory.provideAgentDetailPresenter(
                    userListModule,
                    DaggerDigipayComponent.this,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            accountComponent.getPanaloAccountManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public AgentListPresenter getAgentListPresenter() {
            // The factory and method are named with "provider", not "provide"; the call must use
            // these names exactly as they stand.
            return UserListModule_ProviderAgentListPresenterFactory.providerAgentListPresenter(userListModule,
                    DaggerDigipayComponent.this,
                    Preconditions.checkNotNull(
                            apiComponent.getApiService(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            accountComponent.getPanaloAccountManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }
    }

    /**
     * Setters reject null at the moment they are called, and build rejects a builder that is
     * missing any of the three required inputs.
     */
    public static final class Builder {
        private AccountComponent accountComponent;

        private ApiComponent apiComponent;

        private DigipayApplicationModule digipayApplicationModule;

        private Builder() {
        }

        /**
         * Calling a setter again replaces the earlier value, and the last non-null value wins.
         */
        public Builder accountComponent(AccountComponent accountComponent) {
            this.accountComponent = Preconditions.checkNotNull(accountComponent);
            return this;
        }

        public Builder apiComponent(ApiComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }

        /**
         * Checks run in a fixed order, so the first missing input is the one reported. For
         * example, with only apiComponent set, the exception names DigipayApplicationModule, not
         * AccountComponent.
         */
        public DigipayComponent build() {
            Preconditions.checkBuilderRequirement(digipayApplicationModule, DigipayApplicationModule.class);
            Preconditions.checkBuilderRequirement(apiComponent, ApiComponent.class);
            Preconditions.checkBuilderRequirement(accountComponent, AccountComponent.class);
            return new DaggerDigipayComponent(
                    digipayApplicationModule,
                    apiComponent,
                    accountComponent);
        }

        /**
         * Required: build fails without it, because the shared Context comes from this module.
         */
        public Builder digipayApplicationModule(DigipayApplicationModule digipayApplicationModule) {
            this.digipayApplicationModule = Preconditions.checkNotNull(digipayApplicationModule);
            return this;
        }

        /**
         * This method has been deprecated. There is no need to call this.
         */
        @Deprecated
        public Builder preferenceModule(PreferenceModule preferenceModule) {
            // A null argument still throws, but the module is never stored, so calling this leaves
            // the builder unchanged.
            Preconditions.checkNotNull(preferenceModule);
            return this;
        }
    }
}
