package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * One picture or video of a media card.
 */
@Keep
public class MediaInfo {
    private Long id;
    private int type;
    private String pic = "";
    private String video = "";
    private String skipLink = "";
    private int video_sound;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void set_video_sound(int video_sound) {
        this.video_sound = video_sound;
    }
}
