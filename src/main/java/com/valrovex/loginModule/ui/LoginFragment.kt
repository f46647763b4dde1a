/*
 * Builds the account-and-password login screen in Compose, split into a stateful entry that talks
 * to LoginViewModel and a stateless overload that only draws the form and forwards events. The
 * stateful overload reads the view model's login status, request status and saved-account list,
 * passes their current values down, and turns each callback into a view-model call or a route
 * change through LoginNavigationJumpManage. Edits flow back up as modified copies of
 * LoginStatusBean through updateStatus, and the form redraws from whatever status comes back down.
 * Login, register, phone login and the wechatLogin path all first require the agreement flag,
 * which arrives through the back stack entry's saved state under the key "agree".
 */
package com.valrovex.loginmodule.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.room.LoginUserBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.textHintColor
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.loginModule.R
import com.valrovex.loginmodule.bean.LoginStatusBean
import com.valrovex.loginmodule.viewModel.LoginViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Used as the annotation tag for the privacy-policy span in the agreement text; its value matches
 * the title appended there.
 */
val PRIVACY_POLICY = "《隐私政策》"
/**
 * Annotation tag for the user-agreement span; the page URL itself is stored as the annotation
 * value, not here.
 */
val USER_URL = "《用户协议》"

/**
 * Stateful entry: reads state from LoginViewModel (supplied by Hilt by default) and wires it into
 * the stateless overload below; it also takes over the system back press.
 */
