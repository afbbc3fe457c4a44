package sdk.fannex.ui.fragment.map;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.fannex.R;
import sdk.fannex.ui.fragment.DashboardMenuTestBase;

@Config(qualifiers = "w360dp-h720dp")
public class MapFragmentTest extends DashboardMenuTestBase {

    @Test
    public void theMenusMapShowsTheVenueMapImageWithItsSponsor() throws Exception {
        root = (FragmentActivity) startFromSplash();
        MapFragment map = openLoaded("Map", MapFragment.class);
        sponsorImage(map);

        ImageView image = map.getView().findViewById(R.id.map_imageView);
        idleUntil(() -> image.getDrawable() != null, Duration.ofSeconds(10));
        writeScreen(root, "map");
    }
}
