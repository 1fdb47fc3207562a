/*
 * Tests Main.GameView's path from the engine's frame bitmap to the surface, and Main's forwarding
 * of touches and AudioTrack callbacks to the engine stub. The engine stub logs each call under
 * "Engine" and paints a yellow square around each touch. A Robolectric shadow replaces SurfaceView
 * so that `lockCanvas` draws onto a static bitmap, which makes what the view posts readable pixel
 * by pixel.
 */
package air.pedro.jayme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Config(shadows = GameViewTest.ScreenSurfaceView.class)
public class GameViewTest extends MainHarness
{
    /** A host whose surface hands out a Canvas over a screen bitmap, as a real surface would. */
    @Implements(SurfaceView.class)
    public static class ScreenSurfaceView extends ShadowSurfaceView
    {
        /**
         * Static because the shadow is created per view. Each test must set it before the surface
         * is created.
         */
        static Bitmap screen;
        private final SurfaceHolder holder = new FakeSurfaceHolder()
        {
            @Override
            public Canvas lockCanvas(Rect dirty)
            {
                // Each lock gets a new Canvas over the same bitmap, so successive posts build up
                // on it.
                return new Canvas(screen);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder()
        {
            return holder;
        }
    }

    @Test
    public void drawsTheFrameOnlyWhileTheSurfaceLives()
    {
        Main.GameView view = Main.gameView;
        Bitmap frame = view.getFrameBitmap();
        ScreenSurfaceView.screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Before `surfaceCreated` there is no surface to draw on, so `drawFrame` reports false.
        assertFalse(view.drawFrame(0, 0, 10, 10));

        view.surfaceCreated(view.getHolder());
        // A surface change posts the whole frame, so a pixel of the frame, here (5, 5), appears on
        // the screen bitmap.
        view.surfaceChanged(view.getHolder(), 0, frame.getWidth(), frame.getHeight());
        assertEquals(frame.getPixel(5, 5), ScreenSurfaceView.screen.getPixel(5, 5));
        assertTrue(view.drawFrame(0, 0, 10, 10));

        view.surfaceDestroyed(view.getHolder());
        assertFalse(view.drawFrame(0, 0, 10, 10));
    }

    @Test
    public void touchesReachTheEngine()
    {
        // Down is forwarded as engine code 1 and move as code 3. The engine's square reaches 4
        // pixels around (45, 33), so that pixel turns yellow.
        assertTrue(main.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 30)));
        assertTrue(main.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 45, 33)));
        assertTrue(logged("Engine", "K: 1 at 40,30"));
        assertTrue(logged("Engine", "K: 3 at 45,33"));
        assertEquals(Color.YELLOW, Main.gameView.getFrameBitmap().getPixel(45, 33));

        ShadowLog.clear();
        // Cancel is neither consumed nor forwarded to the engine.
        assertFalse(main.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 45, 33)));
        assertTrue(ShadowLog.getLogsForTag("Engine").isEmpty());
    }

    @Test
    public void audioNotificationsReachTheEngine()
    {
        // A streaming track is needed so that a playback position listener can be set on it. The
        // buffer size here is 4096 bytes.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        track.setPlaybackPositionUpdateListener(Main.audioHelper.listener);
        // What the native side posts for a marker (3) and a periodic position (4).
        for (int what = 3; what <= 4; what++)
            ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
                    ClassParameter.from(Object.class, new WeakReference<>(track)),
                    ClassParameter.from(int.class, what), ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
        // The events are posted to the main looper, and idling delivers them to Main's listener.
        // Each one yields one "L:" line, so 2 are expected.
        idleFor(0);
        assertEquals(2, ShadowLog.getLogsForTag("Engine").stream().filter(item -> item.msg.startsWith("L:")).count());
    }

    private static MotionEvent touch(int action, float x, float y)
    {
        // The down time and event time are the same, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
