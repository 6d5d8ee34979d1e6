/*
 * Drives Config by picking positions in its two spinners, tapping Jugar and checking the intent it
 * starts. Every test goes through play, and the only state that outlives a test is
 * InterstitialAd's static loaded flag, which noAd resets.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: game settings through Config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private Config activity;

    @Before
    public void setUp() {
        // This comes before the activity is built, since registration only helps
        // MediaPlayer.create calls made after it.
        Sounds.register();
        activity = Robolectric.buildActivity(Config.class).setup().get();
    }

    @After
    public void noAd() {
        InterstitialAd.setLoadedForTest(false);
    }

    private Intent play(int seconds, int rounds) {
        ((Spinner) activity.findViewById(R.id.simpleSpinner)).setSelection(seconds);
        ((Spinner) activity.findViewById(R.id.simpleSpinner2)).setSelection(rounds);
        // Runs any selection callbacks that setSelection queued, so Config sees both choices
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.jugar).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void jugarOpensJuegoWithTheChosenSettings() {
        Intent intent = play(0, 3);
        assertEquals(Juego.class.getName(), intent.getComponent().getClassName());
        // Round position 3 gives 4 turns, and seconds position 0 gives the string "100".
        assertEquals(4, intent.getIntExtra("turnos", 0));
        assertTrue(intent.getBooleanExtra("temporizador", false));
        assertEquals("100", intent.getStringExtra("Segundos"));
    }

    @Test
    public void nadaTurnsTheTimerOffAndKeepsTheLastSeconds() {
        // Position 3 stores "40"; position 5 then turns the timer off and keeps that earlier
        // value.
        play(3, 0);
        Intent intent = play(5, 0);
        assertFalse(intent.getBooleanExtra("temporizador", true));
        assertEquals("40", intent.getStringExtra("Segundos"));
    }

    @Test
    public void aLoadedAdOpensJuegoOnceItCloses() {
        InterstitialAd.setLoadedForTest(true);
        assertEquals(Juego.class.getName(), play(2, 0).getComponent().getClassName());
        // InterstitialAd.show opens and closes the ad at once here, and Juego must have started
        // only that once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
