package air.pedro.jayme;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: plays Android for Main, from its start to its destroy. Run by name only:
 * mvn -B test -Dtest=Launch -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Launch
{
    @Test
    public void run()
    {
        // Visible attaches and shows the window, as Android would at launch.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).create().start().resume().visible();
        // Long enough for the interstitial that the first start loads after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Ends in the order in which Android calls these callbacks.
        main.pause().stop().destroy();
    }
}
