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
     * Returns the Activity to navigate from. It is registered through setOnActivityProvider.
     */
    interface OnActivityProvider {
        Activity provide();
    }

    /**
     * Takes the same Route type that IAppCacheManager.invalidateRoute accepts.
     */
    void routeTo(Route route);

    void navigateBack(Activity activity);

    void startCheckInScreen(Integer eventId);

    void startCheckInScreen(Integer eventId, String seatId);

    void startCustomTabsScreen(String advertisementId, String featureCode, String bl);

    void startDashboardScreen();

    void startAlertListScreen();

    void startAlertScreen(Alert alert, Fragment fragment, ImageView preview);

    void startNoteListScreen();

    void startNoteScreen(Note note, Fragment fragment, ImageView preview);

    void startDealListScreen();

    void startDealScreen(Deal deal, Fragment fragment, ImageView preview);

    void startFanPicsScreen();

    void startGameListScreen(String teamName, String uid, CheckInInfo info);

    void startFiftyFiftyScreen();

    void startStandingsScreen();

    /**
     * The two booleans independently control whether the logout toolbar and the menu are shown.
     */
    void startWebViewScreen(String url, String headline, String teamName, boolean showLogoutToolbar, boolean showMenu);

    void openFragment(Fragment fragment);

    void startTeamScreen();

    void startSettingsScreen();

    void setOnActivityProvider(OnActivityProvider activityProvider);

    void openAppSettingsScreen(Context context);

    void startMapScreen();

    void startLineChartsScreen();

    void startScheduleScreen();
}
