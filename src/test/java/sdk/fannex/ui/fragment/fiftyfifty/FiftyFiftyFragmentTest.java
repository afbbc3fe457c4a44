package sdk.fannex.ui.fragment.fiftyfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.fannex.R;
import sdk.fannex.ui.fragment.DashboardMenuTestBase;

@Config(qualifiers = "w360dp-h720dp")
public class FiftyFiftyFragmentTest extends DashboardMenuTestBase {

    @Test
    public void theMenus5050ShowsTheTotalAndTheWinningTicketWithItsSponsor() throws Exception {
        root = (FragmentActivity) startFromSplash();
        FiftyFiftyFragment fiftyFifty = openLoaded("50/50", FiftyFiftyFragment.class);
        sponsorImage(fiftyFifty);

        View view = fiftyFifty.getView();
        ImageView background = view.findViewById(R.id.imageView);
        idleUntil(() -> background.getDrawable() != null, Duration.ofSeconds(10));
        writeScreen(root, "fiftyfifty");
        assertEquals(View.VISIBLE, view.findViewById(R.id.contentView).getVisibility());
        assertNotNull(find(view, "12840"));
        assertNotNull(find(view, "Winning number: N-004217"));
    }
}
