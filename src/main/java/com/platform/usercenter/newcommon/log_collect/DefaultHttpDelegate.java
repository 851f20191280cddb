/*
 * Supplies the HTTP transport that the log uploader library calls through IHttpDelegate, built on
 * plain HttpURLConnection. checkUpload fetches JSON with a GET request and parses it into a
 * UserTraceConfigDto. uploadCode sends a POST with no body and reports only the status code.
 * uploadFile streams a file as the POST body and wraps the status code together with the response
 * text. Each call opens its own connection and shares no state. Network errors are logged through
 * McLogUtil rather than thrown, except that building the URL or opening the connection in
 * checkUpload can throw IOException to the caller.
 */
package com.platform.usercenter.newcommon.log_collect;

import com.oplus.log.uploader.IHttpDelegate;
import com.oplus.log.uploader.ResponseWrapper;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDelegate implements IHttpDelegate {

    private static final String TAG = "DefaultHttpDelegate";
    /**
     * Sent as the Accept header by all three requests in this class.
     */
    private static final String ACCEPT = "application/json";

    @Override
    public UserTraceConfigDto checkUpload(String url) throws IOException {
        String result = "";
        URL urlExe = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlExe.openConnection();
        try {
            conn.setRequestMethod("GET");
            // Only the connect phase is bounded, at 5000 ms; reading the body uses the
            // connection's default read timeout.
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("Accept", ACCEPT);
            conn.connect();
            // getResponseCode sends the request and reads the status line; the code and message
            // are logged before the body is read.
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            McLogUtil.i(TAG, "executeByGET_code:" + code + ",message:" + message);
            // HttpURLConnection.getInputStream throws for status codes of 400 and above, so an
            // error response lands in the outer catch and result stays as it started.
            try (InputStream is = conn.getInputStream()) {
                StringBuilder sb = new StringBuilder();
                // Lines are appended without separators, so line breaks in the body are dropped,
                // and decoding uses the platform default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
                conn.disconnect();
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        // Parsing runs even when the request failed, in which case result is still its initial
        // empty string.
        UserTraceConfigDto configDto = JsonUtil.stringToClass(result, UserTraceConfigDto.class);
        McLogUtil.i(TAG, "checkUpload-->UserTraceConfigDto:" + (configDto == null ? "true" : "false"));
        return configDto;
    }

    @Override
    public ResponseWrapper uploadCode(String url) {
        // Returns a wrapper holding only the status code, or null when any step throws.
        try {
            URL urlExe = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlExe.openConnection();
            conn.setDoInput(true);
            // Output is enabled but nothing is written; connect opens the connection and
            // getResponseCode completes the exchange.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept", ACCEPT);
            conn.connect();
            return new ResponseWrapper(conn.getResponseCode());
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return null;
    }

    @Override
    public ResponseWrapper uploadFile(String url, File file) {
        // Holds the response body; it stays empty if reading fails and is still returned alongside
        // the status code.
        String result = "";
        HttpURLConnection conn;
        try {
            URL urlExe = new URL(url);
            conn = (HttpURLConnection) urlExe.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Accept", ACCEPT);
            // The check runs after configuration but before any I/O, since openConnection does not
            // connect, so a null file returns null without sending anything.
            if (file == null) {
                return null;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
        // Upload failures are only logged; the response code is still read below
        try (DataOutputStream dos = new DataOutputStream(conn.getOutputStream())) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // Copies in 1 KB chunks, for example a 2500-byte file is written as 1024, 1024 and
                // then 452 bytes.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                }
                dos.flush();
                // Reading the response after the flush completes the request; a failure here is
                // only logged and the status is still read below.
                try (InputStream is = conn.getInputStream()) {
                    StringBuilder sb = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        try {
            // If the status cannot be obtained, getResponseCode throws and the method falls
            // through to return null.
            return new ResponseWrapper(conn.getResponseCode(), result);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return null;
    }

}
