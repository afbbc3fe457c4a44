/*
 * Drives the dashboard screen: it loads the app-start data through the injected presenter, builds
 * a scrolling feed of card views in the order the app-start menu gives, and routes taps, bus
 * events and bottom-sheet menu picks to navigation screens. onViewCreated shows the start spinner
 * and requests app start. onAppStartContent stores the result in mAppStart, starts the countdown
 * and schedule load, and 1000 ms later addItemsByOrder creates the venue card and every other
 * card. Carousel cards get their data from the cache manager's carousel wrapper in four ways: when
 * they are created, through 1000 ms polls, through a sticky bus event and through the presenter
 * callback. An active game is refreshed by a one-shot 10-second handler that re-arms after each
 * fetch for as long as the game stays "active".
 */
package sdk.fannex.ui.fragment.dashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.bus.busevents.ADClickedEvent;
import sdk.fannex.bus.busevents.CheckInClickedEvent;
import sdk.fannex.bus.busevents.CheckInEvent;
import sdk.fannex.bus.busevents.FanPicsClickedEvent;
import sdk.fannex.bus.busevents.InteractiveClickedEvent;
import sdk.fannex.bus.busevents.LutsClickedEvent;
import sdk.fannex.bus.busevents.TicketsClickedEvent;
import sdk.fannex.entity.CarouselWrapper;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.Timer;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.appstart.ClientItem;
import sdk.fannex.entity.appstart.Configuration;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.entity.appstart.Luts;
import sdk.fannex.entity.appstart.NextEvent;
import sdk.fannex.entity.menu.ClientMenu;
import sdk.fannex.entity.menu.FeatureMenu;
import sdk.fannex.entity.menu.SectionMenu;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.dashboard.DashboardModule;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.ui.adapter.dashboard.MainFeedAdapter;
import sdk.fannex.ui.adapter.root.BottomSheetAdapter;
import sdk.fannex.ui.fragment.alerts.AlertListFragment;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.fragment.base.navigable.BaseNavigableComponentFragment;
import sdk.fannex.ui.fragment.deals.DealListFragment;
import sdk.fannex.ui.fragment.fanpics.FanPicsFragment;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.notes.NoteListFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment;
import sdk.fannex.ui.fragment.team.TeamFragment;
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter;
import sdk.fannex.ui.mvp.view.dashboard.IDashboardView;
import sdk.fannex.ui.view.AlertCarouselView;
import sdk.fannex.ui.view.AlertView;
import sdk.fannex.ui.view.BroadcastsView;
import sdk.fannex.ui.view.CheckInView;
import sdk.fannex.ui.view.DealsCarouselView;
import sdk.fannex.ui.view.FeaturedCarouselView;
import sdk.fannex.ui.view.GameNotesCarouselView;
import sdk.fannex.ui.view.MasterHeaderView;
import sdk.fannex.ui.view.UpcomingGamesView;
import sdk.fannex.ui.view.VenueView;
import sdk.fannex.ui.view.WebContentView;

/**
 * Serves as the presenter's dashboard view, the bottom-sheet menu listener (three onClick
 * overloads) and the check-in view's click callback. The advertisement base class loads its ad
 * image into the view returned by provideAdvView.
 */
public class DashboardFragment extends AdvertisementNavigableFragment implements IDashboardView, BottomSheetAdapter.OnMenuClickListener, CheckInView.OnCheckInClick {
    private static final String TAG = "DashboardFragment";

    /**
     * Source of app start, countdown timer, schedules, team count and current-game fetches; its
     * results come back through the IDashboardView callbacks below.
     */
    @Inject
    protected IDashboardPresenter dashboardPresenter;

    /**
     * Shared cache for app start, check-in info, sponsorships, schedules and the carousel wrapper.
     * Click handlers read it at tap time, so they see check-in state that changed after the feed
     * was built.
     */
    @Inject
    protected IAppCacheManager appCacheManager;
    /**
     * Handed to the venue view when it is created in addVenueView.
     */
    @Inject
    protected IApplicationStateManager stateManager;

    private VenueView venueView;
    private MasterHeaderView masterHeaderView;
    /**
     * Count of consecutive app-start failures. onAppStartContent resets it to 0, and so does the
     * point where the retry limit is reached.
     */
    private int appStartError;
    private CoordinatorLayout rootView;
    private RecyclerView mainFeed;
    private MainFeedAdapter mainFeedAdapter;
    private UpcomingGamesView upcomingGamesView;
    private AlertCarouselView alertsCarouselView;
    private FeaturedCarouselView featuredCarouselView;
    private GameNotesCarouselView gameNotesCarouselView;
    private DealsCarouselView dealsCarouselView;
    private AlertView locationAlertView;
    /**
     * Filled from the first argument of onTeamsCount, which answers the getTeamsCount(0) request
     * made in onAppStartContent.
     */
    int teamList;
    private BroadcastsView broadcastsView;
    /**
     * Feed card created by showInteractiveMainFeedItem when the menu order contains "FNX017".
     */
    private WebContentView interactiveMenuItemView;
    private ProgressBar loading;
    private FrameLayout headerContainer;
    /**
     * Set only in onAppStartContent. The feed builders, the bus handlers and the header scroll
     * listener read it, so they rely on app start having arrived first.
     */
    private AppStart mAppStart;
    /**
     * One-shot handler for the active-game poll. setupFetchCurrentGameTimer replaces it each time
     * it arms a poll, and onDestroy clears it.
     */
    private Handler fetchCurrentGameHandler;
    /**
     * True from the moment a poll is armed until onCurrentGameFetched runs, so a second
     * active-game trigger cannot arm a parallel poll.
     */
    private boolean isFetching = false;
    // Picasso holds its targets weakly, so the header's banner target is kept here.
    private Target headerBackgroundTarget;

    @SuppressWarnings("unused")
    public static DashboardFragment create() {
        return new DashboardFragment();
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        // Builds the dashboard subcomponent and fills the @Inject fields. onCreate already calls
        // dashboardPresenter, so this injection must have happened before then. registerPresenter
        // then attaches this view to the presenter.
        fragmentComponent.plus(new DashboardModule()).inject(this);

        registerPresenter(dashboardPresenter, this);
    }

