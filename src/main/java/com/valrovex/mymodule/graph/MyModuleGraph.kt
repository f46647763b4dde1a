/*
 * Registers the nested "MyModule" navigation graph: the profile, elder, hero-list and phone-change
 * screens, the renewal and payment flow, and five nested graphs. Values are passed forward as
 * route arguments; payment data travels as Gson JSON strings. Values come back through the
 * previous entry's savedStateHandle, which each caller reads via its `result` state. Both renewal
 * screens share one VipPayViewModel scoped to the "MyModule/guard_center_renewal" back stack
 * entry, so that entry must already be on the stack before either screen opens.
 */
package com.valrovex.mymodule.graph

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.gson.Gson
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.bean.paymentOrder.PaymentSuccessInfo
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.navroute.BaseModuleRoute
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import com.valrovex.mymodule.bean.post.Vip120PostBean
import com.valrovex.mymodule.ui.elder.AvatarShowFragment
import com.valrovex.mymodule.ui.elder.ElderHeroFragment
import com.valrovex.mymodule.ui.elder.ElderInfoEditFragment
import com.valrovex.mymodule.ui.elder.ElderInfoListFragment
import com.valrovex.mymodule.ui.elder.PersonalCenterFragment
import com.valrovex.mymodule.ui.elder.PersonalInfoRegisterFragment
import com.valrovex.mymodule.ui.elder.PhoneNumChangeFragment
import com.valrovex.mymodule.ui.renewal.GuardCenterPayFragment
import com.valrovex.mymodule.ui.renewal.GuardCenterRenewalDesFragment
import com.valrovex.mymodule.ui.renewal.PaymentRecordFragment
import com.valrovex.mymodule.ui.renewal.PaymentSuccessFragment
import com.valrovex.mymodule.ui.renewal.PaymentWayChooseFragment
import com.valrovex.mymodule.viewModel.VipPayViewModel

