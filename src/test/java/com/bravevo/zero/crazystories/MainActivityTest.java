/*
 * Starts the app the way a launcher would, from the intent the package manager resolves out of the
 * manifest. It then checks the start screen's two buttons, the logo tap count and back.
 */
package com.bravevo.zero.crazystories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the app starts from the manifest's launcher intent on the start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void startFromLauncher() throws Exception {
        Sounds.register();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bravevo.zero.crazystories");
        // asSubclass throws ClassCastException when the launcher class is not MainActivity or a
        // subclass, so setup fails there.
        Class<? extends MainActivity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(MainActivity.class);
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void buttonsOpenPlayerSetupAndSavedStories() {
        activity.findViewById(R.id.Nuevo).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // second start.
        assertEquals(Jugadores.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.misHistoriasBtn).performClick();
        assertEquals(HistoriasGuardadas.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirtiethTapOnTheLogoShowsTheThanks() {
        View logo = activity.findViewById(R.id.logo);
        for (int i = 0; i < 29; i++) {
            logo.performClick();
        }
        // Taps 1 to 29 show no toast at all.
        assertNull(ShadowToast.getLatestToast());
        logo.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Agradecimientos"));
    }

    @Test
    public void backGoesHomeAndFinishes() {
        activity.onBackPressed();
        // Back leaves for the home screen rather than for any activity of the app, and finishes.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
