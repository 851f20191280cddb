/*
 * Builds request parameters for the member home screen and forwards them to an IVipHomeRepository,
 * returning the repository's LiveData unchanged. Display-mode strings come from
 * McDisplayUtil.getDarkLightStatus on the application context: true gives "LIGHT" and false gives
 * "DARK". Home pages are requested with a fixed page size of 10. The class also exposes a home
 * item list and two LiveData fields as public mutable state for callers.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.repository.IVipHomeRepository;

import java.util.ArrayList;
import java.util.List;

public class VipHomeViewModel extends ViewModel {
    /**
     * Items per page, sent with every home request; for example, page 3 is requested with size 10.
     */
    public static final int PAGE_SIZE = 10;
    public static final String DISPLAY_MODE_LIGHT = "LIGHT";
    public static final String DISPLAY_MODE_DARK = "DARK";

    private final IVipHomeRepository repository;
    public final ArrayList<VipHomeDto.HomeDto> mHomeLists = new ArrayList<>();
    public MutableLiveData<Integer> mDataItemChangeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mDataItemNotifyLiveData = new MutableLiveData<>();

    public VipHomeViewModel(IVipHomeRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource<HomeDataResult>> getHomeData(int page) {
        // The display mode is recomputed on each call, so the next page reflects the theme at the
        // moment of the request.
        String displayMode = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? DISPLAY_MODE_LIGHT : DISPLAY_MODE_DARK;
        HomeServiceParam homeServiceParam = new HomeServiceParam(page, PAGE_SIZE, displayMode);
        return repository.getHomeData(homeServiceParam);
    }

    /**
     * Arguments are reordered for OfflineStoreParam: display mode goes first and the first
     * argument goes last.
     */
    public LiveData<Resource<List<VipHomeOfflineStoreDto>>> getOfflineStoreData(String address, String provinceName, String locale, String countryCode, String brandCode) {
        OfflineStoreParam param = new OfflineStoreParam(getClickDisplayMode(), brandCode, countryCode, provinceName, locale, address);
        return repository.getOfflineStoreData(param);
    }

    public void preLoadHomeData() {
        String displayMode = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? DISPLAY_MODE_LIGHT : DISPLAY_MODE_DARK;
        HomeServiceParam homeServiceParam = new HomeServiceParam(1, PAGE_SIZE, displayMode);
    }

    @NonNull
    private static String getClickDisplayMode() {
        // Uses the same mapping as getHomeData: when getDarkLightStatus returns true the mode is
        // "LIGHT", otherwise "DARK".
        return McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? VipHomeViewModel.DISPLAY_MODE_LIGHT : VipHomeViewModel.DISPLAY_MODE_DARK;
    }

    public LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData() {
        return repository.getDynamicFloatGuideData();
    }

    public LiveData<Resource<List<VipHomeFeatureTaskDto>>> getFeatureTaskData(String brandCode) {
        FeatureTaskParam featureTaskParam = new FeatureTaskParam(brandCode);
        return repository.getFeatureTaskData(featureTaskParam);
    }

    public LiveData<Resource<List<Object>>> getMemberInfoData(String memberId) {
        // Sends the member id together with the current display mode.
        MemberInfoParam memberInfoParam = new MemberInfoParam(memberId, getClickDisplayMode());
        return repository.getMemberInfoData(memberInfoParam);
    }

    public void removeHomeDataByCardCode(String cardCode) {
        repository.removeHomeDataByCardCode(cardCode);
    }
}
