/*
 * Opens Schedule from the menu and checks its three game rows. The first row shows the opponent, a
 * June month header, the broadcast text and a visible ticket button. The second row is checked as
 * the comment below gives, and the third row starts July.
 */
package sdk.fannex.ui.fragment.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;

public class ScheduleFragmentTest extends DashboardTestBase {

    @Test
    public void theMenusScheduleShowsTheTeamsGamesByMonthWithItsSponsor() throws Exception {
        ScheduleFragment schedule = openWithSponsor("Schedule", ScheduleFragment.class);
        writeScreen(root, "schedule");

        View view = schedule.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // The getChildAt calls below read laid-out rows, so all three rows must be attached at
        // once.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertNotNull(findText(first, "River Rivals"));
        assertNotNull(findText(first, "June"));
        assertNotNull(findText(first, "TV 5, Radio 990"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.buyTickets).getVisibility());
        // The second game has no tickets URL and falls in the same month: no header, no button.
        View second = list.getChildAt(1);
        assertNotNull(findText(second, "Town Visitors"));
        assertEquals(View.GONE, second.findViewById(R.id.monthHeader_textView).getVisibility());
        // INVISIBLE rather than GONE: the missing button keeps its space in the row, while the
        // hidden header collapses.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.buyTickets).getVisibility());
        assertNotNull(findText(list.getChildAt(2), "July"));
    }
}
