/*
 * Calls each public method of the database helper directly, without any screen. Each test assumes
 * empty tables at the start. Both read-and-write tests use key 99 as a row that does not exist, to
 * check the zero results.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the data layer's public calls. */
@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {
    private final MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());

    /**
     * Returns the same object it stored, so callers can read the key that addPlayer is expected to
     * write into it.
     */
    private Player addPlayer(String name) {
        Player player = new Player();
        player.setPlayer(name);
        db.addPlayer(player);
        return player;
    }

    @Test
    public void playersAreAddedReadUpdatedAndDeleted() {
        addPlayer("Ana");
        Player luis = addPlayer("Luis");
        assertEquals("Luis", db.getPlayer(luis.getNu()).getPlayer());
        assertEquals(2, db.getAllPlayers().size());

        luis.setPlayer("Luisa");
        // Updates report the number of rows changed: 1 for a stored player, 0 for key 99.
        assertEquals(1, db.updatePlayer(luis));
        assertEquals("Luisa", db.getPlayer(luis.getNu()).getPlayer());
        Player missing = new Player();
        missing.setNu(99);
        assertEquals(0, db.updatePlayer(missing));

        // Deleting a missing row must neither fail nor remove anything.
        db.deletePlayer(missing);
        assertEquals(2, db.getAllPlayers().size());
        db.deletePlayer(luis);
        assertEquals("Ana", db.getAllPlayers().get(0).getPlayer());
        assertEquals(1, db.getAllPlayers().size());
    }

    @Test
    public void storiesAreAddedReadUpdatedAndDeleted() {
        db.addHistoria(new Historia("Gatos", "Había un gato "));
        db.addHistoria(new Historia("Perros", "Había un perro "));
        // Index 1 is the second story added, so getAllHistorias returns rows oldest first, unlike
        // the saved-stories list.
        Historia perros = db.getAllHistorias().get(1);
        Historia read = db.getHistoria(perros.getId());
        assertEquals("Perros", read.getNombre());
        assertEquals("Había un perro ", read.getTexto());

        perros.setTexto("Otro perro ");
        assertEquals(1, db.updateHistoria(perros));
        assertEquals("Otro perro ", db.getHistoria(perros.getId()).getTexto());
        Historia missing = new Historia();
        missing.setId(99);
        assertEquals(0, db.updateHistoria(missing));

        db.deleteHistoria(missing);
        assertEquals(2, db.getAllHistorias().size());
        db.deleteHistoria(perros);
        assertEquals("Gatos", db.getAllHistorias().get(0).getNombre());
        assertEquals(1, db.getAllHistorias().size());
    }

    @Test
    public void anUpgradeLeavesBothTablesEmptyAndUsable() {
        addPlayer("Ana");
        db.addHistoria(new Historia("Gatos", "Había un gato "));
        // Called directly with old version 1 and new version 2; afterwards both tables must be
        // empty yet still accept new rows.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertTrue(db.getAllPlayers().isEmpty());
        assertTrue(db.getAllHistorias().isEmpty());
        assertEquals("Luis", db.getPlayer(addPlayer("Luis").getNu()).getPlayer());
        db.addHistoria(new Historia("Perros", "Había un perro "));
        assertEquals(1, db.getAllHistorias().size());
    }
}
