/*
 * Drives all screen navigation for one container view (R.id.container) through a FragmentManager
 * and its back stack. Most screens replace the current one with a horizontal slide. Check-in and
 * detail screens are added on top with a vertical slide, or with a shared-image transition when
 * the source fragment is known. The dashboard clears the whole stack and becomes a root with no
 * back stack entry, which navigateBack and isRootFragmentVisible rely on. routeTo maps each Route
 * subtype onto these start methods, and some screens also send a fire-and-forget stats event
 * through the analytics manager. setOnActivityProvider must be called before any path that needs
 * an Activity.
 */
package sdk.fannex.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import rx.schedulers.Schedulers;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.Alert;
import sdk.fannex.entity.Deal;
import sdk.fannex.entity.Note;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.appstart.ClientItem;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.INavigationManager;
import sdk.fannex.ui.activity.root.Route;
import sdk.fannex.ui.fragment.alerts.AlertFragment;
import sdk.fannex.ui.fragment.alerts.AlertListFragment;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;
import sdk.fannex.ui.fragment.deals.DealFragment;
import sdk.fannex.ui.fragment.deals.DealListFragment;
import sdk.fannex.ui.fragment.fanpics.FanPicsFragment;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.notes.NoteFragment;
import sdk.fannex.ui.fragment.notes.NoteListFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.settings.SettingsFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment;
import sdk.fannex.ui.fragment.team.TeamFragment;
import sdk.fannex.ui.fragment.webview.WebViewFragment;
import sdk.fannex.util.FragmentTransitionHelper;

public class NavigationManager implements INavigationManager {

    private static final String FLAVOR_UML = "uml";
    /**
     * Every transaction targets R.id.container, and this manager's back stack count decides
     * whether back finishes the activity or pops a screen.
     */
    private final FragmentManager fragmentManager;
    /**
     * Set only through setOnActivityProvider and read each time an Activity is needed. It must be
     * set before startCustomTabsScreen, startGameListScreen with a null title, or a web view with
     * one of the Custom Tabs stats codes.
     */
    private OnActivityProvider onActivityProvider;

    private final IAppCacheManager appCacheManager;
    private final IApplicationStateManager applicationStateManager;
    private final IAnalyticsManager analyticsManager;

