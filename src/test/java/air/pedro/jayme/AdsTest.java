/*
 * Drives Main's ad flow through the stub SDKs and reads the result from ShadowLog, where each stub
 * logs what it shows. MainHarness builds a fresh Main for each test and idles once, so the
 * Chartboost interstitial and More Apps fills are already cached when a test starts. Tests press
 * back or menu, send handler messages, click dialog buttons or call listener methods, then idle
 * the main looper so posted fills, dismissals and video ends can land. The `pendingExit`,
 * `pendingInterstitial` and `exitReady` statics carry the state between those steps, and the tests
 * assert on it directly.
 */
package air.pedro.jayme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends MainHarness
{
    @Test
    public void engineMessagesDriveTheBannerAndAds()
    {
        // Message 7 shows the Chartboost interstitial that setup's idle already cached.
        Main.handler.handleMessage(Message.obtain(null, 7));
        assertTrue(logged("Chartboost", "showing interstitial"));

        // Message 1 hides the banner with INVISIBLE, so it keeps its place in the layout, and
        // message 2 brings it back.
        Main.handler.handleMessage(Message.obtain(null, 1));
        assertEquals(View.INVISIBLE, Main.banner.getVisibility());
        Main.handler.handleMessage(Message.obtain(null, 2));
        assertEquals(View.VISIBLE, Main.banner.getVisibility());

        // With `Main.activity` cleared, messages 4 and 7 must log nothing. The log is cleared
        // first so that setup's lines don't count.
        Main.activity = null;
        ShadowLog.clear();
        Main.handler.handleMessage(Message.obtain(null, 4));
        Main.handler.handleMessage(Message.obtain(null, 7));
        assertTrue(ShadowLog.getLogs().isEmpty());
    }

    @Test
    public void backShowsACachedAdAndTheExitDialogWhenItCloses()
    {
        // With an interstitial cached, the first back shows it and sets `pendingExit` instead of
        // opening the exit dialog.
        main.onBackPressed();
        assertTrue(logged("Chartboost", "showing interstitial"));
        assertTrue(Main.pendingExit);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The stub closes the showing ad and calls `didDismissInterstitial`. With `pendingExit`
        // set, that close brings up the dialog and clears the flag.
        main.onBackPressed();
        assertFalse(Main.pendingExit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit Game", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The zero-length idle lets the dialog's posted dismissal run before its state is read.
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withNothingCachedNorAVideoBackAndConfirmFinishAtOnce()
    {
        // `exitReady` false stands for no video being available, and `exitDialogAtOnce` leaves
        // Chartboost with nothing cached, so back opens the dialog at once and `pendingExit` stays
        // false.
        Main.exitReady = false;
        AlertDialog dialog = exitDialogAtOnce();
        assertFalse(Main.pendingExit);
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreWalksFromMoreAppsToAnInterstitialToStartApp()
    {
        AlertDialog dialog = exitDialogAtOnce();
        // `exitDialogAtOnce` used up both caches, and this idle lets their refills land, so the
        // neutral button finds More Apps cached.
        idleFor(0);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(0);
        assertTrue(logged("Chartboost", "showing More Apps"));

        ShadowLog.clear();
        // With no idle between calls no refill lands, so each call falls one step further: first
        // More Apps, then the cached interstitial, then StartApp.
        Main.showMoreApps();
        Main.showMoreApps();
        assertTrue(logged("Chartboost", "showing More Apps"));
        assertTrue(logged("Chartboost", "showing interstitial"));
        assertFalse(logged("StartAppAd", "showing ad"));
        Main.showMoreApps();
        assertTrue(logged("StartAppAd", "showing ad"));
    }

    @Test
    public void confirmWithAnAvailableVideoFinishesWhenItEnds()
    {
        assertTrue(Main.exitReady);
        // `exitReady` is true after setup, so confirming plays the stub video instead of
        // finishing.
        exitDialogAtOnce().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(main.isFinishing());
        // The stub video ends after 5000 ms, and only its end finishes the activity.
        idleFor(5000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuLoadsAnAdMobInterstitialToShowAndBackWaitsForInMobi()
    {
        // Menu is consumed and starts an AdMob interstitial request, which the SDK logs under the
        // tag "Ads".
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(logged("Ads", "Starting ad request."));
        // Offline the request never fills, so the load is played here: the SDK's show answers.
        Main.adMobListener.onAdLoaded();
        assertTrue(logged("Ads", "The interstitial has not loaded."));

        // The InMobi stub fills on the next looper turn. ACTIVE shows that Main showed the ad as
        // soon as it loaded.
        Main.loadImInterstitial();
        idleFor(0);
        assertEquals(IMInterstitial.State.ACTIVE, Main.interstitial.getState());
        // While the ad shows, back is swallowed. The stub dismisses it after 3000 ms, and back
        // then goes on to Activity.
        assertFalse(tracked(KeyEvent.KEYCODE_BACK));
        idleFor(3000);
        assertTrue(tracked(KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void anAdMobFailureFallsBackToInMobiAndItsFailureToChartboost()
    {
        // Error code 3 from AdMob makes Main load InMobi, whose posted fill is then shown.
        Main.adMobListener.onAdFailedToLoad(3);
        idleFor(0);
        assertEquals(IMInterstitial.State.ACTIVE, Main.interstitial.getState());

        Main.interstitialListener.onInterstitialFailed(Main.interstitial, IMErrorCode.NO_FILL);
        assertTrue(logged("Chartboost", "showing interstitial"));
    }

    @Test
    public void chartboostFallsBackToMoreAppsThenThePendingInterstitialOrStartApp()
    {
        // Showing the cached interstitial without idling leaves its refill queued, so the fallback
        // below finds none.
        Main.chartboost.showInterstitial();
        ShadowLog.clear();
        Main.showInterstitialOrFallback();
        // With no interstitial cached, the fallback shows More Apps and marks an interstitial as
        // pending. The idle lands the refill, and the pending interstitial is shown.
        assertTrue(logged("Chartboost", "showing More Apps"));
        assertTrue(Main.pendingInterstitial);
        idleFor(0);
        assertTrue(logged("Chartboost", "showing interstitial"));
        assertFalse(Main.pendingInterstitial);

        // A pending interstitial that fails falls back to More Apps, then with none cached to StartApp.
        Main.pendingInterstitial = true;
        main.chartboostDelegate.didFailToLoadInterstitial("Default");
        assertFalse(Main.pendingInterstitial);
        Main.pendingInterstitial = true;
        main.chartboostDelegate.didFailToLoadInterstitial("Default");
        // One More Apps came from the fallback above and one from the first failure. The second
        // failure found More Apps used up, so it went on to StartApp.
        assertEquals(2, ShadowLog.getLogsForTag("Chartboost").stream().filter(item -> item.msg.equals("showing More Apps")).count());
        assertTrue(logged("StartAppAd", "showing ad"));
    }

    /** Whether Main leaves a key to Activity, which starts tracking it, rather than swallow it. */
    private boolean tracked(int keyCode)
    {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        main.onKeyDown(keyCode, event);
        // Activity's own `onKeyDown` starts tracking back, so the flag is set only when Main
        // passes the key to it.
        return (event.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0;
    }
}
