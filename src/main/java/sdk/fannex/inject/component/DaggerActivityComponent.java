/*
 * Builds activity-level injection on top of an AppComponent. The Builder requires an AppComponent,
 * and the component wraps twelve of that component's provision methods in small forwarding
 * providers that reject null. Those providers are created once in initialize and shared by four
 * inner subcomponent classes, one per plus overload. Each subcomponent combines them with its
 * module's factories into presenter providers and members injectors. Callers build the component,
 * call plus with a module to get a subcomponent, then call inject on an activity or fragment to
 * fill its fields.
 */
package sdk.fannex.inject.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.api.Api;
import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.inject.component.subcomponent.LutsSubcomponent;
import sdk.fannex.inject.component.subcomponent.RootSubcomponent;
import sdk.fannex.inject.component.subcomponent.SplashSubcomponent;
import sdk.fannex.inject.component.subcomponent.TeamSubcomponent;
import sdk.fannex.inject.module.navigation.NavigationManagerModule;
import sdk.fannex.inject.module.navigation.NavigationManagerModule_ProvideNavigationManagerFactory;
import sdk.fannex.inject.module.presenter.luts.LutsModule;
import sdk.fannex.inject.module.presenter.luts.LutsModule_ProvideLutsPresenterFactory;
import sdk.fannex.inject.module.presenter.root.RootModule;
import sdk.fannex.inject.module.presenter.root.RootModule_ProvideRootPresenterFactory;
import sdk.fannex.inject.module.presenter.splash.SplashModule;
import sdk.fannex.inject.module.presenter.splash.SplashModule_ProvideSplashPresenterFactory;
import sdk.fannex.inject.module.presenter.team.TeamModule;
import sdk.fannex.inject.module.presenter.team.TeamModule_ProvideTeamChooserPresenterFactory;
import sdk.fannex.inject.module.presenter.team.TeamModule_ProvideTeamPresenterFactory;
import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IBeaconsManager;
import sdk.fannex.manager.INavigationManager;
import sdk.fannex.manager.INotificationManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.receiver.INetworkStateReceiver;
import sdk.fannex.ui.activity.luts.LutsActivity;
import sdk.fannex.ui.activity.luts.LutsActivity_MembersInjector;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.root.RootActivity_MembersInjector;
import sdk.fannex.ui.activity.splash.SplashActivity;
import sdk.fannex.ui.activity.splash.SplashActivity_MembersInjector;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.activity.team.TeamChooseActivity_MembersInjector;
import sdk.fannex.ui.fragment.team.TeamFragment;
import sdk.fannex.ui.fragment.team.TeamFragment_MembersInjector;
import sdk.fannex.ui.mvp.presenter.luts.ILutsPresenter;
import sdk.fannex.ui.mvp.presenter.root.IRootPresenter;
import sdk.fannex.ui.mvp.presenter.splash.ISplashPresenter;
import sdk.fannex.ui.mvp.presenter.team.ITeamChoosePresenter;
import sdk.fannex.ui.mvp.presenter.team.ITeamPresenter;

