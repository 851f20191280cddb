/*
 * Shows a full-screen gallery pager built from the BaseViewEntity in the launching intent, and
 * lets subclasses supply the layout, a factory and hooks for video, visibility and network events.
 * onCreate binds the layout, registers a network listener, copies the intent data into the image,
 * indicator and video fields, then finds the GalleryViewPager in the view tree, configures it from
 * those fields and opens it at the stored position. Page changes and scrolling past the end are
 * posted over RxBus, and the activity finishes on certain browse statuses or, with lastClose set,
 * on that scroll. A long press offers to save the shown bitmap as a JPEG under DCIM/Store after a
 * storage permission check.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.heytap.store.base.core.util.showPermissionTipsDialog
import com.heytap.store.platform.imagepicker.R
import com.heytap.store.platform.imagepicker.utils.ImageGalleryUtils
import com.heytap.store.platform.imagepicker.utils.ToastUtilx
import com.heytap.store.platform.imagepicker.utils.UPGRADE_REQUEST_PERMISSION_CODE
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.platform.tools.SizeUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * T is the binding type produced from content; whatever layout is used must contain a
 * GalleryViewPager somewhere in its hierarchy, because initUi finds it by traversal and
 * requireNonNull throws when none is found.
 */
open class ImageGalleryActivity<T : ViewDataBinding> : AppCompatActivity() {
    /**
     * Read once in onCreate by setContentView, so an override must already return its layout when
     * super.onCreate runs.
     */
    @get:LayoutRes
    open var content: Int = R.layout.pf_ip_activity_image
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding :T
    /**
     * When non-null it is passed to watch together with the start position; when null the
     * one-argument watch is used instead.
     */
    open var factory: LastViewFactory? = null
    /**
     * Set in initUi; until then the video control methods below do nothing.
     */
    private  var imageGallery: GalleryViewPager? = null
    /**
     * Stays null when the intent extra is missing or is not a BaseViewEntity; initData receives it
     * either way.
     */
    var baseViewEntity: BaseViewEntity? = null
        private set
    /**
     * Cleared and refilled by getData, one wrapper per entry of the entity's image list.
     */
    private val imageList: MutableList<ViewDataWrapper> = mutableListOf()
    /**
     * Starts at the intent's position and is then updated by onItemChanged, so later events report
     * the page currently shown.
     */
    var position: Int = 0

    /**
     * Indicator colors and texts copied from the intent's indicator entity; both stay empty when
     * it has none.
     */
    private val colorList: MutableList<ColorListEntity> = mutableListOf()
    private val textList: MutableList<String> = mutableListOf()
    var hasVideo = false
        private set
    private var isVideoLoopPlay = false
    /**
     * When true, scrolling past the last page posts the product-detail event and finishes, and
     * onScrollToProductDetail posts the item-changed event.
     */
    private var lastClose = false
    private var isLocalVideo = false

    /**
     * True means muted; getData sets it to the inverse of the entity's volume-on flag.
     */
    var volumeClose = true
        private set

    /**
     * Default loader, replaced in getData when the entity supplies loader settings, which must
     * happen before initUi hands it to the pager.
     */
    private var photoLoader:PhotoLoader = PhotoLoader()

    /**
     * Subclass hooks: init runs last in initUi after the pager is configured, and initData runs
     * last in getData with the possibly null entity.
     */
    open fun init() {}
    open fun initData(baseViewEntity: BaseViewEntity?) {}
    /**
     * Called on every page change with VISIBLE only for page 0 of a gallery that has video, GONE
     * otherwise.
     */
    open fun setHideVideo(visible: Int) {}
    /**
     * These forward to the pager; onPause, onResume and onDestroy route through them, so overrides
     * also change lifecycle behavior.
     */
    open fun videoStop(){
        imageGallery?.stop()
    }
    open fun videoPlay() {
       imageGallery?.play()
    }
    open fun videoDestroy(){
        imageGallery?.destroy()
    }
    open fun videoResume() {
        imageGallery?.resume()
    }
    open fun videoPause(){
        imageGallery?.pause()
    }
    open fun hide(visible: Int) {}
    open fun videoCallBack(videoCallBackEntity: VideoCallBackEntity?){}
    open fun videoSetMute(closeVolume:Boolean){
        // Stored before forwarding so volumeClose always matches what the pager was last told.
        volumeClose = closeVolume
        imageGallery?.setMute(volumeClose)
    }

