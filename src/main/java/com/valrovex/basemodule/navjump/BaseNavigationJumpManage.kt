/*
 * Builds BaseModule route strings and navigates the given NavHostController to the scan, elder QR,
 * no-network, diagnose and image preview screens, keeping no state.
 */
package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navroute.BaseModuleRoute
import java.net.URLEncoder

object BaseNavigationJumpManage {

    fun gotoScan(nav: NavHostController, type: String? = null) {
        // A null or empty type navigates without any query.
        if (!type.isNullOrEmpty()) {
            nav.navigate("BaseModule/scanFragment?type=${type}")
        }
        else {
            nav.navigate("BaseModule/scanFragment")
        }
    }

    fun gotoScanCouponDetail(nav: NavHostController, type: String? = null, careObjectName: String, careObjectId: String) {
        // type is interpolated as is, so a null type is written as the text "null".
        nav.navigate("BaseModule/scanFragment?type=${type}&careObjectName=${careObjectName}&careObjectId=${careObjectId}")
    }

    fun gotoElderQr(nav: NavHostController, careObjectId: String, elderName: String) {
        // The text from getElderQrFragmentParams is appended right after the route name, with no
        // separator added here.
        nav.navigate("BaseModule/elderQrFragment${BaseModuleRoute.getElderQrFragmentParams(careObjectId, elderName)}")
    }

    fun gotoNoNetWorkFragment(nav: NavHostController) {
        nav.navigate("BaseModule/howDoNoNetWork")
    }

    fun gotoImagePreview(nav: NavHostController, list: List<String>, index: Int) {
        val strList = list.joinToString(",")
        // The joined list is encoded as one value, so ["a", "b"] gives "a%2Cb" for the imageLists
        // query.
        val encode = URLEncoder.encode(strList)
        nav.navigate("BaseModule/imagesShow?imageLists={imageLists}&imageIndex={imageIndex}"
            .replace("{imageLists}", encode)
            .replace("{imageIndex}", index.toString()))
    }

    fun gotoDiagnoseNoNetWorkFragment(nav: NavHostController) {
        nav.navigate("BaseModule/DiagnoseResult")
    }

}
