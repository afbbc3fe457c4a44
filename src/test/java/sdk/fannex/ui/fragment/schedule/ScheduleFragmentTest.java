package sdk.fannex.ui.fragment.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.fannex.R;
import sdk.fannex.ui.fragment.DashboardMenuTestBase;

@Config(qualifiers = "w360dp-h720dp")
public class ScheduleFragmentTest extends DashboardMenuTestBase {

    @Test
    public void theMenusScheduleShowsTheTeamsGamesByMonthWithItsSponsor() throws Exception {
        root = (FragmentActivity) startFromSplash();
        ScheduleFragment schedule = openLoaded("Schedule", ScheduleFragment.class);
        sponsorImage(schedule);
        writeScreen(root, "schedule");

        View view = schedule.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertNotNull(find(first, "River Rivals"));
        assertNotNull(find(first, "June"));
        assertNotNull(find(first, "TV 5, Radio 990"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.buyTickets).getVisibility());
        // The second game has no tickets URL and falls in the same month: no header, no button.
        View second = list.getChildAt(1);
        assertNotNull(find(second, "Town Visitors"));
        assertEquals(View.GONE, second.findViewById(R.id.monthHeader_textView).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.buyTickets).getVisibility());
        assertNotNull(find(list.getChildAt(2), "July"));
    }
}
