/*
 * Declares the navigation contract: following a Route, going back from an Activity, and opening
 * each screen with the data it needs. The list and detail screens for alerts, notes and deals come
 * in pairs. Each detail method also takes the calling Fragment and the ImageView holding the
 * item's preview. An OnActivityProvider can be registered to supply an Activity on demand.
 */
package sdk.fannex.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import sdk.fannex.entity.Alert;
import sdk.fannex.entity.Deal;
import sdk.fannex.entity.Note;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.ui.activity.root.Route;

public interface INavigationManager {
    /**
     * Callback that hands out an Activity when asked; it is registered through
     * setOnActivityProvider.
     */
    interface OnActivityProvider {
        Activity provide();
    }

    void routeTo(Route route);

    void navigateBack(Activity activity);

    void startCheckInScreen(Integer eventId);

    /**
     * Same screen as the single-argument overload, with a game list URL passed alongside the event
     * id.
     */
    void startCheckInScreen(Integer eventId, String gameListUrl);

    void startCustomTabsScreen(String url, String title, String statsCodes);

    void startDashboardScreen();

    void startAlertListScreen();

    /**
     * Takes the alert to show, the Fragment it is opened from and the ImageView with its preview.
     */
    void startAlertScreen(Alert alert, Fragment fragment, ImageView preview);

    void startNoteListScreen();

    void startNoteScreen(Note note, Fragment fragment, ImageView preview);

    void startDealListScreen();

    void startDealScreen(Deal deal, Fragment fragment, ImageView preview);

    void startFanPicsScreen();

    void startGameListScreen(String gameUrl, String title, CheckInInfo checkInInfo);

    void startFiftyFiftyScreen();

    void startStandingsScreen();

    /**
     * The two booleans go to WebViewFragment.create as showAdBanner and showControls (its back and
     * forward buttons).
     */
    void startWebViewScreen(String url, String title, String statsCodes, boolean showAdBanner, boolean showControls);

    void openFragment(Fragment fragment);

    void startTeamScreen();

    void startSettingsScreen();

    void setOnActivityProvider(OnActivityProvider activityProvider);

    /**
     * Unlike the start methods, this takes a Context from the caller rather than relying on the
     * registered provider.
     */
    void openAppSettingsScreen(Context context);

    void startMapScreen();

    void startLineChartsScreen();

    void startScheduleScreen();
}
