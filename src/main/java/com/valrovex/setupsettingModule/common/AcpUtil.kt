/*
 * Wraps PermissionX runtime-permission requests for Wi-Fi, location, camera, microphone,
 * notifications, photo storage, Bluetooth and phone calls behind one-call helpers. Each helper
 * builds a request on the given FragmentActivity and shows a rationale dialog with the caller's or
 * a fixed text. For permissions the user has permanently denied, it shows a go-to-settings dialog
 * instead, and then reports the outcome. The Bluetooth helpers run a lambda only on full grant.
 * Every other helper reports through the nested AcpClick, calling agree when every requested
 * permission is granted and refused otherwise. Permission lists are picked by
 * Build.VERSION.SDK_INT where newer API levels split or rename permissions.
 */
package com.valrovex.setupsettingModule.common

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Holds no state, and each helper starts a fresh PermissionX request, so nothing carries over
 * between calls. The outcome arrives later in the request callback, after the dialogs and the
 * system prompt, not when the helper returns.
 */
object AcpUtil {

    //申请wifi扫描和定位权限
    @JvmStatic
    fun requestWifiLocation(
        activity: FragmentActivity,
        message: String,
        acpClick: AcpClick?
    ){
        // From API 33 both permissions are requested together; below that only location is
        // requested. agree is called only if every requested permission is granted.
        PermissionX.init(activity)
            .permissions(
                if (Build.VERSION.SDK_INT >= 33) listOf(
                    Manifest.permission.NEARBY_WIFI_DEVICES,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意wifi扫描权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    // Reached when any requested permission is still denied, including after the
                    // user cancels the rationale or settings dialog; on API 33 and above, denying
                    // only NEARBY_WIFI_DEVICES while allowing location is enough to land here.
                    acpClick?.refused()
                }
            }
    }

    //申请定位权限
    @JvmStatic
    fun requestLocation(activity: FragmentActivity, message: String, acpClick: AcpClick?) {
        // Coarse and fine location are asked for together, so a user who grants only approximate
        // location ends in refused. The rationale callback here takes a third argument, the flag
        // PermissionX passes to tell whether the explanation comes before the request; it is
        // ignored, so the same dialog text is used either way.
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意定位权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }


    @JvmStatic
    fun requestCameraAndAudio(activity: FragmentActivity, message: String, acpClick: AcpClick?) {
        // Camera and microphone form one batch; granting one and denying the other still reports
        // refused.
        PermissionX.init(activity)
            .permissions(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意相机和录音权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }

    @JvmStatic
    fun requestNotification(
        activity: FragmentActivity,
        message: String,
        acpClick: AcpClick?,
        beforShow: Boolean = true
    ) {
        // The chain is broken here so the flag can be set conditionally; the remaining calls
        // continue on builder.
        val builder = PermissionX.init(activity)
            .permissions(Manifest.permission.POST_NOTIFICATIONS)
        if(beforShow){
            // The return value is dropped, so this relies on the call setting the flag on builder
            // itself.
            builder.explainReasonBeforeRequest()
        }
            // The rationale and settings callbacks are registered whatever beforShow is, so the
            // reason dialog can still appear after a denial.
            builder.onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意通知权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }

    /**
     * 申请相机权限
     */
    fun requestCameraAuth(activity: FragmentActivity, message: String, acpClick: AcpClick?) {

        // This helper and all that follow lack @JvmStatic, so Java code reaches them through
        // AcpUtil.INSTANCE rather than as static methods.
        PermissionX.init(activity)
            .permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意相机权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }


    /**
     * 申请相册/存储权限
     */
    fun requestAlbum(activity: FragmentActivity, acpClick: AcpClick?) {
        // From API 33 READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE for reading
        // images, so the permission and both dialog texts are chosen by version. The two branches
        // report through acpClick the same way.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionX.init(activity)
                .permissions(Manifest.permission.READ_MEDIA_IMAGES)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要请求您的相册，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意相册权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        } else {
            PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要访问您的文件，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意读取文件权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        }
    }

