/*
 * Starts the dashboard on a very tall screen so that the whole feed lays out. It checks the feed's
 * order and carousel sizes, and the sponsor image's click stats and ads page. It also checks the
 * feature each menu row opens, that a game dated now leaves the upcoming games carousel, and that
 * the collapsed header keeps its title position after a relayout. The feed helper turns the main
 * feed adapter's views into short labels, which the order test compares as one list.
 */
package sdk.fannex.ui.fragment.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.adapter.dashboard.MainFeedAdapter;
import sdk.fannex.ui.view.UpcomingGamesView;

/**
 * The one-team customer's root screen, reached from the splash: the dashboard's feed from the
 * server's app start, its sponsor image, and the menu.
 */
@Config(qualifiers = "w360dp-h2600dp")
public class DashboardFragmentTest extends DashboardTestBase {

    /** Each feed item: a tile's title, or a view's class with its carousel's item count. */
    private List<String> feed() {
        // A tile is known by its web content title. Any other item is labelled by its class name,
        // plus ":" and its carousel's adapter count when it holds a carousel, e.g.
        // AlertCarouselView:3.
        List<String> items = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.mainFeedRecyclerView);
        for (ViewGroup item : ((MainFeedAdapter) list.getAdapter()).getData()) {
            TextView title = item.findViewById(R.id.viewWebContentTitle);
            RecyclerView carousel = item.findViewById(R.id.carousel_recyclerView);
            items.add(title != null ? title.getText().toString()
                    : item.getClass().getSimpleName() + (carousel == null ? "" : ":" + carousel.getAdapter().getItemCount()));
        }
        return items;
    }

    @Test
    public void feedIsBuiltFromTheAppStartInTheMenusOrder() throws Exception {
        startDashboard("North Stars");

        // Standings appears twice in the feed, just as the menu test finds one Standings row
        // opening a fragment and another opening a web view.
        awaitEquals(Arrays.asList("VenueView", "FeaturedCarouselView:3", "UpcomingGamesView",
                "AlertCarouselView:3", "GameNotesCarouselView:2", "DealsCarouselView:2",
                "Standings", "Line Charts", "Map", "50/50", "Fan Pics", "Interactive", "Standings",
                "Team Feed", "Team Shop", "Ticket Exchange", "Fan Forum", "Podcast", "Radio Show", "Settings"), this::feed);
        assertEquals("River Rivals", ((TextView) root.findViewById(R.id.secondTeamName)).getText().toString());
        assertTrue(root.findViewById(R.id.firstTeamName).isShown());
        assertTrue(root.findViewById(R.id.headerView_root).isShown());
    }

    @Test
    public void sponsorImageClickPostsStatsAndOpensTheAdsPage() throws Exception {
        startDashboard("North Stars");
        // One-element arrays let the lambdas store the found view and stats body, since captured
        // locals must be effectively final.
        ImageView[] ad = new ImageView[1];
        idleUntil(() -> (ad[0] = root.findViewById(R.id.venue_adv_view)) != null && ad[0].getDrawable() != null,
                WAIT);
        assertTrue(ad[0].isShown());

        ad[0].performClick();
        JsonObject[] click = new JsonObject[1];
        // Scans every stats record for a body with a sponsorId. peek stores each match in click,
        // so the last one is kept, and count makes the stream run.
        idleUntil(() -> server.received("stats").stream().map(stat -> stat.getAsJsonObject("body"))
                .filter(body -> body.has("sponsorId")).peek(body -> click[0] = body).count() > 0, WAIT);
        assertEquals("s1", click[0].get("sponsorId").getAsString());
        assertEquals("ad-s1", click[0].get("adId").getAsString());
        assertEquals("GDY013", click[0].get("featureCode").getAsString());
        idleUntil(() -> !(top() instanceof DashboardFragment), WAIT);
        // The opened screen receives the ads page through its url_extra argument, which ends in
        // the sponsor's page for s1.
        assertTrue(top().getArguments().getString("url_extra").endsWith("/web/sponsor-s1"));
    }

    @Test
    public void menuOpensEachFeature() throws Exception {
        startDashboard("North Stars");
        View menuButton = root.findViewById(R.id.root_menuButton);
        idleUntil(menuButton::isShown, WAIT);
        List<String> opened = new ArrayList<>();
        // Each pass reopens the menu, because tapping a row leaves the dashboard or closes the
        // sheet. The loop stops once the row index reaches the adapter's item count, and it needs
        // a view holder for every row, which the tall screen gives.
        for (int row = 0; ; row++) {
            menuButton.performClick();
            // Idling the main looper lets the bottom sheet dialog show before it is fetched as the
            // latest dialog.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog menu = ShadowDialog.getLatestDialog();
            RecyclerView rows = (RecyclerView) ((ViewGroup) menu.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
            if (row == rows.getAdapter().getItemCount()) {
                break;
            }
            View item = rows.findViewHolderForAdapterPosition(row).itemView;
            String label = ((TextView) item.findViewById(R.id.feature_textView)).getText().toString();
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A row that starts an activity is recorded by its intent's action; any other row is
            // recorded by the class of the fragment left on top. Team Shop and Ticket Exchange are
            // the rows that go out with ACTION_VIEW.
            Intent started = shadowOf(root).getNextStartedActivity();
            opened.add(label + ">" + (started != null ? started.getAction() : top().getClass().getSimpleName()));
            // Back is pressed only when a feature opened, so a row that leaves the dashboard on
            // top does not back out of it.
            if (!(top() instanceof DashboardFragment)) {
                root.onBackPressed();
            }
        }
        // With nothing checked in, the Game List row opens CheckInFragment rather than the web
        // view.
        assertEquals(Arrays.asList("Alerts>AlertListFragment", "Game Notes>NoteListFragment",
                "Deals>DealListFragment", "Schedule>ScheduleFragment", "Standings>StandingsFragment",
                "Line Charts>LineChartsFragment", "Map>MapFragment", "50/50>FiftyFiftyFragment",
                "Fan Pics>FanPicsFragment", "Game List>CheckInFragment", "Standings>WebViewFragment",
                "Team Feed>WebViewFragment", "Team Shop>" + Intent.ACTION_VIEW, "Ticket Exchange>" + Intent.ACTION_VIEW,
                "Fan Forum>WebViewFragment", "Podcast>WebViewFragment", "Radio Show>WebViewFragment"), opened);
    }

    @Test
    public void aGameOnTodayLeavesTheGamesCarousel() throws Exception {
        startDashboard("North Stars");
        // Keeps the last UpcomingGamesView found in the feed; the test expects exactly one.
        UpcomingGamesView upcoming = null;
        for (ViewGroup item : ((MainFeedAdapter) ((RecyclerView) root.findViewById(R.id.mainFeedRecyclerView)).getAdapter()).getData()) {
            upcoming = item instanceof UpcomingGamesView ? (UpcomingGamesView) item : upcoming;
        }
        // The cached events are copied into a new list, so replacing the first one leaves the
        // cached list itself unchanged.
        List<GameEvent> events = new ArrayList<>(Fannex.getFannex().getAppComponent().provideIAppCacheManager().getAppStart().getEvents());
        // Game 5001 is replaced by an active one dated now. The test expects that game to leave
        // the upcoming carousel, so two items remain.
        events.set(0, new GameEvent(5001, 0, "detailed", "active", new Date(), "home", "North Stars", null, 1,
                "River Rivals", null, 0, "1st period", null, null));
        RecyclerView games = upcoming.findViewById(R.id.upcomingGames_recyclerView);

        upcoming.setData(events);
        // Also requiring no pending layout means the count is read after the carousel has laid out
        // its new data.
        idleUntil(() -> games.getAdapter().getItemCount() == 2 && !games.isLayoutRequested(), WAIT);
    }

    @Test
    public void theCollapsedHeaderKeepsItsTitleWhenTheCountdownIsLaidOutAgain() throws Exception {
        startDashboard("North Stars");
        AppBarLayout header = root.findViewById(R.id.headerView_root);
        View title = root.findViewById(R.id.masterHeaderView).findViewById(R.id.title);
        // Collapses without animation, then waits until the header's top equals minus its total
        // scroll range and is below zero, which means it is fully collapsed.
        header.setExpanded(false, false);
        idleUntil(() -> header.getTop() == -header.getTotalScrollRange() && header.getTop() < 0, WAIT);

        // Asking the countdown text for a new layout starts the relayout that the title must
        // survive.
        root.findViewById(R.id.time_textView).requestLayout();
        idleUntil(() -> !title.isLayoutRequested(), WAIT);
        // The title's offset on screen, the header's top plus the title's own top, must still
        // equal the collapsed top margin.
        assertEquals(root.getResources().getDimensionPixelOffset(R.dimen.fannex_title_top_margin_collapsed),
                header.getTop() + title.getTop());
    }
}
