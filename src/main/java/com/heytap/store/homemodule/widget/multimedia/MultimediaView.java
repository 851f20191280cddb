package com.heytap.store.homemodule.widget.multimedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.heytap.store.homemodule.data.AdvertPendantInfo;
import com.heytap.store.homemodule.data.MediaInfo;
import com.heytap.store.homemodule.widget.HomeCardPendantView;
import com.heytap.store.platform.imageloader.ImageLoader;
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerWrapper;

/**
 * One picture or video of a media card. MediaInfo type 1 is a video, played (looping, muted unless
 * the sound button is on) over its picture on rePlayVideo; any other type shows the picture.
 */
public class MultimediaView extends FrameLayout {

    /** Told when this view starts (play true) or stops (play false) its video. */
    public interface VideoRePlayOrStopPlayListener {
        void onRePlayOrStopPlay(MultimediaView multimediaView, boolean play);
    }

    private static final int TYPE_VIDEO = 1;

    /** The video player, made on the first play. */
    public VideoPlayerWrapper mSuperPlayerModel;

    private final TextureView videoView;
    private final ImageView picView;
    private final HomeCardPendantView pendantView;
    private MediaInfo mediaInfo;
    private VideoRePlayOrStopPlayListener videoRePlayListener;

    public MultimediaView(Context context) {
        this(context, null);
    }

    public MultimediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultimediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new TextureView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        picView = new ImageView(context);
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pendantView = new HomeCardPendantView(context, null);
        addView(pendantView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void setVideoRePlayListener(VideoRePlayOrStopPlayListener listener) {
        videoRePlayListener = listener;
    }

    /** Shows the media's picture; a video waits for rePlayVideo. */
    public void setData(MediaInfo info) {
        stopPlayVideo();
        mediaInfo = info;
        picView.setVisibility(View.VISIBLE);
        ImageLoader.load(info == null ? null : info.getPic(), picView);
    }

    /** The ad pendant over the media; null hides it. */
    public void setPendantData(AdvertPendantInfo info, String moduleName, String moduleCode) {
        pendantView.setAdvertInfo(info, moduleName, moduleCode);
    }

    private boolean hasVideo() {
        return mediaInfo != null && mediaInfo.getType() == TYPE_VIDEO && !TextUtils.isEmpty(mediaInfo.getVideo());
    }

    /** Plays the video from its start; a picture does nothing. */
    public void rePlayVideo() {
        if (!hasVideo()) return;
        if (mSuperPlayerModel == null) {
            mSuperPlayerModel = new VideoPlayerWrapper(getContext());
            mSuperPlayerModel.setPlayerView(videoView);
        }
        mSuperPlayerModel.setMute(mediaInfo.getVideo_sound() != 1);
        mSuperPlayerModel.setLoop(true);
        if (mSuperPlayerModel.startPlay(mediaInfo.getVideo()) == 0) {
            picView.setVisibility(View.GONE);
            if (videoRePlayListener != null) videoRePlayListener.onRePlayOrStopPlay(this, true);
        }
    }

    public void stopPlayVideo() {
        if (mSuperPlayerModel == null) return;
        mSuperPlayerModel.stopPlay(false);
        picView.setVisibility(View.VISIBLE);
        if (videoRePlayListener != null) videoRePlayListener.onRePlayOrStopPlay(this, false);
    }

    public boolean isVideoPlaying() {
        return mSuperPlayerModel != null && mSuperPlayerModel.isPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlayVideo();
        super.onDetachedFromWindow();
    }
}
