/*
 * Stand-in for the video ad SDK's player view: the fields and pause() that Main's onPause uses.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

public class VideoAdView
{
    public boolean wasPlaying = false, completed = false;
    public MediaPlayer player = null;
    public View backgroundImage = null;

    public void pause()
    {
        player.pause();
        VideoAds.log("video paused");
    }
}
