/*
 * Opens the gallery activity with a BaseViewEntity passed under the extra "imageGalleryData" and
 * reaches its views by walking the hierarchy rather than by id. The paging test checks the page
 * count, the starting page, the "n/m" index text, that a page change updates the activity's
 * position, and that a tap closes the screen. The video tests register media info for the video
 * URL with ShadowMediaPlayer, click the first page's image, and check the created player, the
 * audio focus, or playback after the screen goes to the background and back. All URLs are built
 * from the backend.server.url system property.
 */
package com.heytap.store.platform.imagepicker.gallerypager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store's picture gallery pages through the pictures it is given; its first page plays a given video. */
@RunWith(AppTestRunner.class)
public class ImageGalleryActivityTest {

    private static String url(String path) {
        // A trailing slash on the base is removed so that joining it with a path that starts with
        // "/" leaves a single slash between them.
        return System.getProperty("backend.server.url").replaceAll("/$", "") + path;
    }

    private static ImageGalleryActivity<?> open(BaseViewEntity entity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putExtra("imageGalleryData", entity);
        // setup() runs the activity up to resumed, and idling lets the pager and its pages finish
        // before the caller looks for them.
        ImageGalleryActivity<?> activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first view
     * of the type, or null if there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * matches() needs the whole text to be digits, a slash and digits, such as "2/3", so longer
     * texts that only contain such a pattern are skipped.
     */
    private static TextView indexText(View gallery) {
        List<TextView> texts = new ArrayList<>();
        collect(gallery, texts);
        for (TextView t : texts) {
            if (t.getText().toString().matches("\\d+/\\d+")) {
                return t;
            }
        }
        return null;
    }

    private static void collect(View v, List<TextView> out) {
        // A TextView is collected and its subtree is not searched further; only ViewGroups are
        // descended into.
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void pagesThroughTheGivenPicturesAndATapCloses() {
        BaseViewEntity entity = new BaseViewEntity();
        entity.setImageList(Arrays.asList(url("/img/a.png"), url("/img/b.png"), url("/img/c.png")));
        // The position is zero-based, so 1 selects the second of three pictures, shown as "2/3".
        entity.setPosition(1);
        ImageGalleryActivity<?> activity = open(entity);

        GalleryViewPager gallery = find(activity.getBinding().getRoot(), GalleryViewPager.class);
        assertNotNull(gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // The pager is the first ViewPager found inside the gallery view.
        ViewPager pager = find(gallery, ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indexText(gallery).getText().toString());

        // Idling after the change lets page-change listeners update the activity's position and
        // the index text.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getPosition());
        assertEquals("3/3", indexText(gallery).getText().toString());

        assertFalse(activity.isFinishing());
        // Pages are tagged with their position, so the Integer tag 2 finds the third page; a tap
        // on it should finish the activity.
        pager.findViewWithTag(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVideoPagePlaysTheGivenVideo() {
        String video = url("/video/intro.mp4");
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created while the test runs.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registers a 5000 ms duration and no preparation delay for this exact data source, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        BaseViewEntity entity = new BaseViewEntity();
        entity.setImageList(Arrays.asList(url("/img/cover.png"), url("/img/b.png")));
        // With a video, the first pager page is a VideoView rather than a picture page.
        entity.setHasVideo(true);
        entity.setVideoUrl(video);
        ImageGalleryActivity<?> activity = open(entity);

        ViewPager pager = find(activity.getBinding().getRoot(), ViewPager.class);
        VideoView page = (VideoView) pager.findViewWithTag(0);
        assertNotNull("first page is the video", page);
        // A click on the page's image starts playback.
        page.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only one player is created, and it must be set to the given video URI and be playing.
        assertEquals(1, players.size());
        ShadowMediaPlayer shadow = shadowOf(players.get(0));
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video)), shadow.getDataSource());
        assertTrue(players.get(0).isPlaying());
    }

    /** Sound on while the video plays takes the audio focus; pausing the video gives it back to other apps. */
    @Test
    public void pausingTheVideoWithSoundOnGivesBackTheAudioFocus() {
        String video = url("/video/intro.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        BaseViewEntity entity = new BaseViewEntity();
        entity.setImageList(Arrays.asList(url("/img/cover.png"), url("/img/b.png")));
        entity.setHasVideo(true);
        entity.setVideoUrl(video);
        ImageGalleryActivity<?> activity = open(entity);
        ((VideoView) find(activity.getBinding().getRoot(), ViewPager.class).findViewWithTag(0)).imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Turning sound on while playing must request audio focus, which the shadow records.
        activity.videoSetMute(false);
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        assertNotNull(audio.getLastAudioFocusRequest());
        activity.videoPause();
        // The abandoned request must equal the last one granted, showing that pause releases the
        // same focus it took.
        assertEquals(audio.getLastAudioFocusRequest().audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());
    }

    /** A video not yet played still offers its play button after the screen goes to the background and back. */
    @Test
    public void aVideoNotYetPlayedCanStillBePlayedAfterTheScreenComesBack() {
        String video = url("/video/intro.mp4");
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        BaseViewEntity entity = new BaseViewEntity();
        entity.setImageList(Arrays.asList(url("/img/cover.png"), url("/img/b.png")));
        entity.setHasVideo(true);
        entity.setVideoUrl(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putExtra("imageGalleryData", entity);
        // The controller is kept so the lifecycle can be driven by hand below.
        ActivityController<ImageGalleryActivity> screen = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup();
        // The page is looked up before going to the background, so the same view object is checked
        // afterwards.
        VideoView page = (VideoView) find(screen.get().getBinding().getRoot(), ViewPager.class).findViewWithTag(0);

        // Sends the screen to the background and back without destroying it.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The image, which starts playback, must still be visible after the screen comes back.
        assertEquals(View.VISIBLE, page.imageView.getVisibility());
        page.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first created player must be playing after the click.
        assertTrue(players.get(0).isPlaying());
    }
}