fun NavGraphBuilder.myModuleGraph(navController: NavHostController) {
    // Navigation requires the start destination to be registered inside this block, and none of
    // the composables below declares "MyModule/DeviceUpgrade", so it has to come from the nested
    // graphs added at the end.
    navigation(startDestination = "MyModule/DeviceUpgrade",
        route = "MyModule"
    ) {
        //个人信息注册页面
        composable("MyModule/personal_info_register?userName={userName}",
            arguments = listOf(
            navArgument("userName") { type = NavType.StringType }
        )) {
            // The `result` state exposes this entry's savedStateHandle, so values written by
            // backWithResult (the "avatar" uri from the avatar screen) reach this screen after the
            // pop. The boolean passed to gotoContactEdit selects the editor with a contact type.
            PersonalInfoRegisterFragment(
                { navController.popBackStack() },
                { uri -> navController.gotoAvatarShow(uri) },
                { info, index -> navController.gotoContactEdit(info, index, false) },
                { info, index -> navController.gotoContactEdit(info, index, true) },
                { navController.popBackStack() },
                result = navController.currentBackStackEntryAsState()
            )
        }
        //个人中心页面
        composable("MyModule/personal_center") {
            // The third callback opens the phone change screen, which returns the new number under
            // "phoneNum" to this entry.
            PersonalCenterFragment(
                { navController.popBackStack() },
                { uri -> navController.gotoAvatarShow(uri) },
                { navController.navigate(MyModuleRoute.phone_num_change) },
                { info, index -> navController.gotoContactEdit(info, index, false) },
                { info, index -> navController.gotoContactEdit(info, index, true) },
                { navController.popBackStack() },
                result = navController.currentBackStackEntryAsState()
            )
        }
        //头像展示
        composable("MyModule/avatar_show" + MyModuleRoute.getAvatarShowParams(),
            arguments = listOf(
                navArgument("uri") { type = NavType.StringType }
            ),) {
            // The uri is read once when this destination is first composed; a missing argument
            // yields an empty string rather than null.
            val uri = remember {
                mutableStateOf(
                    navController.currentBackStackEntry?.arguments?.getString("uri") ?: ""
                )
            }
            // A null pick pops without writing "avatar", so the caller keeps any value it already
            // held.
            AvatarShowFragment(
                uri = uri.value,
                { picked -> navController.backWithResult("avatar", picked) },
            )
        }
        //修改长辈信息列表页面
        composable("MyModule/elder_info_list") {
            // If the edit route is not found in the parent graph, the click does nothing, because
            // the navigate call sits inside `let`.
            ElderInfoListFragment(
                navController,
            { navController.popBackStack() },
            { info ->
                // The elder goes in the entry's bundle, as the edit screen reads it.
                navController.currentDestination?.parent?.findNode(MyModuleRoute.elder_info_edit)
                    ?.let { navController.navigate(it.id, bundleOf("info" to info)) }
            },
            { info -> navController.navigate("${MyModuleRoute.hero_list}/${info.careObjectId}") },
            result = navController.currentBackStackEntryAsState()
        ) }
        //编辑长辈信息 Fragment
        composable("MyModule/elder_info_edit") {
            // The elder only arrives through the bundle built by the list screen. Reaching this
            // route any other way leaves info null, and nothing is drawn.
            val info = it.arguments?.getParcelable<FamilyElderInfo>("info")
            if (info != null) {
                ElderInfoEditFragment(
                    navController,
                    { navController.popBackStack() },
                    { contact, index -> navController.gotoContactEdit(contact, index, false) },
                    { contact, index -> navController.gotoContactEdit(contact, index, true) },
                    info,
                    result = navController.currentBackStackEntryAsState()
                )
            }
        }
        //英雄榜list
        composable("MyModule/hero_list/{careObjectId}",
            arguments = listOf(
                navArgument("careObjectId") { type = NavType.StringType }
            )
            ) {
            // A missing careObjectId leaves the destination empty instead of showing the hero
            // list.
            val careObjectId = navController.currentBackStackEntry?.arguments?.getString("careObjectId")
            if (careObjectId != null) {
                ElderHeroFragment(
                    navController,
                    { changed ->
                        // A changed guardian list has the elder list reload.
                        if (changed) navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                        // The flag is written before popping, because after the pop
                        // previousBackStackEntry would point to a different entry. When nothing
                        // changed, the screen below is popped back to without a flag.
                        navController.popBackStack()
                    },
                    careObjectId
                )
            }
        }
        //更换手机号 Fragment
        composable("MyModule/phone_num_change") {
            // Returns the entered number to the screen below under "phoneNum"; a null phone just
            // pops.
            PhoneNumChangeFragment({ phone -> navController.backWithResult("phoneNum", phone) })
        }
        //守护中心续费说明 Fragment
        composable(MyModuleRoute.getGuardCenterRenewalPath()) { navBackStackEntry ->
            val parentEntry: NavBackStackEntry = remember(navBackStackEntry) {
                // getBackStackEntry throws IllegalArgumentException when no entry with that route
                // is on the stack. Keying remember on this entry makes the lookup happen once per
                // entry.
                navController.getBackStackEntry("MyModule/guard_center_renewal")
            }
            // Scoping to the parent entry means this screen and the pay screen get the same
            // VipPayViewModel instance for as long as that entry lives.
            val vipPayViewModel = hiltViewModel<VipPayViewModel>(parentEntry)

            GuardCenterRenewalDesFragment(
                navHostController = navController,
                vipPayViewModel
            )
        }
        //守护中心Pay Fragment
        composable("MyModule/GuardCenterPayFragment?careObjectId={careObjectId}") { navBackStackEntry ->
            val parentEntry: NavBackStackEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry("MyModule/guard_center_renewal")
            }
            // This is the same instance as on the description screen, so state set there is
            // visible here.
            val vipPayViewModel = hiltViewModel<VipPayViewModel>(parentEntry)
            GuardCenterPayFragment(
                navHostController = navController,
                vipPayViewModel
            )
        }
        //支付方式选择Fragment
        composable(MyModuleRoute.getPaymentWayChoosePath()
            ) {
            // Gson returns null for null JSON, so a missing info yields a null bean.
            val type = navController.currentBackStackEntry?.arguments?.getString("type")
            val info = navController.currentBackStackEntry?.arguments?.getString("info")
            // Type "1" parses a CenterVipPostBean, type "2" a Vip120PostBean, and any other type
            // passes null. For example, type "3" reaches the fragment as null.
            val centerVipPostBean = if(type == "1"){
                Gson().fromJson(info,
                    CenterVipPostBean::class.java)
            } else null
            PaymentWayChooseFragment(
                if(type == "2"){
                    Gson().fromJson(info,
                        Vip120PostBean::class.java)
                } else centerVipPostBean,
                { navController.popBackStack() },
                { paySuccessInfo -> MyNavigationJumpManage.gotoPaymentSuccess(navController, paySuccessInfo, type ?: "") }
            )
        }
        //支付成功Fragment
        composable(MyModuleRoute.getPaySuccessPath()) {
            // The success info is parsed from a JSON route argument.
            val paySuccessInfoText = navController.currentBackStackEntry?.arguments?.getString("paySuccessInfo")
            // Malformed JSON is caught and becomes null, as does a missing argument.
            val paySuccessInfo = try {
                Gson().fromJson(paySuccessInfoText,
                    PaymentSuccessInfo::class.java)
            } catch (e: Exception){
                null
            }
            // Remembered so the type is read from the arguments only once for this destination.
            val type = remember {
                navController.currentBackStackEntry?.arguments?.getString("type")
            }
            PaymentSuccessFragment(
                paySuccessInfo,
                type = type?:"",
                { navController.popBackStack() },
                { careObjectId -> MyNavigationJumpManage.gotoPaymentRecord(navController, careObjectId) }
            )
        }
        //支付记录Fragment
        composable(MyModuleRoute.getPaymentRecordPath(),
            arguments = listOf(
                navArgument("careObjectId") { type = NavType.StringType }
            )
            ) {
            // An absent careObjectId is passed on as an empty string.
            val careObjectId = navController.currentBackStackEntry?.arguments?.getString("careObjectId")
            PaymentRecordFragment(
                navController,
                careObjectId = careObjectId ?:"",
                { navController.popBackStack() })
        }

        // Called inside this block, so these graphs are nested under the "MyModule" route.
        settingGraph(navController)//设置graph
        deviceUpgradeGraph(navController)
        suggestionsGraph(navController)
        guardGraph(navController)
        helpCenterGraph(navController)
    }

}

