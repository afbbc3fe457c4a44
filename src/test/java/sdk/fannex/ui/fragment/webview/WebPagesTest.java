package sdk.fannex.ui.fragment.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.activity.root.RootActivity;

/**
 * Job 14: the dashboard's tiles, menu and ticket button open their pages in WebViewFragment;
 * GDC012 and GDC015 open in a custom tab, a client item with openExternalBrowser in the browser.
 */
public class WebPagesTest extends DashboardTestBase {

    @Test
    public void sectionMenuClientAndTicketPagesOpenInTheWebView() throws Exception {
        RootActivity root = startDashboard("North Stars");
        String base = server.getBaseUrl();

        tapTile(root, "Podcast");
        assertPage(root, base + "web/podcast", "Podcast");
        writeScreen(root, "web-client-tile");

        back(root);
        tapTile(root, "Standings");
        assertPage(root, base + "web/standings", null);   // no title given: the page's own

        back(root);
        root.findViewById(R.id.game_interaction_buy_tickets).performClick();
        assertPage(root, base + "web/tickets", "Tickets");

        back(root);
        root.findViewById(R.id.root_menuButton).performClick();
        tapItem(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Team Feed");
        assertPage(root, base + "web/team-feed", "Team Feed");
    }

    @Test
    public void customTabAndExternalBrowserItemsLeaveTheApp() throws Exception {
        RootActivity root = startDashboard("North Stars");
        String base = server.getBaseUrl();

        tapTile(root, "Team Shop");
        Intent tab = nextActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(base + "web/shop", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        tapTile(root, "Ticket Exchange");
        tab = nextActivity();
        assertEquals(base + "web/ticket-exchange", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        tapTile(root, "Fan Forum");
        Intent browser = nextActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(base + "web/fan-forum", browser.getDataString());
        assertTrue(browser.getExtras() == null || !browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertTrue(top(root) instanceof sdk.fannex.ui.fragment.dashboard.DashboardFragment);
    }

    private static void back(RootActivity root) throws InterruptedException {
        root.onBackPressed();
        settle(Duration.ofSeconds(1));
    }

    private static void assertPage(RootActivity root, String url, String title) throws InterruptedException {
        settle(Duration.ofMillis(500));
        assertTrue(top(root) instanceof WebViewFragment);
        WebView page = root.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        if (title != null) {
            assertEquals(title, ((Toolbar) root.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }
}
