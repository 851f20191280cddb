/*
 * Hosts a camera scanning screen: it inflates its layout, finds the preview, viewfinder and
 * scan-line views, and builds a CaptureHelper whose decode formats depend on codeFormat. Lifecycle
 * callbacks are forwarded to that helper, so onCreateView must have created it before
 * onActivityCreated, onResume, onPause or onDestroy run, because each uses captureHelper!!.
 * Decoded text reaches scanCallback either from the camera through onResultCallback or from a
 * picked gallery image through parsePhoto. A 30-second timer started on resume pauses the camera
 * and shows a no-code view, and tapping that view resumes the camera and restarts the timer.
 */
package com.heytap.store.platform.barcode

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat
import com.heytap.store.platform.barcode.camera.CameraManager
import com.heytap.store.platform.barcode.util.CodeUtils
import com.heytap.store.platform.barcode.util.UriUtils

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable

import java.util.EnumSet
import java.util.concurrent.TimeUnit

import io.reactivex.functions.Consumer

class CaptureFragment : Fragment(), OnCaptureCallback {
    /**
     * Assigned only in initCaptureHelper, so it stays null until onCreateView has run, and
     * codeFormat must be set before then to take effect.
     */
    var captureHelper: CaptureHelper? = null
        private set

    // 2 scans barcodes, any other value scans QR-style codes
    var codeFormat = 1
    var rootView: View? = null
    private var viewfinderView: ViewfinderView? = null
    private var surfaceView: SurfaceView? = null
    private var ivTorch: View? = null
    private val TAG: String = CaptureFragment::class.java.simpleName

    private var scanLine: ImageView? = null
    private var albumEnter: ImageView? = null

    private var closeBtn: ImageView? = null

    /**
     * When true, the next onResume skips starting the 30-second countdown and resets the flag to
     * false.
     */
    var fromActivityResult = false

    /**
     * Receives decoded text from both the camera and gallery paths; when it is null, camera
     * results make onResultCallback return false, while a gallery result finishes the activity.
     */
    var scanCallback: IScanCallback? = null

    /**
     * Both disposables are kept so that a new request disposes the pending one first, leaving at
     * most one gallery parse and one countdown timer in flight.
     */
    var parsePhotoSubscribe: Disposable? = null
    var countDownSubscribe: Disposable? = null

    /**
     * Null means no scan-line animation is running; startScanLineAnim builds one only while this
     * is null.
     */
    private var scanLineAnimator: AnimatorSet? = null


