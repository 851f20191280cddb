package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * The live room behind a live card: status 0 not started, 1 live; isAdvance 1 when reservations are open.
 */
@Keep
public class LiveInfoForm {
    private Long liveId;
    private Integer status;
    private Integer isAdvance;
    private String streamId = "";

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(Integer isAdvance) {
        this.isAdvance = isAdvance;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
