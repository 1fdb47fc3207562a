package air.pedro.jayme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class MainTest extends MainHarness
{
    @Test
    @Config(qualifiers = "port")
    public void startsFullscreenWithALandscapeFrameAndTheBanner()
    {
        Window window = main.getWindow();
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
        assertEquals((int) (320 * metrics.density), params.width);
        assertEquals((int) (50 * metrics.density), params.height);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(0.7f, Main.banner.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, Main.banner.getVisibility());
    }
}
