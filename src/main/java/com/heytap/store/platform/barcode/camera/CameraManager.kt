/*
 * Wraps the android.hardware.Camera API for scanning. openDriver opens the camera, attaches the
 * surface, turns on continuous focus when it is supported, records the preview size and rotates
 * the display 90 degrees. The previewing flag makes repeated start and stop calls no-ops. Frames
 * are delivered one request at a time, and closeDriver stops the preview and releases the camera.
 */
package com.heytap.store.platform.barcode.camera

import android.hardware.Camera
import android.view.SurfaceHolder

/**
 * 扫码用的后置相机：打开、预览到 SurfaceHolder、逐帧回调预览数据、闪光灯、释放。
 */
@Suppress("DEPRECATION")
class CameraManager {

    private var camera: Camera? = null
    private var previewing = false

    val isOpen: Boolean
        get() = camera != null

    /** 预览尺寸（宽、高），未打开时为 null */
    var previewSize: Camera.Size? = null
        private set

    fun openDriver(holder: SurfaceHolder) {
        // A second openDriver reuses the camera that is already open.
        if (camera == null) {
            // Camera.open() returns null when there is no back-facing camera. The exception thrown
            // here is caught in CaptureHelper.startCamera.
            camera = Camera.open() ?: throw IllegalStateException("no back camera")
        }
        camera?.apply {
            setPreviewDisplay(holder)
            val params = parameters
            if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                parameters = params
            }
            // Read back after the parameters are applied. The size stays in sensor orientation, so
            // previewSize is not changed by the 90-degree rotation below.
            previewSize = parameters.previewSize
            // Rotates only what is shown on screen; preview frame data is not rotated, which is
            // why CaptureHelper swaps the finder's axes.
            setDisplayOrientation(90)
        }
    }

    fun startPreview() {
        if (!previewing) {
            camera?.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        if (previewing) {
            // Clears any pending frame callback, so no frame arrives after the preview stops.
            camera?.setPreviewCallback(null)
            camera?.stopPreview()
            previewing = false
        }
    }

    /** 请求一帧预览数据（NV21） */
    fun requestPreviewFrame(callback: (ByteArray) -> Unit) {
        // Each call delivers at most one frame, which is why CaptureHelper asks again after every
        // decode. Null data is dropped without calling back.
        camera?.setOneShotPreviewCallback { data, _ -> if (data != null) callback(data) }
    }

    fun setTorch(on: Boolean) {
        camera?.apply {
            val params = parameters
            val mode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            // An unsupported mode leaves the parameters unchanged.
            if (params.supportedFlashModes?.contains(mode) != true) return@apply
            params.flashMode = mode
            parameters = params
        }
    }

    fun closeDriver() {
        stopPreview()
        camera?.release()
        // Once the camera is null, the other methods do nothing, but previewSize keeps its last
        // value.
        camera = null
    }
}