    /**
     * 申请相册/存储和相机权限
     */
    fun requestAlbumAndCarm(activity: FragmentActivity, acpClick: AcpClick?) {
        // Same version split as requestAlbum with CAMERA added to each list. On API 33, for
        // example, the user must grant READ_MEDIA_IMAGES and CAMERA, and granting only one leads
        // to refused.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionX.init(activity)
                .permissions(Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要请求相机和访问照片权限，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意相册和相机权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        } else {
            PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                       "App需要请求相机和访问照片权限，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意读取文件和相机权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        }
    }


    /**
     * Asks only for RECORD_AUDIO. There is no message parameter, so the rationale text is fixed,
     * unlike requestCameraAndAudio.
     */
    fun requestAudio(activity: FragmentActivity, acpClick: AcpClick?) {

        PermissionX.init(activity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "App需要请求麦克风权限，您同意后才能发送语音消息",
                    "同意",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意录音权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }

    }

    /**
     * Runs action only when every permission in list is granted. On denial nothing is called, so
     * the caller gets no signal that the request failed.
     */
    fun requestBlueToothAuth(fragmengtActivity: FragmentActivity, action:()->Unit){
        // list and reason are both filled by the version check below before the builder reads
        // them, and the rationale lambda captures reason.
        val list = ArrayList<String>()
        var reason = "App需要请求您的位置信息权限，以便您正常使用设备升级，设备绑定等功能"

        // VERSION_CODES.S is API 31, where BLUETOOTH_SCAN and BLUETOOTH_CONNECT became runtime
        // permissions. Below it, Bluetooth scanning depends on location access, so API 30, for
        // example, requests [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION] with the location
        // rationale.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            reason = "App需要请求连接附近的设备权限，以便您正常使用设备升级，设备绑定等功能"
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
        }else{
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // The settings-dialog text repeats the same SDK check inline, so it must stay in step with
        // the branch above that fills list.
        PermissionX.init(fragmengtActivity)
            .permissions(list)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    reason,
                    "同意",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) "您需要去设置当中同意连接附近的设备权限" else "您需要去设置当中同意定位权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if(!allGranted) return@request
                // Runs inside the request callback, after any dialogs have closed.
                action.invoke()
            }
    }

    /**
     * Same flow as requestBlueToothAuth with CAMERA appended. On API 31 the list is
     * [BLUETOOTH_SCAN, BLUETOOTH_CONNECT, CAMERA]; if the user refuses only the camera, allGranted
     * is false and action is not run.
     */
    fun requestBlueToothAndCameraAuth(fragmengtActivity: FragmentActivity, action:()->Unit){
        var reason = "App需要请求定位和相机权限，以便您正常使用设备绑定等功能"
        val list = ArrayList<String>()
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            reason = "App需要请求连接附近的设备权限和相机权限，以便您正常使用设备绑定等功能"
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
        }else{
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Added after the branch, so camera is requested on every API level.
        list.add(Manifest.permission.CAMERA)
        PermissionX.init(fragmengtActivity)
            .permissions(list)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    reason,
                    "同意",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) "您需要去设置当中同意连接附近的设备、定位、相机权限" else "您需要去设置当中同意定位和相机权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if(!allGranted) return@request
                action.invoke()
            }
    }


    /**
     * context must be a FragmentActivity despite its name. The settings dialog text does not name
     * the permission itself; the denied list is passed along with it.
     */
    fun requestPhoneAuth(context: FragmentActivity, acpClick: AcpClick?) {

        PermissionX.init(context)
            .permissions(Manifest.permission.CALL_PHONE)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "App需要授予拨打电话的权限，以便能及时联系您或长者的紧急联系人，确保长者安全!",
                    "同意",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意下列权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }

    /**
     * Result callback for the non-Bluetooth helpers: each completed request calls exactly one of
     * agree or refused from the request callback. Passing null to a helper still shows the dialogs
     * but discards the result.
     */
    interface AcpClick {
        /**
         * Called only when every permission in the request was granted.
         */
        fun agree()
        /**
         * Called when at least one permission remains denied, whether by the system prompt or by
         * cancelling a rationale or settings dialog.
         */
        fun refused()
    }
}