/** Goes back, handing [value] to the previous screen under [key] when there is one. */
private fun NavHostController.backWithResult(key: String, value: String?) {
    // The value is written before popBackStack, while previousBackStackEntry is still the caller.
    if (value != null) previousBackStackEntry?.savedStateHandle?.set(key, value)
    popBackStack()
}

private fun NavHostController.gotoAvatarShow(uri: String?) {
    navigate(MyModuleRoute.avatar_show + MyModuleRoute.getAvatarShowParams(Uri.encode(uri ?: "")))
}

/**
 * Opens basemodule's contact editor (with a contact type for guards and property staff): a null
 * contact adds one, else the contact at [index] is edited.
 */
private fun NavHostController.gotoContactEdit(info: ContactInfo?, index: Int?, withType: Boolean) {
    // For a null contact, both json and index are empty, which opens the editor in add mode and
    // ignores any index given. For example, a contact with index 2 gives at = "2", while null info
    // with index 5 gives at = "".
    val json = if (info == null) "" else Uri.encode(Gson().toJson(info))
    val at = if (info == null) "" else index?.toString() ?: ""
    navigate(
        if (withType) BaseModuleRoute.getContactWithTypeEditOrAddFragmentPath(json, at)
        else BaseModuleRoute.ContactEditOrAddFragment + BaseModuleRoute.getContactEditOrAddFragmentParams(json, at)
    )
}