@Composable
fun LoginconentFragment(
    navController: NavHostController,
    model: LoginViewModel = hiltViewModel()
) {
    // remember keeps the same State object across recompositions; the lambdas below read .value
    // when they run, so they see the status at click time, not the value from when they were
    // composed.
    val loginStatusBean = remember { model.loginStatus }
    // Shared fallback for every gated action: without agreement, the user is sent to the
    // user-protocol route instead.
    val loginStatusAction = {
        LoginNavigationJumpManage.gotoUserProtocolPath(navController)
    }
    val requestStatus = remember { model.requestStatus }
    // Delegated read, so this composable recomposes when the saved-account list changes.
    val haveLoginList by remember { model.haveLoginUserList }

    val navBackStackEntry = navController.currentBackStackEntry
    // The agreement result is read from the current back stack entry's saved state; a missing
    // entry or key counts as false.
    val isAgree = navBackStackEntry?.savedStateHandle?.get<Boolean>("agree") ?: false
    // Runs on first composition and again whenever isAgree changes, writing it into a copy of the
    // status; on first entry with no saved key this sets isAgree to false.
    LaunchedEffect(key1 = isAgree){
        val updateBean = loginStatusBean.value.copy()
        updateBean.isAgree = isAgree
        model.updateStatus(updateBean)
    }

    LaunchedEffect(key1 = Unit) {
        // The Unit key never changes, so this runs once each time the composable enters
        // composition.
        model.inputPreLoginResult()
    }

    // NetRequestView receives the navigation controller and the current request status, and wraps
    // the form passed as its trailing lambda.
    NetRequestView(
        navController,
        requestStatus.value,
        {

        }
    ) {

        // Calls the stateless overload; the lambdas are positional and must stay in its parameter
        // order: updateStatus, forgetPassword, login, register, phoneLogin, deleteLoginUser,
        // weichatLogin.
        LoginconentFragment(
            navController,
            loginStatusBean.value,
            haveLoginList,
            { status ->
                model.updateStatus(status)
            },
            {
                LoginNavigationJumpManage.gotoForgetPasswordPath(navController)
            },
            {
                // return@LoginconentFragment leaves only this lambda, so nothing after the gate
                // runs when agreement is missing.
                loginStatusBean.value.let {
                    if (!it.isAgree) {
                        loginStatusAction.invoke()
                        return@LoginconentFragment
                    }
                }
                // Checks run in the order agreement, user name, password; the first failure posts
                // a single toast event through EventBus and stops, so an empty name is reported
                // before an empty password.
                loginStatusBean.value.let {
                    if (it.useName.isEmpty()) {
                        EventBus.getDefault().post(EventBusDealToast("用户名不可为空"))
                        return@LoginconentFragment
                    }
                    if (it.password.isEmpty()) {
                        EventBus.getDefault().post(EventBusDealToast("密码不可为空"))
                        return@LoginconentFragment
                    }
                }

                // Reads the status again at click time, so the credentials sent are the ones
                // currently held in the status state.
                model.login(navController, loginStatusBean.value.useName, loginStatusBean.value.password)
            },
            {
                loginStatusBean.value.let {
                    if (!it.isAgree) {
                        loginStatusAction.invoke()
                        return@LoginconentFragment
                    }
                }
                // Registration is gated on agreement the same way as login but needs no field
                // checks.
                LoginNavigationJumpManage.gotoRegisterPath(navController)
            },
            {
                loginStatusBean.value.let {
                    if (!it.isAgree) {
                        loginStatusAction.invoke()
                        return@LoginconentFragment
                    }
                }
                // Phone login also checks only agreement before navigating.
                LoginNavigationJumpManage.gotoPhoneLoginPath(navController)
            },
            {
                // Receives the phone number of the saved account whose delete icon was tapped.
                model.deleteLoginUser(it)
            },
            {
                loginStatusBean.value.let {
                    if (!it.isAgree) {
                        loginStatusAction.invoke()
                        return@LoginconentFragment
                    }
                }
                // As with model.login, the nav controller is passed along with the call.
                model.wechatLogin(navController)
            },
        )
    }

    val context = LocalContext.current
    //拦截返回
    BackHandler {
        // Back press starts the home screen in a new task instead of popping the navigation stack,
        // so the app goes to the background rather than returning to an earlier destination.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }

}


/**
 * Stateless overload: draws the form from statusBean and haveLoginList and reports each user
 * action through the callbacks, keeping only UI state such as focus and menu visibility.
 */
@Composable
fun LoginconentFragment(
    navController: NavHostController,
    statusBean: LoginStatusBean,
    haveLoginList: List<LoginUserBean>,
    updateStatus: (status: LoginStatusBean) -> Unit,
    forgetPassword: () -> Unit,
    login: () -> Unit,
    register: () -> Unit,
    phoneLogin: () -> Unit,
    deleteLoginUser:(account:String)->Unit,
    weichatLogin: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {

        // Destructuring gives nine independent constraint references; the Spacer-backed ones
        // (bgImage, useName, passwordLay) only push later elements down by fixed heights.
        val (bgImage, useName, passwordLay, iconView, userLay, passwordField, useRecode, loginBtn, registBtn) = createRefs()
        // 60 dp blank band at the top; the icon is placed 20 dp below it.
        Spacer(modifier = Modifier
            .height(60.dp)
            .constrainAs(bgImage) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            })


        Image(
            modifier = Modifier
                .constrainAs(iconView) {
                    top.linkTo(bgImage.bottom, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            painter = painterResource(id = R.mipmap.img_login_launch),
            contentDescription = "登录图标"
        )


        Spacer(modifier = Modifier
            .height(60.dp)
            .constrainAs(useName) {
                top.linkTo(iconView.bottom, margin = 20.dp)
                start.linkTo(parent.start)
            })


        val userFocusRequester = remember { FocusRequester() }
        val passwordFocusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Whether the saved-account menu is open; local to this composable, so it resets when the
        // composable leaves composition.
        val isShowdropdownMenu = remember {
            mutableStateOf(false)
        }
        // Width of the user-name field in dp, measured after layout; it stays 0.dp until the first
        // measurement, then sizes the dropdown to match the field.
        val mContentWidth = remember{ mutableStateOf(0.dp)}
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .constrainAs(userLay) {
                    top.linkTo(useName.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // User-name field: each keystroke copies statusBean, sets useName on the copy and
            // passes it up, so the shown text changes only when the hoisted status comes back with
            // the new value.
            TextField(
                value = statusBean.useName,
                onValueChange = {
                    statusBean.copy().also { status ->
                        status.useName = it
                        updateStatus.invoke(status)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(userFocusRequester)
                    .clickable {
                        // Clearing focus first drops it from the password field before this field
                        // requests it.
                        focusManager.clearFocus()
                        userFocusRequester.requestFocus()
                    }
                    .onGloballyPositioned {
                        with(density){
                            // Layout size is in pixels; toDp with the current density converts it,
                            // e.g. 960 px at density 3.0 gives 320 dp.
                            mContentWidth.value = it.size.width.toDp()
                        }
                    },
                placeholder = {
                    Text("请输入账号")
                },
                trailingIcon = {
                    if (haveLoginList.isEmpty()){
                        // return@TextField exits only this trailingIcon lambda; with no saved
                        // accounts no arrow is drawn and the menu cannot be opened.
                        return@TextField
                    }
                    IconButton(
                        modifier = Modifier.padding(0.dp),
                        onClick = {
                            isShowdropdownMenu.value = true
                        }) {
                        Icon(
                            painter = painterResource(id = R.mipmap.arrow_down_gray6),
                            contentDescription = "账号"
                        )
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                ),
                singleLine = true
            )

            // Shown under the user-name field while isShowdropdownMenu is true; tapping outside
            // calls onDismissRequest, which closes it.
            DropdownMenu(
                expanded = isShowdropdownMenu.value,
                onDismissRequest = { isShowdropdownMenu.value = false },
                modifier = Modifier
                    .background(Color.White)
                    .width(mContentWidth.value)
            ) {
                // One entry per saved account, labelled by its phone; choosing it fills useName
                // with that phone and closes the menu, while the trash icon closes the menu and
                // asks to delete that account by phone.
                haveLoginList.forEach(){bean->
                    DropdownMenuItem(text = { Text(bean.phone) }, modifier = Modifier, onClick = {

                        var loginStatus = statusBean.copy()
                        loginStatus.useName = bean.phone
                        updateStatus.invoke(loginStatus)
                        isShowdropdownMenu.value = false

                    },
                    trailingIcon = {
                        IconButton(onClick = {
                            isShowdropdownMenu.value = false
                            deleteLoginUser.invoke(bean.phone)
                        }) {
                            Icon(imageVector = Icons.Default.Delete, contentDescription = "删除")
                        }
                    }
                        )
                }
            }
        }


        // 25 dp spacer placed 25 dp under the user-name block, giving the password field its gap.
        Spacer(modifier = Modifier
            .height(25.dp)
            .constrainAs(passwordLay) {
                top.linkTo(userLay.bottom, margin = 25.dp)
                start.linkTo(parent.start)
            })


        // Password field follows the same copy-and-pass-up rule as the user name; padding comes
        // last in its modifier chain, so the clickable area includes the 30 dp inset.
        TextField(
            value = statusBean.password,
            onValueChange = {
                var loginStatus = statusBean.copy()
                loginStatus.password = it
                updateStatus.invoke(loginStatus)
            },
            modifier = Modifier
                .constrainAs(passwordField) {
                    top.linkTo(passwordLay.bottom)
                    start.linkTo(parent.start)
                }
                .focusRequester(passwordFocusRequester)
                .clickable {
                    focusManager.clearFocus()
                    passwordFocusRequester.requestFocus()
                }
                .padding(horizontal = 30.dp, vertical = 0.dp),
            placeholder = {
                Text("请输入密码")
            },
            trailingIcon = {
                IconButton(onClick = {
                    statusBean.copy().also {
                        // Negates the flag read from the displayed statusBean, so each tap flips
                        // between shown and masked.
                        it.eyeIsOpen = !statusBean.eyeIsOpen
                        updateStatus.invoke(it)
                    }
                }) {

                    // eyeIsOpen true means plain text (VisualTransformation.None below); false
                    // masks the input with PasswordVisualTransformation.
                    if (statusBean.eyeIsOpen) {
                        Icon(
                            painter = painterResource(id = R.mipmap.yanjing), contentDescription = "显示密码"
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.mipmap.ic_eye_notsee),
                            contentDescription = "不显示密码"
                        )
                    }

                }
            },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,// 设置无焦点时背景透明
                disabledContainerColor = Color.Transparent   // 设置禁用时的背景透明
            ),
            visualTransformation = if (statusBean.eyeIsOpen) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            singleLine = true
        )



        // Sits directly below the password field, aligned to its end edge; taps go to
        // forgetPassword, which the stateful overload turns into the forget-password route.
        Text(
            modifier = Modifier.constrainAs(useRecode) {
                top.linkTo(passwordField.bottom, 0.dp)
                end.linkTo(passwordField.end)
            }.debouncedClickable {
                forgetPassword.invoke()
            },
            text = "忘记密码？",
            color = blueClick,
            fontSize = 14.sp
        )

        // May be null when no keyboard controller is available, hence the safe calls that hide the
        // keyboard before login and register.
        val keyController = LocalSoftwareKeyboardController.current
        DebounceButton(onClick = {
            keyController?.hide()
            login.invoke()
        },
            modifier = Modifier
                .constrainAs(loginBtn) {
                    top.linkTo(useRecode.bottom, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, content = { Text("登录") }
        )

        // White button with a 1 dp purple80 border, placed 10 dp under the login button.
        DebounceButton(
            modifier = Modifier
                .constrainAs(registBtn) {
                    top.linkTo(loginBtn.bottom, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White
            ),
            border = BorderStroke(
                1.dp, purple80
            ),
            onClick = {
                keyController?.hide()
                register.invoke()
            },
            content = { Text("注册") }
        )


        // A second createRefs call for the agreement row, independent of the first group.
        val (agreeDesc, checkBox) = createRefs()

        // Packed chain keeps the check icon and the agreement text side by side and centres the
        // pair horizontally.
        createHorizontalChain(
            checkBox,
            agreeDesc,
            chainStyle = ChainStyle.Packed
        )

        // Tapping the check icon opens the user-protocol route rather than toggling anything here;
        // in this file isAgree is set only by the effect that reads the saved-state key.
        IconButton(
            onClick = {
                LoginNavigationJumpManage.gotoUserProtocolPath(navController)
            },
            modifier = Modifier
                .constrainAs(checkBox) {
                    top.linkTo(registBtn.bottom)
                }
                .padding(0.dp)
                .size(30.dp)
        ) {
            // The icon only mirrors statusBean.isAgree.
            if (statusBean.isAgree) {
                Icon(
                    painterResource(R.drawable.ic_check_btn_selected),
                    contentDescription = "已勾选"
                )
            } else {
                Icon(
                    painterResource(R.drawable.ic_check_btn_unselected),
                    contentDescription = "未勾选"
                )
            }
        }

        val context = LocalContext.current

        // Builds the agreement sentence with two annotated spans; each push attaches a tag and a
        // URL made of ConstantUtil.baseResourceUrl, a page path and the app name as the appName
        // query, and each pop closes that span.
        val annotatedLinkString: AnnotatedString = buildAnnotatedString {

            append("您已阅读并同意")

            pushStringAnnotation(
                tag = USER_URL,
                annotation = "${ConstantUtil.baseResourceUrl}app/userAgreement.html?appName=${context.getString(
                    com.valrovex.basemodule.R.string.app_name)}"
            )

            withStyle(
                style = SpanStyle(
                    color = blueClick,
                )
            ) {
                append("《用户协议》")
            }

            // Each push needs its pop, otherwise the connector text and the second title would
            // fall inside the first annotation.
            pop()
            append("和 ")
            pushStringAnnotation(
                tag = PRIVACY_POLICY,
                annotation = "${ConstantUtil.baseResourceUrl}app/xinke-privacyPolicy.html?appName=${context.getString(
                    com.valrovex.basemodule.R.string.app_name)}"
            )
            withStyle(
                style = SpanStyle(
                    color = blueClick,

                    )
            ) {
                append("《隐私政策》")
            }
            pop()

        }

        // Any tap on the text opens the user-protocol route; the tapped offset is not consulted,
        // so both titles lead to the same place.
        ClickableText(
            text = annotatedLinkString, modifier = Modifier.constrainAs(agreeDesc) {
                top.linkTo(checkBox.top)
                bottom.linkTo(checkBox.bottom)
                start.linkTo(checkBox.end)
                end.linkTo(parent.end)
            },
            onClick = {
                LoginNavigationJumpManage.gotoUserProtocolPath(navController)
            })


        val lineLay = createRef()
        // Label placed under the agreement row and centred horizontally.
        Text(
            text = "其他登录方式",
            modifier = Modifier.constrainAs(lineLay) {
                top.linkTo(agreeDesc.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = textHintColor,
            fontSize = 13.sp
        )


        val (loginIcon1, wechatLoginIcon) = createRefs()
        // Spread chain shares the free width evenly around the phone and wechat icons and sets
        // their horizontal positions.
        createHorizontalChain(loginIcon1, wechatLoginIcon, chainStyle = ChainStyle.Spread)


        // Phone-login icon; its tap goes to phoneLogin, which the stateful overload gates on
        // agreement.
        Image(
            modifier = Modifier
                .constrainAs(loginIcon1) {
                    top.linkTo(lineLay.bottom)
                    start.linkTo(parent.start)
                }
                .debouncedClickable {
                    phoneLogin.invoke()
                },
            painter = painterResource(id = R.mipmap.img_phone_login),
            contentDescription = "手机登录",
        )

        // Top-aligned to the phone icon so both sit on one row.
        Image(
            modifier = Modifier
                .constrainAs(wechatLoginIcon) {
                    top.linkTo(loginIcon1.top)
                    start.linkTo(loginIcon1.end,)
                }
                .debouncedClickable {
                    weichatLogin.invoke()
                },
            painter = painterResource(id = R.mipmap.img_wexin_login), contentDescription = "微信登录"
        )
    }

}

/**
 * Renders the stateful overload inside XkAppTheme with a fresh nav controller; the view model
 * comes from the default hiltViewModel() argument.
 */
@Preview
@Composable
fun LoginconentPre(){
    XkAppTheme {
        LoginconentFragment(navController = rememberNavController())
    }
}
