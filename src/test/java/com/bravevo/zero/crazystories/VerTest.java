/*
 * Opens Ver with a story string as Juego hands it over, then checks sharing, the save dialog
 * behind Fin and the way back. The fin helper drives the dialog that Fin opens, types a name into
 * its custom view, presses one button and returns what was started. InterstitialAd's static flag
 * is reset after every test so that a loaded ad does not leak into the next test.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 5: the story through Ver, started with the "historia" extra as Juego gives it. */
@RunWith(RobolectricTestRunner.class)
public class VerTest {
    private static final String STORY = "Había una vez un gato ";
    private Ver activity;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ver.class)
                .putExtra("historia", STORY);
        activity = Robolectric.buildActivity(Ver.class, intent).setup().get();
    }

    @After
    public void noAd() {
        InterstitialAd.setLoadedForTest(false);
    }

    /** Taps "Fin", types the name and presses the dialog's button. */
    private Intent fin(String name, int button) {
        activity.findViewById(R.id.Fin).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The view given to the dialog sits in the appcompat custom frame, and its first child is
        // the name field.
        FrameLayout custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(name);
        dialog.getButton(button).performClick();
        // Dialog button listeners run from a message on the main looper, so the looper must be
        // idled before reading what was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAndSharesTheStory() {
        assertEquals(STORY, ((TextView) activity.findViewById(R.id.ver)).getText().toString());
        activity.findViewById(R.id.compartir).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // STORY already ends in a space, so the shared text has two spaces before the hashtag.
        assertEquals(STORY + " #CrazyStories", shared.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.compartirwa).performClick();
        shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals(STORY + " #CrazyStories", shared.getStringExtra(Intent.EXTRA_TEXT));

        // From here on, starting an intent that no installed activity handles throws, and no
        // WhatsApp is installed; the null result shows that Ver copes without starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.compartirwa).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void yesWithANameOpensSavedStoriesWithTheNameAndStory() {
        Intent saved = fin("Gatos", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Gatos" + activity.getString(R.string.Toast2), ShadowToast.getTextOfLatestToast());
        assertEquals(HistoriasGuardadas.class.getName(), saved.getComponent().getClassName());
        // The extra is the two-item list of name then story that the saved-stories screen reads.
        assertEquals(Arrays.asList("Gatos", STORY), saved.getSerializableExtra("historia"));
    }

    @Test
    public void yesWithAnEmptyNameOnlyShowsToast1() {
        // An empty name is refused: Toast1 is shown and nothing is started.
        assertNull(fin("", DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.Toast1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndNoOpenTheStartScreen() {
        // No opens the start screen whatever the field holds.
        assertEquals(MainActivity.class.getName(),
                fin("", DialogInterface.BUTTON_NEGATIVE).getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoadedAdOpensSavedStoriesOnceAfterItCloses() {
        InterstitialAd.setLoadedForTest(true);
        assertEquals(HistoriasGuardadas.class.getName(),
                fin("Gatos", DialogInterface.BUTTON_POSITIVE).getComponent().getClassName());
        // Only one start happens: the one after the ad closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
