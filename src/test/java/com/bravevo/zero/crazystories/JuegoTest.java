/*
 * Runs Juego with two stored players and the extras Config sends, then plays through its turns.
 * Each test builds the activity through start, so the turn counter, hint, timer and final hand-off
 * to Ver are all checked from the same starting state. The counter reads current/total, where
 * total is rounds times players, so two rounds with Ana and Luis gives 4.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 4: the game through Juego, started with the extras Config gives it. */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {
    @Before
    public void twoPlayers() {
        // Runs before any activity is built, so the click and sms sounds resolve.
        Sounds.register();
        MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        for (String name : new String[] {"Ana", "Luis"}) {
            Player player = new Player();
            player.setPlayer(name);
            db.addPlayer(player);
        }
    }

    private static Juego start(int turnos, boolean temporizador, String segundos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Juego.class)
                .putExtra("turnos", turnos).putExtra("temporizador", temporizador)
                .putExtra("Segundos", segundos);
        // setup runs create, start and resume, so the first turn is already on screen.
        return Robolectric.buildActivity(Juego.class, intent).setup().get();
    }

    private static String text(Juego activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPlayerWritesOncePerRoundAndTheStoryGoesToVer() {
        Juego activity = start(2, false, "60");
        EditText field = activity.findViewById(R.id.panelhistoria);
        assertEquals("1/4", text(activity, R.id.turno));
        List<String> players = new ArrayList<>();
        String[] pieces = {"Había una vez", "un gato", "muy raro", "fin"};
        for (String piece : pieces) {
            players.add(text(activity, R.id.NomJugador));
            field.setText(piece);
            activity.findViewById(R.id.siguiente).performClick();
            // After the first submission the field is cleared and its hint shows the last word of
            // the text just given, here "vez".
            if (players.size() == 1) {
                assertEquals("", field.getText().toString());
                assertEquals("vez", field.getHint().toString());
                assertEquals("2/4", text(activity, R.id.turno));
            }
            // After three of four turns the button changes to the final label.
            if (players.size() == 3) {
                assertEquals(activity.getString(R.string.btnfinal), text(activity, R.id.siguiente));
            }
        }
        // Round two repeats round one's player order.
        assertEquals(players.subList(0, 2), players.subList(2, 4));
        assertTrue(players.containsAll(Arrays.asList("Ana", "Luis")));
        Intent ver = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ver.class.getName(), ver.getComponent().getClassName());
        // Ver receives every piece with a space added after each, so the text ends in a space.
        assertEquals("Había una vez un gato muy raro fin ", ver.getStringExtra("historia"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theKeyboardsNextActionMovesOn() {
        Juego activity = start(1, false, "60");
        EditText field = activity.findViewById(R.id.panelhistoria);
        field.setText("Érase una vez");
        // The keyboard's Next action has the same effect as the siguiente button.
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("2/2", text(activity, R.id.turno));
        assertEquals("vez", field.getHint().toString());
    }

    @Test
    public void theCountdownShowsSecondsLeftAndMovesOnAtZero() {
        Juego activity = start(1, true, "20");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 20 seconds less 5 is 15; the pattern also accepts 16, since the display can trail by one
        // tick, and the display is three digits wide.
        assertTrue(text(activity, R.id.aviso).matches("01[56]"));
        // 22 seconds in all passes the 20-second limit, so the turn moves on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertEquals("2/2", text(activity, R.id.turno));
    }

    @Test
    public void backOpensTheStartScreen() {
        Juego activity = start(1, true, "20");
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
