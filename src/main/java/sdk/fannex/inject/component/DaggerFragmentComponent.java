/*
 * Builds the fragment-level dependency graph on top of an AppComponent: each shared service that
 * the AppComponent exposes is wrapped in a Provider, and those Providers are then passed into
 * per-screen subcomponents. The data path is Builder.appComponent, then build, then the
 * constructor's initialize call, and only after that the plus calls that create subcomponents.
 * Each subcomponent combines its own module with the parent's Providers to build presenter
 * factories, feeds those into a MembersInjector, and applies that injector in inject. Every
 * Provider fetches its service again from the AppComponent on each get and rejects a null result,
 * so a null from the AppComponent surfaces only when an injection or provision call runs.
 */
package sdk.fannex.inject.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.api.Api;
import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.inject.component.subcomponent.CheckInSubcomponent;
import sdk.fannex.inject.component.subcomponent.DashboardSubcomponent;
import sdk.fannex.inject.component.subcomponent.DealsSubcomponent;
import sdk.fannex.inject.component.subcomponent.FanPicsSubcomponent;
import sdk.fannex.inject.component.subcomponent.FiftyFiftySubcomponent;
import sdk.fannex.inject.component.subcomponent.LineChartsSubcomponent;
import sdk.fannex.inject.component.subcomponent.MapSubcomponent;
import sdk.fannex.inject.component.subcomponent.ScheduleSubcomponent;
import sdk.fannex.inject.component.subcomponent.StandingsSubcomponent;
import sdk.fannex.inject.component.subcomponent.TeamSubcomponent;
import sdk.fannex.inject.component.subcomponent.alert.AlertSubcomponent;
import sdk.fannex.inject.component.subcomponent.alert.AlertsSubcomponent;
import sdk.fannex.inject.component.subcomponent.deal.DealSubcomponent;
import sdk.fannex.inject.component.subcomponent.note.NoteSubcomponent;
import sdk.fannex.inject.component.subcomponent.note.NotesSubcomponent;
import sdk.fannex.inject.module.presenter.ScheduleModule;
import sdk.fannex.inject.module.presenter.ScheduleModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.ScheduleModule_ProvideSchedulePresenterFactory;
import sdk.fannex.inject.module.presenter.alerts.AlertModule;
import sdk.fannex.inject.module.presenter.alerts.AlertModule_ProvideAlertPresenterFactory;
import sdk.fannex.inject.module.presenter.alerts.AlertModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.alerts.AlertsModule;
import sdk.fannex.inject.module.presenter.alerts.AlertsModule_ProvideAlertsPresenterFactory;
import sdk.fannex.inject.module.presenter.alerts.AlertsModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.checkIn.CheckInModule;
import sdk.fannex.inject.module.presenter.checkIn.CheckInModule_ProvideCheckInPresenterFactory;
import sdk.fannex.inject.module.presenter.dashboard.DashboardModule;
import sdk.fannex.inject.module.presenter.dashboard.DashboardModule_ProvideDashboardPresenterFactory;
import sdk.fannex.inject.module.presenter.dashboard.DashboardModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.deals.DealModule;
import sdk.fannex.inject.module.presenter.deals.DealModule_ProvideDealPresenterFactory;
import sdk.fannex.inject.module.presenter.deals.DealModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.deals.DealsModule;
import sdk.fannex.inject.module.presenter.deals.DealsModule_ProvideDealsPresenterFactory;
import sdk.fannex.inject.module.presenter.deals.DealsModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.fan.FanPicsModule;
import sdk.fannex.inject.module.presenter.fan.FanPicsModule_ProvideFanPicsPresenterFactory;
import sdk.fannex.inject.module.presenter.fiftyfifty.FiftyFiftyModule;
import sdk.fannex.inject.module.presenter.fiftyfifty.FiftyFiftyModule_ProvideFiftyFiftyPresenterFactory;
import sdk.fannex.inject.module.presenter.fiftyfifty.FiftyFiftyModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.linecharts.LineChartsModule;
import sdk.fannex.inject.module.presenter.linecharts.LineChartsModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.linecharts.LineChartsModule_ProvideLineChartsPresenterFactory;
import sdk.fannex.inject.module.presenter.map.MapModule;
import sdk.fannex.inject.module.presenter.map.MapModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.map.MapModule_ProvideMapPresenterFactory;
import sdk.fannex.inject.module.presenter.notes.NoteModule;
import sdk.fannex.inject.module.presenter.notes.NoteModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.notes.NoteModule_ProvideNotePresenterFactory;
import sdk.fannex.inject.module.presenter.notes.NotesModule;
import sdk.fannex.inject.module.presenter.notes.NotesModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.notes.NotesModule_ProvideNotesPresenterFactory;
import sdk.fannex.inject.module.presenter.standings.StandingsModule;
import sdk.fannex.inject.module.presenter.standings.StandingsModule_ProvideIAdvertisementPresenterFactory;
import sdk.fannex.inject.module.presenter.standings.StandingsModule_ProvideStandingsPresenterFactory;
import sdk.fannex.inject.module.presenter.team.TeamModule;
import sdk.fannex.inject.module.presenter.team.TeamModule_ProvideTeamChooserPresenterFactory;
import sdk.fannex.inject.module.presenter.team.TeamModule_ProvideTeamPresenterFactory;
import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IBeaconsManager;
import sdk.fannex.manager.INotificationManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.receiver.INetworkStateReceiver;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.activity.team.TeamChooseActivity_MembersInjector;
import sdk.fannex.ui.fragment.alerts.AlertFragment;
import sdk.fannex.ui.fragment.alerts.AlertFragment_MembersInjector;
import sdk.fannex.ui.fragment.alerts.AlertListFragment;
import sdk.fannex.ui.fragment.alerts.AlertListFragment_MembersInjector;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;
import sdk.fannex.ui.fragment.checkin.CheckInFragment_MembersInjector;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment_MembersInjector;
import sdk.fannex.ui.fragment.deals.DealFragment;
import sdk.fannex.ui.fragment.deals.DealFragment_MembersInjector;
import sdk.fannex.ui.fragment.deals.DealListFragment;
import sdk.fannex.ui.fragment.deals.DealListFragment_MembersInjector;
import sdk.fannex.ui.fragment.fanpics.FanPicsFragment;
import sdk.fannex.ui.fragment.fanpics.FanPicsFragment_MembersInjector;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment_MembersInjector;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment_MembersInjector;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.map.MapFragment_MembersInjector;
import sdk.fannex.ui.fragment.notes.NoteFragment;
import sdk.fannex.ui.fragment.notes.NoteFragment_MembersInjector;
import sdk.fannex.ui.fragment.notes.NoteListFragment;
import sdk.fannex.ui.fragment.notes.NoteListFragment_MembersInjector;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment_MembersInjector;
import sdk.fannex.ui.fragment.standings.StandingsFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment_MembersInjector;
import sdk.fannex.ui.fragment.team.TeamFragment;
import sdk.fannex.ui.fragment.team.TeamFragment_MembersInjector;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.list.IAlertsPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.view.IAlertPresenter;
import sdk.fannex.ui.mvp.presenter.checkIn.ICheckInPresenter;
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter;
import sdk.fannex.ui.mvp.presenter.deals.list.IDealsPresenter;
import sdk.fannex.ui.mvp.presenter.deals.view.IDealPresenter;
import sdk.fannex.ui.mvp.presenter.fanpics.IFanPicsPresenter;
import sdk.fannex.ui.mvp.presenter.fiftyfifty.IFiftyFiftyPresenter;
import sdk.fannex.ui.mvp.presenter.linecharts.ILineChartsPresenter;
import sdk.fannex.ui.mvp.presenter.map.IMapPresenter;
import sdk.fannex.ui.mvp.presenter.notes.list.INotesPresenter;
import sdk.fannex.ui.mvp.presenter.notes.view.INotePresenter;
import sdk.fannex.ui.mvp.presenter.schedule.ISchedulePresenter;
import sdk.fannex.ui.mvp.presenter.standings.IStandingsPresenter;
import sdk.fannex.ui.mvp.presenter.team.ITeamChoosePresenter;
import sdk.fannex.ui.mvp.presenter.team.ITeamPresenter;

