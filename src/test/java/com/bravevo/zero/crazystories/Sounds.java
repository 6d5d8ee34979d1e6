/*
 * Each test that needs the sounds calls register in its own setup.
 */
package com.bravevo.zero.crazystories;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Lets MediaPlayer.create find R.raw.click and R.raw.sms, which Robolectric never plays. */
final class Sounds {
    static void register() {
        Context context = RuntimeEnvironment.getApplication();
        for (int id : new int[] {R.raw.click, R.raw.sms}) {
            // Matches the android.resource URI that Robolectric's shadow builds for
            // MediaPlayer.create with a resource id; 100 is the duration in milliseconds and 0 the
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + context.getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }
}
