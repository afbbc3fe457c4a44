/*
 * Opens the Map screen through the inherited openWithSponsor helper, waits until its map image
 * view has a drawable, then writes a screenshot named map.
 */
package sdk.fannex.ui.fragment.map;

import android.widget.ImageView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;

public class MapFragmentTest extends DashboardTestBase {

    @Test
    public void theMenusMapShowsTheVenueMapImageWithItsSponsor() throws Exception {
        MapFragment map = openWithSponsor("Map", MapFragment.class);

        ImageView image = map.getView().findViewById(R.id.map_imageView);
        idleUntil(() -> image.getDrawable() != null, WAIT);
        writeScreen(root, "map");
    }
}
