/*
 * Keeps one CameraDevice feeding frames into a GPUImageView, holding lens side, ratio and flash
 * here so that each reopen reapplies them. startCamera attaches the view and opens the device.
 * Once this is registered as a lifecycle observer, pause releases the device and resume reopens it
 * when a view is attached. Ratio and flash changes push a fresh frame at once.
 */
package com.welsalia.vsqc.utils.gpu

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cameradevice.CameraDevice
import com.welsalia.permission.PermissionRequester
import jp.co.cyberagent.android.gpuimage.GPUImageView

/** Drives the camera into a GPUImageView: permission, start, ratio, flash, switch; follows the activity's lifecycle. */
class GpuCameraVM : LifecycleEventObserver {
    private var view: GPUImageView? = null
    private var camera: CameraDevice? = null
    private var front = false
    /**
     * Width over height: 3/4 gives frames of 480 by 640.
     */
    private var ratio = 3f / 4f
    private var flash = false

    fun requestPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        PermissionRequester.request(
            activity, listOf(Manifest.permission.CAMERA),
            "相机权限说明：获取相机权限\n用于拍摄照片,添加滤镜功能\n若拒绝该功能将无法使用", "授权失败", null, null
        ) { onGranted() }
    }

    fun startCamera(activity: FragmentActivity, gpuImageView: GPUImageView) {
        view = gpuImageView
        gpuImageView.setRatio(ratio)
        open()
    }

    private fun open() {
        camera?.release()
        camera = CameraDevice.open(front).also { it.setFlash(flash) }
        showFrame()
    }

    private fun showFrame() {
        val camera = camera ?: return
        // Frame width is fixed at 480 and height follows the ratio: 9/16 gives 853 after
        // truncation.
        view?.setImage(camera.frame(480, (480 / ratio).toInt()))
    }

    /** 3:4 */
    fun setNormalRatio() = setRatio(3f / 4f)

    /** 9:16 */
    fun setFullRatio() = setRatio(9f / 16f)

    private fun setRatio(value: Float) {
        ratio = value
        view?.setRatio(value)
        showFrame()
    }

    fun turnOnFlash() = setFlash(true)

    fun turnOffFlash() = setFlash(false)

    private fun setFlash(on: Boolean) {
        flash = on
        camera?.setFlash(on)
        showFrame()
    }

    fun switchCamera() {
        front = !front
        // While no device is open, this only flips the side, and the next open uses it.
        if (camera != null) open()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> if (view != null && camera == null) open()
            Lifecycle.Event.ON_PAUSE -> {
                camera?.release()
                camera = null
            }
            // Once the view is dropped on destroy, a resume cannot reopen the camera until
            // startCamera attaches a view again.
            Lifecycle.Event.ON_DESTROY -> view = null
            else -> {}
        }
    }
}
