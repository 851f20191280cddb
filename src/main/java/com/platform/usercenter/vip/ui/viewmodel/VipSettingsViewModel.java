/*
 * Exposes settings and push-notification preferences by delegating each call to a
 * VipSettingsRepository. The constructor is private, so instances come from the nested Factory,
 * which creates one repository and hands it to every view model it builds. The login state is read
 * once at construction and kept in mIsLogin.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.repository.VipSettingsRepository;
import com.platform.usercenter.vip.ui.mine.observer.RevokeCtaObserver;

import java.util.List;

public class VipSettingsViewModel extends ViewModel {
    private static final String TAG = "VipSettingsViewModel";

    //region 变量
    private final VipSettingsRepository mRepository;
    public RevokeCtaObserver mRevokeCtaObserver;
    /**
     * This is a snapshot taken in the constructor; nothing in this class refreshes it if the login
     * state changes later.
     */
    public boolean mIsLogin;
    //endregion 变量

    //region life cycle
    private VipSettingsViewModel(VipSettingsRepository repository) {
        this.mRepository = repository;
        this.mIsLogin = CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
    }
    //endregion

    /**
     * 读取设置信息
     */
    public LiveData<Resource<CoreResponse<SettingsInfoResult>>> getSettingsInfo() {
        return mRepository.loadSettingsInfo();
    }


    public LiveData<Resource<List<MineNotificationEntity>>> getPushCategoryList(boolean hasInit) {
        return mRepository.getPushCategoryList(hasInit);
    }

    /**
     * Changes the push switch state for the given category code through the repository and returns
     * its response LiveData.
     */
    public LiveData<CoreResponse<Object>> updatePushCaterotyStatus(String categoryCode) {
        return mRepository.changePushSwitchState(categoryCode);
    }

    //region builder
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final VipSettingsRepository mRepository;

        /**
         * Each factory holds one repository, so all view models built by the same factory share
         * it.
         */
        public Factory() {
            mRepository = new VipSettingsRepository();
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is ignored and a VipSettingsViewModel is returned through an
            // unchecked cast, so this factory should only be used to obtain this type.
            T t = (T) new VipSettingsViewModel(mRepository);
            return t;
        }

    }
    //endregion builder

}
