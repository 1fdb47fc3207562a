/*
 * Base class for Main's tests. Because Main keeps state in statics, which persist across tests in
 * one JVM, `start` resets the ones the tests rely on. It then builds Main through Robolectric's
 * `setup` (create, start, postCreate, resume, visible) and idles once so the stub SDKs' posted
 * fills land. The helpers idle the looper, look up logged lines, and empty Chartboost's caches
 * before pressing back.
 */
package air.pedro.jayme;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.VideoAds;

/** Starts Main as Android does, in a process of its own as far as Main's statics go. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class MainHarness
{
    ActivityController<Main> controller;
    Main main;

    @Before
    public void start()
    {
        // Without this reset, only the first test in a run would act as a first start.
        Main.firstLaunch = true;
        Main.interstitial = null;
        Main.adMobInterstitial = null;
        Main.pendingExit = Main.pendingInterstitial = Main.exitReady = false;
        VideoAds.initialized = false;
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        idleFor(0);
    }

    @After
    public void destroy()
    {
        // Tests that destroy Main themselves must not be destroyed twice.
        if (!main.isDestroyed())
            controller.destroy();
    }

    static void idleFor(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean logged(String tag, String message)
    {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Uses up both cached Chartboost ads before their refills arrive, then presses back. */
    AlertDialog exitDialogAtOnce()
    {
        // Each ad is shown and then closed through the stub's back. Because nothing idles, their
        // refills stay queued, and Main's back finds nothing cached.
        Main.chartboost.showInterstitial();
        Main.chartboost.showMoreApps();
        Main.chartboost.onBackPressed();
        Main.chartboost.onBackPressed();
        main.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
