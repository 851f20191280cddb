package com.platform.usercenter.trace.rumtime;

import java.util.Map;

/**
 * Sends a finished trace event to the statistics back end.
 */
public interface IUploadFactory {
    void upload(Map<String, String> updateMap);
}
