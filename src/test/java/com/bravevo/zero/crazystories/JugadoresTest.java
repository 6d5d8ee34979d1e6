/*
 * Covers Jugadores, where names typed into one field are added to a list and to the players table,
 * against the real database helper. In both list checks, row 0 is the last name added, so the list
 * puts the newest first. The third test traces how start treats a name that was typed but not
 * added.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: player setup through Jugadores and CustomAdapterJug. */
@RunWith(RobolectricTestRunner.class)
public class JugadoresTest {
    private MySQLiteHelper db;

    @Before
    public void setUp() {
        db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
    }

    private Jugadores open() {
        return Robolectric.buildActivity(Jugadores.class).setup().get();
    }

    private static void type(Jugadores activity, String name) {
        ((EditText) activity.findViewById(R.id.inputNombre)).setText(name);
    }

    @Test
    public void addStoresTheNameFirstAndAnEmptyFieldIsRefused() {
        Player stored = new Player();
        stored.setPlayer("Ana");
        // Stored before the screen opens, so the count starts at 1.
        db.addPlayer(stored);
        Jugadores activity = open();
        activity.findViewById(R.id.addBtn).performClick();
        // An empty field gives the aviso1 toast and stores nothing.
        assertEquals(activity.getString(R.string.aviso1), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAllPlayers().size());

        type(activity, "Luis");
        activity.findViewById(R.id.addBtn).performClick();
        ListView list = activity.findViewById(R.id.listPlayers);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.textView);
        assertEquals("Luis", first.getText().toString());
        assertEquals(2, db.getAllPlayers().size());
        // Adding clears the field for the next name.
        assertEquals("", ((EditText) activity.findViewById(R.id.inputNombre)).getText().toString());
    }

    @Test
    public void deleteRemovesAJustAddedPlayerFromListAndDatabase() {
        Jugadores activity = open();
        for (String name : new String[] {"Ana", "Luis", "Marta"}) {
            type(activity, name);
            activity.findViewById(R.id.addBtn).performClick();
        }
        ListView list = activity.findViewById(R.id.listPlayers);
        // Row 0 is Marta, the last one added; deleting it must remove her from both the adapter
        // and the table.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDel).performClick();
        assertEquals(2, list.getAdapter().getCount());
        for (Player player : db.getAllPlayers()) {
            assertFalse(player.getPlayer().equals("Marta"));
        }
        assertEquals(2, db.getAllPlayers().size());
    }

    @Test
    public void startNeedsTwoPlayersThenStoresThePendingNameAndOpensConfig() {
        Sounds.register();
        Jugadores activity = open();
        type(activity, "Ana");
        activity.findViewById(R.id.addBtn).performClick();
        type(activity, "Luis");
        // With only Ana stored, start shows aviso2 and opens nothing; the pending "Luis" is not
        // stored either, so the table still holds 1.
        activity.findViewById(R.id.startBtn).performClick();
        assertEquals(activity.getString(R.string.aviso2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, db.getAllPlayers().size());

        // The field still holds "Luis", so this add stores him without retyping.
        activity.findViewById(R.id.addBtn).performClick();
        type(activity, "Marta");
        // Now two players are stored, so start also stores the pending "Marta" before opening
        // Config, giving 3.
        activity.findViewById(R.id.startBtn).performClick();
        assertEquals(3, db.getAllPlayers().size());
        assertEquals(Config.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
