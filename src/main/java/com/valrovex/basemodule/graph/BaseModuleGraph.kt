/*
 * Builds the base module's nested navigation graph, entered through route "BaseModule" and
 * starting at the scan screen, with destinations for diagnosis, no-network help, image preview,
 * two contact editors and an elder QR code. Screens that return data write it into the previous
 * back-stack entry's SavedStateHandle and then pop, so the caller reads the result when it becomes
 * current again. The scan destination keeps its own remembered Compose state, filled by the scan
 * callback, which decides whether to stay for the VIP dialog or return at once. Both contact
 * editors decode a Gson JSON route argument and hand edits back through setContactResult.
 */
package com.valrovex.basemodule.graph

import com.valrovex.basemodule.bean.local.ChangeContact
import androidx.lifecycle.SavedStateHandle
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.ImagesPreview
import com.valrovex.basemodule.baseui.ScanFragment
import com.valrovex.basemodule.baseui.VipSendDialog
import com.valrovex.basemodule.baseui.commonfragment.ContactEditOrAddFragment
import com.valrovex.basemodule.baseui.commonfragment.ContactWithTypeEditOrAddFragment
import com.valrovex.basemodule.baseui.commonfragment.DiagnoseResultFragment
import com.valrovex.basemodule.baseui.commonfragment.ElderQrCodeFragment
import com.valrovex.basemodule.baseui.commonfragment.NoNetWorkHowDoFragment
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.navroute.BaseModuleRoute
import com.valrovex.basemodule.util.HwImageAnalyser
import com.valrovex.basemodule.viewmodel.ScanViewModel
import kotlinx.coroutines.launch

