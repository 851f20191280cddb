/*
 * Loads the offline store card of the VIP home page from the device location, and asks for
 * location permission or the location service first when either is missing. The observer follows
 * the fragment's lifecycle: onCreate registers the permission launcher, onStart resumes a request
 * once the user returns from system settings, and onDestroy closes the location service dialog.
 * Requests from loadOfflineStore or onOpenPermissionButtonClick pass through one gatekeeping
 * method, then the location manager, then the view model's store query. The first store result
 * replaces the STORE entry in the view model's home list. cardCodeTarget and the go-to-settings
 * flag carry state across the permission and settings round trips.
 */
package com.platform.usercenter.vip.ui.home.observer

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.member.R
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.ui.CommonPermissionUtil
import com.platform.usercenter.permissions.UcPermissionDialogHelper
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.location.LocationCompletedListener
import com.platform.usercenter.support.location.LocationInfoEntity
import com.platform.usercenter.support.location.UcLocationManager
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel
import com.platform.usercenter.vip.utils.CheckPermissionUtils
import com.platform.usercenter.vip.utils.DeepLinkUtil
import router.RouterCenter

class VipHomeOfflineStoreObserver(
    var mFragment: BaseFragment, private var viewModel: VipHomeViewModel?
) : DefaultLifecycleObserver {


    /**
     * Once permission is granted, the callback goes no further when check() on this object returns
     * true.
     */
    private val permissionRequestProtection: LocationPermissionRequestProtection = LocationPermissionRequestProtection(5)

    /**
     * Kept so that onDestroy can close the location service dialog if it is still showing.
     */
    private var locationServiceDialog: Dialog? = null

    /**
     * Remembers the card code between asking for permission or opening settings and the moment the
     * result comes back; the permission callback and onStart read it from here.
     */
    private var cardCodeTarget: String? = null

    init {
        // Registering in init means the fragment delivers onCreate, which creates the permission
        // launcher before any permission dialog can be shown.
        mFragment.addLifecycleObserver(OBSERVER_NAME, this)
    }

    /**
     * 判断列表中是否已经存在离线门店的数据
     */
    private fun checkExistOfflineStoreData(homeLists: List<VipHomeDto.HomeDto?>?): String {
        // A null or empty list returns the empty string, so loadOfflineStore stops before any
        // location work.
        if (homeLists.isNullOrEmpty()) return EMPTY_STRING
        for (homeDto in homeLists) {
            // The result is the card code itself: for cards [BANNER, STORE] the result is "STORE",
            // and for [BANNER, COUPON] it is "". Null entries are skipped.
            when (homeDto?.cardCode) {
                "STORE" -> return "STORE"
            }
        }
        return EMPTY_STRING
    }

    private fun requestOfflineStoreDataOrLocationPermission(cardCodeTarget: String) {
        // The public button path always counts as an initial request, so missing permission or a
        // disabled location service leads to a dialog.
        requestOfflineStoreDataOrLocationPermission(cardCodeTarget, true)
    }

    /**
     * @param isInitRequest  是否是初次拉起权限（弹窗权限，点击权限提升）
     * 否 （权限回流，页面resume）
     */
    private fun requestOfflineStoreDataOrLocationPermission(
        cardCodeTarget: String, isInitRequest: Boolean
    ) {
        // Order of checks: base mode first, then fetch right away if permission and service are
        // both available, then dialogs only on an initial request.
        val suppportActivity = mFragment.activity ?: return
        // Base模式
        val isShowedBaseModeNormalGuide = isBaseModeRequestNormalModel(suppportActivity, isInitRequest)
        // When the CTA status is base mode, nothing else runs, whether or not the guide was shown.
        if (isShowedBaseModeNormalGuide) {
            return
        }
        //1. 检查/第三方SDK定位权限和位置服务定位服务是否开启
        if (CheckPermissionUtils.checkLocationPermission(suppportActivity) && CheckPermissionUtils.isLocationServiceAvailable(
                suppportActivity
            )
        ) {
            requestLocationData(cardCodeTarget)
            return
        }

        // Reloads and returns from settings never open a dialog; they load data only when
        // everything is already granted.
        if (!isInitRequest) return

        //2. 没有定位开关：弹出系统位置服务开启引导弹窗
        if (!CheckPermissionUtils.isLocationServiceAvailable(suppportActivity)) {
            //2.1 如果没有定位权限,直接走动态弹窗
            if (!CheckPermissionUtils.checkLocationPermission(suppportActivity)) {
                showRequestPermissionDialog(cardCodeTarget)
            } else {
                // The target is stored before the service dialog opens, because onStart reads it
                // again after the user comes back from location settings.
                this.cardCodeTarget = cardCodeTarget
                showOpenLocationServiceDialog()
            }
            return
        }
        //3. 有定位开关但没有定位权限：弹出定位权限弹窗
        showRequestPermissionDialog(cardCodeTarget)
    }

    /**
     * 立即加载门店数据
     * @param cardCode
     */
    private fun loadOfflineStoreNow(cardCode: String) {
        // The data is requested without prompting, so a reload with no permission does nothing.
        requestOfflineStoreDataOrLocationPermission(cardCode, false)
    }

    fun loadOfflineStore() {
        val cardCode = checkExistOfflineStoreData(viewModel?.mHomeLists)
        // The store request is skipped when the home list has no STORE card.
        if (cardCode.isEmpty()) return
        loadOfflineStoreNow(cardCode)
    }

    /**
     * 只能申请单一权限
     */
    private var locationPermissions: ActivityResultLauncher<String>? = null

    /**
     * Must run in onCreate, because an activity result launcher has to be registered before the
     * fragment is started.
     */
    private fun registerLocationPermissionResultCallback() {
        val activityOrNull = mFragment
        locationPermissions =
            activityOrNull.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) { //请求定位权限成功
                    // Without a remembered card code, a granted permission leads to no request.
                    if (cardCodeTarget.isNullOrEmpty()) return@registerForActivityResult
                    //权限提升，发起立即刷新定位代办
                    val canExcuteTask = permissionRequestProtection.check()
                    if (canExcuteTask) {
                        return@registerForActivityResult
                    }
                    // This path is non-initial only in name: the one-argument overload passes
                    // true. It still succeeds directly now, because permission is granted.
                    requestOfflineStoreDataOrLocationPermission(cardCodeTarget!!)

                } else { //拒绝定位权限
                    //不再提示：回流后执行start执行一次更新，页面跳转权限设置
                    val activity = mFragment.activity ?: return@registerForActivityResult
                    // When no rationale is to be shown after a denial, the system will not ask
                    // again, so the user is offered the app settings page instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, LOCATION_PERMISSION
                        )
                    ) { //权限拒绝且不再弹出系统弹窗，弹出设置弹窗
                        UcPermissionDialogHelper.showPermissionDeniedDialog(
                            activity, object : UcPermissionDialogHelper.PermissionDeniedDialogCallback {
                                override fun gotoSettings() {
                                    super.gotoSettings()
                                    // Setting the flag makes onStart retry with the remembered
                                    // card code after the user returns from settings.
                                    setGoToSettingOpenLocationPermission()
                                }

                                override fun onCancle() {
                                    // Cancelling clears the flag, so the next onStart does not
                                    // retry.
                                    isGoToSettingOpenLocationPermission = false
                                }
                            }, LOCATION_PERMISSION
                        )
                    }
                }
            }
    }

    /**
     * 开启位置服务确认Dialog
     */
    private fun showOpenLocationServiceDialog() {
        // Returns without a dialog if the fragment is no longer attached to an activity.
        val activity = mFragment.activity ?: return
        val applicationName = McApkInfoHelper.getAppName(activity, activity.packageName)
        //创建弹框
        locationServiceDialog = COUIAlertDialogBuilder(activity).setTitle(R.string.ucvip_portal_location_service_dialog_title)
            .setMessage(
                activity.getString(
                    R.string.ucvip_portal_location_service_dialog_msg, applicationName
                )
            ).setPositiveButton(R.string.no_network_error_set) { _, _ ->
                setGoToSettingOpenLocationPermission()
                // Before leaving, the positive button sets the settings flag, so onStart reloads
                // the data once the user returns from location settings.
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.setNegativeButton(R.string.dialog_tips_cancel) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false).show()
    }

    private fun showRequestPermissionDialog(cardCodeTarget: String) {
        // Returns silently if onCreate has not yet registered the launcher.
        val activity = locationPermissions ?: return
        this.cardCodeTarget = cardCodeTarget
        CommonPermissionUtil.launch(
            mFragment.context,
            activity,
            LOCATION_PERMISSION,
            mFragment.context?.resources?.getString(R.string.ucvip_portal_vip_location_use_desc)
        )
    }

    /**
     * 请求定位服务
     * @param cardCode 卡片标识
     */
    private fun requestLocationData(cardCode: String) {
        // Uses the application context, so the location request does not hold on to the fragment
        // or its activity.
        UcLocationManager.getInstance().getLocation(
            McBaseApp.getContext(), object : LocationCompletedListener {
                override fun onCompleted(entity: LocationInfoEntity?) {
                    // Coordinates are passed on as strings, together with the city code and the ad
                    // code as the district.
                    if (null != entity && entity.isAvailable) {
                        val longitude = entity.longitude.toString()
                        val latitude = entity.latitude.toString()
                        val cityCode = entity.cityCode
                        val regionCode = entity.adCode
                        fetchOfflineStoreData(cardCode, longitude, latitude, cityCode, regionCode)
                    }
                }

                // A failed location lookup is ignored, so the store card keeps its current data.
                override fun onFail(code: Int, msg: String) {

                }
            })
    }

    /**
     * 去获取门店数据
     */
    private fun fetchOfflineStoreData(
        cardCode: String,
        longitude: String?,
        latitude: String?,
        cityCode: String,
        district: String
    ) {
        try {
            // Each call adds a new observer, bound to the fragment's lifecycle.
            viewModel?.getOfflineStoreData(cardCode, longitude, latitude, cityCode, district)
                ?.observe(mFragment, Observer { result: Resource<List<VipHomeOfflineStoreDto>> ->
                    val isLoading = Resource.isLoading(result.status)
                    // Loading states are skipped, and only a finished result with at least one
                    // store updates the card.
                    if (isLoading) return@Observer
                    val offlineStore = result.data
                    val firstVal: VipHomeOfflineStoreDto? = offlineStore?.firstOrNull()
                    if (firstVal == null) return@Observer
                    // Only the first store in the result is used, and it is marked as coming from
                    // its own request.
                    firstVal.isAloneData = true //绑定卡片独立请求标识
                    updateOfflineStoreUi(firstVal)
                })
        } catch (e: Exception) {
            // Only the exception's class name is logged, not its message.
            McLogUtil.e(
                TAG, "fetch offline store data failed: ${e::class.java.simpleName}"
            )
        }

    }

    /**
     * 更新离线门店列表数据
     * @param firstVal 门店卡片数据
     */
    private fun updateOfflineStoreUi(
        firstVal: VipHomeOfflineStoreDto?
    ) {
        val dataList = viewModel?.mHomeLists
        if (firstVal == null || dataList == null) return
        // Only the first STORE entry is replaced: in [BANNER, STORE, COUPON] the store goes to
        // index 1, and index 1 is posted.
        val homeDtoIndex = dataList.indexOfFirst { it.cardCode == "STORE" }

        if (homeDtoIndex < 0) {
            return
        } else {
            dataList[homeDtoIndex] = firstVal
        }
        // postValue lets the UI refresh just that single item.
        viewModel?.mDataItemChangeLiveData?.postValue(homeDtoIndex)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The flag is cleared before retrying, so a later onStart does not retry again.
        if (isGoToSettingOpenLocationPermission) { //回流，系统权限来源，可以请求列表数据
            isGoToSettingOpenLocationPermission = false
            cardCodeTarget?.let {
                requestOfflineStoreDataOrLocationPermission(it, false)
            }
        }
    }

    fun onOpenPermissionButtonClick(cardCode: String) {
        requestOfflineStoreDataOrLocationPermission(cardCode)
    }

    /**
     * Set when the user is sent to settings, and read and cleared in onStart.
     */
    private var isGoToSettingOpenLocationPermission = false

    fun onStoreCardClick(linkInfo: String?) {
        val provider = mFragment.context ?: return
        if (!linkInfo.isNullOrEmpty()) {
            // A non-empty link is opened as a deep link; an empty one is only logged.
            DeepLinkUtil.deepLink(provider, linkInfo)
        } else {
            McLogUtil.w(TAG, "store link failed, linkInfo is null or empty")
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The reference is cleared after closing, so the destroyed activity's dialog is not kept.
        locationServiceDialog?.dismiss()
        locationServiceDialog?.cancel()
        locationServiceDialog = null
    }

    /**
     * //go2setting回弹标识
     * //go2setting 开启gps弹窗标识
     * @param cardCodeTarget 跳转设置页面进行位置开关打开标识
     */
    fun setGoToSettingOpenLocationPermission(cardCodeTarget: String? = null) {
        isGoToSettingOpenLocationPermission = true
        // A null argument keeps the card code already remembered; the dialog callers rely on this.
        cardCodeTarget?.let { this.cardCodeTarget = it }
    }

    override fun onCreate(owner: LifecycleOwner) {
        registerLocationPermissionResultCallback()
    }

    companion object {
        /**
         * 可供绑定的名字
         */
        const val OBSERVER_NAME = "OfflineStoreObserver"

        /**
         * 定位权限
         */
        private const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

        /**
         * 空字符串
         */
        private const val EMPTY_STRING = ""

        /**
         * 打印日志TAG
         */
        private const val TAG = "VipHomeOfflineStoreObserver"


        /**
         * Looks up the CTA provider through the router; a missing provider counts as normal mode
         * and returns false.
         */
        private fun isBaseModeRequestNormalModel(activity: FragmentActivity, isInitRequest: Boolean): Boolean {
            val ctaService =
                RouterCenter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider?
            if (ctaService?.ctaStatus == 2) {
                if (isInitRequest) {
                    // The guide is shown only on an initial request, with an empty observer, but
                    // status 2 returns true on every path.
                    ctaService.showCtaFullGuideView(activity.supportFragmentManager).observe(activity) { _ -> }
                }
                return true
            }
            return false

        }
    }
}