    companion object {
        @JvmStatic
        fun newInstance(): CaptureFragment {
            val fragment = CaptureFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        const val KEY_RESULT = "SCAN_RESULT"
    }

    private fun initCaptureHelper() {
        captureHelper = CaptureHelper(this, surfaceView, viewfinderView, ivTorch)
        // Starts from an empty set so that only the formats of the chosen branch are decoded.
        val decodeFormats = EnumSet.noneOf(
            BarcodeFormat::class.java
        )
        if (codeFormat == 2) {
            Log.i(TAG, "识别格式条形码")
            decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS)
        } else {
            Log.i(TAG, "识别格式二维码")
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS)
        }
        captureHelper!!.decodeFormats(decodeFormats)
        captureHelper!!.setOnCaptureCallback(this@CaptureFragment)
        captureHelper!!.fullScreenScan(true)
    }

    /**
     * Resolves the picked image to a path, or returns silently if the path is empty, and then
     * decodes the image off the main thread.
     */
    private fun parsePhoto(data: Intent) {
        val path: String = UriUtils.getImagePath(activity, data)

        if (TextUtils.isEmpty(path)) {
            return
        }
        parsePhotoSubscribe?.dispose()
        // The emitted empty string only triggers the chain; map ignores it and returns the decoded
        // text.
        parsePhotoSubscribe = Observable.just("")
            .map {
                CodeUtils.parseCode(path)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // Pauses the camera on the main thread before the result is delivered, so live
                // scanning does not report a second result.
                captureHelper?.onPause()
            })
            .subscribe(Consumer {
                if(scanCallback == null){
                    Log.e(TAG,"解析相册二维码成功，但是回调对象为空,关闭Activity")
                    activity?.finish()
                }else{
                    scanCallback!!.onCall(it)
                }
            }, Consumer {
                // Any exception from parseCode ends up here, and the user sees the no-code view.
                showNoCode()
                it.printStackTrace()
            })
    }

    /**
     * The click listener is set again on each call; a tap hides the view, resumes the camera and
     * starts a fresh 30-second countdown.
     */
    private fun showNoCode() {
        rootView!!.findViewById<View>(R.id.album_no_code_view).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                captureHelper?.onResume()
                visibility = View.GONE
                countDown()
            }
        }
    }

    private fun startPhotoCode() {
        val photoI =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoI.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 1 is the only code that onActivityResult handles.
        startActivityForResult(photoI, 1)
    }

    /**
     * Posted so the scan line has been measured before its height is used. For example, a height
     * of 10 px moves it from -49 px to 70.9 px over 2067 ms. The three alpha steps (367 + 1400 +
     * 300 ms) add up to the same 2067 ms, so the fade and the movement end together.
     */
    private fun startScanLineAnim() {
        if (scanLineAnimator == null) {
            scanLine?.post {
                with(scanLine!!) {
                    val pathY = ObjectAnimator.ofFloat(
                        scanLine,
                        "translationY",
                        -scanLine!!.height.toFloat() * 4.90f,
                        scanLine!!.height.toFloat() * 7.09f
                    )
                    pathY.duration = 2067L
                    pathY.interpolator = LinearInterpolator()


                    val alpha1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(367)
                    alpha1.interpolator = LinearInterpolator()
                    val alpha2 = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f).setDuration(1400)
                    alpha2.interpolator = LinearInterpolator()
                    val alpha3 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(300)
                    alpha3.interpolator = LinearInterpolator()
                    val anim = AnimatorSet()
                    anim.playSequentially(alpha1, alpha2, alpha3)

                    scanLineAnimator = AnimatorSet()
                    scanLineAnimator!!.playTogether(pathY, anim)
                    scanLineAnimator!!.start()

                    scanLineAnimator?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {

                        }

                        // Restarting on end loops the animation indefinitely. Cancel also triggers
                        // onAnimationEnd, which is why onPause clears the field before cancelling.
                        override fun onAnimationEnd(animation: Animator?) {
                            scanLineAnimator?.start()
                        }

                        override fun onAnimationCancel(animation: Animator?) {

                        }

                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                    })
                }
            }
        }
    }

    /**
     * Disposes any earlier timer first, so only one 30-second timeout is ever pending; observeOn
     * delivers the timeout on the main thread, where the views are touched.
     */
    fun countDown() {
        countDownSubscribe?.dispose()
        countDownSubscribe =
            Observable.timer(30, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                captureHelper!!.onPause()
                showNoCode()
            })
    }

    fun initUI() {
        surfaceView = rootView!!.findViewById(getSurfaceViewId())
        val viewfinderViewId: Int = getViewfinderViewId()
        if (viewfinderViewId != 0) {
            viewfinderView = rootView!!.findViewById(viewfinderViewId)
        }
        val ivTorchId: Int = getIvTorchId()
        if (ivTorchId != 0) {
            ivTorch = rootView!!.findViewById(ivTorchId)
            // Hidden at start; with getIvTorchId returning 0, this branch is not taken here.
            ivTorch?.visibility = View.INVISIBLE
        }
        scanLine = rootView?.findViewById(R.id.scan_line)
        albumEnter = rootView?.findViewById(R.id.dcim_enter)
        albumEnter?.setOnClickListener { view ->
            val activity = view.context as Activity
            // The gallery picker opens only when this check returns true.
            if (checkAndRequestReadExternalStoragePermission(activity)) {
                startPhotoCode()
            }
        }
        closeBtn = rootView?.findViewById(R.id.close_btn)
        closeBtn?.setOnClickListener {
            activity?.finish()
        }
        // Runs last because CaptureHelper is constructed from the surface, viewfinder and torch
        // views found above.
        initCaptureHelper()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        captureHelper!!.onCreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a missing Intent or another request code leaves the camera screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    1 -> {
                        parsePhoto(data)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutId()
        // isContentView always returns true, so the layout is always inflated here.
        if (isContentView(layoutId)) {
            rootView = inflater.inflate(layoutId, container, false)
        }
        initUI()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown disposable is not released here; onPause has already disposed it.
        captureHelper!!.onDestroy()
        parsePhotoSubscribe?.dispose()
    }

    override fun onPause() {
        super.onPause()
        captureHelper!!.onPause()
        // The field is cleared before cancel so that the end listener sees null and does not
        // restart the animation; the next onResume then builds a new one.
        val animtemp = scanLineAnimator
        scanLineAnimator = null
        animtemp?.cancel()
        countDownSubscribe?.dispose()
    }

    /**
     * Returns true only when a callback exists to consume the result.
     */
    override fun onResultCallback(result: String): Boolean {
        if (scanCallback == null) {
            return false
        } else {
            scanCallback?.onCall(result)
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        captureHelper!!.onResume()
        startScanLineAnim()
        // Otherwise every resume restarts the 30-second timeout that onPause disposed.
        if (fromActivityResult) {
            fromActivityResult = false
        } else {
            countDown()
        }
    }

    /**
     * Zero means no torch view is looked up in initUI.
     */
    private fun getIvTorchId(): Int {
        return 0
    }

    private fun getSurfaceViewId(): Int {
        return R.id.surfaceView
    }

    private fun getViewfinderViewId(): Int {
        return R.id.viewfinder_view
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_capture
    }

    private fun isContentView(@LayoutRes layoutResId: Int): Boolean {
        return true
    }

    /**
     * Both the helper and its camera manager are force-unwrapped, so this throws if either is
     * still null.
     */
    fun getCameraManager(): CameraManager {
        return captureHelper!!.getCameraManager()!!
    }
}
