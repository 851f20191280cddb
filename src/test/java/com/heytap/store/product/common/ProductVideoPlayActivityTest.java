package com.heytap.store.product.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The product page's full-screen video player opens the video it is given. */
@RunWith(AppTestRunner.class)
public class ProductVideoPlayActivityTest {

    @Test
    public void theFullScreenPlayerPlaysTheGivenVideo() {
        Application app = RuntimeEnvironment.getApplication();
        String video = System.getProperty("backend.server.url").replaceAll("/$", "") + "/video/intro.mp4";
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)), new ShadowMediaPlayer.MediaInfo(5000, 0));

        // The intent the gallery's video controller builds when it goes full screen (VideoPlayerController.startFullScreen).
        Intent intent = new Intent(app, ProductVideoPlayActivity.class)
                .putExtra("VIDEO_URL", video)
                .putExtra("CONTROL_TYPE", "ITEM_GALLERY")
                .putExtra("VIDEO_PROGRESS", 0)
                .putExtra("VIDEO_STATUS", 1)
                .putExtra("VIDEO_IS_MUTE", true);
        Robolectric.buildActivity(ProductVideoPlayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(app, Uri.parse(video)), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
    }
}
