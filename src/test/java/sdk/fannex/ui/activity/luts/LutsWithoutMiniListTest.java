/*
 * Runs the dashboard as the second customer, whose harbour team has the light show feature but no
 * mini list. The venue button must then only show the not-available toast and start no activity.
 */
package sdk.fannex.ui.activity.luts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.example.ExampleApplication;

/**
 * Without a mini list: the harbour team's app start has the light show feature and no list.
 */
public class LutsWithoutMiniListTest extends DashboardTestBase {

    @BeforeClass
    public static void customerTwo() {
        // System.setProperty lasts for the rest of the JVM, and it is set before any test in the
        // class starts the example application.
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    @Test
    public void theDashboardSaysTheLightShowIsNotAvailable() throws Exception {
        startDashboard("Harbour Hawks");
        // The check-in helper from LutsActivityTest is reused with harbour's event 6001 and
        // section "L1".
        LutsActivityTest.lightShowButton(root, 6001, "L1").performClick();
        assertEquals(root.getString(R.string.fannex_light_show_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
