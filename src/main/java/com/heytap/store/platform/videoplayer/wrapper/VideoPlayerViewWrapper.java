/*
 * Prepares the view a player draws into. viewStubInflate inflates the stub once, takes the first
 * TextureView in the inflated tree, and adds a full-size one to the root when there is none.
 * VideoPlayerWrapper.setPlayerViewWrapper then passes getVideoView's result to the player, so it
 * must run after inflation; before that, both getters return null.
 */
package com.heytap.store.platform.videoplayer.wrapper;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.heytap.store.platform.androidplayer.R;

/**
 * 播放画面容器：把布局里的 ViewStub 展开成播放器画面（TextureView），供 VideoPlayerWrapper 输出画面。
 */
public class VideoPlayerViewWrapper {

    private View view;
    private TextureView videoView;

    /**
     * 展开 ViewStub；stub 未指定布局时使用 pf_videoplayer_viewstub。布局中没有 TextureView 时补一个铺满的。
     */
    public void viewStubInflate(ViewStub viewStub) {
        // A second call returns early because view is already set, so the stub is inflated at most
        // once.
        if (viewStub == null || view != null) {
            return;
        }
        if (viewStub.getLayoutResource() == 0) {
            viewStub.setLayoutResource(R.layout.pf_videoplayer_viewstub);
        }
        view = viewStub.inflate();
        videoView = findTextureView(view);
        // The fallback needs a ViewGroup root; a root that is a single view other than a
        // TextureView leaves videoView null.
        if (videoView == null && view instanceof ViewGroup) {
            videoView = new TextureView(view.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) view).addView(videoView, lp);
        }
    }

    /**
     * Searches depth-first in child order and returns the first TextureView it meets, so later
     * siblings are never searched once one is found.
     */
    private static TextureView findTextureView(View v) {
        if (v instanceof TextureView) {
            return (TextureView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTextureView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 展开后的根 View，未展开时为 null */
    public View getView() {
        return view;
    }

    /** 画面输出的 View，未展开时为 null */
    public View getVideoView() {
        return videoView;
    }
}
