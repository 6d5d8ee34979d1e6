/*
 * Exercises the saved-stories screen against the real database helper. The first test hands in a
 * story as Ver does, as a two-item list of name then text, with one older story already stored. It
 * then follows that story through display, deletion and recreation. The second test checks both
 * ways back to the start screen. The counts assume every test starts with an empty database.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 6: saved stories through HistoriasGuardadas and Adapter. */
@RunWith(RobolectricTestRunner.class)
public class HistoriasGuardadasTest {
    private final MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());

    @Test
    public void storesTheStoryHandedInListsNewestFirstAndDeletesARow() {
        db.addHistoria(new Historia("Vieja", "Érase una vez "));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoriasGuardadas.class)
                .putExtra("historia", new ArrayList<>(Arrays.asList("Nueva", "Había un gato ")));
        ActivityController<HistoriasGuardadas> controller =
                Robolectric.buildActivity(HistoriasGuardadas.class, intent).setup();
        HistoriasGuardadas activity = controller.get();
        ListView list = activity.findViewById(R.id.lista);
        // Row 0 shows the story just handed in, so the list puts the newest first.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Nueva", ((TextView) row.findViewById(R.id.nombrearray)).getText().toString());
        assertEquals("Había un gato ",
                ((TextView) row.findViewById(R.id.historiaarray)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, db.getAllHistorias().size());

        // Deleting must update both the adapter and the table: 2 becomes 1 in each, leaving
        // "Vieja".
        row.findViewById(R.id.BtnDeleteH).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Vieja", db.getAllHistorias().get(0).getNombre());
        assertEquals(1, db.getAllHistorias().size());
        // Recreation delivers the same intent again, so a count still at 1 shows the handed-in
        // story is not stored a second time.
        controller.recreate();
        assertEquals(1, db.getAllHistorias().size());
    }

    @Test
    public void backAndItsButtonOpenTheStartScreen() {
        HistoriasGuardadas activity = Robolectric.buildActivity(HistoriasGuardadas.class).setup().get();
        activity.findViewById(R.id.btnatras).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back, like the button, must start MainActivity, and back also finishes this screen.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
