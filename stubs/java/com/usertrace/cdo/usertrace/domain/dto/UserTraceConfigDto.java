// Stand-in for the log service's upload task (a hosted log service with no served package): what
// the server asks the app to upload.
package com.usertrace.cdo.usertrace.domain.dto;

public class UserTraceConfigDto {
    private long traceId;
    private long beginTime;
    private long endTime;
    private int force;
    private String tracePkg;

    public long getTraceId() {
        return traceId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getForce() {
        return force;
    }

    public String getTracePkg() {
        return tracePkg;
    }
}
