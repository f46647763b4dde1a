/*
 * Draws the login screen's content inside a ConstraintLayout scope: a logo, account and password
 * fields, a forgot-password link, login and register buttons, a back button beside the agreement
 * text, and the other login options. Every field shows values from statusBean and sends edits back
 * through updateStatus as a changed copy, so the screen only changes when the caller supplies a
 * new bean. The button and icon clicks call the lambdas passed in, or navigate with navController.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.room.LoginUserBean
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.textHintColor
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.loginModule.R
import com.valrovex.loginmodule.bean.LoginStatusBean

/**
 * The content of a ConstraintLayout: call it from inside ConstraintLayout { } with that layout's
 * scope, which places the views it declares.
 */
@Composable
fun LoginconentConstraintLayoutLambda(
	scope: ConstraintLayoutScope,
	statusBean: LoginStatusBean,
	forgetPassword: () -> Unit,
	login: () -> Unit,
	register: () -> Unit,
	phoneLogin: () -> Unit,
	weichatLogin: () -> Unit,
	updateStatus: (LoginStatusBean) -> Unit,
	haveLoginList: List<LoginUserBean>,
	deleteLoginUser: (LoginUserBean) -> Unit,
	navController: NavHostController,
) {
	with(scope) {
		// 页面各控件的引用
		val (
			clTop, addUser, addPasswod, tiplogoImage, userName,
			password, forgetPasswod, logiIn, regiser,
		) = remember {
			// Remembered, so the same nine references survive recomposition and the
			// constraints keep pointing at the same widgets.
			scope.createRefs()
		}

		//第一个空格

		Spacer(
			modifier = Modifier
				.height(60.dp)
				.constrainAs(clTop) {
					// The top spacer anchors the vertical stack; each element below links its
					// top to the bottom of the one before it.
					top.linkTo(parent.top)
				},
		)

		val bitMap = painterResource(
			id = R.mipmap.img_login_launch
		)

		// 上面的logo图标
		Image(
			painter = bitMap,
			contentDescription = "登录图标",
			modifier = Modifier.constrainAs(tiplogoImage) {
				top.linkTo(clTop.bottom)
				centerHorizontallyTo(parent)
			},
		)

		Spacer(
			modifier = Modifier
				.height(60.dp)
				.constrainAs(addUser) {
					top.linkTo(tiplogoImage.bottom)
				},
		)

		// One requester for the account field and a second one for the password field.
		val focusRequester = remember { FocusRequester() }
		val focusRequester2 = remember { FocusRequester() }
		val focusManager = LocalFocusManager.current

		//第三个空格  账号输入框
		val expanded = remember {
			// Open state of the saved-accounts dropdown; it is toggled by the arrow icon and
			// closed by dismiss or selection.
			mutableStateOf(false)
		}

		// Width for the dropdown in dp; it stays 0.dp until the account field has been laid
		// out once.
		var dropDownWith = remember {
			mutableStateOf(0.dp)
		}
		val localDensity = LocalDensity.current
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 30.dp, vertical = 0.dp)
				.constrainAs(userName) {
					top.linkTo(addUser.bottom)
				},
		) {
			// The text comes only from statusBean.useName, so typing has no visible effect
			// until updateStatus leads to a new bean being passed in.
			TextField(
				value = statusBean.useName,
				onValueChange = {
					updateStatus(statusBean.copy(useName = it))
				},
				enabled = true,
				placeholder = { Text("请输入手机号或用户名登录") },
				trailingIcon = {
					if (haveLoginList.isNotEmpty()) {
						// The arrow only appears when there are saved accounts, and each tap
						// flips the menu between open and closed.
						IconButton(onClick = { expanded.value = !expanded.value }) {
							Icon(
								imageVector = Icons.Default.ArrowDropDown,
								contentDescription = null,
							)
						}
					}
				},
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
				singleLine = true,
				colors = TextFieldDefaults.colors(
					focusedContainerColor = Color.Transparent,
					unfocusedContainerColor = Color.Transparent,
					disabledContainerColor = Color.Transparent,
				),
				modifier = Modifier
					.fillMaxWidth()
					.focusRequester(focusRequester)
					.clickable {
						// Clears any current focus first, then gives focus to this field.
						focusManager.clearFocus()
						focusRequester.requestFocus()
					}
					.onGloballyPositioned {
						// 下拉菜单与输入框同宽
						dropDownWith.value = with(localDensity) {
							// Converts the field's window width from pixels to dp; for
							// example, 1080 px at density 3 gives 360.dp.
							it.boundsInWindow().width.toDp()
						}
					},
			)

			DropdownMenu(
				// 展示用户选择
				expanded = expanded.value,
				onDismissRequest = { expanded.value = false },
				modifier = Modifier
					.background(Color.White)
					.width(dropDownWith.value),
			) {
				// One row per saved account; tapping a row closes the menu and fills in the
				// account name, while the clear icon only calls deleteLoginUser and leaves the
				// menu open.
				haveLoginList.forEach { haveLoginBean ->
					DropdownMenuItem(
						text = {
							Text(text = haveLoginBean.phone)
						},
						onClick = {
							expanded.value = false
							updateStatus(
								statusBean.copy(
									useName = haveLoginBean.phone
								)
							)
						},
						trailingIcon = {
							Icon(
								imageVector = Icons.Default.Clear,
								contentDescription = "清除用户",
								modifier = Modifier.clickable {
									deleteLoginUser(haveLoginBean)
								},
							)
						},
					)
				}
			}
		}

		//第四个空格
		Spacer(
			modifier = Modifier
				.height(25.dp)
				.constrainAs(addPasswod) {
					top.linkTo(userName.bottom)
				},
		)

		// 密码输入框
		TextField(value = statusBean.password,
			onValueChange = {
				updateStatus(statusBean.copy(password = it))
			},
			enabled = true,
			placeholder = { Text("请输入密码") },
			trailingIcon = {
				Icon(
					modifier = Modifier
						.size(20.dp)
						.clickable {
							// Flipping eyeIsOpen changes both the icon drawn and the visual
							// transformation below: None shows the password, otherwise it is
							// masked.
							updateStatus(statusBean.copy(eyeIsOpen = !statusBean.eyeIsOpen))
						},
					painter = painterResource(if (statusBean.eyeIsOpen) R.drawable.eye_open_ic else R.drawable.eys_close_ic),
					contentDescription = "密码是否可见",
				)
			},
			visualTransformation = if (statusBean.eyeIsOpen) VisualTransformation.None else PasswordVisualTransformation(),
			keyboardOptions = KeyboardOptions(
				keyboardType = KeyboardType.Password,
				imeAction = ImeAction.Done,
			),
			singleLine = true,
			colors = TextFieldDefaults.colors(
				focusedContainerColor = Color.Transparent,
				unfocusedContainerColor = Color.Transparent,
				disabledContainerColor = Color.Transparent,
			),
			modifier = Modifier
				.constrainAs(password) {
					// Unlike the account field, this field is not set to fill the width; its
					// padding comes last in the chain, so the clickable area includes the
					// 30.dp margins.
					top.linkTo(addPasswod.bottom)
				}
				.focusRequester(focusRequester2)
				.clickable {
					focusManager.clearFocus()
					focusRequester2.requestFocus()
				}
				.padding(horizontal = 30.dp, vertical = 0.dp),
		)

		// 忘记密码
		Text(
			text = "忘记密码？",
			color = blueClick,
			fontSize = 14.sp,
			modifier = Modifier
				.constrainAs(forgetPasswod) {
					// Sits under the password field, with its end edge aligned to that field's
					// end edge.
					top.linkTo(password.bottom)
					end.linkTo(password.end)
				}
				.debouncedClickable(onClick = { forgetPassword() }),
		)

		// The controller can be null, which is why both buttons call hide with a safe call
		// before running their action.
		var keyBoard = LocalSoftwareKeyboardController.current
		// 登录
		DebounceButton(
			onClick = {
				keyBoard?.hide()
				login()
			},
			modifier = Modifier.constrainAs(logiIn) {
				// The login button goes under the forgot-password link and is centred
				// horizontally.
				top.linkTo(forgetPasswod.bottom)
				centerHorizontallyTo(parent)
			},
		) {
			Text(text = "登录", color = Color.White)
		}

		// 注册
		DebounceButton(
			onClick = {
				keyBoard?.hide()
				register()
			},
			modifier = Modifier.constrainAs(regiser) {
				top.linkTo(logiIn.bottom)
				centerHorizontallyTo(parent)
			},
			colors = ButtonDefaults.buttonColors(containerColor = Color.White),
			border = BorderStroke(1.dp, purple80),
		) {
			Text(text = "注册", color = Color.Black)
		}

		// A second remembered pair of references for the back icon and the agreement text.
		val (userAgree, back) = remember { scope.createRefs() }

		// A packed chain keeps the back icon and the agreement text next to each other and
		// centres the pair horizontally.
		createHorizontalChain(back, userAgree, chainStyle = ChainStyle.Packed)

		IconButton(
			onClick = { navController.navigateUp() },
			modifier = Modifier
				.constrainAs(back) {
					// Only the top edge is set here; the horizontal position comes from the
					// chain.
					top.linkTo(regiser.bottom)
				}
				.padding(0.dp)
				.size(30.dp)
		) {
			Icon(
				imageVector = Icons.Default.ArrowBack,
				contentDescription = "返回",
			)
		}

		// The context supplies the app name that is added to both document addresses.
		val context = LocalContext.current

		// Builds the agreement sentence with two marked ranges, tagged USER_URL and
		// PRIVACY_POLICY. Each range's annotation is the base resource address plus the
		// document path plus the appName query.
		val stringBuilder = buildAnnotatedString {

			append("您已阅读并同意")
			pushStringAnnotation(
				tag = USER_URL,
				annotation = ConstantUtil.baseResourceUrl + "app/userAgreement.html?appName=" + context.getString(
					com.valrovex.basemodule.R.string.app_name
				),
			)
			withStyle(
				style = SpanStyle(
					color = blueClick,
				)
			) {
				append("《用户协议》")
			}
			// pop closes the annotation that was pushed, so the text that follows is not
			// included in the user-agreement range.
			pop()

			append("和 ")

			pushStringAnnotation(
				tag = PRIVACY_POLICY,
				annotation = ConstantUtil.baseResourceUrl + "app/xinke-privacyPolicy.html?appName=" + context.getString(
					com.valrovex.basemodule.R.string.app_name
				)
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

		// A tap on 《用户协议》 opens its page in the web view, a tap on 《隐私政策》 the
		// PrivacyPolicyWebView route; the rest of the text opens nothing.
		ClickableText(
			text = stringBuilder,
			modifier = Modifier.constrainAs(userAgree) {
				// Linking both the top and the bottom to the back icon centres the text
				// vertically on it.
				top.linkTo(back.top)
				bottom.linkTo(back.bottom)
			},
			onClick = { offset ->
				stringBuilder.getStringAnnotations(USER_URL, offset, offset).firstOrNull()?.let {
					LoginNavigationJumpManage.gotoWebPath(navController, it.tag, it.item)
				}
				stringBuilder.getStringAnnotations(PRIVACY_POLICY, offset, offset).firstOrNull()?.let {
					navController.navigate(Screen.PrivacyPolicyWebView.rule)
				}
			},
		)

		//其他登录方式
		val otherLog = scope.createRef()
		// Goes under the agreement row and is centred; the two login icons below hang from it.
		Text(
			color = textHintColor,
			text = "其他登录方式",
			modifier = Modifier.constrainAs(otherLog) {
				top.linkTo(userAgree.bottom)
				centerHorizontallyTo(parent)
			},
			fontSize = 13.sp,
		)

		val (phoneImage, weichatImage) = remember { scope.createRefs() }
		// A spread chain spaces the phone and WeChat icons evenly across the width.
		createHorizontalChain(phoneImage, weichatImage, chainStyle = ChainStyle.Spread)
		// Declared as var because the same variable is later reused for the WeChat painter.
		var phoneBitMap = painterResource(
			id = R.mipmap.img_phone_login
		)
		//手机验证码登录
		Image(
			painter = phoneBitMap, contentDescription = "手机登录",
			modifier = Modifier
				.constrainAs(phoneImage) {
					top.linkTo(otherLog.bottom)
				}
				.debouncedClickable(onClick = { phoneLogin() }),
		)

		phoneBitMap = painterResource(
			id = R.mipmap.img_wexin_login
		)
		//微信登录
		Image(
			painter = phoneBitMap, contentDescription = "微信登录",
			modifier = Modifier
				.constrainAs(weichatImage) {
					// Aligning its top with the phone icon keeps both icons on one row.
					top.linkTo(phoneImage.top)
				}
				.debouncedClickable(onClick = { weichatLogin() }),
		)
	}
}
