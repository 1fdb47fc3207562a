/*
 * Checks how Main sets up its window, the landscape frame bitmap and the banner; the AdMob
 * interstitial that only a first start loads after a delay; and how pause, resume, focus changes
 * and destroy reach the engine, analytics and video ads. It also checks that the window shows only
 * in the orientation Main asks for. The results are read from window attributes, layout params,
 * ShadowLog lines and the stubs' static flags.
 */
package air.pedro.jayme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.VideoAds;

public class MainTest extends MainHarness
{
    /**
     * A portrait display checks that the frame still takes the landscape shape.
     */
    @Test
    @Config(qualifiers = "port")
    public void startsFullscreenWithALandscapeFrameAndTheBanner()
    {
        Window window = main.getWindow();
        // Masking ignores any other window flags that are set.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(flags, window.getAttributes().flags & flags);
        assertEquals(AudioManager.STREAM_MUSIC, main.getVolumeControlStream());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals("air.pedro.jayme", main.getPackageName());

        // The display reports portrait; the frame takes its larger side as width all the same.
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        Bitmap frame = Main.gameView.getFrameBitmap();
        assertEquals(Math.max(metrics.widthPixels, metrics.heightPixels), frame.getWidth());
        assertEquals(Math.min(metrics.widthPixels, metrics.heightPixels), frame.getHeight());
        assertSame(main.layout, Main.gameView.getParent());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Main.banner.getLayoutParams();
        assertSame(main.layout, Main.banner.getParent());
        // The banner is 320 × 50 dp, scaled by density and truncated to whole pixels.
        assertEquals((int) (320 * metrics.density), params.width);
        assertEquals((int) (50 * metrics.density), params.height);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(0.7f, Main.banner.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, Main.banner.getVisibility());
    }

    @Test
    public void onlyTheFirstStartLoadsTheDelayedInterstitial()
    {
        // After 9000 ms there is still no request, and by 10000 ms there is one, so the load is
        // delayed by more than 9 s and at most 10 s.
        idleFor(9000);
        assertNull(Main.adMobInterstitial);
        idleFor(1000);
        assertTrue(logged("Ads", "Starting ad request."));

        Main.adMobInterstitial = null;
        // A second Main in the same process, with `firstLaunch` not reset, loads nothing within 11
        // s.
        Robolectric.buildActivity(Main.class).setup();
        idleFor(11000);
        assertNull(Main.adMobInterstitial);
    }

    @Test
    public void lifecycleReachesTheEngineAnalyticsAndBanner()
    {
        // Hiding the banner first shows that resume makes it visible again.
        Main.banner.setVisibility(View.INVISIBLE);
        controller.pause();
        // Pause sends engine code 5, ends the analytics session and pauses video ads. Resume sends
        // code 6 and undoes the other two.
        assertEquals("K: 5 at 0,0", last("Engine"));
        assertEquals("session ended", last("Analytics"));
        assertTrue(VideoAds.paused);
        controller.resume();
        assertFalse(VideoAds.paused);
        assertEquals("K: 6 at 0,0", last("Engine"));
        assertEquals("session started", last("Analytics"));
        assertEquals(View.VISIBLE, Main.banner.getVisibility());

        // Losing and regaining window focus send the same codes 5 and 6 as pause and resume.
        main.onWindowFocusChanged(false);
        assertEquals("K: 5 at 0,0", last("Engine"));
        main.onWindowFocusChanged(true);
        assertEquals("K: 6 at 0,0", last("Engine"));

        controller.pause().stop().destroy();
        // Destroy sends engine code 7.
        assertEquals("K: 7 at 0,0", last("Engine"));
    }

    @Test
    public void theWindowShowsOnlyInTheRequestedOrientation()
    {
        rotate(controller, "port");
        // The same instance survives the rotation, so Main handles the change itself instead of
        // being recreated.
        assertSame(main, controller.get());
        assertFalse(visible(main));
        ActivityController<Main> portrait = Robolectric.buildActivity(Main.class);
        // Set before `setup`, so this Main asks for portrait from its start.
        portrait.get().landscape = false;
        portrait.setup();
        rotate(controller, "land");
        assertTrue(visible(main));
        rotate(portrait, "land");
        assertFalse(visible(portrait.get()));
        rotate(portrait, "port");
        assertTrue(visible(portrait.get()));
    }

    private static void rotate(ActivityController<Main> activity, String orientation)
    {
        // The "+" prefix adds the qualifier to the current ones instead of replacing them all.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        activity.configurationChange();
    }

    /** What Main asked of setVisible; Robolectric leaves the decor view as it is. */
    private static boolean visible(Main activity)
    {
        return ReflectionHelpers.getField(activity, "mVisibleFromClient");
    }

    private static String last(String tag)
    {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // Assumes the tag has logged at least one line; an empty list throws.
        return items.get(items.size() - 1).msg;
    }
}