    private fun currentDateString(): String {
        // The fixed US locale keeps the digits ASCII on any device locale; the result, to the
        // second, becomes part of saved image names.
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val now = Date()
        return formatter.format(now)
    }

    private fun getData() {
        imageList.clear()
        // A safe cast, so a missing or differently typed extra leaves every field at its default.
        val intentValue : BaseViewEntity? = intent.getSerializableExtra(IMAGE_GALLERY_DATA) as? BaseViewEntity
        intentValue?.let {
            baseViewEntity = intentValue
            intentValue.getPhotoLoaderSetting()?.apply {
                photoLoader = PhotoLoader(first,second,third)
            }
            hasVideo = intentValue.getHasVideo()
            isVideoLoopPlay = intentValue.isVideoLoopPlay()
            isLocalVideo = intentValue.isLocalVideo()

            val videoVolumeTurnOn = intentValue.isVideoVolumeTurnOn()
            volumeClose = !videoVolumeTurnOn
            intentValue.getImageList()?.let {
                for (s in it){
                    // Each entry gets two zero floats and a size of screen width by 200 dp, e.g.
                    // 1080 by 600 px on a density-3 screen.
                    val viewDataWrapper = ViewDataWrapper(s,0f,0f,
                        DisplayUtil.getScreenWidth(this@ImageGalleryActivity),SizeUtils.dp2px(200f))
                    imageList.add(viewDataWrapper)
                }
            }
            position = intentValue.getPosition()
            lastClose = intentValue.getLastClose()
            intentValue.getIndicatorEntity()?.apply {
                this.colorList?.let {  this@ImageGalleryActivity.colorList.addAll(it)}
                this.textList?.let {  this@ImageGalleryActivity.textList.addAll(it)}
            }
        }
        // Finishing does not return from the method: initData and initUi still run, on an empty
        // list.
        if (imageList.isEmpty()) finish()
        initData(baseViewEntity)
    }
    /**
     * Registered in onCreate and removed in onDestroy; only connections are forwarded, disconnects
     * are ignored.
     */
    private val networkObserver: OnNetworkStatusChangedListener =
        object : OnNetworkStatusChangedListener {
            override fun onDisconnected() {}
            override fun onConnected(networkInfo: SimpleNetworkInfo) {
                netWorkChangeStatus(networkInfo)
            }
        }
     /**
      * Subclass hook for connection changes; the base version does nothing, even when the network
      * is available.
      */
     open fun netWorkChangeStatus(networkInfo: SimpleNetworkInfo?){
        if(networkInfo?.isAvailable == true){

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the binding must exist before initUi searches it, and getData must fill
        // the fields before initUi passes them to the pager.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, content)
        NetworkUtils.registerNetworkStatusChangedListener(networkObserver)
        getData()
        initUi()
    }
    private fun initUi(){
        setActivityTranslucent(this)

        // Depth search of the inflated view tree for the pager.
        imageGallery = ImageGalleryUtils().traverseViewGroup(binding.root)
        Objects.requireNonNull(imageGallery, "GalleryViewPager in xml is empty")
        // Each builder call returns a nullable pager, so a null result skips the rest of that
        // chain; the long-press and viewData chains start again from pager.
        imageGallery?.let { pager ->
            pager.overlayStatusBar(false)
                ?.imageLoader(photoLoader)
                ?.playEnterAnim(false)
                ?.playExitAnim(false)
                ?.setHasVideo(hasVideo)
                ?.setVideoLoopPlay(isVideoLoopPlay)
                ?.setIsLocalVideo(isLocalVideo)
                ?.setVolumeClose(volumeClose)
                ?.setVideoUrl(baseViewEntity?.getVideoUrl() ?: "")
            pager.setOnItemLongPressListener { position: Int, view: ImageView ->
                    imageView = view
                    savePicture()
                    false
                }
                ?.setOnBrowseStatusListener { status ->
                    // statuses 6 and 7 end the browsing; 6 also clears the navigation bar color
                    if (status == 6 || status == 7) {
                        if (status == 6) {
                            window?.navigationBarColor = Color.TRANSPARENT
                        }
                        finish()
                    }
                }
                ?.setOnItemChangedListener(object : OnItemChangedListener {
                    override fun onItemChanged(position: Int, view: View?) {
                        this@ImageGalleryActivity.position = position
                        RxBus.get().post(RxBus.Event(IMAGE_GALLERY_SELECT, position))
                        if(hasVideo){
                            // The hook gets VISIBLE only for page 0 when the gallery has video;
                            // every other case gets GONE.
                            if(position == 0) setHideVideo(View.VISIBLE) else setHideVideo(View.GONE)
                        }else setHideVideo(View.GONE)
                    }
                    override fun onScrollToProductDetail() {
                        // Uses the stored position, which onItemChanged has already updated to the
                        // current page.
                        if(lastClose) RxBus.get().post(RxBus.Event(IMAGE_GALLERY_ON_ITEM_CHANGED, this@ImageGalleryActivity.position))
                    }
                })
                ?.setViewPagerSelectedListener(object : ViewPagerScrollToLastRightListener {
                    override fun scrollToLastRight() {
                        if(lastClose){
                            // Posted with a null payload, then the activity closes; with lastClose
                            // false the scroll has no effect here.
                            RxBus.get().post(RxBus.Event(IMAGE_GALLERY_ON_SCROLL_PRODUCT_DETAIL,null))
                            finish()
                        }
                    }
                })
                ?.setGalleryVideoCallBackListener(object :GalleryVideoCallBackListener{
                    override fun callBack(videoCallBackEntity: VideoCallBackEntity) {
                        videoCallBack(videoCallBackEntity)
                    }

                })
                ?.setGalleryHideListener(object : GalleryHideListener{
                    override fun hide(hideReason: Int) {
                        this@ImageGalleryActivity.hide(hideReason)
                    }
                })
            // The pair holds the entity's place and size, both null without an entity; watch then
            // opens the pager at position.
            pager.viewData(imageList, colorList, textList,Pair(baseViewEntity?.getPlace(),baseViewEntity?.getSize()))
                ?.apply {
                    this@ImageGalleryActivity.factory?.also {factory->
                        watch(this@ImageGalleryActivity.position, factory)
                    } ?: kotlin.run { watch(this@ImageGalleryActivity.position)  }
                }
        }

        // Runs after the pager is configured and opened, so subclass setup sees the final state.
        init()
    }


    /**
     * Last long-pressed image; the save flows read it when they run, which can be after a
     * permission round-trip.
     */
    private var imageView : ImageView? = null
    /**
     * Saves only for a live activity and only when reCheckStoragePermission returns true; if
     * WRITE_EXTERNAL_STORAGE is granted later, onRequestPermissionsResult re-enters with
     * shouldShowDialog false.
     */
    private fun savePicture(
        context: Context = this,
        shouldShowDialog: Boolean = true
    ) {
        if (context is Activity) {
            if (!context.isDestroyed && !context.isFinishing) {
                if (PermissionDialog.reCheckStoragePermission(
                        this,
                        UPGRADE_REQUEST_PERMISSION_CODE
                    )
                ) {
                    // The tips dialog appears only on the first entry and only when the app config
                    // asks for it; confirming stores a flag and opens the save sheet, cancelling
                    // does nothing.
                    if (shouldShowDialog && AppConfig.getInstance().isNeedShowPermissionTips) {
                        showPermissionTipsDialog(
                            context,
                            getString(R.string.before_permission_ask_tips),
                            getString(
                                R.string.before_common_sdk_permission_storage,
                                getString(R.string.permission_store_sdk_name)
                            ),
                            getString(R.string.pf_core_sure), {
                                SpUtil.putBooleanOnBackground(
                                    "key_sdk_permission_show",
                                    true
                                )
                                imageView?.let {
                                    savePictureToAlbum(
                                        context = this@ImageGalleryActivity,
                                        view = it
                                    )
                                }
                            },
                            getString(R.string.permission_dialog_cancel),
                            {

                            },
                            false)
                    } else {
                        imageView?.let {
                            savePictureToAlbum(
                                context = this,
                                view = it
                            )
                        }
                    }
                }
            }
        }
    }
    /**
     * Opens a bottom sheet with a save and a cancel button; the bitmap is read only when save is
     * pressed, and a drawable that is not a BitmapDrawable saves nothing and shows no toast.
     */
    private fun savePictureToAlbum(context: Context, view: ImageView) {
        if (context is Activity) {
          COUIAlertDialogBuilder(context)
              .apply {
                  this.setWindowGravity(Gravity.BOTTOM)
                  this.setNeutralButton("保存到相册") { dialog, _ ->
                      val tempPicName = "Store_" + currentDateString() + ".jpg"
                      (view.drawable as? BitmapDrawable)?.let { drawable ->
                          val bitmap: Bitmap = drawable.bitmap
                           // Saves through the application context and picks the toast from the
                           // Boolean result.
                           if (savePictureToAlbum(ContextGetterUtils.app, bitmap, tempPicName)) {
                               ToastUtilx.show("成功保存至:手机存储/DCIM/Store/$tempPicName")
                           } else {
                               ToastUtilx.show("保存失败")
                           }
                      }
                      // Dismissed whether or not a bitmap was found.
                      dialog.dismiss()
                  }
                  setNegativeButton("取消") { dialog, _ ->
                      dialog.dismiss()
                  }
                  show()
              }
        }
    }


    /**
     * Inserts a MediaStore image row under DCIM/Store and writes the bitmap into it as JPEG at
     * quality 100; any exception, including a null URI or stream hitting the !! checks, is caught
     * and yields false.
     */
    private fun savePictureToAlbum(context: Context, bitmap: Bitmap, displayName: String): Boolean {
        val contentValues = ContentValues()
        val relativePath = Environment.DIRECTORY_DCIM + "/Store"
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, displayName)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        try {
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            val resolver = context.contentResolver
            val outputStream = resolver.openOutputStream(uri!!)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
            outputStream.close()
            // 更新数据库，最后显示图片
            val picFile = Environment.getExternalStorageDirectory().path + "/" + relativePath + "/" + displayName
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uriToScan = Uri.fromFile(File(picFile))
            intent.data = uriToScan
            context.sendBroadcast(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Lets the layout draw behind the system bars with light status and navigation icons on a
     * black navigation bar; browse status 6 and onDestroy later set that bar transparent.
     */
    private fun setActivityTranslucent(activity: Activity?) {
        activity ?: return
        val window = activity.window
        val decorView = window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window?.navigationBarColor = Color.BLACK
    }

    /**
     * Video pauses and resumes with the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        videoPause()
    }
    override fun onResume() {
        super.onResume()
        videoResume()
    }

    override fun finish() {
        super.finish()
        // The pager is destroyed as soon as finish is requested, before onDestroy runs.
        imageGallery?.destroy()
        // No enter animation; the gallery's own animation plays on exit.
        overridePendingTransition(
            0,
            R.anim.pf_ip_image_gallery_out_anim
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The write permission is checked whatever the requestCode; granted resumes the save
        // without the tips dialog.
        val granted = PermissionUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted) {
            savePicture(
                shouldShowDialog = false
            )
        } else {
            PermissionUtil.showWriteDialog(this)
        }
    }

    /**
     * Undoes onCreate and initUi: releases the video, removes the network listener and clears the
     * navigation bar color.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoDestroy()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkObserver)
        window?.navigationBarColor = Color.TRANSPARENT
    }

}
