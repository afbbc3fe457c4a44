/*
 * Opens line charts from the menu with its sponsor and checks the home and visitor team labels. It
 * checks the home side's two lines, with the first player's name and number. It then switches to
 * the visitor's goalies and checks the single line and the header labels that change for goalies.
 */
package sdk.fannex.ui.fragment.linecharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;

public class LineChartsFragmentTest extends DashboardTestBase {

    @Test
    public void theMenusLineChartsShowEachTeamsPlayersByRoleWithItsSponsor() throws Exception {
        LineChartsFragment lineCharts = openWithSponsor("Line Charts", LineChartsFragment.class);
        writeScreen(root, "linecharts");

        View view = lineCharts.getView();
        RecyclerView lines = view.findViewById(R.id.recyclerView);
        assertEquals("North Stars", ((RadioButton) view.findViewById(R.id.home_radioButton)).getText().toString());
        assertEquals("River Rivals", ((RadioButton) view.findViewById(R.id.visitor_radioButton)).getText().toString());
        assertEquals(2, lines.getAdapter().getItemCount());
        View firstLine = lines.getChildAt(0);
        assertNotNull(findText(firstLine, "Ana Lind"));
        assertNotNull(findText(firstLine, "#11"));
        assertNotNull(findText(lines.getChildAt(1), "Finn Moe"));

        // The team and role choices combine; the wait is on the child count because the list
        // rebinds after the clicks.
        view.findViewById(R.id.visitor_radioButton).performClick();
        view.findViewById(R.id.goalies_radioButton).performClick();
        idleUntil(() -> lines.getChildCount() == 1, WAIT);
        assertNotNull(findText(lines.getChildAt(0), "Oli Varga"));
        // For goalies the left column header is invisible and the centre header reads Goalie.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.left_textView).getVisibility());
        assertEquals("Goalie", ((android.widget.TextView) view.findViewById(R.id.center_textView)).getText().toString());
    }
}
