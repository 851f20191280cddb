/*
 * Supplies the VIP main screen's token check, bottom tab list and desktop icon list as LiveData,
 * and stores tab images on local storage. getInnerTabList loads cached tabs from
 * VipMainLocalDataSource and refreshes them from VipMainRemoteDataSource. getTabList turns each of
 * its emissions into TabVo objects with their local image paths filled in and emits them at once.
 * It then downloads the images on a worker thread and emits again if any new file was written.
 * checkTokenValid maps the token check onto a Boolean that is true only for the listed expiry
 * codes, and the quick-start state goes through VipSplashLocalDataSource.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.protocol.NetworkBoundResource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VipMainRepository implements IVipMainRepository {

    private static String TAG = "VipMainRepository";
    private final VipMainRemoteDataSource remote;
    private final VipMainLocalDataSource local;
    /**
     * Used only for the quick-start flag, which isQuickStart reads and saveQuickStart writes.
     */
    private final VipSplashLocalDataSource vipSplashLocalDataSource;

    /**
     * Response codes that isTokenExpire counts as an expired token; any other error code counts as
     * not expired.
     */
    private final static int SSO_TOKEN_EXPIRED_1 = 3031;
    private final static int SSO_TOKEN_EXPIRED_2 = 3040;
    private final static int SSO_TOKEN_EXPIRED_3 = 3041;
    private final static int SSO_TOKEN_EXPIRED_4 = 12423;

    public VipMainRepository(@Remote VipMainRemoteDataSource vipMainRemoteDataSource, @Local VipMainLocalDataSource vipMainLocalDataSource, @Local VipSplashLocalDataSource vipSplashLocalDataSource) {
        this.remote = vipMainRemoteDataSource;
        this.local = vipMainLocalDataSource;
        this.vipSplashLocalDataSource = vipSplashLocalDataSource;
    }


    /**
     * The token to check is the one VipProtocolTokenHandle hands to createCall, passed unchanged
     * to the remote source.
     */
    public LiveData<Resource<Object>> checkToken() {
        return new BaseNetworkBound<>(
                new VipProtocolTokenHandle<Object>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<Object>> createCall(String token) {
                        return remote.checkTokenValid(token);
                    }
                }
        ).asLiveData();
    }

    @Override
    public LiveData<Boolean> checkTokenValid() {
        // Emits true only when a check emission is an error whose code is one of the four expiry
        // codes; every other emission posts false, through postValue.
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        checkToken().observeForever(rsp -> {
            if (Resource.isError(rsp.status)) {
                if (isTokenExpire(rsp.code)) {
                    data.postValue(true);
                    return;
                }
            }
            data.postValue(false);
        });

        return data;
    }

    public LiveData<Resource<List<TabEntity>>> getInnerTabList() {
        return new NetworkBoundResource<List<TabEntity>, CoreResponse<GetTabResponse>>() {

            @Override
            protected List<TabEntity> saveCallResult(@NonNull CoreResponse<GetTabResponse> item) {
                // With data present, the refresh time is recorded and the tabs are saved before
                // the same list is returned; without data nothing is saved and null is returned.
                if (item != null &&
                        item.data != null) {
                    local.updateAppConfigRefreshTime();
                    local.saveTabList(item.data.getTabs());
                    return item.data.getTabs();
                }
                return null;
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<GetTabResponse>>> createCall() {
                // Read when the fetch starts, so the request uses whatever token the account
                // helper holds at that moment.
                String userToken = CommonAccountHelper.userToken;
                return remote.getTabListV2(userToken);
            }

            @NonNull
            @Override
            protected LiveData<List<TabEntity>> loadFromDb() {
                return local.getTabList();
            }

            @Override
            protected boolean shouldFetch(@Nullable List<TabEntity> data) {
                // Returns true whatever is cached, null included.
                return true;
            }
        }.asLiveData();
    }

    @Override
    public LiveData<Resource<GetDesktopIconList>> getDesktopIconList() {
        return new BaseNetworkBound<>(
                new BaseProtocolNoTokenHandle<GetDesktopIconList>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<GetDesktopIconList>> createCall() {
                        return remote.getDesktopIconList();
                    }
                }).asLiveData();
    }

    /**
     * Example: code 3040 returns true, while 3042 or 0 returns false.
     */
    private boolean isTokenExpire(int code) {
        if (code == SSO_TOKEN_EXPIRED_1 ||
                code == SSO_TOKEN_EXPIRED_2 ||
                code == SSO_TOKEN_EXPIRED_3 ||
                code == SSO_TOKEN_EXPIRED_4
        ) {
            return true;
        }
        return false;
    }

    @Override
    public LiveData<Resource<List<TabVo>>> getTabList() {

        // Each emission of getInnerTabList can lead to up to two values here: one right away, and
        // one later if new image files were written.
        final MutableLiveData<Resource<List<TabVo>>> data = new MutableLiveData<>();

        getInnerTabList().observeForever(tabrsp -> {

            // 没有数据时直接返回状态
            if (tabrsp.data == null) {
                data.setValue(new Resource<>(tabrsp.status, null, tabrsp.code, tabrsp.message));
                return;
            }

            // 返回缓存数据 等待图片缓存
            List<TabVo> ret = new ArrayList<>(0);
            // Local file paths are set before the first emission, so it already carries the target
            // paths whether or not the files exist yet.
            parse2VoList(tabrsp.data, ret);
            // A second list holds the same TabVo objects for the worker thread, so the list sent
            // in the first emission is not the one posted later.
            List<TabVo> retCopy = new ArrayList<>(ret);
            // setValue fits here because LiveData observer callbacks run on the main thread; the
            // later emission from the worker must use postValue.
            data.setValue(new Resource<>(tabrsp.status, ret, tabrsp.code, tabrsp.message));

            BackgroundExecutor.getWorkExecutor().execute(() -> {
                // 本地图片缓存
                boolean res = downloadAllTabImg(retCopy);
                // When no file was newly written, for example when all of them already exist, no
                // second emission is made.
                if (!res) {
                    return;
                }
                data.postValue(new Resource<>(tabrsp.status, retCopy, tabrsp.code, tabrsp.message));
            });
        });

        return data;
    }


    /**
     * Fills tabVoList in entity order; for each of the four image URLs that is non-empty, the
     * matching file path comes from parseUrl2FileName, and an empty URL leaves its path unset.
     */
    private void parse2VoList(List<TabEntity> entity, List<TabVo> tabVoList) {
        for (TabEntity tabEntity : entity) {
            TabVo tabVo = TabVo.createFromParent(tabEntity);
            tabVoList.add(tabVo);

            if (!StringUtil.isEmpty(tabVo.imgUnSelected)) {
                tabVo.setImgUnSelectedFilePath(parseUrl2FileName(tabVo.imgUnSelected));
            }
            if (!StringUtil.isEmpty(tabVo.imgSelected)) {
                tabVo.setImgSelectedFilePath(parseUrl2FileName(tabVo.imgSelected));

            }
            if (!StringUtil.isEmpty(tabVo.imgUnSelectedNight)) {
                tabVo.setImgUnSelectedNightFilePath(parseUrl2FileName(tabVo.imgUnSelectedNight));
            }
            if (!StringUtil.isEmpty(tabVo.imgSelectedNight)) {
                tabVo.setImgSelectedNightFilePath(parseUrl2FileName(tabVo.imgSelectedNight));
            }
        }

    }

    public String getFilePath() {
        // Example: for a files directory F this returns F/home/images.
        return McBaseApp.getContext().getFilesDir() + File.separator + "home" + File.separator + "images";
    }

    private boolean downloadAllTabImg(List<TabVo> tabVoList) {
        // Each download result sits left of || so downloadImg runs for every URL; with isDown on
        // the left, images after the first successful one would be skipped. Returns true if at
        // least one file was newly written.
        boolean isDown = false;
        for (TabVo tabVo : tabVoList) {
            if (!StringUtil.isEmpty(tabVo.imgUnSelected))
                isDown = downloadImg(tabVo.imgUnSelected) || isDown;
            if (!StringUtil.isEmpty(tabVo.imgSelected)) {
                isDown = downloadImg(tabVo.imgSelected) || isDown;
            }
            if (!StringUtil.isEmpty(tabVo.imgUnSelectedNight)) {
                isDown = downloadImg(tabVo.imgUnSelectedNight) || isDown;
            }
            if (!StringUtil.isEmpty(tabVo.imgSelectedNight)) {
                isDown = downloadImg(tabVo.imgSelectedNight) || isDown;
            }
        }
        return isDown;
    }

    //从url中获取文件名
    public static String getNameFromUrl(String url) {
        // Examples: null gives an empty string, "logo.png" is returned as is, "a/b/tab.png" gives
        // "tab.png", and a trailing slash gives an empty string.
        if (null == url) {
            return "";
        }
        if (!url.contains("/")) {
            return url;
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public String parseUrl2FileName(String url) {
        // URLs that share a final segment map to the same file under getFilePath(), and
        // downloadImg then treats the later one as already present.
        File file = new File(getFilePath(), getNameFromUrl(url));
        return file.getPath();
    }

    /* downloadImg 下载图片并重命名
     */
    public boolean downloadImg(String url) {
        try {
            File to = new File(parseUrl2FileName(url));
            //判断目标文件是否存在
            if (to.exists()) {
                return false;
            }
            // get() blocks until Glide has the file, so this method must run off the main thread,
            // as it does from getTabList's worker.
            File img = Glide.with(McBaseApp.getContext())
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

            // The images directory is created just before the copy, which needs it as the parent
            // of the target file.
            File filesDir = new File(getFilePath());
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            // 拷贝制定名字文件
            FileUtils.copyFile(img, to);
            return true;
        } catch (Exception e) {
            // Any failure in loading or copying is logged and yields false.
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    /**
     * 预加载
     */
    @Override
    public void preLoadTabList() {
        local.preLoadTabList();
    }

    @Override
    public boolean isQuickStart() {
        return vipSplashLocalDataSource.isQuickStart();
    }

    @Override
    public void saveQuickStart(String token) {
        vipSplashLocalDataSource.saveQuickStart(token);
    }
}
