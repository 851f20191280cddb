/*
 * Checks the full-screen video activity against Robolectric's ShadowMediaPlayer. open() registers
 * the video as a playable data source and records every player that gets created. It then starts
 * the activity with the extras the video controller sends and drains the main looper. The tests
 * check which player was created and whether it is playing, first after opening and then after a
 * pause followed by a trip through the background.
 */
package com.heytap.store.product.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.heytap.store.platform.androidplayer.R;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The product page's full-screen video player opens the video it is given. */
@RunWith(AppTestRunner.class)
public class ProductVideoPlayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Strips one trailing slash from the server URL, so the base and "/video/intro.mp4" join with
     * a single slash.
     */
    private final String video = System.getProperty("backend.server.url").replaceAll("/$", "") + "/video/intro.mp4";
    /**
     * Filled by the create listener, in creation order, with every MediaPlayer the activity makes.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    private ActivityController<ProductVideoPlayActivity> open() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Gives the shadow player a 5000 ms duration and no preparation delay for this data
        // source, so it can prepare the video at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)), new ShadowMediaPlayer.MediaInfo(5000, 0));

        // The intent the gallery's video controller builds when it goes full screen (VideoPlayerController.startFullScreen).
        Intent intent = new Intent(app, ProductVideoPlayActivity.class)
                .putExtra("VIDEO_URL", video)
                .putExtra("CONTROL_TYPE", "ITEM_GALLERY")
                .putExtra("VIDEO_PROGRESS", 0)
                .putExtra("VIDEO_STATUS", 1)
                .putExtra("VIDEO_IS_MUTE", true);
        ActivityController<ProductVideoPlayActivity> controller = Robolectric.buildActivity(ProductVideoPlayActivity.class, intent).setup();
        // Runs the tasks the activity posted while it started, so playback has begun before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theFullScreenPlayerPlaysTheGivenVideo() {
        open();

        // Exactly one player must exist; a second one would mean the activity created another
        // player for the same video.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(app, Uri.parse(video)), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
    }

    /** A video the user paused stays paused when the app comes back from the background. */
    @Test
    public void aPausedVideoStaysPausedAfterTheBackground() {
        ActivityController<ProductVideoPlayActivity> controller = open();
        ProductVideoPlayActivity activity = controller.get();
        // Tapping the video shows the controls, including the play button that is checked next.
        activity.findViewById(R.id.play_video_view).performClick();
        View button = activity.findViewById(R.id.btn_play_video);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The play button toggles playback, so this tap pauses the playing video.
        button.performClick();
        assertFalse(players.get(0).isPlaying());

        // Sends the activity to the background and back through the full lifecycle.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(players.get(0).isPlaying());
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