/**
 * Covers unchecked warnings in this class, such as the raw Provider cast RootSubcomponentImpl
 * makes when it builds the RootActivity injector.
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Each Provider field is assigned once in initialize, which the constructor calls, and is then
     * only read. The subcomponents read these same instances, so every subcomponent forwards to
     * one shared AppComponent.
     */
    private Provider<Context> provideContextProvider;

    private Provider<IApiManager> provideApiManagerProvider;

    private Provider<IPreferenceManager> providePreferenceManagerProvider;

    private Provider<IApplicationStateManager> provideApplicationStateManagerProvider;

    private Provider<IAppCacheManager> provideIAppCacheManagerProvider;

    private Provider<INetworkStateReceiver> provideNetworkStateReceiverProvider;

    private Provider<ISpecificBus> provideBusProvider;

    private Provider<IAnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<INotificationManager> provideNotificationManagerProvider;

    private Provider<IAdvertisementManager> provideAdvertisementManagerProvider;

    private Provider<Api> provideApiProvider;

    private Provider<IBeaconsManager> provideIBeaconsManagerProvider;

    /**
     * Only Builder.build calls this, and only after checking that appComponent is set, so the
     * forwarding providers never hold a null component.
     */
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every forwarder captures the same builder.appComponent and does nothing else, so the order
     * of these assignments does not matter. They must all be set before any plus call, because
     * subcomponent initialize methods read these fields; running this from the constructor
     * guarantees that.
     */
    private void initialize(final Builder builder) {
        this.provideContextProvider = new ProvideContextProvider(builder.appComponent);
        this.provideApiManagerProvider = new ProvideApiManagerProvider(builder.appComponent);
        this.providePreferenceManagerProvider =
                new ProvidePreferenceManagerProvider(builder.appComponent);
        this.provideApplicationStateManagerProvider =
                new ProvideApplicationStateManagerProvider(builder.appComponent);
        this.provideIAppCacheManagerProvider =
                new ProvideIAppCacheManagerProvider(builder.appComponent);
        this.provideNetworkStateReceiverProvider =
                new ProvideNetworkStateReceiverProvider(builder.appComponent);
        this.provideBusProvider = new ProvideBusProvider(builder.appComponent);
        this.provideAnalyticsManagerProvider =
                new ProvideAnalyticsManagerProvider(builder.appComponent);
        this.provideNotificationManagerProvider =
                new ProvideNotificationManagerProvider(builder.appComponent);
        this.provideAdvertisementManagerProvider =
                new ProvideAdvertisementManagerProvider(builder.appComponent);
        this.provideApiProvider = new ProvideApiProvider(builder.appComponent);
        this.provideIBeaconsManagerProvider =
                new ProvideIBeaconsManagerProvider(builder.appComponent);
    }

    /**
     * Each provision method calls get on its forwarder, which asks the AppComponent again on every
     * call, so nothing is cached here. A null from the AppComponent surfaces as a
     * NullPointerException, not as a null return.
     */
    @Override
    public Context provideContext() {
        return provideContextProvider.get();
    }

    @Override
    public IApiManager provideApiManager() {
        return provideApiManagerProvider.get();
    }

    @Override
    public IPreferenceManager providePreferenceManager() {
        return providePreferenceManagerProvider.get();
    }

    @Override
    public IApplicationStateManager provideApplicationStateManager() {
        return provideApplicationStateManagerProvider.get();
    }

    @Override
    public IAppCacheManager provideIAppCacheManager() {
        return provideIAppCacheManagerProvider.get();
    }

    @Override
    public INetworkStateReceiver provideNetworkStateReceiver() {
        return provideNetworkStateReceiverProvider.get();
    }

    @Override
    public ISpecificBus provideBus() {
        return provideBusProvider.get();
    }

    @Override
    public IAnalyticsManager provideAnalyticsManager() {
        return provideAnalyticsManagerProvider.get();
    }

    @Override
    public INotificationManager provideNotificationManager() {
        return provideNotificationManagerProvider.get();
    }

    @Override
    public IAdvertisementManager provideAdvertisementManager() {
        return provideAdvertisementManagerProvider.get();
    }

    @Override
    public Api provideApi() {
        return provideApiProvider.get();
    }

    @Override
    public IBeaconsManager provideIBeaconsManager() {
        return provideIBeaconsManagerProvider.get();
    }

    /**
     * Every plus call builds a new subcomponent with its own presenter providers and injectors.
     * Calling it twice with the same module gives two independent objects that share only this
     * component's forwarding providers.
     */
    @Override
    public SplashSubcomponent plus(SplashModule splashModule) {
        return new SplashSubcomponentImpl(splashModule);
    }

    @Override
    public TeamSubcomponent plus(TeamModule teamModule) {
        return new TeamSubcomponentImpl(teamModule);
    }

    @Override
    public LutsSubcomponent plus(LutsModule lutsModule) {
        return new LutsSubcomponentImpl(lutsModule);
    }

    /**
     * The root subcomponent needs two modules, and its constructor rejects null for either before
     * any provider is built.
     */
    @Override
    public RootSubcomponent plus(
            RootModule rootModule, NavigationManagerModule navigationManagerModule) {
        return new RootSubcomponentImpl(rootModule, navigationManagerModule);
    }

    /**
     * Collects the single required AppComponent before build creates the component.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Fails with IllegalStateException naming the AppComponent type when appComponent was
         * never set, so a missing parent is caught at build time rather than at the first
         * injection.
         */
        public ActivityComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * Rejects null at once through checkNotNull and returns this for chaining. Calling it
         * again replaces the earlier value, and build uses the last one.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * This inner class is not static so that initialize can read the outer component's provider
     * fields.
     */
    private final class SplashSubcomponentImpl implements SplashSubcomponent {
        private Provider<ISplashPresenter> provideSplashPresenterProvider;

        private MembersInjector<SplashActivity> splashActivityMembersInjector;

        private final SplashModule splashModule;

        private SplashSubcomponentImpl(SplashModule splashModule) {
            // The module is checked before initialize, because the presenter factory created there
            // receives it.
            this.splashModule = Preconditions.checkNotNull(splashModule);
            initialize();
        }

        /**
         * The presenter provider must be assigned before the injector is created. The injector
         * captures the field's value at create time, so swapping the two statements would hand it
         * null.
         */
        private void initialize() {
            // Five of the outer forwarders feed the splash presenter: API manager, preferences,
            // network state receiver, application state and app cache.
            this.provideSplashPresenterProvider =
                    SplashModule_ProvideSplashPresenterFactory.create(
                            splashModule,
                            provideApiManagerProvider,
                            providePreferenceManagerProvider,
                            provideNetworkStateReceiverProvider,
                            provideApplicationStateManagerProvider,
                            provideIAppCacheManagerProvider);
            this.splashActivityMembersInjector =
                    SplashActivity_MembersInjector.create(provideSplashPresenterProvider);
        }

        /**
         * Fills the activity's injected members from the presenter provider built in initialize.
         */
        @Override
        public void inject(SplashActivity activity) {
            splashActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Holds two independent injection paths, one for TeamChooseActivity and one for TeamFragment,
     * both built from the same TeamModule.
     */
    private final class TeamSubcomponentImpl implements TeamSubcomponent {
        private Provider<ITeamChoosePresenter> provideTeamChooserPresenterProvider;

        private MembersInjector<TeamChooseActivity> teamChooseActivityMembersInjector;

        private Provider<ITeamPresenter> provideTeamPresenterProvider;

        private MembersInjector<TeamFragment> teamFragmentMembersInjector;

        private final TeamModule teamModule;

        private TeamSubcomponentImpl(TeamModule teamModule) {
            this.teamModule = Preconditions.checkNotNull(teamModule);
            initialize();
        }

        /**
         * Each injector is created after the presenter provider it captures. Both injectors also
         * take the preference manager forwarder directly, alongside their presenter.
         */
        private void initialize() {
            this.provideTeamChooserPresenterProvider =
                    TeamModule_ProvideTeamChooserPresenterFactory.create(
                            teamModule,
                            providePreferenceManagerProvider,
                            provideIAppCacheManagerProvider);
            this.teamChooseActivityMembersInjector =
                    TeamChooseActivity_MembersInjector.create(
                            provideTeamChooserPresenterProvider, providePreferenceManagerProvider);
            // The team presenter needs the API manager forwarder in addition to the preference and
            // app cache forwarders that the chooser presenter uses.
            this.provideTeamPresenterProvider =
                    TeamModule_ProvideTeamPresenterFactory.create(
                            teamModule,
                            provideApiManagerProvider,
                            providePreferenceManagerProvider,
                            provideIAppCacheManagerProvider);
            this.teamFragmentMembersInjector =
                    TeamFragment_MembersInjector.create(
                            provideTeamPresenterProvider, providePreferenceManagerProvider);
        }

        @Override
        public void inject(TeamChooseActivity activity) {
            teamChooseActivityMembersInjector.injectMembers(activity);
        }

        /**
         * Uses the fragment injector; an overload resolves by argument type, so a
         * TeamChooseActivity goes to the method above.
         */
        @Override
        public void inject(TeamFragment fragment) {
            teamFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class LutsSubcomponentImpl implements LutsSubcomponent {
        private Provider<ILutsPresenter> provideLutsPresenterProvider;

        private MembersInjector<LutsActivity> lutsActivityMembersInjector;

        private final LutsModule lutsModule;

        private LutsSubcomponentImpl(LutsModule lutsModule) {
            this.lutsModule = Preconditions.checkNotNull(lutsModule);
            initialize();
        }

        /**
         * The LUTS presenter factory takes only the module and none of the outer forwarders. The
         * injector additionally receives the analytics manager forwarder, which is that
         * forwarder's only use in this class.
         */
        private void initialize() {
            this.provideLutsPresenterProvider =
                    LutsModule_ProvideLutsPresenterFactory.create(lutsModule);
            this.lutsActivityMembersInjector =
                    LutsActivity_MembersInjector.create(
                            provideLutsPresenterProvider, provideAnalyticsManagerProvider);
        }

        @Override
        public void inject(LutsActivity activity) {
            lutsActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class RootSubcomponentImpl implements RootSubcomponent {
        private Provider<INavigationManager> provideNavigationManagerProvider;

        private Provider<IRootPresenter> provideRootPresenterProvider;

        private MembersInjector<RootActivity> rootActivityMembersInjector;

        private final RootModule rootModule;

        private final NavigationManagerModule navigationManagerModule;

        /**
         * Both modules are null-checked before initialize, because each is passed to a factory
         * there.
         */
        private RootSubcomponentImpl(
                RootModule rootModule, NavigationManagerModule navigationManagerModule) {
            this.rootModule = Preconditions.checkNotNull(rootModule);
            this.navigationManagerModule = Preconditions.checkNotNull(navigationManagerModule);
            initialize();
        }

        /**
         * Both providers are assigned before the injector captures them. The relative order of the
         * presenter and navigation providers does not matter, since neither depends on the other.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.provideRootPresenterProvider =
                    RootModule_ProvideRootPresenterFactory.create(
                            rootModule,
                            provideApiManagerProvider,
                            provideApplicationStateManagerProvider);
            this.provideNavigationManagerProvider =
                    NavigationManagerModule_ProvideNavigationManagerFactory.create(
                            navigationManagerModule);
            // The navigation manager provider is passed as a raw Provider, which is why this
            // method suppresses unchecked warnings. The app cache forwarder is given to the
            // injector directly rather than through the presenter.
            this.rootActivityMembersInjector =
                    RootActivity_MembersInjector.create(
                            provideRootPresenterProvider,
                            (Provider) provideNavigationManagerProvider,
                            provideIAppCacheManagerProvider);
        }

        @Override
        public void inject(RootActivity activity) {
            rootActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Forwards to the AppComponent on every get and turns a null result into a
     * NullPointerException with the message below. In this class it is read only by
     * provideIBeaconsManager.
     */
    private static class ProvideIBeaconsManagerProvider implements Provider<IBeaconsManager> {
        private final AppComponent appComponent;

        /**
         * No null check here; the only caller passes the Builder's already checked appComponent.
         * The same holds for every forwarder constructor below.
         */
        ProvideIBeaconsManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IBeaconsManager get() {
            return Preconditions.checkNotNull(appComponent.provideIBeaconsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only by provideApi; no subcomponent here uses it.
     */
    private static class ProvideApiProvider implements Provider<Api> {
        private final AppComponent appComponent;

        ProvideApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Api get() {
            return Preconditions.checkNotNull(appComponent.provideApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only by provideAdvertisementManager.
     */
    private static class ProvideAdvertisementManagerProvider
            implements Provider<IAdvertisementManager> {
        private final AppComponent appComponent;

        ProvideAdvertisementManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IAdvertisementManager get() {
            return Preconditions.checkNotNull(appComponent.provideAdvertisementManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only by provideNotificationManager.
     */
    private static class ProvideNotificationManagerProvider
            implements Provider<INotificationManager> {
        private final AppComponent appComponent;

        ProvideNotificationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public INotificationManager get() {
            return Preconditions.checkNotNull(appComponent.provideNotificationManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Besides provideAnalyticsManager, the LutsActivity injector reads this one.
     */
    private static class ProvideAnalyticsManagerProvider implements Provider<IAnalyticsManager> {
        private final AppComponent appComponent;

        ProvideAnalyticsManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IAnalyticsManager get() {
            return Preconditions.checkNotNull(appComponent.provideAnalyticsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only by provideBus; no subcomponent injects the bus.
     */
    private static class ProvideBusProvider implements Provider<ISpecificBus> {
        private final AppComponent appComponent;

        ProvideBusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ISpecificBus get() {
            return Preconditions.checkNotNull(appComponent.provideBus(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Besides its provision method, only the splash presenter factory reads this one.
     */
    private static class ProvideNetworkStateReceiverProvider
            implements Provider<INetworkStateReceiver> {
        private final AppComponent appComponent;

        ProvideNetworkStateReceiverProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public INetworkStateReceiver get() {
            return Preconditions.checkNotNull(appComponent.provideNetworkStateReceiver(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read by the splash presenter, both team presenters and the RootActivity injector, more than
     * any other forwarder here.
     */
    private static class ProvideIAppCacheManagerProvider implements Provider<IAppCacheManager> {
        private final AppComponent appComponent;

        ProvideIAppCacheManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IAppCacheManager get() {
            return Preconditions.checkNotNull(appComponent.provideIAppCacheManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the splash and root presenter factories as well as its provision method.
     */
    private static class ProvideApplicationStateManagerProvider
            implements Provider<IApplicationStateManager> {
        private final AppComponent appComponent;

        ProvideApplicationStateManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IApplicationStateManager get() {
            return Preconditions.checkNotNull(appComponent.provideApplicationStateManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the splash presenter, both team presenters and both team injectors, so a null here
     * breaks every team injection.
     */
    private static class ProvidePreferenceManagerProvider implements Provider<IPreferenceManager> {
        private final AppComponent appComponent;

        ProvidePreferenceManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IPreferenceManager get() {
            return Preconditions.checkNotNull(appComponent.providePreferenceManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the splash, team and root presenter factories.
     */
    private static class ProvideApiManagerProvider implements Provider<IApiManager> {
        private final AppComponent appComponent;

        ProvideApiManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IApiManager get() {
            return Preconditions.checkNotNull(appComponent.provideApiManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only by provideContext; none of the subcomponents take a Context from here.
     */
    private static class ProvideContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ProvideContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(appComponent.provideContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
