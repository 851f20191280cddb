// Stand-in for the log SDK (a hosted log service with no served package): the transport the app
// hands in for asking about and sending log uploads.
package com.oplus.log.uploader;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;
import java.io.IOException;

public interface IHttpDelegate {
    UserTraceConfigDto checkUpload(String url) throws IOException;

    ResponseWrapper uploadCode(String url);

    ResponseWrapper uploadFile(String url, File file);
}
