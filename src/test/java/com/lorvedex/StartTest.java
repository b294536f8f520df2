/*
 * Launches the app the way a launcher does, by resolving the manifest's MAIN/LAUNCHER activity
 * instead of naming a class. It checks that this activity is Intro with one content view and
 * looping background music playing, and that a single finger down leaves it for MainMenu.
 */
package com.lorvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lorvedex.ui.screen.Intro;
import com.lorvedex.ui.screen.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as a launcher does: from the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsIntroWithLoopingMusicAndATapOpensMainMenu() throws Exception {
        // Every data source reports a 1000 ms length and no preparing delay, so the music's
        // MediaPlayer can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", found);
        // The intent names the resolved component explicitly, as a launcher would send it, so the
        // activity gets the same intent it was resolved from.
        launch.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        Class<? extends Activity> launcher =
                Class.forName(found.activityInfo.name).asSubclass(Activity.class);

        // setup() takes the activity through create, start and resume, so the music has had its
        // chance to start before the checks.
        Activity intro = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Intro.class, intro.getClass());
        assertEquals(1, ((ViewGroup) intro.findViewById(android.R.id.content)).getChildCount());
        MediaPlayer music = Lorvedex.getInstance().getBGSound(intro);
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN with no ACTION_UP is enough: the intro leaves on the finger going down
        // alone.
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