fun NavGraphBuilder.baseModuleGraph(navController: NavHostController) {
    navigation("BaseModule/scanFragment", "BaseModule") {
        composable("BaseModule/DiagnoseResult"){
            DiagnoseResultFragment(navHostController = navController)
        }
        composable("BaseModule/howDoNoNetWork"){
            NoNetWorkHowDoFragment(nav = navController)
        }
        // Only imageIndex is typed, as an Int; imageLists is declared in the pattern without a
        // NavType, so it is passed as a string.
        composable("BaseModule/imagesShow?imageLists={imageLists}&imageIndex={imageIndex}", arguments = listOf(
            navArgument("imageIndex"){ type = NavType.IntType }
        )) {
            ImagesPreview(navHostController = navController)
        }
        composable("BaseModule/scanFragment?type={type}&careObjectName={careObjectName}&careObjectId={careObjectId}", arguments = listOf(
            navArgument("type") { type = NavType.StringType }
        )) {
            // vipMessage holds the VIP type and doubles as the dialog switch; vipMessages,
            // maleOrFemal and maleOrFemalIndex hold the message, sex and sexIndex of the last VIP
            // result, passed on as days, sendDays and extraGuard.
            val vipMessage = remember { mutableStateOf("") }
            val vipMessages = remember { mutableStateOf("") }
            val maleOrFemal = remember { mutableStateOf(0) }
            val maleOrFemalIndex = remember { mutableStateOf(0) }
            val scanText = remember { mutableStateOf("") }
            val opCode = remember { mutableStateOf<HwImageAnalyser?>(null) }
            val viewModel = hiltViewModel<ScanViewModel>()
            val coroutineScope = rememberCoroutineScope()
            // The route arguments are read once and kept in remembered state, so recomposition
            // does not read them again; a missing argument leaves the value null.
            val scanType = remember { mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("type")) }
            val careObjectName = remember { mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("careObjectName")) }
            val careObjectId = remember { mutableStateOf(navController.currentBackStackEntry?.arguments?.getString(
                "careObjectId")) }

            // Runs on every recomposition of this destination, not just once per visit.
            Log.e("scanResult","type:${scanType.value}")
            Box(contentAlignment = Alignment.TopStart){
                ScanFragment(
                    navController = navController,
                    { result, _, analyser ->
                        scanText.value = result
                        // The scanned text is kept so that sureAction can send it later, after the
                        // dialog is confirmed.
                        opCode.value = analyser
                        // A non-null result from the view model marks the scan as VIP for this
                        // scan type; its fields then fill the dialog state below.
                        val vipInfo = viewModel.getVipInfo(scanType.value, result)
                        if (vipInfo != null) {
                            vipMessages.value = vipInfo.message
                            maleOrFemal.value = vipInfo.sex
                            maleOrFemalIndex.value = vipInfo.sexIndex
                            vipMessage.value = vipInfo.type
                        }
                        // A coupon scan stays on this page for the dialog; any other result goes
                        // back to the caller through onSuccess.
                        vipInfo == null
                    },
                    { result ->
                        coroutineScope.launch {
                            // The result is stored under a key equal to the scan type, so the
                            // caller must read the same key it passed as type. Setting it before
                            // popping keeps the value on the entry that becomes current.
                            navController.previousBackStackEntry?.savedStateHandle?.set(scanType.value ?: "", result)
                            navController.popBackStack()
                        }
                    },
                    false,
                    false,
                    true
                )
                // The VIP dialog needs a scanned VIP result and a known care object
                if (vipMessage.value.isNotEmpty() && !careObjectId.value.isNullOrBlank()) {
                    // Confirming sends the VIP to the care object with the scanned text and pops
                    // without writing a result for the caller; cancelling keeps the scanner page
                    // open.
                    VipSendDialog(
                        careObjectName.value ?: "",
                        days = vipMessages.value,
                        type = vipMessage.value,
                        sendDays = maleOrFemal.value,
                        extraGuard = maleOrFemalIndex.value,
                        cancelAction = {
                            coroutineScope.launch {
                                // An empty vipMessage hides the dialog on the next recomposition,
                                // and clearing opCode drops the stored analyser, so the next scan
                                // starts fresh.
                                vipMessage.value = ""
                                opCode.value = null
                            }
                        },
                        sureAction = {
                            viewModel.sendVip(careObjectId.value ?: "", scanText.value)
                            navController.popBackStack()
                        }
                    )
                }
            }
        }
        // The suffix from BaseModuleRoute supplies the query pattern for jsonInfo and index, both
        // typed as strings.
        composable("BaseModule/ContactEditOrAddFragment" + BaseModuleRoute.getContactEditOrAddFragmentParams(),
            arguments = listOf(
                navArgument("jsonInfo"){ type = NavType.StringType },
                navArgument("index"){ type = NavType.StringType }
            )
        ) {
            val jsonStr =
                navController.currentBackStackEntry?.arguments?.getString("jsonInfo")
            val index =
                navController.currentBackStackEntry?.arguments?.getString("index")
            // An empty or missing jsonInfo opens the editor with no contact. JSON that Gson cannot
            // parse also gives null instead of throwing, so a bad argument acts like an empty one.
            val contactInfo =
                if (jsonStr.isNullOrEmpty()) null else try {
                    Gson().fromJson(jsonStr, ContactInfo::class.java)
                } catch (e: Exception) {
                    null
                }
            // The new contact goes back as JSON under "emergencyContact", an edited one with its
            // index under "changeContact", as the profile and elder editors read them.
            ContactEditOrAddFragment({ info, resultIndex ->
                navController.previousBackStackEntry?.savedStateHandle?.setContactResult(
                    "emergencyContact", "changeContact", info, resultIndex
                )
                // The result is already on the previous entry, so popping hands control back to
                // the screen that reads it.
                navController.popBackStack()
            }, contactInfo, index ?: "")
        }

        // Works like the contact editor above, but returns through separate keys so guard or
        // property contacts are not mixed up with emergency contacts.
        composable(BaseModuleRoute.getContactWithTypeEditOrAddFragmentPath(),
            arguments = listOf(
                navArgument("jsonInfo"){ type = NavType.StringType },
                navArgument("index"){ type = NavType.StringType }
            )
        ) {
            val jsonStr =
                navController.currentBackStackEntry?.arguments?.getString("jsonInfo")
            val index =
                navController.currentBackStackEntry?.arguments?.getString("index")
            // The same tolerant decoding applies: empty, missing or malformed JSON leaves
            // contactInfo null.
            val contactInfo =
                if (jsonStr.isNullOrEmpty()) null else try {
                    Gson().fromJson(jsonStr, ContactInfo::class.java)
                } catch (e: Exception) {
                    null
                }
            ContactWithTypeEditOrAddFragment({ info, resultIndex ->
                navController.previousBackStackEntry?.savedStateHandle?.setContactResult(
                    "guardOrPropertyContact", "changeGuardOrPropertyContact", info, resultIndex
                )
                // Pops after setContactResult so the previous entry already holds any result.
                navController.popBackStack()
            }, contactInfo, index ?: "")
        }

        // The QR screen returns no data; its only callback pops back to the caller.
        composable("BaseModule/elderQrFragment" + BaseModuleRoute.getElderQrFragmentParams(),
            arguments = listOf(
                navArgument("careObjectId"){ type = NavType.StringType },
                navArgument("elderName"){ type = NavType.StringType }
            )
        ) {
            // Missing arguments become empty strings before they reach ElderQrCodeFragment.
            val careObjectId =
                navController.currentBackStackEntry?.arguments?.getString("careObjectId")
            val elderName =
                navController.currentBackStackEntry?.arguments?.getString("elderName")
            ElderQrCodeFragment({ navController.popBackStack() }, careObjectId ?: "",elderName ?: "")
        }
    }
}

/** A cancelled editor (no contact) hands nothing back. */
private fun SavedStateHandle.setContactResult(addKey: String, changeKey: String, info: ContactInfo?, index: String?) {
    if (info == null) return
    // An index that parses as an Int marks an edit of an existing contact. For example, "2" writes
    // a ChangeContact with index 2 under changeKey, while null, "" or "abc" write the contact
    // alone under addKey.
    val at = index?.toIntOrNull()
    // Both branches store Gson JSON strings, not objects, so readers must decode them with the
    // matching type: ContactInfo for addKey and ChangeContact for changeKey.
    if (at == null) set(addKey, Gson().toJson(info))
    else set(changeKey, Gson().toJson(ChangeContact().apply { contact = info; this.index = at }))
}
