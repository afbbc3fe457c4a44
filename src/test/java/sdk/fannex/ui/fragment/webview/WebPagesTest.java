/*
 * Each test starts the North Stars dashboard and opens a page. assertPage then pauses and checks
 * that a WebViewFragment is on top, which URL its WebView last loaded, that mixed content is never
 * allowed, and the toolbar title when one is expected. Pages that leave the app are checked
 * through the Intent that nextActivity returns: its data URL and whether it carries the custom tab
 * session extra. One test covers a link carrying openExternal=true, and one a recreated activity.
 */
package sdk.fannex.ui.fragment.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.time.Duration;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.activity.root.RootActivity;

/**
 * The dashboard's tiles, menu and ticket button open their pages in WebViewFragment;
 * GDC012 and GDC015 open in a custom tab, a client item with openExternalBrowser in the browser.
 */
public class WebPagesTest extends DashboardTestBase {

    @Test
    public void sectionMenuClientAndTicketPagesOpenInTheWebView() throws Exception {
        startDashboard("North Stars");
        String base = server.getBaseUrl();

        tapTile("Podcast");
        assertPage(base + "web/podcast", "Podcast");
        writeScreen(root, "web-client-tile");

        back();
        tapTile("Standings");
        assertPage(base + "web/standings", null);   // no title given: the page's own

        back();
        // The rebuilt dashboard shows the button once it has the next game's tickets URL.
        idleUntil(() -> root.findViewById(R.id.game_interaction_buy_tickets) != null
                && root.findViewById(R.id.game_interaction_buy_tickets).isShown(), WAIT);
        root.findViewById(R.id.game_interaction_buy_tickets).performClick();
        assertPage(base + "web/tickets", "Tickets");

        back();
        openFromMenu("Team Feed", WebViewFragment.class);
        assertPage(base + "web/team-feed", "Team Feed");
    }

    @Test
    public void customTabAndExternalBrowserItemsLeaveTheApp() throws Exception {
        startDashboard("North Stars");
        String base = server.getBaseUrl();

        tapTile("Team Shop");
        Intent tab = nextActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(base + "web/shop", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        tapTile("Ticket Exchange");
        tab = nextActivity();
        assertEquals(base + "web/ticket-exchange", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        tapTile("Fan Forum");
        Intent browser = nextActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(base + "web/fan-forum", browser.getDataString());
        // A plain browser intent may have no extras at all, so null extras pass; only the session
        // extra marks a custom tab.
        assertTrue(browser.getExtras() == null || !browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The dashboard stays on top because all three pages opened outside the app's fragment
        // stack.
        assertTrue(top() instanceof sdk.fannex.ui.fragment.dashboard.DashboardFragment);
    }

    @Test
    public void anOpenExternalLinkOpensANewPageWithoutTheParameter() throws Exception {
        startDashboard("North Stars");
        String base = server.getBaseUrl();
        tapTile("Podcast");

        WebView page = root.findViewById(R.id.web_view);
        // Calls the WebViewClient directly; true means the client took over the URL instead of
        // letting the WebView load it, and the page checked next is loaded without the query
        // parameter.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "web/fan-forum?openExternal=true"));
        assertPage(base + "web/fan-forum", null);
    }

    @Test
    public void aRecreatedScreenKeepsItsPage() throws Exception {
        startDashboard("North Stars");
        tapTile("Podcast");

        RootActivity before = root;
        before.recreate();
        // recreate() builds a new RootActivity; polling the resumed activities for one other than
        // before reassigns root, which assertPage reads, so the checks target the new instance.
        idleUntil(() -> (root = (RootActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(activity -> activity instanceof RootActivity && activity != before)
                .findFirst().orElse(null)) != null, WAIT);
        assertPage(server.getBaseUrl() + "web/podcast", null);
    }

    private void assertPage(String url, String title) throws InterruptedException {
        // A fixed half-second pause comes before the checks instead of a polled condition, so a
        // page that opens later than that fails them.
        settle(Duration.ofMillis(500));
        assertTrue(top() instanceof WebViewFragment);
        WebView page = root.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // A null title skips the toolbar check, for pages whose title the test does not fix.
        if (title != null) {
            assertEquals(title, ((Toolbar) root.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }
}
