/*
 * Both public composables render one shared personal-info screen and differ only in the register
 * flag, the back handling and whether phone change is wired. The shared screen passes that flag
 * and the navigation result to PersonalCenterViewModel once, then watches its postSuccess state to
 * call onSuccess. Its photo-picker launcher writes the first picked image into avatarChoose. It
 * shows a titled scaffold with swipe-to-refresh around PersonalCenterByCompose, plus a loading
 * dialog while requestDialogShow is non-empty.
 */
package com.valrovex.mymodule.ui.elder

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import cn.qhplus.emo.photo.activity.getPhotoPickResult
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel
import kotlinx.coroutines.delay

/**
 * 个人信息 和 注册
 */
@Composable
fun PersonalInfoRegisterFragment(
    onBack: () -> Unit, onGotoAvatarShow: (String?) -> Unit,
    onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    onSuccess: () -> Unit,
    result: State<NavBackStackEntry?>
) {
    // Intercepts the system back press so it always goes through onBack instead of the default
    // back behaviour.
    BackHandler {
        onBack()
    }
    // Register variant: passes true as isPageRegister and an empty phone-change callback, so
    // tapping phone change does nothing here.
    PersonalInfoFragment(
        onBack,
        true,
        onAddOrEditContact,
        onGuardOrPropertyAddOrEditContact,
        onGotoAvatarShow,
        onGotoPhoneChange = {
        },
        onSuccess,
        result
    )
}

/**
 * 个人信息 和 注册
 */
@Composable
fun PersonalCenterFragment(
    onBack: () -> Unit, onGotoAvatarShow: (String?) -> Unit,
    onGotoPhoneChange: (String) -> Unit,
    onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    onSuccess: () -> Unit,
    result: State<NavBackStackEntry?>
) {
    // Personal-center variant: passes false and the real phone-change callback, and installs no
    // BackHandler, so system back keeps its default behaviour.
    PersonalInfoFragment(
        onBack,
        false,
        onAddOrEditContact,
        onGuardOrPropertyAddOrEditContact,
        onGotoAvatarShow,
        onGotoPhoneChange,
        onSuccess,
        result
    )
}

@Composable
private fun PersonalInfoFragment(
    onBack: () -> Unit,
    isPageRegister: Boolean,
    onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    onGotoAvatarShow: (String?) -> Unit,
    onGotoPhoneChange: (String) -> Unit,
    onSuccess: () -> Unit,
    result: State<NavBackStackEntry?>,
    model: PersonalCenterViewModel = hiltViewModel(),
    addressViewModel: AddressChooseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val view = LocalView.current

    // Keyed on model, so the flag is set again only if the view model instance changes, not on
    // every recomposition.
    LaunchedEffect(model) {
        model.setPageFlag(isPageRegister)
    }

    // Delegating with by means reading postSuccess subscribes this composable to changes in the
    // view model's state.
    val postSuccess by remember { model.postSuccess }
    // Restarts on each change of postSuccess; when it turns true it waits 200 ms and then calls
    // onSuccess. If the screen leaves composition during the wait, the coroutine is cancelled and
    // onSuccess is skipped.
    LaunchedEffect(postSuccess) {
        if (postSuccess) {
            delay(200L)
            onSuccess()
        }
    }

    // 将导航返回结果交给 ViewModel
    LaunchedEffect(model) {
        // Passes the State object itself rather than its current value, so the view model can read
        // later back-stack entries.
        model.setResult(result)
    }

    val onSure = {
        model.submit()
    }

    // Set to true only from onDispose below, when this screen leaves composition, and handed to
    // PersonalCenterByCompose.
    var dispose by remember { mutableStateOf(false) }

    DisposableEffect(Unit) {
        onDispose {
            dispose = true
        }
    }

    // Handles only RESULT_OK. A missing intent or pick result leaves avatarChoose untouched, and
    // an empty list sets it to null.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val dataListResult = data?.getPhotoPickResult()
            dataListResult?.apply {
                //通知ViewModel新增到编辑设置页面
                model.avatarChoose = dataListResult.list.getOrNull(0)?.uri
            }
        }
    }

    // The title is chosen by comparing pageFlag with PAGE_PERSON_CENTER; every other flag value
    // shows the installation-info title.
    ScaffoldWithTopBar(
        title = if (model.pageFlag == PersonalCenterViewModel.PAGE_PERSON_CENTER) {
            "个人中心"
        } else {
            "填写设备安装信息"
        },
        startCallBack = { onBack() },
    ) {

        // Refresh state is rebuilt from model.isRefreshing, so the spinner follows the view model
        // rather than local state.
        SwipeRefresh(
            state = rememberSwipeRefreshState(model.isRefreshing),
            onRefresh = {
                model.refresh()
            },
        ) {

            PersonalCenterByCompose(
                addressViewModel = addressViewModel,
                onSure = onSure,
                model = model,
                hideKeyboard = {
                    //隐藏软键盘
                    val imm: InputMethodManager? =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
                    imm?.let {
                        // Runs only when the input method service is available; requesting focus
                        // on the root view then pulls focus away from the edited field.
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                        view.requestFocus()
                    }
                },
                dispose = dispose,
                gotoFamilyMemberRelationChoose = { contactInfo, contactType ->
                    onAddOrEditContact(
                        contactInfo,
                        contactType
                    )
                },
                gotoSecurityContactRelationChoose = { contactInfo, contactType ->
                    onGuardOrPropertyAddOrEditContact(
                        contactInfo,
                        contactType
                    )
                },
                pickPhotoByCropLaunch = PhotoPickAction(launcher, context),
                gotoAvatarShow = {
                    onGotoAvatarShow(it)
                }
            ) {
                // Reads phoneNum at click time, so the current number is passed on, not the one
                // present at composition.
                onGotoPhoneChange(model.phoneNum)
            }


        }

        // The dialog stays visible as long as requestDialogShow holds any entries.
        if (model.requestDialogShow.isNotEmpty()) {
            LoadingDialog()
        }
    }
}
