/*
 * Opens 50/50 from the menu with its sponsor, waits for its background image, and checks that the
 * content is visible with the pot total and the winning ticket number.
 */
package sdk.fannex.ui.fragment.fiftyfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;

public class FiftyFiftyFragmentTest extends DashboardTestBase {

    @Test
    public void theMenus5050ShowsTheTotalAndTheWinningTicketWithItsSponsor() throws Exception {
        FiftyFiftyFragment fiftyFifty = openWithSponsor("50/50", FiftyFiftyFragment.class);

        View view = fiftyFifty.getView();
        ImageView background = view.findViewById(R.id.imageView);
        // Waiting for the background drawable means the screenshot shows the loaded image, and the
        // content checks run once it has been set.
        idleUntil(() -> background.getDrawable() != null, WAIT);
        writeScreen(root, "fiftyfifty");
        assertEquals(View.VISIBLE, view.findViewById(R.id.contentView).getVisibility());
        assertNotNull(findText(view, "12840"));
        assertNotNull(findText(view, "Winning number: N-004217"));
    }
}