    /**
     * The three managers are fetched from the Fannex app component at construction, so the Fannex
     * singleton must already be set up before this is created.
     */
    public NavigationManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.appCacheManager = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        this.applicationStateManager = Fannex.getFannex().getAppComponent().provideApplicationStateManager();
        this.analyticsManager = Fannex.getFannex().getAppComponent().provideAnalyticsManager();
    }


    @Override
    public void setOnActivityProvider(OnActivityProvider onActivityProvider) {
        this.onActivityProvider = onActivityProvider;
    }

    @Override
    public void openFragment(Fragment fragment) {
        replace(fragment);
    }

    @Override
    public void startDashboardScreen() {
        // Pops the entire back stack first, so back from the dashboard finishes the activity.
        openAsRoot(DashboardFragment.create());
    }

    @Override
    public void startAlertListScreen() {
        replace(AlertListFragment.create());
    }

    @Override
    public void startStandingsScreen() {
        replace(StandingsFragment.create());
    }

    @Override
    public void startTeamScreen() {
        replace(TeamFragment.create());
    }

    @Override
    public void startFanPicsScreen() {
        replace(FanPicsFragment.create());
    }

    /**
     * openedFragment and view may both be null, as routeTo passes them. The alert then opens
     * through a plain add with no shared-element transition.
     */
    @Override
    public void startAlertScreen(Alert alert, Fragment openedFragment, ImageView view) {
        // The same transition name goes to the new fragment and to the shared element, so the two
        // ends of the transition match.
        openSharedCompat(openedFragment, AlertFragment.create(alert, "shared_alert_image_view"),
                view, "shared_alert_image_view");
    }

    @Override
    public void startNoteScreen(Note note, Fragment openedFragment, ImageView view) {
        openSharedCompat(openedFragment, NoteFragment.create(note, "shared_note_image_view"), view,
                "shared_note_image_view");
    }

    @Override
    public void startNoteListScreen() {
        replace(NoteListFragment.create());
    }

    @Override
    public void startDealScreen(Deal deal, Fragment openedFragment, ImageView view) {
        openSharedCompat(openedFragment, DealFragment.create(deal, "shared_deal_image_view"), view,
                "shared_deal_image_view");
    }

    @Override
    public void startDealListScreen() {
        replace(DealListFragment.create());
    }

    @Override
    public void startMapScreen() {
        replace(MapFragment.create());
    }

    @Override
    public void startFiftyFiftyScreen() {
        replace(FiftyFiftyFragment.create());
    }

    @Override
    public void startLineChartsScreen() {
        replace(LineChartsFragment.create());
    }

    @Override
    public void startCheckInScreen(Integer eventId) {
        // The fragment is added over the current screen rather than replacing it, so the previous
        // screen stays in the container underneath.
        add(CheckInFragment.create(eventId));

        // The stats call runs on the io scheduler and its result is ignored. A failure only prints
        // a stack trace, and the screen is already opened whatever the outcome.
        analyticsManager
            .statsCreate("FNX005", null)
            .subscribeOn(Schedulers.io())
            .subscribe(
                (objects) -> {
                },
                Throwable::printStackTrace
            );
    }

    /**
     * Unlike the single-argument overload, this one sends no stats event. gameListUrl may be null
     * when routeTo finds no game list URL.
     */
    @Override
    public void startCheckInScreen(Integer eventId, String gameListUrl) {
        add(CheckInFragment.create(eventId, gameListUrl));
    }

    @Override
    public void startScheduleScreen() {
        replace(ScheduleFragment.create());
    }

    @Override
    public void startWebViewScreen(String url, String title, String statsCodes, boolean showAdBanner, boolean showControls) {
        // These two stats codes skip the in-app WebView and open in Custom Tabs instead. The
        // return stops a fragment being pushed and means the stats event is sent once, inside
        // startCustomTabsScreen.
        if (statsCodes != null && (statsCodes.equals("GDC012") || statsCodes.equals("GDC015"))) {
            startCustomTabsScreen(url, title, statsCodes);
            return;
        }
        // The web view goes on the back stack like other replaced screens.
        replace(WebViewFragment.create(url,title,statsCodes, showAdBanner, showControls));

        //лог для аналитики
        if (statsCodes != null) {
            // The stats code itself is the event sent, and only when one was given.
            analyticsManager
                .statsCreate(statsCodes, null)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    (objects) -> {
                    },
                    Throwable::printStackTrace
                );
        }
    }

    @Override
    public void startGameListScreen(String gameUrl, String title, CheckInInfo checkInInfo) {
        // The device id comes from the application state manager, not straight from preferences.
        String uniqueId = applicationStateManager.getUniqueId();

        // Values are encoded and follow gameUrl's own query, if it has one.
        // A null field shows up as the literal "null", e.g. seat null gives "...&seat=null&...".
        String gameListUrl = gameUrl + (gameUrl.contains("?") ? "&" : "?") +
            "device" + "=" + Uri.encode(uniqueId) + "&" +
            "section" + "=" + Uri.encode(checkInInfo.getSection()) + "&" +
            "row" + "=" + Uri.encode(checkInInfo.getRow()) + "&" +
            "seat" + "=" + checkInInfo.getSeat() + "&" +
            "checkin" + "=" + Uri.encode(checkInInfo.getEventUID()) + "&" +
            "game" + "=" + Uri.encode(checkInInfo.getEventID());

        // A missing title falls back to a string resource, which requires the activity provider.
        if (title == null)
            title = onActivityProvider.provide().getString(R.string.fannex_game_list);

        // FNX017 is not one of the Custom Tabs codes, so the game list always opens in the in-app
        // WebView, with no ad banner and no controls.
        startWebViewScreen(gameListUrl, title, "FNX017", false, false);
    }

    @Override
    public void startCustomTabsScreen(String url, String title, String statsCodes) {
        // Each call builds a fresh Custom Tabs intent with the title shown, a back-arrow bitmap as
        // the close button and a black toolbar.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setCloseButtonIcon(
            BitmapFactory.decodeResource(onActivityProvider.provide().getResources(),
                R.drawable.fannex_ic_arrow_back_white_24dp)
        );
        builder.setToolbarColor(ContextCompat.getColor(onActivityProvider.provide(), android.R.color.black));
        CustomTabsIntent customTabsIntent = builder.build();

        //лог для аналитики
        if (statsCodes != null) {
            // The stats event is sent before the tab is launched, so it goes out even if launching
            // fails.
            analyticsManager
                .statsCreate(statsCodes, null)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    (objects) -> {
                    },
                    Throwable::printStackTrace
                );
        }
        // The activity from the provider is used as the launch context, so the tab opens in that
        // activity's task.
        customTabsIntent.launchUrl(onActivityProvider.provide(), Uri.parse(url));
    }

    @Override
    public void routeTo(Route route) {
        // The cached route is invalidated before dispatching. It is consumed even when the route
        // ends up opening nothing, such as About or a check-in without an event id.
        appCacheManager.invalidateRoute(route);

        // Routes are tested in order and the first type that matches wins.
        if (Route.DashboardRoute.class.isInstance(route)) {
            startDashboardScreen();
            Log.d("Beacons", "Route to Dashboard");
        } else if (Route.AboutRoute.class.isInstance(route)) {
            // the about route opens no screen
        } else if (Route.AlertsRoute.class.isInstance(route)) {
            Log.d("Beacons", "Route to Alert");
            Route.AlertsRoute alertsRoute = (Route.AlertsRoute) route;
            if (alertsRoute.getValue() != null) {
                // Null fragment and view arguments make the detail screen open through a plain
                // add.
                startAlertScreen(alertsRoute.getValue(), null, null);
            } else {
                startAlertListScreen();
            }
        } else if (Route.CheckInRoute.class.isInstance(route)) {
            Log.d("Beacons", "Route to CheckIn");
            Route.CheckInRoute checkInRoute = (Route.CheckInRoute) route;
            // A check-in route without an event id opens no screen.
            if (checkInRoute.getEventID() != null) {
                startCheckInScreen(checkInRoute.getEventID());
            }
        } else if (Route.DealRoute.class.isInstance(route)) {
            Log.d("Beacons", "Route to Deals");
            Route.DealRoute dealRoute = (Route.DealRoute) route;
            if (dealRoute.getValue() != null) {
                startDealScreen(dealRoute.getValue(), null, null);
            } else {
                startDealListScreen();
            }
        } else if (Route.FanPicRoute.class.isInstance(route)) {
            startFanPicsScreen();
        } else if (Route.GameNoteRoute.class.isInstance(route)) {
            Route.GameNoteRoute gameNoteRoute = ((Route.GameNoteRoute) route);
            if (gameNoteRoute.getValue() != null) {
                startNoteScreen(gameNoteRoute.getValue(), null, null);
            } else {
                startNoteListScreen();
            }
        } else if (Route.GameRoute.class.isInstance(route)) {
            Log.d("Beacons", "Route to Game");
            // The game list is preferred when both the FNX017 URL and a stored check-in exist.
            // Otherwise the check-in screen opens for the next event with the URL, which may be
            // null. For example, with a URL but no check-in and a next event id of 42, this calls
            // startCheckInScreen(42, url). With neither a check-in nor an event id, nothing opens.
            CheckInInfo currentCheckInInfo = appCacheManager.getCheckInInfo();
            AppStart appStart = appCacheManager.getAppStart();
            String urlGameList = appStart == null || appStart.getSectionUrlMap() == null ? null : appStart.getSectionUrlMap().get("FNX017");
            Integer eventID = appStart == null || appStart.getNextEvent() == null ? null : appStart.getNextEvent().getEventID();

            if (urlGameList != null && currentCheckInInfo != null)
                startGameListScreen(urlGameList, null, currentCheckInInfo);
            else if (eventID != null)
                startCheckInScreen(eventID, urlGameList);
        } else if (Route.StandingsRoute.class.isInstance(route)) {
            startStandingsScreen();
        } else if (Route.LineCharRoute.class.isInstance(route)) {
            startLineChartsScreen();
        } else if (Route.MapRoute.class.isInstance(route)) {
            startMapScreen();
        } else if (Route.ScheduleRoute.class.isInstance(route)) {
            startScheduleScreen();
        } else if (Route.FiftyFiftyRoute.class.isInstance(route)) {
            startFiftyFiftyScreen();
        } else if (Route.UrlRoute.class.isInstance(route)) {
            Log.d("Beacons", "Route to Url");
            Route.UrlRoute urlRoute = (Route.UrlRoute) route;
            if (urlRoute.getStringValue() != null) {
                // URL routes open with an empty title and stats code, no ad banner and controls
                // shown.
                startWebViewScreen(urlRoute.getStringValue(), "", "", false, true);
            }
        } else if (Route.MenuUrlRoute.class.isInstance(route)) {
            Route.MenuUrlRoute menuUrlRoute = (Route.MenuUrlRoute) route;
            AppStart appStart = appCacheManager.getAppStart();
            if (appStart != null) {
                if (appStart.getMenu() != null) {
                    String url = null;
                    // Takes the view URL of the first menu item whose feature code equals the
                    // route's feature. With no match, or no menu or app start, no screen opens.
                    for (ClientItem clientItem : appStart.getMenu().getClientItems()) {
                        if (clientItem.getFeatureCode().equals(menuUrlRoute.getFeature())) {
                            url = clientItem.getViewUrl();
                            break;
                        }
                    }
                    if (url != null) {
                        startWebViewScreen(url, "", "", false, true);
                    }
                }
            }
        } else {
            // Any route type not tested above throws, so a new Route subtype needs its own branch
            // here.
            throw new RuntimeException("Cant 't support this route");
        }
    }

    @Override
    public void openAppSettingsScreen(Context context) {
        // Opens the system settings page for this app, identified by a package URI built from the
        // given context's package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        context.startActivity(intent);
    }

    @Override
    public void startSettingsScreen() {
        replace(SettingsFragment.create());
    }

    @Override
    public void navigateBack(Activity activity) {
        // An empty back stack means only the root is showing, so back finishes the activity.
        // Otherwise the top entry is popped synchronously, before this method returns.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            activity.finish();
        } else {
            fragmentManager.popBackStackImmediate();
        }
    }

    public boolean isRootFragmentVisible() {
        // Only the root, which has no back stack entry, is visible when the back stack is empty.
        return fragmentManager.getBackStackEntryCount() == 0;
    }

    /**
     * Adds on top of the current fragment, keeping it in the container. The four animations are
     * enter, exit, pop-enter and pop-exit, all vertical. The back stack entry is named with the
     * fragment's toString.
     */
    private void add(Fragment fragment) {
        fragmentManager.beginTransaction()
                .addToBackStack(fragment.toString())
                .setCustomAnimations(R.anim.fannex_enter_from_bottom, R.anim.fannex_exit_to_top, R.anim.fannex_enter_from_top, R.anim.fannex_exit_to_bottom)
                .add(R.id.container, fragment)
                .commit();
    }

    /**
     * Swaps the container's content for the new fragment and records it on the back stack, using
     * horizontal slide animations.
     */
    private void replace(Fragment fragment) {
        fragmentManager.beginTransaction()
                .addToBackStack(fragment.toString())
                .setCustomAnimations(R.anim.fannex_enter_from_right, R.anim.fannex_exit_to_left, R.anim.fannex_enter_from_left, R.anim.fannex_exit_to_right)
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * After everything is popped, the replace is not added to the back stack. The new fragment
     * becomes a root with a back stack count of zero.
     */
    private void openAsRoot(Fragment fragment) {
        popEveryFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Adds the fragment with a shared element and no custom animations. The view's transition name
     * is matched against the given name.
     */
    private void openShared(Fragment fragment, View view, String transitionName) {
        fragmentManager.beginTransaction()
                .addSharedElement(view, transitionName)
                .add(R.id.container, fragment)
                .addToBackStack(fragment.toString())
                .commit();
    }

    private void openSharedCompat(Fragment openedFragment, Fragment fragment, ImageView sharedImageView, String transitionName) {
        // Shared-element transitions are used only on API 21 and above and when the source
        // fragment is known. Otherwise the screen falls back to the vertical add.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && openedFragment != null) {
            FragmentTransitionHelper.imposeSimpleShareTransition(openedFragment, fragment);
            openShared(fragment, sharedImageView, transitionName);
        } else {
            add(fragment);
        }
    }

    private void popEveryFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and does so immediately
        // rather than on the next frame.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