/**
 * Implements FragmentComponent by delegating every shared service to the AppComponent held by the
 * Builder, and by creating one inner subcomponent per screen module. The twelve Provider fields
 * are set once during construction and never reassigned, and the inner subcomponent classes read
 * them through DaggerFragmentComponent.this. Instances are created only through builder().
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Like the other Provider fields below, this holds a delegating wrapper and not a cached value:
   * each get asks the AppComponent again. It is assigned in initialize, which the constructor
   * calls before the instance can escape.
   */
  private Provider<Api> provideApiProvider;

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

  private Provider<IBeaconsManager> provideIBeaconsManagerProvider;

  /**
   * Private, so the Builder's null check on appComponent always runs first; initialize must finish
   * here because every plus method and provision method reads the Provider fields it sets.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a fresh Builder with no AppComponent set; build fails until appComponent is supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns all twelve root Providers, each built from the same AppComponent reference. The
   * Providers do not depend on one another, so the order of these assignments has no effect. What
   * matters is that they all run before any subcomponent is created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The wrapper only stores the AppComponent; nothing is fetched yet, so a misconfigured
    // AppComponent is not detected here but on the first get.
    this.provideContextProvider = new ContextProvider(builder.appComponent);

    this.provideApiManagerProvider = new ApiManagerProvider(builder.appComponent);

    this.providePreferenceManagerProvider = new PreferenceManagerProvider(builder.appComponent);

    this.provideApplicationStateManagerProvider =
        new ApplicationStateManagerProvider(builder.appComponent);

    this.provideIAppCacheManagerProvider = new IAppCacheManagerProvider(builder.appComponent);

    this.provideNetworkStateReceiverProvider = new NetworkStateReceiverProvider(builder.appComponent);

    this.provideBusProvider = new BusProvider(builder.appComponent);

    this.provideAnalyticsManagerProvider = new AnalyticsManagerProvider(builder.appComponent);

    this.provideNotificationManagerProvider = new NotificationManagerProvider(builder.appComponent);

    this.provideAdvertisementManagerProvider = new AdvertisementManagerProvider(builder.appComponent);

    // Assigned after the managers even though it is declared first; since no Provider here reads
    // another Provider field, this ordering is harmless.
    this.provideApiProvider = new ApiProvider(builder.appComponent);

    this.provideIBeaconsManagerProvider = new IBeaconsManagerProvider(builder.appComponent);
  }

  /**
   * Each provision method forwards to its Provider's get, so it calls the AppComponent accessor on
   * every invocation and throws NullPointerException if that accessor returns null.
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

  /**
   * Returns whatever bus the AppComponent hands back on this call; the component adds no caching
   * of its own, so whether callers share one bus depends on the AppComponent.
   */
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
   * Every plus call builds a new subcomponent instance with its own freshly created factories and
   * injector; calling plus twice with the same module yields two independent subcomponents. A null
   * module fails immediately in the subcomponent constructor's checkNotNull.
   */
  @Override
  public AlertsSubcomponent plus(AlertsModule alertsModule) {
    return new AlertsSubcomponentImpl(alertsModule);
  }

  @Override
  public AlertSubcomponent plus(AlertModule alertModule) {
    return new AlertSubcomponentImpl(alertModule);
  }

  @Override
  public DashboardSubcomponent plus(DashboardModule dashboardModule) {
    return new DashboardSubcomponentImpl(dashboardModule);
  }

  @Override
  public NotesSubcomponent plus(NotesModule notesModule) {
    return new NotesSubcomponentImpl(notesModule);
  }

  /**
   * Takes a NoteModule, not a NotesModule, even though the parameter is named notesModule; the
   * overload is chosen by the parameter type, so it returns the single-note subcomponent.
   */
  @Override
  public NoteSubcomponent plus(NoteModule notesModule) {
    return new NoteSubcomponentImpl(notesModule);
  }

  @Override
  public MapSubcomponent plus(MapModule mapModule) {
    return new MapSubcomponentImpl(mapModule);
  }

  @Override
  public DealsSubcomponent plus(DealsModule dealsModule) {
    return new DealsSubcomponentImpl(dealsModule);
  }

  @Override
  public DealSubcomponent plus(DealModule dealModule) {
    return new DealSubcomponentImpl(dealModule);
  }

  @Override
  public FiftyFiftySubcomponent plus(FiftyFiftyModule fiftyFiftyModule) {
    return new FiftyFiftySubcomponentImpl(fiftyFiftyModule);
  }

  /**
   * As with the other overloads, the argument's module type selects the subcomponent; the fifteen
   * plus methods differ only in that type.
   */
  @Override
  public ScheduleSubcomponent plus(ScheduleModule scheduleModule) {
    return new ScheduleSubcomponentImpl(scheduleModule);
  }

  @Override
  public FanPicsSubcomponent plus(FanPicsModule fanPicsModule) {
    return new FanPicsSubcomponentImpl(fanPicsModule);
  }

  /**
   * The team subcomponent is the only one that can inject both an activity and a fragment.
   */
  @Override
  public TeamSubcomponent plus(TeamModule teamModule) {
    return new TeamSubcomponentImpl(teamModule);
  }

  @Override
  public CheckInSubcomponent plus(CheckInModule checkInModule) {
    return new CheckInSubcomponentImpl(checkInModule);
  }

  @Override
  public StandingsSubcomponent plus(StandingsModule standingsModule) {
    return new StandingsSubcomponentImpl(standingsModule);
  }

  @Override
  public LineChartsSubcomponent plus(LineChartsModule lineChartsModule) {
    return new LineChartsSubcomponentImpl(lineChartsModule);
  }

  /**
   * A static nested class, so it keeps no reference to the outer component, only the AppComponent
   * passed in. Each of the twelve wrappers below follows this same shape and differs only in the
   * accessor it calls.
   */
  private static class ApiProvider implements Provider<Api> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Api get() {
      // checkNotNull returns the value unchanged when it is non-null; when it is null, it throws
      // NullPointerException with this message, so a null service never reaches a presenter
      // factory or an injected field.
      return Preconditions.checkNotNull(
          appComponent.provideApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // The Context is fetched on every get and is not held by this wrapper, so this class keeps
      // only the AppComponent reference alive.
      return Preconditions.checkNotNull(
          appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiManagerProvider implements Provider<IApiManager> {
    private final AppComponent appComponent;

    ApiManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IApiManager get() {
      // The API manager is the dependency most widely shared by the presenter factories below, so
      // a null here would break most screens at injection time.
      return Preconditions.checkNotNull(
          appComponent.provideApiManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceManagerProvider implements Provider<IPreferenceManager> {
    private final AppComponent appComponent;

    PreferenceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IPreferenceManager get() {
      return Preconditions.checkNotNull(
          appComponent.providePreferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The application state manager is consumed directly by the dashboard injector and not through a
   * presenter factory.
   */
  private static class ApplicationStateManagerProvider
      implements Provider<IApplicationStateManager> {
    private final AppComponent appComponent;

    ApplicationStateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IApplicationStateManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideApplicationStateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The app cache manager feeds the dashboard, fifty-fifty, team, and check-in factories, and it
   * is also injected directly into the dashboard and check-in fragments.
   */
  private static class IAppCacheManagerProvider implements Provider<IAppCacheManager> {
    private final AppComponent appComponent;

    IAppCacheManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAppCacheManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideIAppCacheManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkStateReceiverProvider implements Provider<INetworkStateReceiver> {
    private final AppComponent appComponent;

    NetworkStateReceiverProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INetworkStateReceiver get() {
      return Preconditions.checkNotNull(
          appComponent.provideNetworkStateReceiver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The bus is passed only to the dashboard and check-in presenter factories below.
   */
  private static class BusProvider implements Provider<ISpecificBus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISpecificBus get() {
      return Preconditions.checkNotNull(
          appComponent.provideBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The analytics manager is the Provider most often shared here: every advertisement presenter
   * factory and most screen presenter factories take it.
   */
  private static class AnalyticsManagerProvider implements Provider<IAnalyticsManager> {
    private final AppComponent appComponent;

    AnalyticsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAnalyticsManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideAnalyticsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationManagerProvider implements Provider<INotificationManager> {
    private final AppComponent appComponent;

    NotificationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INotificationManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideNotificationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used together with the analytics Provider by every IAdvertisementPresenter factory in the
   * subcomponents below.
   */
  private static class AdvertisementManagerProvider implements Provider<IAdvertisementManager> {
    private final AppComponent appComponent;

    AdvertisementManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAdvertisementManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideAdvertisementManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IBeaconsManagerProvider implements Provider<IBeaconsManager> {
    private final AppComponent appComponent;

    IBeaconsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IBeaconsManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideIBeaconsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Inner, non-static class, so its initialize can pass the parent's Provider fields to this
   * module's factories. Its three fields are filled in once, by initialize, which the constructor
   * calls.
   */
  private final class AlertsSubcomponentImpl implements AlertsSubcomponent {
    private final AlertsModule alertsModule;

    private Provider<IAlertsPresenter> provideAlertsPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<AlertListFragment> alertListFragmentMembersInjector;

    private AlertsSubcomponentImpl(AlertsModule alertsModule) {
      // Rejects a null module before initialize uses it, so a factory never receives a null
      // module.
      this.alertsModule = Preconditions.checkNotNull(alertsModule);
      // Must run after the module is stored, because every factory create call below takes
      // alertsModule.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The advertisement presenter factory gets the module plus the analytics and advertisement
      // Providers; it does not depend on the alerts presenter, so these two assignments could be
      // swapped.
      this.provideIAdvertisementPresenterProvider =
          AlertsModule_ProvideIAdvertisementPresenterFactory.create(
              alertsModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      this.provideAlertsPresenterProvider =
          AlertsModule_ProvideAlertsPresenterFactory.create(
              alertsModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Must come after both presenter Providers are assigned, because the injector captures the
      // Provider references passed in here; building it earlier would hand it null Providers.
      this.alertListFragmentMembersInjector =
          AlertListFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideAlertsPresenterProvider);
    }

    /**
     * Applies the prebuilt injector to the given fragment; calling inject again on the same
     * fragment runs the injector again.
     */
    @Override
    public void inject(AlertListFragment fragment) {
      alertListFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Wires AlertFragment. Its presenter factory takes only the analytics manager, no API manager.
   */
  private final class AlertSubcomponentImpl implements AlertSubcomponent {
    /**
     * Stored only so initialize can pass it to the two factories; it is never read after
     * construction.
     */
    private final AlertModule alertModule;

    private Provider<IAlertPresenter> provideAlertPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<AlertFragment> alertFragmentMembersInjector;

    private AlertSubcomponentImpl(AlertModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          AlertModule_ProvideIAdvertisementPresenterFactory.create(
              alertModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Compared with the list variant above, this factory receives only the module and the
      // analytics Provider.
      this.provideAlertPresenterProvider =
          AlertModule_ProvideAlertPresenterFactory.create(
              alertModule, DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Built last for the same reason as in the alerts subcomponent: it needs both presenter
      // Providers to be set already.
      this.alertFragmentMembersInjector =
          AlertFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideAlertPresenterProvider);
    }

    @Override
    public void inject(AlertFragment fragment) {
      alertFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Wires the dashboard screen, which draws on more shared services than any other subcomponent
   * here.
   */
  private final class DashboardSubcomponentImpl implements DashboardSubcomponent {
    private final DashboardModule dashboardModule;

    private Provider<IDashboardPresenter> provideDashboardPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<DashboardFragment> dashboardFragmentMembersInjector;

    private DashboardSubcomponentImpl(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          DashboardModule_ProvideIAdvertisementPresenterFactory.create(
              dashboardModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // The dashboard presenter factory takes five root Providers in a fixed positional order
      // (preferences, app cache, bus, analytics, API manager); reordering them must match the
      // factory's create signature.
      this.provideDashboardPresenterProvider =
          DashboardModule_ProvideDashboardPresenterFactory.create(
              dashboardModule,
              DaggerFragmentComponent.this.providePreferenceManagerProvider,
              DaggerFragmentComponent.this.provideIAppCacheManagerProvider,
              DaggerFragmentComponent.this.provideBusProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideApiManagerProvider);

      // Besides the two presenter Providers, this injector takes two root Providers directly,
      // giving four in total, so the fragment receives the application state and app cache
      // managers without going through a presenter.
      this.dashboardFragmentMembersInjector =
          DashboardFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider,
              provideDashboardPresenterProvider,
              DaggerFragmentComponent.this.provideApplicationStateManagerProvider,
              DaggerFragmentComponent.this.provideIAppCacheManagerProvider);
    }

    @Override
    public void inject(DashboardFragment fragment) {
      dashboardFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Same shape as the alerts list subcomponent: an advertisement presenter, a list presenter built
   * from the API and analytics Providers, then an injector that combines the two.
   */
  private final class NotesSubcomponentImpl implements NotesSubcomponent {
    private final NotesModule notesModule;

    private Provider<INotesPresenter> provideNotesPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<NoteListFragment> noteListFragmentMembersInjector;

    private NotesSubcomponentImpl(NotesModule notesModule) {
      this.notesModule = Preconditions.checkNotNull(notesModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          NotesModule_ProvideIAdvertisementPresenterFactory.create(
              notesModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // The list presenter takes the API manager, while the single-note presenter below does not.
      this.provideNotesPresenterProvider =
          NotesModule_ProvideNotesPresenterFactory.create(
              notesModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      this.noteListFragmentMembersInjector =
          NoteListFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideNotesPresenterProvider);
    }

    @Override
    public void inject(NoteListFragment fragment) {
      noteListFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Single-note counterpart of NotesSubcomponentImpl; its fields are set once by initialize.
   */
  private final class NoteSubcomponentImpl implements NoteSubcomponent {
    private final NoteModule noteModule;

    private Provider<INotePresenter> provideNotePresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<NoteFragment> noteFragmentMembersInjector;

    private NoteSubcomponentImpl(NoteModule noteModule) {
      this.noteModule = Preconditions.checkNotNull(noteModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          NoteModule_ProvideIAdvertisementPresenterFactory.create(
              noteModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Like the single-alert and single-deal factories, this takes only the module and the
      // analytics Provider.
      this.provideNotePresenterProvider =
          NoteModule_ProvideNotePresenterFactory.create(
              noteModule, DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Created after both Providers it captures.
      this.noteFragmentMembersInjector =
          NoteFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideNotePresenterProvider);
    }

    @Override
    public void inject(NoteFragment fragment) {
      noteFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Wires the map screen from MapModule in the same three steps as the list screens: advertisement
   * presenter, screen presenter, then injector.
   */
  private final class MapSubcomponentImpl implements MapSubcomponent {
    private final MapModule mapModule;

    private Provider<IMapPresenter> provideMapPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<MapFragment> mapFragmentMembersInjector;

    private MapSubcomponentImpl(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          MapModule_ProvideIAdvertisementPresenterFactory.create(
              mapModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Receives the API manager and analytics Providers in that positional order.
      this.provideMapPresenterProvider =
          MapModule_ProvideMapPresenterFactory.create(
              mapModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      this.mapFragmentMembersInjector =
          MapFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideMapPresenterProvider);
    }

    @Override
    public void inject(MapFragment fragment) {
      mapFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Deals list counterpart of the notes list subcomponent, with the same dependencies.
   */
  private final class DealsSubcomponentImpl implements DealsSubcomponent {
    private final DealsModule dealsModule;

    private Provider<IDealsPresenter> provideDealsPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<DealListFragment> dealListFragmentMembersInjector;

    private DealsSubcomponentImpl(DealsModule dealsModule) {
      this.dealsModule = Preconditions.checkNotNull(dealsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          DealsModule_ProvideIAdvertisementPresenterFactory.create(
              dealsModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      this.provideDealsPresenterProvider =
          DealsModule_ProvideDealsPresenterFactory.create(
              dealsModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Must follow both presenter assignments so that it captures non-null Providers.
      this.dealListFragmentMembersInjector =
          DealListFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideDealsPresenterProvider);
    }

    @Override
    public void inject(DealListFragment fragment) {
      dealListFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Single-deal subcomponent; its presenter omits the API manager, as the single alert and note
   * presenters do.
   */
  private final class DealSubcomponentImpl implements DealSubcomponent {
    private final DealModule dealModule;

    private Provider<IDealPresenter> provideDealPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<DealFragment> dealFragmentMembersInjector;

    private DealSubcomponentImpl(DealModule dealModule) {
      this.dealModule = Preconditions.checkNotNull(dealModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          DealModule_ProvideIAdvertisementPresenterFactory.create(
              dealModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Gets the module and the analytics Provider only.
      this.provideDealPresenterProvider =
          DealModule_ProvideDealPresenterFactory.create(
              dealModule, DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      this.dealFragmentMembersInjector =
          DealFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideDealPresenterProvider);
    }

    @Override
    public void inject(DealFragment fragment) {
      dealFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * The fifty-fifty screen adds the app cache manager to the usual API and analytics dependencies
   * of its presenter.
   */
  private final class FiftyFiftySubcomponentImpl implements FiftyFiftySubcomponent {
    private final FiftyFiftyModule fiftyFiftyModule;

    private Provider<IFiftyFiftyPresenter> provideFiftyFiftyPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<FiftyFiftyFragment> fiftyFiftyFragmentMembersInjector;

    private FiftyFiftySubcomponentImpl(FiftyFiftyModule fiftyFiftyModule) {
      this.fiftyFiftyModule = Preconditions.checkNotNull(fiftyFiftyModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          FiftyFiftyModule_ProvideIAdvertisementPresenterFactory.create(
              fiftyFiftyModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Three root Providers, passed in the order API manager, app cache, analytics.
      this.provideFiftyFiftyPresenterProvider =
          FiftyFiftyModule_ProvideFiftyFiftyPresenterFactory.create(
              fiftyFiftyModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideIAppCacheManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      this.fiftyFiftyFragmentMembersInjector =
          FiftyFiftyFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideFiftyFiftyPresenterProvider);
    }

    @Override
    public void inject(FiftyFiftyFragment fragment) {
      fiftyFiftyFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Schedule screen wiring, which follows the same three steps as the map and list subcomponents.
   */
  private final class ScheduleSubcomponentImpl implements ScheduleSubcomponent {
    private final ScheduleModule scheduleModule;

    private Provider<ISchedulePresenter> provideSchedulePresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

    private ScheduleSubcomponentImpl(ScheduleModule scheduleModule) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          ScheduleModule_ProvideIAdvertisementPresenterFactory.create(
              scheduleModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Takes the API manager and analytics Providers, in the same order as the map and list
      // factories.
      this.provideSchedulePresenterProvider =
          ScheduleModule_ProvideSchedulePresenterFactory.create(
              scheduleModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      this.scheduleFragmentMembersInjector =
          ScheduleFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideSchedulePresenterProvider);
    }

    @Override
    public void inject(ScheduleFragment fragment) {
      scheduleFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Unlike most subcomponents here, this one builds no advertisement presenter, so its injector
   * takes a single Provider.
   */
  private final class FanPicsSubcomponentImpl implements FanPicsSubcomponent {
    private final FanPicsModule fanPicsModule;

    private Provider<IFanPicsPresenter> provideFanPicsPresenterProvider;

    private MembersInjector<FanPicsFragment> fanPicsFragmentMembersInjector;

    private FanPicsSubcomponentImpl(FanPicsModule fanPicsModule) {
      this.fanPicsModule = Preconditions.checkNotNull(fanPicsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The only presenter in this subcomponent, built from the API manager and analytics
      // Providers.
      this.provideFanPicsPresenterProvider =
          FanPicsModule_ProvideFanPicsPresenterFactory.create(
              fanPicsModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Created after the presenter Provider, which is the only argument it takes.
      this.fanPicsFragmentMembersInjector =
          FanPicsFragment_MembersInjector.create(provideFanPicsPresenterProvider);
    }

    @Override
    public void inject(FanPicsFragment fragment) {
      fanPicsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Holds two independent chains, one for the team chooser activity and one for the team fragment;
   * both read the same module and the preference and app cache Providers.
   */
  private final class TeamSubcomponentImpl implements TeamSubcomponent {
    private final TeamModule teamModule;

    private Provider<ITeamChoosePresenter> provideTeamChooserPresenterProvider;

    private MembersInjector<TeamChooseActivity> teamChooseActivityMembersInjector;

    private Provider<ITeamPresenter> provideTeamPresenterProvider;

    private MembersInjector<TeamFragment> teamFragmentMembersInjector;

    private TeamSubcomponentImpl(TeamModule teamModule) {
      this.teamModule = Preconditions.checkNotNull(teamModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The chooser presenter needs only preferences and the app cache, not the API manager.
      this.provideTeamChooserPresenterProvider =
          TeamModule_ProvideTeamChooserPresenterFactory.create(
              teamModule,
              DaggerFragmentComponent.this.providePreferenceManagerProvider,
              DaggerFragmentComponent.this.provideIAppCacheManagerProvider);

      // Must follow the chooser presenter assignment. It also injects the preference manager into
      // the activity directly.
      this.teamChooseActivityMembersInjector =
          TeamChooseActivity_MembersInjector.create(
              provideTeamChooserPresenterProvider,
              DaggerFragmentComponent.this.providePreferenceManagerProvider);

      // The fragment's presenter adds the API manager to the preference and app cache Providers
      // used by the chooser.
      this.provideTeamPresenterProvider =
          TeamModule_ProvideTeamPresenterFactory.create(
              teamModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.providePreferenceManagerProvider,
              DaggerFragmentComponent.this.provideIAppCacheManagerProvider);

      // Must follow the team presenter assignment; like the activity injector, it also passes the
      // preference Provider straight through.
      this.teamFragmentMembersInjector =
          TeamFragment_MembersInjector.create(
              provideTeamPresenterProvider,
              DaggerFragmentComponent.this.providePreferenceManagerProvider);
    }

    /**
     * Overload chosen by the argument's static type; only TeamChooseActivity instances reach this
     * injector.
     */
    @Override
    public void inject(TeamChooseActivity activity) {
      teamChooseActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Injects a TeamFragment through the second chain, independently of the activity injector.
     */
    @Override
    public void inject(TeamFragment fragment) {
      teamFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Check-in subcomponent, with no advertisement presenter; it has a single presenter chain and a
   * single injector.
   */
  private final class CheckInSubcomponentImpl implements CheckInSubcomponent {
    private final CheckInModule checkInModule;

    private Provider<ICheckInPresenter> provideCheckInPresenterProvider;

    private MembersInjector<CheckInFragment> checkInFragmentMembersInjector;

    private CheckInSubcomponentImpl(CheckInModule checkInModule) {
      this.checkInModule = Preconditions.checkNotNull(checkInModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Five root Providers in the positional order app cache, API manager, preferences, bus,
      // analytics; this order differs from the dashboard factory's, so each must match its own
      // create signature.
      this.provideCheckInPresenterProvider =
          CheckInModule_ProvideCheckInPresenterFactory.create(
              checkInModule,
              DaggerFragmentComponent.this.provideIAppCacheManagerProvider,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.providePreferenceManagerProvider,
              DaggerFragmentComponent.this.provideBusProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Also passes the app cache Provider directly, so the fragment gets that manager alongside
      // its presenter.
      this.checkInFragmentMembersInjector =
          CheckInFragment_MembersInjector.create(
              provideCheckInPresenterProvider, DaggerFragmentComponent.this.provideIAppCacheManagerProvider);
    }

    @Override
    public void inject(CheckInFragment fragment) {
      checkInFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Standings screen, wired exactly like schedule and map: an advertisement presenter, then a
   * screen presenter built from the API and analytics Providers.
   */
  private final class StandingsSubcomponentImpl implements StandingsSubcomponent {
    private final StandingsModule standingsModule;

    private Provider<IStandingsPresenter> provideStandingsPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<StandingsFragment> standingsFragmentMembersInjector;

    private StandingsSubcomponentImpl(StandingsModule standingsModule) {
      this.standingsModule = Preconditions.checkNotNull(standingsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          StandingsModule_ProvideIAdvertisementPresenterFactory.create(
              standingsModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      this.provideStandingsPresenterProvider =
          StandingsModule_ProvideStandingsPresenterFactory.create(
              standingsModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      // Built last so that both captured Providers are already set.
      this.standingsFragmentMembersInjector =
          StandingsFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideStandingsPresenterProvider);
    }

    @Override
    public void inject(StandingsFragment fragment) {
      standingsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Line charts screen, with the same dependency set and ordering as standings.
   */
  private final class LineChartsSubcomponentImpl implements LineChartsSubcomponent {
    private final LineChartsModule lineChartsModule;

    private Provider<ILineChartsPresenter> provideLineChartsPresenterProvider;

    private Provider<IAdvertisementPresenter> provideIAdvertisementPresenterProvider;

    private MembersInjector<LineChartsFragment> lineChartsFragmentMembersInjector;

    private LineChartsSubcomponentImpl(LineChartsModule lineChartsModule) {
      this.lineChartsModule = Preconditions.checkNotNull(lineChartsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideIAdvertisementPresenterProvider =
          LineChartsModule_ProvideIAdvertisementPresenterFactory.create(
              lineChartsModule,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider,
              DaggerFragmentComponent.this.provideAdvertisementManagerProvider);

      // Takes the API manager and analytics Providers, matching the standings factory.
      this.provideLineChartsPresenterProvider =
          LineChartsModule_ProvideLineChartsPresenterFactory.create(
              lineChartsModule,
              DaggerFragmentComponent.this.provideApiManagerProvider,
              DaggerFragmentComponent.this.provideAnalyticsManagerProvider);

      this.lineChartsFragmentMembersInjector =
          LineChartsFragment_MembersInjector.create(
              provideIAdvertisementPresenterProvider, provideLineChartsPresenterProvider);
    }

    @Override
    public void inject(LineChartsFragment fragment) {
      lineChartsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Collects the one required input before construction; the private constructor means it is
   * obtained only through DaggerFragmentComponent.builder().
   */
  public static final class Builder {
    /**
     * Starts as null, and build refuses to continue until this is set.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Can be called more than once on the same Builder; each call creates a separate component
     * that shares the same AppComponent reference.
     */
    public FragmentComponent build() {
      // Guards the missing-input case with IllegalStateException, raised before any Provider is
      // created, rather than failing later on the first get.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the Builder itself; the constructor reads only its appComponent field.
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns this, so calls can be chained as builder().appComponent(app).build(); a second call
     * replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, so build's own null check only catches
      // the case where this method was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
