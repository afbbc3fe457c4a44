/*
 * Starts the North Stars dashboard, opens Game Notes from the menu and checks its title, sponsor
 * and two rows. It then taps one row to check the note's detail, and opens the other note through
 * the notes carousel.
 */
package sdk.fannex.ui.fragment.notes;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.view.GameNotesCarouselView;

public class NoteListFragmentTest extends DashboardTestBase {

    /** The menu's Game Notes lists the server's notes; a row and a carousel item open one. */
    @Test
    public void theMenuListsTheNotesAndARowOrCarouselItemOpensOne() throws Exception {
        startDashboard("North Stars");
        NoteListFragment list = openFromMenu("Game Notes", NoteListFragment.class);
        assertEquals("Game Notes", title());
        assertSponsor(list, "ad-s5");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // Polls the adapter count and the shown text together, so the screenshot waits for bound
        // rows and not just a filled adapter.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 && shows(rows, "Lines for tonight"), WAIT);
        writeScreen(root, "notes-list");

        tap(rows, "Injury update");
        NoteFragment note = waitForTop(NoteFragment.class);
        assertEquals("Game Notes", title());
        assertEquals("Our captain is day to day.", description(note));
        assertSponsor(note, "ad-s6");
        writeScreen(root, "notes-detail");

        // Two back presses undo the note and then the menu's list before the carousel item is
        // tapped.
        back();
        back();
        tapCarouselItem(GameNotesCarouselView.class, "Lines for tonight");
        assertEquals("Same top line as last game.", description(waitForTop(NoteFragment.class)));
    }
}