    @Override
    public ImageView provideAdvView() {
        // Stays null until addVenueView has run inside the delayed feed build, so no ad image view
        // exists before the feed is built.
        return venueView != null ? venueView.getAdvView() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its instance and fields such as mAppStart and appStartError
        // across configuration changes, while its view is recreated. onCreate runs once per
        // instance, so analytics are sent once.
        setRetainInstance(true);
        dashboardPresenter.sendAnalytics(null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_dashboard, container ,false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Reports the stored live-score notification preference each time a view is created.
        dashboardPresenter.sendLiveScoreNotificationSettings(Fannex.getFannex().getAppComponent()
                .providePreferenceManager().getIsLiveScoreNotificationsEnabled());

        rootView = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        loading = (ProgressBar) view.findViewById(R.id.mainFeedLoading);
        masterHeaderView = (MasterHeaderView) view.findViewById(R.id.masterHeaderView);
        // Must be found before showLoadingStart, which toggles this app bar's visibility.
        headerView_root= (com.google.android.material.appbar.AppBarLayout) view. findViewById(R.id.headerView_root);
        // Shows the spinner and hides the header until addItemsByOrder finishes and calls
        // showLoadingStart(false).
        showLoadingStart(true);


        mainFeed = (RecyclerView) view.findViewById(R.id.mainFeedRecyclerView);
        mainFeed.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds ready-made views that the add* builders below insert at a position
        // through addViewToFeed.
        mainFeedAdapter = new MainFeedAdapter(getActivity());
        mainFeed.setAdapter(mainFeedAdapter);

        masterHeaderView.setDashboardFragment(this);
        // Registers the collapse listener before any data exists. The listener only reads
        // mAppStart once upcomingGamesView has been built, or when it sets the plain color.
        backgroundHeaderView();

        // The outcome arrives through onAppStartLoading, onAppStartContent or onAppStartError.
        dashboardPresenter.getAppStart();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // This stops the presenter's countdown, removes the pending game poll and drops the
        // reference to the game poll handler.
        dashboardPresenter.stopTimer();
        if (fetchCurrentGameHandler != null) {
            // 0 is the only message code setupFetchCurrentGameTimer sends, so this cancels the
            // pending poll.
            fetchCurrentGameHandler.removeMessages(0);
        }
        fetchCurrentGameHandler = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart()");
        super.onStart();
        // Registration runs from onStart to onStop, so bus events reach this fragment only while
        // it is started. On registration EventBus also delivers the latest sticky CarouselWrapper
        // to onCarouselWrapperEvent.
        EventBus.getDefault().register(this);

        if(venueView != null) {
            // Runs each time the fragment is started again. It is skipped on the first start
            // because the venue view only exists after the delayed feed build.
            venueView.hideLocationView();
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop()");
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Event Bus
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckInEvent(CheckInEvent event) {
        // Only acts when the event reports a check-in. The venue view switches to the checked-in
        // state. Each interactive button appears only if its code is in both the feature list and
        // the menu order. The broadcast card is hidden, which matches addBroadCastView not
        // building it once check-in info exists.
        if(event.getCheckInInfo().getCheckedIn()) {
            venueView.handleCheckInInfo(event.getCheckInInfo());
            if(mAppStart.getFeatureList().contains("FNX012") && mAppStart.getMenu().getOrder().contains("FNX012")) {
                venueView.showInteractiveNativeBtn();
            }
            if(mAppStart.getFeatureList().contains("FNX017") && mAppStart.getMenu().getOrder().contains("FNX017")) {
                venueView.showInteractiveWebBtn();
            }
            if(broadcastsView != null) {
                broadcastsView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckInClickedEvent(CheckInClickedEvent event) {
        // The interactive URL comes from the section map under "FNX017" and becomes null when the
        // map is missing; the check-in screen is started with it either way.
        String url = mAppStart.getSectionUrlMap() == null ? null : mAppStart.getSectionUrlMap().get("FNX017");
        // A check-in needs the next event's id. Without one, the user sees a snackbar instead.
        if(mAppStart.getNextEvent() != null && mAppStart.getNextEvent().getEventID() != null) {
        getNavigationManager().startCheckInScreen(mAppStart.getNextEvent().getEventID(), url);
        }else{
            Snackbar.make(rootView, "No games are available at this time", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLutsClickedEvent(LutsClickedEvent event) {
        // Reads the cache manager's app start rather than mAppStart. A null list and an empty list
        // both give the same "not available" toast.
        List<Luts> luts = appCacheManager.getAppStart().getMiniLuts();
        if(luts != null) {
            if (luts.size() > 0) {
                Fannex.getFannex().startLutsActivity(luts, false, "FNX004");
            }else{
                Toast.makeText(getActivity(), R.string.fannex_light_show_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.fannex_light_show_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractiveClickedEvent(InteractiveClickedEvent event) {
        String url = mAppStart.getSectionUrlMap() == null ? null : mAppStart.getSectionUrlMap().get("FNX017");
        CheckInInfo checkInInfo = appCacheManager.getCheckInInfo();
        // Needs both an interactive URL and cached check-in info; if either is missing the tap
        // does nothing.
        if(url != null && checkInInfo != null) {
            // Type "NATIVE" opens the game list with the title "Interactive". Type "WEB" passes a
            // null title and also rejects an empty URL. Both use the same "FNX017" URL, and any
            // other type is ignored.
            if (event.getType().equals("NATIVE")) {
                getNavigationManager().startGameListScreen(url, "Interactive", checkInInfo);
            } else if (event.getType().equals("WEB")) {
                String interactiveUrl = mAppStart.getSectionUrlMap().get("FNX017");
                if (interactiveUrl != null && !interactiveUrl.equals("")) {
                    getNavigationManager().startGameListScreen(interactiveUrl, null, checkInInfo);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFanPicsClickedEvent(FanPicsClickedEvent event) {
        getNavigationManager().startFanPicsScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTicketsClickedEvent(TicketsClickedEvent event) {
            // An empty tickets URL is ignored. Because equals is called on the URL, the event must
            // carry a non-null one.
            if (!event.getTicketsUrl().equals("")) {
                getNavigationManager().startWebViewScreen(event.getTicketsUrl(), "Tickets", null, false, true);
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onADClickedEvent(ADClickedEvent event) {
        // Opens the ad's URL in the in-app web view with both trailing flags set to true, the same
        // flags the section web cards use.
        getNavigationManager().startWebViewScreen(event.getAds().getUrl(), null, null, true, true);
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Bottom Sheet Menu
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onClick(FeatureMenu feature) {
        // Maps the feature code to a new fragment and opens it. An unknown code throws
        // RuntimeException, so every feature code the bottom sheet can offer needs a case here.
        BaseNavigableComponentFragment fragment = null;
        String code = feature.getCode();

        switch (code) {
            case "FNX001":
                fragment = AlertListFragment.create();
                break;
            case "GDY003":
                fragment = DealListFragment.create();
                break;
            case "GDY014":
                fragment = FanPicsFragment.create();
                break;
            case "GDY010":
                fragment = MapFragment.create();
                break;
            case "GDY011":
                fragment = FiftyFiftyFragment.create();
                break;
            case "GDY001":
                fragment = NoteListFragment.create();
                break;
            case "FNX000":
                fragment = TeamFragment.create();
                break;
            case "GDY006":
                fragment = StandingsFragment.create();
                break;
            case "GDY005":
                fragment = ScheduleFragment.create();
                break;
            case "GDY007":
                fragment = LineChartsFragment.create();
                break;
            default:
                throw  new RuntimeException("Unsupported feature");
        }

        getNavigationManager().openFragment(fragment);
    }

    @Override
    public void onClick(ClientMenu menu) {
        // Both branches open the menu's view URL in the in-app web view with the menu's name and
        // code, and pass its show-web-controls flag through.
        if(menu.getShowWebControls()) {
            getNavigationManager().startWebViewScreen(menu.getViewUrl(), menu.getName(), menu.getCode(), false, menu.getShowWebControls());
        } else {
            getNavigationManager().startWebViewScreen(menu.getViewUrl(), menu.getName(), menu.getCode(), false, menu.getShowWebControls());
        }
    }

    @Override
    public void onClick(SectionMenu menu) {
        // "FNX017" is handled in three ways: with no next event it shows a toast; with no check-in
        // it opens the check-in screen carrying the section URL; when checked in it goes straight
        // to the game list. Every other section opens in the web view, titled from the section's
        // string resource.
        if(menu.getCode().equals("FNX017")) {
            NextEvent nextEvent = appCacheManager.getAppStart().getNextEvent();
            CheckInInfo checkInInfo = appCacheManager.getCheckInInfo();
            if(nextEvent == null) {
                Toast.makeText(getContext(), R.string.fannex_error_no_games, Toast.LENGTH_SHORT).show();
            }else if(checkInInfo == null) {
                getNavigationManager().startCheckInScreen(nextEvent.getEventID(), menu.getUrl());
            }else {
                getNavigationManager().startGameListScreen(menu.getUrl(), null, checkInInfo);
            }
        } else {
            getNavigationManager().startWebViewScreen(menu.getUrl(), getString(menu.getTitleRes()), menu.getCode(), false, false);
        }
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Dashboard Presenter
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onAppStartLoading() {
        showLoading(true);
    }

    @Override
    public void onAppStartError(Throwable cause) {
        // Retries at once, up to three times. Trace: failures one, two and three raise the count
        // to 1, 2 and 3 and each calls loadAppStart. A fourth consecutive failure finds 3, which
        // is not below 3, so it hides both spinners, resets the count and shows an indefinite
        // snackbar. Its Retry action starts a fresh run of three automatic retries.
        if(appStartError < 3) {
            appStartError++;
            Log.d(TAG, "dashboardPresenter.loadAppStart(); - (onAppStartError: attempt = "+ appStartError +")");

            dashboardPresenter.loadAppStart();
        }else {
            showLoading(false);
            showLoadingStart(false);
            appStartError = 0;
            Snackbar.make(rootView, "Oops... Something went wrong, can't load content", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", view -> dashboardPresenter.loadAppStart())
                    .show();
        }
    }

    @Override
    public void onAppStartContent(AppStart appStart) {
        // A success ends any retry run, so later failures again get three automatic retries.
        appStartError = 0;
        mAppStart = appStart;

        if(appStart.isAtVenue()) {
            stateManager.isLocationReceived();
        }

        // The event with index 0 drives the countdown. The first match wins, and with no match no
        // timer is started.
        GameEvent event = null;
        for(GameEvent e : appStart.getEvents()) {
            if(e.getIndex() == 0) {
                event = e;
                break;
            }
        }

        appStart.getContent().getGDY013();

        // Clearing first means a second app start, for example after Retry, rebuilds the feed
        // instead of appending to the old cards.
        mainFeedAdapter.clear();
        // Answered through onTeamsCount.
        dashboardPresenter.getTeamsCount(0);
        // The feed is built 1000 ms later, through the RecyclerView's message queue. venueView is
        // created inside this block, so it stays null until then; onSchedulesReceived and
        // onSponsorshipReceived check for that. A dashboard detached by then builds nothing. The
        // timer and the schedule load below start right away.
        mainFeed.postDelayed(() -> {
            if(getContext() == null) return;
            // addItemsByOrder creates venueView through addVenueView, so the venue calls below
            // must stay after it.
            addItemsByOrder(appStart.getMenu().getOrder());
            masterHeaderView.handleAppStart(appStart);
            venueView.setAppCacheManager(appCacheManager);
            venueView.handleAppStart(appStart);
            venueView.handleCheckInInfo(appCacheManager.getCheckInInfo());

        }, 1000);

        // This changes the app start's own list, not a copy, so later feature checks on mAppStart
        // see "FNX000". It also runs before the delayed feed build fires.
        List<String> featureList = appStart.getFeatureList();
        if(dashboardPresenter.isMultiTeamSupport()) {
            featureList.add("FNX000");
        }

        if(event != null) {
            Date date = event.getStartingTime();
            Timer timer = new Timer(date);
            // The presenter drives the Timer built from the start date and reports each step to
            // onTick.
            dashboardPresenter.initTimer(timer);
        }

        dashboardPresenter.loadSchedules();
    }

    private void addItemsByOrder(List<String> menuOrder) {
        // The feed order is four fixed codes, then the server menu order, then settings if it
        // appears only among the client items. Example: a menu order of [FNX001, GDY003] gives
        // items [INT004, INT003, FNX000, INT005, FNX001, GDY003], and each builder receives its
        // position 0 to 5 in that list.
        List<String> items = new ArrayList<>();
        String broadCasts = "INT004";
       String featured = "INT003";
        String upComing = "INT005";
        String settings = "GDC021";
        String multiTeams = "FNX000";
        items.add(broadCasts);
        items.add(featured);
        items.add(multiTeams);
        items.add(upComing);

        items.addAll(menuOrder);

        // Each client item whose feature code is the settings code appends one entry, and only
        // when the menu order lacks that code.
        if(!menuOrder.contains(settings)) {
            for(ClientItem item : mAppStart.getMenu().getClientItems()) {
                if(item.getFeatureCode().equals(settings)) {
                    items.add(settings);
                }
            }
        }

        // The venue card goes in at position 0 before any indexed card. The interactive builders
        // below need venueView to exist.
        addVenueView();
        for(int i = 0; i < items.size(); i++) {
            String featureCode = items.get(i);
            // INT005 always comes before GDY005 in the list, so upcomingGamesView is already built
            // when addScheduleNative runs, as long as there were events. "FNX017" adds both the
            // venue button and a feed card. Codes without a case are looked up among the client
            // items.
            switch (featureCode) {
                case "INT003":
                    addFeaturedCarousel(i);
                    break;
                case "INT004":
                    addBroadCastView(i);
                    break;
                case "INT005":
                    addUpcomingGameCarousel(i);
                    break;
                case "FNX001":
                    addAlertView(i);
                    break;
                case "GDY003":
                    addDealsView(i);
                    break;
                case "GDY001":
                    addGameNoteCarousel(i);
                    break;
                case "GDY014":
                    addFanPicsView(i);
                    break;
                case "GDY010":
                    addMapView(i);
                    break;
                case "GDY011":
                    add5050View(i);
                    break;
                case "GDY018":
                    addFacebookView(i);
                    break;
                case "GDY012":
                    addTwitterView(i);
                    break;
                case "FNX000":
                    if(dashboardPresenter.isMultiTeamSupport()) {
                        addTeamsView(i);
                    }
                    break;
                case "GDY006":
                    addStandingsNativeView(i);
                    break;
                case "GDY016":
                    addStandingsWebView(i);
                    break;
                case "GDY005":
                    addScheduleNative(i);
                    break;
                case "GDY015":
                    addScheduleWeb(i);
                    break;
                case "GDC021":
                    addSettingsView(i);
                    break;
                case "GDY007":
                    addPositionsView(i);
                    break;
                case "GDY017":
                    addPositionsWebView(i);
                    break;
                case "FNX017":
                    addInteractiveViewWeb(i);
                    showInteractiveMainFeedItem(i);
                    break;
                case "FNX012":
                    addInteractiveViewNative(i);
                    break;
                default:
                    checkInClientItems(featureCode, i);
                    break;
            }
        }

        // All cards are in place, so the spinner is hidden and the header is shown.
        showLoadingStart(false);
        mainFeed.smoothScrollBy(0,0);
        rootView.invalidate();
    }

    private void addScheduleWeb(int i) {
        // Builders return early once the fragment is detached, because view constructors need a
        // context.
        if(getContext() == null) return;

        // The card needs the feature enabled and a non-empty "GDY015" URL in the section map.
        if(!mAppStart.getFeatureList().contains("GDY015")) {
            return;
        }
        if(mAppStart.getSectionUrlMap() != null) {
            String url = mAppStart.getSectionUrlMap().get("GDY015");

            if(url != null) {
                if (!url.equals("")) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    WebContentView webContentView = new WebContentView(getContext());
                    webContentView.setLayoutParams(layoutParams);
                    webContentView.setTitle("Schedule");
                    webContentView.setIcon(R.drawable.fannex_ic_schedule);
                    mainFeedAdapter.addViewToFeed(webContentView, i);
                    webContentView.setClickListener(v ->
                            getNavigationManager().startWebViewScreen(url, null, "GDY015", true, true));
                }
            }
        }
    }

    private void addScheduleNative(int i) {
        // No card is added here. The code only toggles the schedule button on the upcoming-games
        // carousel, and does nothing when that carousel was never built because there were no
        // events.
        if(upcomingGamesView != null) {
                if(mAppStart.getFeatureList().contains("GDY005")) {
                    upcomingGamesView.showScheduleBtn(true);
                } else {
                    upcomingGamesView.showScheduleBtn(false);
                }
        }
    }

    private void addPositionsView(int i) {
        if(getContext() == null) return;

        // The native line-charts card has no feature or URL check and opens LineChartsFragment
        // directly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebContentView webContentView = new WebContentView(getContext());
        webContentView.setLayoutParams(layoutParams);
        webContentView.setTitle("Line Charts");
        webContentView.setIcon(R.drawable.fannex_ic_positions);
        mainFeedAdapter.addViewToFeed(webContentView, i);
        webContentView.setClickListener(v -> getNavigationManager().openFragment(LineChartsFragment.create()));
    }

    private void addPositionsWebView(int i) {
        if(getContext() == null) return;
        // The web variant needs the section map and a non-empty "GDY017" URL.
        if(mAppStart.getSectionUrlMap() == null) return;

        String url = mAppStart.getSectionUrlMap().get("GDY017");
        if(url != null) {
            if (!url.equals("")) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WebContentView webContentView = new WebContentView(getContext());
                webContentView.setLayoutParams(layoutParams);
                webContentView.setTitle("Line Charts");
                webContentView.setIcon(R.drawable.fannex_ic_positions);
                mainFeedAdapter.addViewToFeed(webContentView, i);
                webContentView.setClickListener(v -> getNavigationManager().startWebViewScreen(url, null,
                        "GDY017", true, true));
            }
        }
    }

    private void checkInClientItems(String code, int i) {
        // Each client item with this code gets its own card at the same position.
        for(ClientItem item : mAppStart.getMenu().getClientItems()) {
            if(item.getFeatureCode().equals(code)) {
                addCustomWebView(item, i);
            }
        }
    }

    private void addCustomWebView(ClientItem clientItem, int i) {
        if(getContext() == null) return;
        // A card needs both a name and a view URL. The icon is loaded from the image URL only when
        // one is present.
        if(clientItem.getName() == null) return;
        if(clientItem.getViewUrl() == null) return;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WebContentView webContentView = new WebContentView(getContext());
            webContentView.setLayoutParams(layoutParams);
            webContentView.setTitle(clientItem.getName());
            if(clientItem.getImageUrl() != null) {
                webContentView.setIconUrl(clientItem.getImageUrl());
            }
            mainFeedAdapter.addViewToFeed(webContentView, i);

            webContentView.setClickListener((View v) -> {
                // openExternalBrowser has three states. Null and false both open the in-app web
                // view with the item's controls flag. True sends an ACTION_VIEW intent so the
                // system picks an app for the URL.
                if(clientItem.getOpenExternalBrowser() == null) {
                    getNavigationManager().startWebViewScreen(clientItem.getViewUrl(), clientItem.getName(),
                            clientItem.getFeatureCode(), false, clientItem.getShowWebControls());
                } else {
                    if(clientItem.getOpenExternalBrowser()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(clientItem.getViewUrl()));
                        startActivity(intent);
                    } else {
                        getNavigationManager().startWebViewScreen(clientItem.getViewUrl(), clientItem.getName(),
                                clientItem.getFeatureCode(), false, clientItem.getShowWebControls());
                    }
                }
            });
    }

    private void addSettingsView(int i) {
        if(getContext() == null) return;

        List<Configuration> configurationList = mAppStart.getConfiguration();

        // The settings card needs a non-empty configuration list and the "GDC021" feature. Only a
        // configuration with set "Preferences" and value "true" adds a card.
        if(configurationList == null) return;
        if(configurationList.size() <= 0) return;
        if(!mAppStart.getFeatureList().contains("GDC021")) return;

        for(Configuration c : configurationList) {
            if(c.getSet().equals("Preferences")) {
                if(c.getValue().equals("true")) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    WebContentView webContentView = new WebContentView(getContext());
                    webContentView.setLayoutParams(layoutParams);
                    webContentView.setTitle("Settings");
                    webContentView.setIcon(R.drawable.fannex_ic_settings);
                    mainFeedAdapter.addViewToFeed(webContentView, i);
                    webContentView.setClickListener(v -> getNavigationManager().startSettingsScreen());
                    // Returning after the first match means one call adds at most one settings
                    // card, even when several configurations match.
                    return;
                }
            }
        }
    }

    private void addVenueView() {
        if(getContext() == null) return;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        venueView = new VenueView(getContext());
        venueView.setLayoutParams(layoutParams);
        venueView.setStateManager(stateManager);
        venueView.setNavigationManager(getNavigationManager());
        // Position 0 keeps the venue card at the top of the feed.
        mainFeedAdapter.addViewToFeed(venueView, 0);

        loadAdsView();
        // The advertisement presenter's image and click (stats, ad page) need the venue view.
        advertisementPresenter.loadAdvertisement();
    }

    private void loadAdsView() {
        // Scans the sponsorships for "GDY013". The first match sets the ad, shows the view and
        // stops. Each entry before it hides the ad view. Example: [GDY020, GDY013] hides, then
        // shows the GDY013 ad. An empty list changes nothing, and a null list re-runs this every
        // 1000 ms until the cache has a list.
        if(appCacheManager.getSponsorships() != null) {
            if(!appCacheManager.getSponsorships().isEmpty()) {
                for(int i = 0; i < appCacheManager.getSponsorships().size(); i++) {
                    if(appCacheManager.getSponsorships().get(i).getFeatureCode().equals("GDY013")) {
                        venueView.setAD(appCacheManager.getSponsorships().get(i));
                        venueView.showAdsView(true);
                        return;
                    } else {
                        venueView.showAdsView(false);
                    }
                }
            }
        } else {
            // Sponsorships not loaded yet; retry later
            mainFeed.postDelayed(() -> loadAdsView(), 1000);
        }
    }

    private void addStandingsWebView(int i) {
        if(getContext() == null) return;
        if(mAppStart.getSectionUrlMap() == null) return;

        // A card is added only for a non-empty "GDY016" URL. Tapping it opens that URL in the
        // in-app web view.
        String standingsUrl = mAppStart.getSectionUrlMap().get("GDY016");
        if(standingsUrl != null && !standingsUrl.equals("")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WebContentView webContentView = new WebContentView(getContext());
            webContentView.setLayoutParams(layoutParams);
            webContentView.setTitle("Standings");
            webContentView.setIcon(R.drawable.fannex_ic_standings);
            mainFeedAdapter.addViewToFeed(webContentView, i);
            webContentView.setClickListener(v ->
                    getNavigationManager().startWebViewScreen(standingsUrl, null, "GDY016", true, true));
        }
    }

    private void addStandingsNativeView(int i) {
        if(getContext() == null) return;

            // The native standings card has no feature check and opens the standings screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WebContentView webContentView = new WebContentView(getContext());
            webContentView.setLayoutParams(layoutParams);
            webContentView.setTitle("Standings");
            webContentView.setIcon(R.drawable.fannex_ic_standings);
            mainFeedAdapter.addViewToFeed(webContentView, i);
            webContentView.setClickListener(v -> getNavigationManager().startStandingsScreen());
    }

    @Override
    public void onTeamsCount(int teamList, int count) {
        // Keeps only the first argument.
        this.teamList = teamList;
    }

    private void addTeamsView(int i) {
        // Only reached when the presenter reports multi-team support.
        if(getContext() == null) return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebContentView webContentView = new WebContentView(getContext());
        webContentView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(webContentView, i);
        webContentView.setTitle("Teams");
        webContentView.setIcon(R.drawable.fannex_ic_team);

        webContentView.setClickListener(v -> getNavigationManager().startTeamScreen());
    }

    private void add5050View(int i) {
        if(getContext() == null) return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebContentView webContentView = new WebContentView(getContext());
        webContentView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(webContentView, i);
        webContentView.setTitle("50/50");
        webContentView.setIcon(R.drawable.fannex_ic_fifty);

        webContentView.setClickListener(v -> getNavigationManager().startFiftyFiftyScreen());

    }

    private void addMapView(int i) {
        if(getContext() == null) return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebContentView webContentView = new WebContentView(getContext());
        webContentView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(webContentView, i);
        webContentView.setTitle("Map");
        webContentView.setIcon(R.drawable.fannex_ic_map);

        webContentView.setClickListener(v -> getNavigationManager().startMapScreen());
    }

    private void addFanPicsView(int i) {
        if(getContext() == null) return;
        // The fan pics card is left out once check-in info exists.
        if(appCacheManager.getCheckInInfo() != null) return;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebContentView webContentView = new WebContentView(getContext());
        webContentView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(webContentView, i);
        webContentView.setTitle("Fan Pics");
        webContentView.setIcon(R.drawable.fannex_ic_fan_pics);

        webContentView.setClickListener(v -> getNavigationManager().startFanPicsScreen());
    }

    private void addInteractiveViewNative(int i) {
        if(getContext() == null) return;
        // The native and web builders share one rule: the button appears only with a next event,
        // at the venue and after check-in. Otherwise onCheckInEvent can show it later.
        if(mAppStart.getNextEvent()== null) return;
        if(!mAppStart.isAtVenue()) return;
        if(appCacheManager.getCheckInInfo() == null) return;

        if(venueView != null) {
            venueView.showInteractiveNativeBtn();
        }
    }

    private void addInteractiveViewWeb(int i) {
        if(getContext() == null) return;
        if(mAppStart.getNextEvent()== null) return;
        if(!mAppStart.isAtVenue()) return;
        if(appCacheManager.getCheckInInfo() == null) return;

        if(venueView != null) {
            venueView.showInteractiveWebBtn();
        }
    }

    private void showInteractiveMainFeedItem(int i) {
        // The card is added whatever the check-in state. The click target is fixed at build time:
        // a "WEB" interactive event if already checked in, otherwise a check-in request. This
        // fragment's subscribers handle both, but only while it is started.
        if(getContext() == null) return;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        interactiveMenuItemView = new WebContentView(getContext());
        interactiveMenuItemView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(interactiveMenuItemView, i);
        interactiveMenuItemView.setTitle("Interactive");
        interactiveMenuItemView.setIcon(R.drawable.fannex_ic_game);

        if(appCacheManager.getCheckInInfo() != null) {
            interactiveMenuItemView.setClickListener(view -> EventBus.getDefault().post(new InteractiveClickedEvent("WEB")));
        }else{
            interactiveMenuItemView.setClickListener(view -> EventBus.getDefault().post(new CheckInClickedEvent()));
        }
    }

    private void addFeaturedCarousel(int i) {
        if(getContext() == null) return;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Filled from the cache now, then rechecked by loadFeatured.
        featuredCarouselView = new FeaturedCarouselView(getContext(), this, appCacheManager, dashboardPresenter);
        featuredCarouselView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(featuredCarouselView, i);

        if(appCacheManager.getCarouselWrapper() != null) {
            if(appCacheManager.getCarouselWrapper().getCarouselList() != null) {
                if (appCacheManager.getCarouselWrapper().getCarouselList().size() > 0) {
                    featuredCarouselView.setVisibility(View.VISIBLE);
                    featuredCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getCarouselList());
                } else {
                    featuredCarouselView.setVisibility(View.GONE);
                }
            } else {
                featuredCarouselView.setVisibility(View.GONE);
            }
        } else {
            featuredCarouselView.setVisibility(View.GONE);
        }
        loadFeatured();
    }


    /**
     * After 1000 ms, checks the cached carousel wrapper. While it is null the view stays hidden
     * and the check is posted again, so it polls every second. The first non-null wrapper is
     * applied once and ends the polling.
     */
    private void loadFeatured() {
        mainFeed.postDelayed(() -> {
            if(appCacheManager.getCarouselWrapper() != null) {
                if(appCacheManager.getCarouselWrapper().getCarouselList() != null) {
                    if (appCacheManager.getCarouselWrapper().getCarouselList().size() > 0) {
                        featuredCarouselView.setVisibility(View.VISIBLE);
                        featuredCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getCarouselList());
                    } else {
                        featuredCarouselView.setVisibility(View.GONE);
                    }
                } else {
                    featuredCarouselView.setVisibility(View.GONE);
                }
            } else {
                featuredCarouselView.setVisibility(View.GONE);
                loadFeatured();
            }
        }, 1000);
    }

    private void addFacebookView(int i) {
        if(getContext() == null) return;


            // The card only shows a toast when tapped.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WebContentView webContentView = new WebContentView(getContext());
            webContentView.setLayoutParams(layoutParams);
            mainFeedAdapter.addViewToFeed(webContentView, i);
            webContentView.setTitle("Facebook");
            webContentView.setIcon(R.drawable.fannex_ic_facebook);

            webContentView.setClickListener(v -> Toast.makeText(getContext(), "Facebook clicked", Toast.LENGTH_SHORT).show());
    }

    private void addTwitterView(int i) {
        if (getContext() == null) return;

        // Adds one card per client item with "GDY012", using the item's name, icon URL and web
        // settings.
        for (ClientItem item : mAppStart.getMenu().getClientItems()) {
            if (item.getFeatureCode().equals("GDY012")) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WebContentView webContentView = new WebContentView(getContext());
                webContentView.setLayoutParams(layoutParams);
                mainFeedAdapter.addViewToFeed(webContentView, i);
                webContentView.setTitle(item.getName());
                webContentView.setIconUrl(item.getImageUrl());

                webContentView.setClickListener(v ->
                        getNavigationManager().startWebViewScreen(item.getViewUrl(), item.getName(), item.getFeatureCode(), false, item.getShowWebControls()));
            }
        }
    }

    private void addUpcomingGameCarousel(int i) {
        if(getContext() == null) return;
        // The carousel is built only when there is at least one event. setupGameEventsCarousel
        // then replaces its data with the events minus the current game.
        if(mAppStart.getEvents() == null) return;

        if(mAppStart.getEvents().size() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            upcomingGamesView = new UpcomingGamesView(getContext());
            upcomingGamesView.setData(mAppStart.getEvents());
            upcomingGamesView.setLayoutParams(layoutParams);

            mainFeedAdapter.addViewToFeed(upcomingGamesView, i);
            setupGameEventsCarousel(mAppStart);
        }

    }

    private void addGameNoteCarousel(int i) {
        if(getContext() == null) return;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // requireNonNull throws if the fragment has no activity. The getContext guard above
            // returns first in the detached case.
            gameNotesCarouselView = new GameNotesCarouselView(Objects.requireNonNull(getActivity()), this, appCacheManager, dashboardPresenter);
            gameNotesCarouselView.setLayoutParams(layoutParams);
            gameNotesCarouselView.setTitle("Game Notes");
            gameNotesCarouselView.setActionName("View All");
            mainFeedAdapter.addViewToFeed(gameNotesCarouselView, i);

            if(appCacheManager.getCarouselWrapper() != null) {
                if (appCacheManager.getCarouselWrapper().getNoteList() != null) {
                    if (appCacheManager.getCarouselWrapper().getNoteList().size() > 0) {
                        gameNotesCarouselView.setVisibility(View.VISIBLE);
                        gameNotesCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getNoteList());
                    } else {
                        gameNotesCarouselView.setVisibility(View.GONE);
                    }
                } else {
                    gameNotesCarouselView.setVisibility(View.GONE);
                }
            } else {
                gameNotesCarouselView.setVisibility(View.GONE);
            }
        loadGameNoteView();
        }

        private void loadGameNoteView() {
        // Same polling as loadFeatured: the check is re-posted every 1000 ms while the wrapper is
        // null, and the first non-null wrapper is applied once.
        mainFeed.postDelayed(() -> {
            if(appCacheManager.getCarouselWrapper() != null) {
                if(appCacheManager.getCarouselWrapper().getNoteList() != null) {
                    if (appCacheManager.getCarouselWrapper().getNoteList().size() > 0) {
                        gameNotesCarouselView.setVisibility(View.VISIBLE);
                        gameNotesCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getNoteList());
                    } else {
                        gameNotesCarouselView.setVisibility(View.GONE);
                    }
                } else {
                    gameNotesCarouselView.setVisibility(View.GONE);
                }
            } else {
                gameNotesCarouselView.setVisibility(View.GONE);
                loadGameNoteView();
            }
        }, 1000);
    }

    private void addBroadCastView(int i) {
        if(getContext() == null) return;
        // The broadcast card needs a next event and at least one of the watch and listen features
        // enabled.
        if(mAppStart.getNextEvent() == null) return;

        boolean isWatchEn = mAppStart.getFeatureList().contains("GDY020");
        boolean isListenEn = mAppStart.getFeatureList().contains("GDY021");


        if(!isWatchEn && !isListenEn) {
            return;
        }

        // Only the day-of-year fields in the default time zone are compared. Example: an event at
        // 23:30 on day 100, checked at 00:10 on day 101, gets no card.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        Calendar eventDay = Calendar.getInstance();
        eventDay.setTime(mAppStart.getNextEvent().getStartingTime());

        // Only shown on the day of the next event
        if(now.get(Calendar.DAY_OF_YEAR) != eventDay.get(Calendar.DAY_OF_YEAR)) {
                return;
        }

        // At least one of the two content blocks must be present.
        if(mAppStart.getContent().getGDY021() == null && mAppStart.getContent().getGDY020() == null) {
            return;
        }

        // Skipped after check-in, matching onCheckInEvent hiding an existing card.
        if(appCacheManager.getCheckInInfo() != null) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        broadcastsView = new BroadcastsView(getContext());
        broadcastsView.setLayoutParams(layoutParams);
        mainFeedAdapter.addViewToFeed(broadcastsView, i);

        // Watch and listen are decided independently. Each button shows only when its feature is
        // enabled and its live URL is non-empty; otherwise it is hidden.
        String liveUrlWatch = mAppStart.getContent().getGDY020() != null ? mAppStart.getContent().getGDY020().getLiveUrl() : null;
        if(isWatchEn && liveUrlWatch != null && !liveUrlWatch.equals("")) {
            broadcastsView.showWatch(true);
            broadcastsView.setOnWatchClickListener(view -> {
                getNavigationManager().startWebViewScreen(liveUrlWatch, null, "GDY020", true, true);
            });
        } else {
            broadcastsView.showWatch(false);
        }

        String liveUrlListen = mAppStart.getContent().getGDY021() != null ? mAppStart.getContent().getGDY021().getLiveUrl() : null;
        if(isListenEn && liveUrlListen != null && !liveUrlListen.equals("")) {
            broadcastsView.showListen(true);
            broadcastsView.setOnListenClickListener(view -> {
                getNavigationManager().startWebViewScreen(liveUrlListen, null, "GDY021", true, true);
            });
        } else {
            broadcastsView.showListen(false);
        }

    }

    private void addDealsView(int i) {
        if(getContext() == null) return;

            // Filled from the cache now, then rechecked by loadDealsView.
            dealsCarouselView = new DealsCarouselView(getContext(), this, appCacheManager, dashboardPresenter);
            dealsCarouselView.setTitle("Deals");
            dealsCarouselView.setActionName("View All");

            mainFeedAdapter.addViewToFeed(dealsCarouselView, i);

        if(appCacheManager.getCarouselWrapper() != null) {
            if(appCacheManager.getCarouselWrapper().getDealList() != null) {
                if (appCacheManager.getCarouselWrapper().getDealList().size() > 0) {
                    dealsCarouselView.setVisibility(View.VISIBLE);
                    dealsCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getDealList());
                } else {
                    dealsCarouselView.setVisibility(View.GONE);
                }
            } else {
                dealsCarouselView.setVisibility(View.GONE);
            }
        } else {
            dealsCarouselView.setVisibility(View.GONE);
        }
        loadDealsView();
    }



    private void loadDealsView() {
        // Same polling as loadFeatured, applied to the deal list.
        mainFeed.postDelayed(() -> {
            if(appCacheManager.getCarouselWrapper() != null) {
                if(appCacheManager.getCarouselWrapper().getDealList() != null) {
                    if (appCacheManager.getCarouselWrapper().getDealList().size() > 0) {
                        dealsCarouselView.setVisibility(View.VISIBLE);
                        dealsCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getDealList());
                    } else {
                        dealsCarouselView.setVisibility(View.GONE);
                    }
                } else {
                    dealsCarouselView.setVisibility(View.GONE);
                }
            } else {
                dealsCarouselView.setVisibility(View.GONE);
                loadDealsView();
            }
        }, 1000);
    }

    private void addAlertView(int i) {
        if(getContext() == null) return;

            // The alerts card is filled from the cache at once.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertsCarouselView = new AlertCarouselView(getContext(), this, appCacheManager, dashboardPresenter);
            alertsCarouselView.setLayoutParams(layoutParams);
            alertsCarouselView.setTitle("Alerts");
            alertsCarouselView.setActionName("View All");
            mainFeedAdapter.addViewToFeed(alertsCarouselView, i);

            if(appCacheManager.getCarouselWrapper() != null) {
                if(appCacheManager.getCarouselWrapper().getAlertList() != null) {
                    if (appCacheManager.getCarouselWrapper().getAlertList().size() > 0) {
                        alertsCarouselView.setVisibility(View.VISIBLE);
                        alertsCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getAlertList());
                    } else {
                        alertsCarouselView.setVisibility(View.GONE);
                    }
                } else {
                    alertsCarouselView.setVisibility(View.GONE);
                }
            } else {
                alertsCarouselView.setVisibility(View.GONE);
            }
        // Unlike the other carousels, alerts get one recheck after 1000 ms with no repeat, so a
        // wrapper that arrives later reaches this card only through the two carousel callbacks.
        mainFeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(appCacheManager.getCarouselWrapper() != null) {
                    if(appCacheManager.getCarouselWrapper().getAlertList() != null) {
                        if (appCacheManager.getCarouselWrapper().getAlertList().size() > 0) {
                            alertsCarouselView.setVisibility(View.VISIBLE);
                            alertsCarouselView.setCarouselList(appCacheManager.getCarouselWrapper().getAlertList());
                        } else {
                            alertsCarouselView.setVisibility(View.GONE);
                        }
                    } else {
                        alertsCarouselView.setVisibility(View.GONE);
                    }
                } else {
                    alertsCarouselView.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Carousel Wrapper
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Subscribe(sticky = true)
    public void onCarouselWrapperEvent(CarouselWrapper wrapper) {
                // A sticky subscription with the default posting-thread mode, so it receives the
                // last posted wrapper at registration in onStart as well as later posts. For each
                // carousel already built, a non-empty list shows and fills it, and a null or empty
                // list hides it. Carousels not built yet are skipped.
                if(featuredCarouselView != null) {
                if(wrapper.getCarouselList() != null) {
                    if(wrapper.getCarouselList().size() > 0) {
                        featuredCarouselView.setVisibility(View.VISIBLE);
                        featuredCarouselView.setCarouselList(wrapper.getCarouselList());
                    }else{
                        featuredCarouselView.setVisibility(View.GONE);
                    }
                }else {
                    featuredCarouselView.setVisibility(View.GONE);
                }
            }

            if(dealsCarouselView != null) {
                if(wrapper.getDealList() != null) {
                    if(wrapper.getDealList().size() > 0) {
                        dealsCarouselView.setVisibility(View.VISIBLE);
                        dealsCarouselView.setCarouselList(wrapper.getDealList());
                    }else{
                        dealsCarouselView.setVisibility(View.GONE);
                    }
                }else {
                    dealsCarouselView.setVisibility(View.GONE);
                }
            }
            if(alertsCarouselView != null) {
                if(wrapper.getAlertList() != null) {
                    if(wrapper.getAlertList().size() > 0) {
                        alertsCarouselView.setVisibility(View.VISIBLE);
                        alertsCarouselView.setCarouselList(wrapper.getAlertList());
                    }else {
                        alertsCarouselView.setVisibility(View.GONE);
                    }
                }else{
                    alertsCarouselView.setVisibility(View.GONE);
                }
            }
            if(gameNotesCarouselView != null) {
                if(wrapper.getNoteList() != null) {
                    if(wrapper.getNoteList().size() > 0) {
                        gameNotesCarouselView.setVisibility(View.VISIBLE);
                        gameNotesCarouselView.setCarouselList(wrapper.getNoteList());
                    }else{
                        gameNotesCarouselView.setVisibility(View.GONE);
                    }
                }else{
                    gameNotesCarouselView.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public void onCarouselLoading() {

    }

    /**
     * Loading and error leave the carousels unchanged, so hidden cards stay hidden until data
     * arrives another way.
     */
    @Override
    public void onCarouselError(Throwable error) {

    }

    @Override
    public void onCarouselContent(final CarouselWrapper wrapper) {
        // Applies the wrapper after 500 ms with the same show or hide rules as
        // onCarouselWrapperEvent, reading the carousel fields as they are when the delay ends.
        mainFeed.postDelayed(() -> {

        if(featuredCarouselView != null) {
            if(wrapper.getCarouselList() != null) {
                if(wrapper.getCarouselList().size() > 0) {
                    featuredCarouselView.setVisibility(View.VISIBLE);
                    featuredCarouselView.setCarouselList(wrapper.getCarouselList());
                }else{
                    featuredCarouselView.setVisibility(View.GONE);
                }
            }else {
                featuredCarouselView.setVisibility(View.GONE);
            }
        }

        if(dealsCarouselView != null) {
            if(wrapper.getDealList() != null) {
                if(wrapper.getDealList().size() > 0) {
                    dealsCarouselView.setVisibility(View.VISIBLE);
                    dealsCarouselView.setCarouselList(wrapper.getDealList());
                }else{
                    dealsCarouselView.setVisibility(View.GONE);
                }
            }else {
                dealsCarouselView.setVisibility(View.GONE);
            }
        }
        if(alertsCarouselView != null) {
            if(wrapper.getAlertList() != null) {
                if(wrapper.getAlertList().size() > 0) {
                    alertsCarouselView.setVisibility(View.VISIBLE);
                    alertsCarouselView.setCarouselList(wrapper.getAlertList());
                }else{
                    alertsCarouselView.setVisibility(View.GONE);
                }
            }else {
                alertsCarouselView.setVisibility(View.GONE);
            }
        }
        if(gameNotesCarouselView != null) {
            if(wrapper.getNoteList() != null) {
                if(wrapper.getNoteList().size() > 0) {
                    gameNotesCarouselView.setVisibility(View.VISIBLE);
                    gameNotesCarouselView.setCarouselList(wrapper.getNoteList());
                }else{
                    gameNotesCarouselView.setVisibility(View.GONE);
                }
            }else{
                gameNotesCarouselView.setVisibility(View.GONE);
            }
        }
        }, 500);
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Venue View - Check In
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onCheckIn(CheckInInfo checkInInfo) {}

    @Override
    public void onCheckInClick() {
        // Reads the next event from the cache manager's app start, so it needs a next event to
        // exist.
        getNavigationManager().startCheckInScreen(appCacheManager.getAppStart().getNextEvent().getEventID());
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Timer
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onTick(Timer timer) {
        // Each presenter tick updates the header countdown.
        masterHeaderView.setTime(timer);
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Schedules
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onSchedulesReceived(List<Schedule> schedules) {
        // The schedules are cached before the venue view is asked for the ticket URL, so that
        // lookup can read them. Before the feed exists, they are only cached.
        appCacheManager.setSchedules(schedules);
        if(venueView != null) {
            venueView.fetchTicketUrl();
        }
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Sponsorship
     * -----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onSponsorshipReceived(Optional<Sponsorship> sponsorship) {
        // An empty sponsorship is ignored, and so is one that arrives before the venue view
        // exists.
        if (sponsorship.isPresent()) {
            if(venueView != null) {
                venueView.setAD(sponsorship.get());
            }
        }
    }

    /** -----------------------------------------------------------------------------------------------------------------------------
     * Upcoming Event Carousel
     * -----------------------------------------------------------------------------------------------------------------------------*/
    public void setupGameEventsCarousel(AppStart appStart) {
        // Works on a copy, so removing the current game leaves the app start's list unchanged. The
        // loop does not break, so the last event with index 0 becomes the header game. Example:
        // [A(1), B(0), C(2)] makes B the header game and the carousel shows [A, C].
        if(appStart.getEvents().size() > 0) {
            List<GameEvent> events = new ArrayList<>(appStart.getEvents());
            Integer index = null;
            GameEvent master = null;
            for(int i = 0; i < events.size(); i++) {
                if(events.get(i).getIndex() == 0) {
                    index = i;
                    master = events.get(i);
                }
            }
            if(index != null) {
                // The int cast picks remove(int index); an Integer would call remove(Object)
                // instead.
                events.remove((int) index);
                if(master != null) {
                    masterHeaderView.updateCurrentGame(master);
                    // An active header game starts the 10-second refresh chain.
                    if (master.getStatus().equals("active")) {
                        setupFetchCurrentGameTimer(master);
                    }
                }
            }

            upcomingGamesView.setVisibility(View.VISIBLE);
            // Needs the preference manager to return a current team.
            upcomingGamesView.setCurrentTeam(getCurrentTeamName(appStart,dashboardPresenter.getPreferenceManager().getCurrentTeam().getUid()));
            upcomingGamesView.setData(events);
            upcomingGamesView.setCarouselBackGround(appStart.getContent().getGDY013().getNextEventBannerBackground());
            upcomingGamesView.setOnItemClickListener(event -> getNavigationManager().startWebViewScreen(event.getUrl(), "Game", "GDY013", true, true));
            // The carousel can also report an active game. isFetching makes that a no-op while a
            // poll is already pending.
            upcomingGamesView.setOnActiveGameListener(this::setupFetchCurrentGameTimer);
            upcomingGamesView.setOnScheduleClickListener(view -> getNavigationManager().startScheduleScreen());

        }else {
            upcomingGamesView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the home team's name when its id equals the given uid, and the away team's name for
     * any other uid. Returns null without a next event.
     */
    private String getCurrentTeamName(AppStart appStart, final String uid) {
        NextEvent nextEvent = appStart.getNextEvent();
        if(nextEvent != null) {
            if(nextEvent.getHome().getTeamId().equals(uid)) {
                return nextEvent.getHome().getTeamName();
            }else {
                return nextEvent.getAway().getTeamName();
            }
        } else {
            return null;
        }
    }


    /** -----------------------------------------------------------------------------------------------------------------------------
     * Fetch Current Game event from UpcomingGamesView
     * -----------------------------------------------------------------------------------------------------------------------------*/
    public void setupFetchCurrentGameTimer(final GameEvent event) {
        if(isFetching) {
            return;
        }
        // A no-argument Handler binds to the calling thread's looper, here the main thread.
        // dispatchMessage is overridden, so the message is handled directly, and only what 0
        // triggers a fetch.
        fetchCurrentGameHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                if (msg.what == 0 && dashboardPresenter != null) {
                    dashboardPresenter.fetchCurrentEvent(event.getId());
                }
            }
        };
        // 10 * 1000 = 10,000 ms, so the fetch runs ten seconds after arming.
        fetchCurrentGameHandler.sendEmptyMessageDelayed(0, 10 * 1000);
        isFetching = true;
    }

    @Override
    public void onCurrentGameFetched(GameEvent event) {
        // Completes the cycle: the header is updated and the flag cleared, and a game still
        // "active" re-arms the 10-second poll. The chain ends when the status changes or onDestroy
        // removes the pending message.
        masterHeaderView.updateCurrentGame(event);
        isFetching = false;
        if(event.getStatus().equals("active")) {
            setupFetchCurrentGameTimer(event);
        }
    }

    /**-----------------------------------------------------------------------------------------------------------------------------
     * Progress Bar(spinner)
     * -----------------------------------------------------------------------------------------------------------------------------*/
    public void showLoading(Boolean status) {
        // Toggles only the spinner.
        if(status) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the header while starting. Ending the start shows the header and sets the root
     * background color.
     */
    public void showLoadingStart(Boolean status) {
        if(status) {
            loading.setVisibility(View.VISIBLE);
            headerView_root.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.GONE);
            rootView.setBackgroundResource(R.color.fannex_text_light);
            headerView_root.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The collapsing app bar; the loading methods and the offset listener below read it.
     */
    com.google.android.material.appbar.AppBarLayout headerView_root;

    private void backgroundHeaderView() {
        // The listener runs on every offset change. Fully collapsed means the absolute offset
        // equals the total scroll range. Example: with a range of 300, offset -300 counts as
        // collapsed, and -120 sets the translucent color.
        headerView_root.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                if(upcomingGamesView != null) {
                    // When collapsed with the carousel built and "GDY005" enabled, the next-event
                    // banner is loaded into the header. Without "GDY005" the background is left
                    // unchanged, and without the carousel the color is used. Each collapse starts
                    // a new load and replaces the held target.
                    if (mAppStart.getFeatureList().contains("GDY005")) {
                        Picasso.get()
                                .load(mAppStart.getContent().getGDY013().getNextEventBannerBackground())
                                .into(headerBackgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        // The loaded bitmap is wrapped with the fragment's
                                        // resources. A failed or pending load does nothing, so the
                                        // previous background stays.
                                        headerView_root.setBackground(new BitmapDrawable(getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });
                    }
                } else {
                    headerView_root.setBackgroundColor(getResources().getColor(R.color.fannex_alpha_white_e1FFFFFF));
                }
            } else {
                headerView_root.setBackgroundColor(getResources().getColor(R.color.fannex_alpha_white_e1FFFFFF));
            }
        });
    }
}
