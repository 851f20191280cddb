/*
 * Runs the camera scan loop for a host Fragment. onCreate sets the reader hints and the torch
 * toggle, and onResume starts a decode thread and waits for the surface. startCamera opens the
 * camera, starts the preview and asks for one frame. Each frame is decoded on the background
 * thread and the outcome is posted to the main thread, which either requests the next frame or
 * stops the preview and delivers the text. Only one frame is requested at a time, so decodes never
 * overlap. onPause closes the camera and quits the thread.
 */
package com.heytap.store.platform.barcode

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.heytap.store.platform.barcode.camera.CameraManager

/**
 * 相机扫码流程：SurfaceView 就绪后打开相机预览，在后台线程逐帧识别，识别出结果后停止并回调 OnCaptureCallback。
 * 生命周期跟随宿主 Fragment（onCreate/onResume/onPause/onDestroy）。
 */
class CaptureHelper(
    private val fragment: Fragment,
    private val surfaceView: SurfaceView?,
    private val viewfinderView: ViewfinderView?,
    private val ivTorch: View?
) : SurfaceHolder.Callback {

    private val cameraManager = CameraManager()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var decodeThread: HandlerThread? = null
    private var decodeHandler: Handler? = null
    private val reader = MultiFormatReader()
    /**
     * Defaults to QR codes only. Set this before onCreate, which is the only place the reader
     * hints are built.
     */
    private var decodeFormats: Collection<BarcodeFormat> = DecodeFormatManager.QR_CODE_FORMATS
    private var onCaptureCallback: OnCaptureCallback? = null
    private var fullScreenScan = false
    /**
     * Remembers whether the surface still exists across pause and resume. scanning gates the frame
     * loop and is read and written on the main thread.
     */
    private var hasSurface = false
    private var scanning = false

    fun decodeFormats(formats: Collection<BarcodeFormat>): CaptureHelper {
        decodeFormats = formats
        return this
    }

    fun setOnCaptureCallback(callback: OnCaptureCallback?): CaptureHelper {
        onCaptureCallback = callback
        return this
    }

    /** true 时识别整幅预览，false 时只识别取景框内 */
    fun fullScreenScan(fullScreen: Boolean): CaptureHelper {
        fullScreenScan = fullScreen
        return this
    }

    fun getCameraManager(): CameraManager? = cameraManager

    fun onCreate() {
        // The hints are read once here, so calling decodeFormats later does not change the reader.
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to decodeFormats, DecodeHintType.TRY_HARDER to true))
        // The view's selected state serves as the torch on/off memory. setTorch does nothing if
        // the camera is closed or the mode is unsupported.
        ivTorch?.setOnClickListener {
            it.isSelected = !it.isSelected
            cameraManager.setTorch(it.isSelected)
        }
    }

    fun onResume() {
        // A new thread is started on each resume because onPause quits the old one.
        decodeThread = HandlerThread("barcode-decode").also { it.start() }
        decodeHandler = Handler(decodeThread!!.looper)
        val holder = surfaceView?.holder ?: return
        // If the surface already exists, the camera starts at once; otherwise startCamera waits
        // for surfaceCreated. Without a SurfaceView no camera is opened.
        if (hasSurface) startCamera(holder) else holder.addCallback(this)
    }

    fun onPause() {
        // Cleared first, so a decode result posted after this point neither reaches the callback
        // nor requests another frame.
        scanning = false
        cameraManager.closeDriver()
        decodeThread?.quitSafely()
        decodeThread = null
        decodeHandler = null
        // The holder callback stays registered while the surface lives, so that surfaceDestroyed
        // can still reset hasSurface.
        if (!hasSurface) surfaceView?.holder?.removeCallback(this)
    }

    fun onDestroy() {
        onPause()
        onCaptureCallback = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Guards against a repeated surfaceCreated opening the camera again.
        if (!hasSurface) {
            hasSurface = true
            startCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    private fun startCamera(holder: SurfaceHolder) {
        // Nothing is started if the fragment has been detached.
        if (!fragment.isAdded) return
        // Failures such as a missing camera are only printed. scanning then stays false and no
        // frames are requested.
        try {
            cameraManager.openDriver(holder)
            cameraManager.startPreview()
            scanning = true
            requestFrame()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestFrame() {
        if (!scanning) return
        // Posts the frame to the decode thread. After onPause, decodeHandler is null and the frame
        // is dropped.
        cameraManager.requestPreviewFrame { data ->
            decodeHandler?.post { decode(data) }
        }
    }

    private fun decode(data: ByteArray) {
        // Returns before posting back to the main thread, so no further frame is requested after
        // this.
        val size = cameraManager.previewSize ?: return
        val source = try {
            // The finder rectangle is used only when fullScreenScan is off and a viewfinder is
            // present.
            val frame = viewfinderView?.takeIf { !fullScreenScan }?.framingRect
            if (frame != null && viewfinderView!!.width > 0 && viewfinderView.height > 0) {
                // The preview is landscape while the finder is drawn portrait; map the square frame
                // proportionally onto the preview.
                val left = frame.top * size.width / viewfinderView.height
                val top = frame.left * size.height / viewfinderView.width
                // Example: a 1920x1080 preview with a 1080x1920 finder gives the frame (189, 609,
                // 702x702), which maps to left 609, top 189, w 702, h 702.
                val w = frame.height() * size.width / viewfinderView.height
                val h = frame.width() * size.height / viewfinderView.width
                // If the crop does not fit the data, the constructor throws
                // IllegalArgumentException. That is caught below as a null source and counts as no
                // result.
                PlanarYUVLuminanceSource(data, size.width, size.height, left, top, w, h, false)
            } else {
                PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
            }
        } catch (e: IllegalArgumentException) {
            null
        }
        val text = try {
            // ReaderException means no code was found in this frame.
            source?.let { reader.decodeWithState(BinaryBitmap(HybridBinarizer(it))).text }
        } catch (e: ReaderException) {
            null
        } finally {
            // Runs on every path, so state from one frame does not carry over to the next.
            reader.reset()
        }
        mainHandler.post {
            // scanning is checked here on the main thread, because onPause may have run while the
            // decode was in progress.
            if (text != null && scanning) {
                scanning = false
                cameraManager.stopPreview()
                // The callback's Boolean return value is ignored.
                onCaptureCallback?.onResultCallback(text)
            } else {
                requestFrame()
            }
        }
    }
}
