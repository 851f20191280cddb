/*
 * Fetches a file from the cloud-config controller through CloudDistrictFileService, remembers its
 * absolute path, and reports the outcome through a new LiveData and an optional callback.
 * updateFile first re-reads the controller from the wrapper and arms a shared AtomicBoolean. It
 * then subscribes on the io scheduler and observes on main. Whichever success or error handler
 * first flips the flag from true to false delivers the result, and later emissions are ignored
 * until the next call re-arms it. getConfig reads the remembered path back and returns the file
 * only while it still exists on disk.
 */
package com.platform.usercenter.configcenter.im.file;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudDistrictFileService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudDistrictFileConfigIm implements IConfig<File> {
    String filePath;
    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;
    /**
     * Created lazily on the first update and shared by every request on this instance, so a newer
     * call re-arms it and the first result to arrive from any pending request consumes it.
     */
    private AtomicBoolean callMarkBoolean;

    public CloudDistrictFileConfigIm(CloudConfigCtrlWrapper wrapper) {
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    @Override
    public LiveData<ConfigCommonResponse<File>> updateConfig() {
        return updateFile(null);
    }

    public LiveData<ConfigCommonResponse<File>> updateFile(ConfigCallback<File> callback) {
        // Re-read so each request uses whatever controller the wrapper holds at call time, not the
        // one captured in the constructor.
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
        if (callMarkBoolean == null) {
            callMarkBoolean = new AtomicBoolean(true);
        } else {
            callMarkBoolean.set(true);
        }

        MutableLiveData<ConfigCommonResponse<File>> liveData = new MutableLiveData();
        cloudConfigCtrl.create(CloudDistrictFileService.class)
                .getFile()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.main())
                .subscribe(file -> {
                    // compareAndSet lets only one emission per arming update the path and notify
                    // listeners.
                    if (callMarkBoolean.compareAndSet(true, false)) {
                        filePath = file.getAbsolutePath();
                        ConfigCommonResponse<File> commonResponse = ConfigCommonResponse.success(file);
                        liveData.postValue(commonResponse);
                        if (callback != null) {
                            callback.onResponse(commonResponse);
                        }
                    }
                    return null;
                }, throwable -> {
                    // The error handler uses the same flag, so a failure after a delivered success
                    // reports nothing, though it is still logged below.
                    if (callMarkBoolean.compareAndSet(true, false)) {
                        ConfigCommonResponse<File> commonResponse = ConfigCommonResponse.error(throwable.getMessage());
                        liveData.postValue(commonResponse);
                        if (callback != null) {
                            callback.onResponse(commonResponse);
                        }
                    }
                    // 对任何异常的捕捉
                    McLogUtil.e("UcConfigCenter", "updateFile throwable " + throwable.getStackTrace().toString());
                    return null;
                });
        return liveData;
    }

    @Override
    public File getConfig() {
        // Returns null when no fetch has succeeded yet, since filePath is still unset, or when the
        // file has since been removed.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    @Override
    public void updateConfig(ConfigCallback<File> callback) {
        updateFile(callback);
    }
}
