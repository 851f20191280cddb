/*
 * Keeps upload resume records as files in one directory, each named by the MD5 of its key, and
 * treats them as expired 72 hours after their last modification. When an expired record is read,
 * or found by checkAllRecord, its JSON is parsed to ask ServerCacheManager to drop the matching
 * server-side cache, and the local file is then deleted. Read and write errors are printed and
 * swallowed, so callers see an unreadable record as null and a failed write as no effect.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 断点文件记录类
 */
public final class FileRecorder implements IRecorder {

    private static final String TAG = "FileRecorder";
    /**
     * 259,200,000 ms is 72 × 3,600,000 ms.
     */
    private final Long RECORD_VALID_DAYS_IN_MILLIS = 259200000L;// 72小时
    public String mDirectory;

    /**
     * Throws IOException when the directory cannot be created or the path exists as a
     * non-directory; Configuration.Builder catches this and runs without a recorder.
     */
    public FileRecorder(String directory) throws IOException {
        this.mDirectory = directory;

        File dir = new File(directory);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("mkdir failed");
            }
        } else if (!dir.isDirectory()) {
            throw new IOException("does not mkdir");
        }
    }

    @Override
    public void checkAllRecord() {
        File dir = new File(mDirectory);

        if(!dir.isDirectory()){
            return;
        }

        File[] files = dir.listFiles();
        if((files == null) || (files.length <= 0)){
            return;
        }
        for (File file : files) {
            if (file.isFile() && outOfDate(file)) {
                removeServerRecord(file);
                file.delete();
            }
        }
    }

    /**
     * Returns null when the file is empty, cannot be read, or does not hold valid JSON; a read
     * failure leaves length at zero, so the same check catches it.
     */
    private JSONObject getRecordJson(File file) {
        byte[] data = null;
        int length = 0;
        FileInputStream in = null;
        try {
            data = new byte[(int) file.length()];
            in = new FileInputStream(file);
            length = in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (length == 0) {
            return null;
        }

        if (data == null) {
            return null;
        }

        String info = new String(data, StandardCharsets.UTF_8);
        if (TextUtils.isEmpty(info)) {
            return null;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Pulls the key, file_path, aes_secret_key and access_token fields stored in the record and
     * forwards them; a record with no key makes the overload below do nothing.
     */
    private void removeServerRecord(File file) {
        JSONObject jsonObject = getRecordJson(file);
        if (jsonObject != null) {
            String fileKey = jsonObject.optString("key");
            String fileLocalPath  = jsonObject.optString("file_path");
            String publicKey = jsonObject.optString("aes_secret_key");
            String accessToken = jsonObject.optString("access_token");
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.d(TAG, "checkAllRecord() fileKey = " + fileKey
                        + ", fileLocalPath = " + fileLocalPath);
            }

            // 通知服务器删除服务器缓存文件
            removeServerRecord(fileKey, fileLocalPath, publicKey, accessToken);
        }
    }

    @Override
    public void removeServerRecord(final String fileKey, String fileLocalPath, String publicKey, String accessToken) {
        if (!TextUtils.isEmpty(fileKey)) {
            ServerCacheManager.DeleteCacheHandler handler = new ServerCacheManager.DeleteCacheHandler() {
                @Override
                public void onFailure(ResponseInfo info) {
                    if (CloudStorageLogUtil.isQeAssert()) {
                        CloudStorageLogUtil.d(TAG, "onFailure() fileKey = " + fileKey);
                    }
                }

                @Override
                public void onSuccess() {
                    if (CloudStorageLogUtil.isQeAssert()) {
                        CloudStorageLogUtil.d(TAG, "onSuccess() fileKey = " + fileKey);
                    }
                }
            };
            ServerCacheManager.deleteServerExpiredFile(
                    fileKey, fileLocalPath, publicKey, accessToken, 0, handler);
        }
    }

    @Override
    public void del(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Keys are hashed so that any key maps to a valid file name; del, get and set must all use
        // the same MD5 naming to find a record.
        File file = new File(mDirectory, MD5Utils.calcMd5(key));
        file.delete();
    }

    @Override
    public void delAll(){
        File dir = new File(mDirectory);
        File[] files = dir.listFiles();
        if(files == null){
            return;
        }
        for (File f : files){
            if(f.isDirectory() || !f.exists()){
                continue;
            }
            f.delete();
        }
    }

    @Override
    public byte[] get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File file = new File(mDirectory, MD5Utils.calcMd5(key));
        if ((!file.isDirectory()) && (file.exists())) {
            byte[] data = null;
            int length = 0;
            FileInputStream in = null;
            try {
                if (outOfDate(file)) {
                    removeServerRecord(file);
                    file.delete();
                    return null;
                }
                data = new byte[(int) file.length()];
                in = new FileInputStream(file);
                length = in.read(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (length == 0) {
                return null;
            }
            return data;
        } else {
            return null;
        }
    }

    @Override
    public void set(String key, byte[] data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Opening the stream truncates any earlier record under the same key, and the write
        // refreshes its modification time, restarting the 72-hour window.
        File file = new File(mDirectory, MD5Utils.calcMd5(key));
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: a record last modified at time T is kept through T + 259,200,000 ms and counts as
     * expired only once the clock passes that point.
     */
    private boolean outOfDate(File file) {
        return file.lastModified() + RECORD_VALID_DAYS_IN_MILLIS < (new Date()).getTime();
    }

}
