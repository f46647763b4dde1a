/*
 * Builds the phone-binding screen in Compose. The stateful entry point keeps the phone and code
 * text as local state, takes the countdown and request-status state objects from the view model,
 * and wraps the two view-model calls in lambdas. The content composable gets these state holders
 * and callbacks and draws a top bar and, inside NetRequestView, a notice, a phone field, a code
 * field whose trailing slot shows either a countdown or a request link, and a confirm button. Each
 * edit writes straight into the shared MutableState, so reading composables recompose. The binding
 * call reads a "ticket" argument from the current back stack entry only when it runs.
 */
package com.valrovex.loginmodule.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R as coreR
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.loginmodule.viewModel.BindPhoneViewModel

/**
 * 页面描述    :绑定手机号页面
 **/
@Composable
fun BindPhoneFragment(
  navHostController: NavHostController,
  model: BindPhoneViewModel = hiltViewModel()
) {
  // The view model's codeStatus object is kept across recompositions. The trailing icon reads its
  // value, so any change to it recomposes that slot.
  val timeEnd = remember {
    model.codeStatus
  }
  // Phone and code live only in plain remember, not in the view model, so they are kept across
  // recompositions but not across a configuration change.
  val phone = remember {
    mutableStateOf("")
  }
  val code = remember {
    mutableStateOf("")
  }
  val requestStatus = remember {
    model.requestStatus
  }
  val view = LocalView.current
  // The only local check is for an empty phone, which shows a toast. Any non-empty digit string,
  // however short, goes to requestVerificationCode.
  val getCode: () -> Unit = {
    if (phone.value.isEmpty()) {
      //请输入手机号
      view.emoToast("请输入手机号")
    } else {
      model.requestVerificationCode(phone.value)  //向后台请求验证码
    }
  }

  // The ticket is read from the back stack entry's arguments when the button fires, not when the
  // screen is built. If the arguments or the key are absent, it falls back to "" and the bind
  // request is still sent. Phone and code are passed without any local check.
  val bindPhone = {
    //提交绑定请求
    val ticket = navHostController.currentBackStackEntry?.arguments?.getString("ticket") ?: ""
    model.bindPhone(navHostController = navHostController, phone = phone.value, code = code.value, ticket = ticket)
  }

  // State holders are passed rather than their values, so the content can both read and write
  // them.
  BindPhoneFragmentContent(navHostController, requestStatus, phone, code, timeEnd, getCode, bindPhone)
}

/**
 * Draws the screen from caller-supplied state and callbacks. The only state it creates is the two
 * focus requesters.
 */
@Composable
fun BindPhoneFragmentContent(
  navHostController: NavHostController,
  request: MutableState<NetWorkStatusEnum>,
  phone: MutableState<String>,
  code: MutableState<String>,
  timeEnd: MutableState<Long>,
  getCode: () -> Unit,
  bindPhone: () -> Unit
) {

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = Color.White)
      .statusBarsPadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Both the start callback and the close image pop the back stack. Only the image goes through
    // debouncedClickable; the start callback calls popBackStack directly.
    TopBar(
      title = "绑定手机号", startCallBack = {
        // 返回
        navHostController.popBackStack()
      },
      endContent = {
        Image(
          painter = painterResource(id = coreR.mipmap.img_close_activity),
          contentDescription = "返回",
          modifier = Modifier.debouncedClickable{navHostController.popBackStack()}
        )
      }
    )
    // The input form is drawn only through content, so what NetRequestView shows depends on
    // request.value.
    NetRequestView(
      status = request.value,
      navHostController = navHostController,
      retryAction = {

      },
      content = {
        //1、提示文案
        //2、电话输入框
        //3、验证码输入框
        //4、确定按钮
        Column(
          modifier = Modifier.fillMaxWidth()
        ) {
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .background(color = Color(0xFFFFF4DE))
              .padding(horizontal = 15.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
          ) {
            Text(
              text = "1、为了让您可通过第三方账户直接登录、使用我们的产品及服务，同时便于您查询您关注的长者信息，我们需要获取您的手机号与第三方账号进行关联。\n" +
                  "2、未注册的手机号，在绑定后将自动创建账号。",
              color = Color(0xFFF57D3F),
              fontSize = 12.sp,
              lineHeight = 1.3.em
            )
          }

          Spacer(modifier = Modifier.height(40.dp))
          // nameForce is attached to the phone field and passwordForce to the code field. Each
          // clickable clears the current focus and then requests its own field's requester.
          val nameForce = remember {
            FocusRequester()
          }
          val passwordForce = remember {
            FocusRequester()
          }
          val focusManager = LocalFocusManager.current
          // Each edit is accepted whole or dropped whole. Pasting "138-0000" is dropped because of
          // the dash, so the field keeps its old value. isDigitsOnly("") is true, so clearing the
          // field still works. This field sets no length limit.
          TextField(
            value = phone.value, onValueChange = {
              if (TextUtils.isDigitsOnly(it)) {
                phone.value = it
              }
            }, modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 20.dp)
              .focusRequester(nameForce)
              .clickable {
                //清除其它的获取焦点
                focusManager.clearFocus()
                //当前获得焦点
                nameForce.requestFocus()
              }
              .padding(horizontal = 30.dp, vertical = 0.dp), singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            placeholder = {
              Text(
                text = "请输入您的手机号",
                color = Color(0xFFB3B3B8),
                fontSize = 16.sp
              )
            },
            colors = TextFieldDefaults.colors(
              focusedContainerColor = Color.Transparent,
              unfocusedContainerColor = Color.Transparent,
              disabledContainerColor = Color.Transparent
            )
          )
          Spacer(modifier = Modifier.height(25.dp))
          // Any edit longer than 6 characters is dropped whole: typing a 7th character does
          // nothing, and pasting "1234567" leaves the old value. There is no digit check, and
          // PasswordVisualTransformation masks the characters on screen.
          TextField(
            value = code.value, onValueChange = {
              if (it.length <= 6) {
                code.value = it
              }
            }, modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 20.dp)
              .focusRequester(passwordForce)
              .clickable {
                //清除其它的获取焦点
                focusManager.clearFocus()
                //当前获得焦点
                passwordForce.requestFocus()
              }
              .padding(horizontal = 30.dp, vertical = 0.dp), singleLine = true,
            placeholder = {
              Text(
                text = "请输入验证码",
                color = Color(0xFFB3B3B8),
                fontSize = 16.sp
              )
            },
            colors = TextFieldDefaults.colors(
              focusedContainerColor = Color.Transparent,
              unfocusedContainerColor = Color.Transparent,
              disabledContainerColor = Color.Transparent
            ),
            trailingIcon = {
              if (timeEnd.value > 0) {
                // While timeEnd.value is above 0, only the remaining seconds are shown and nothing
                // is clickable. This blocks another request until the value drops to 0 or below.
                Text(
                  text = "剩余${timeEnd.value}秒",
                  color = Color(0xFF8B8B8B),
                  fontSize = 16.sp
                )
              } else {
                // getCode is reached only through this debounced link. getCode itself decides
                // between the toast and the network request.
                Text(
                  text = "获取验证码",
                  modifier = Modifier.debouncedClickable {
                    getCode()
                  },
                  color = Color(0xFFFF8F2D),
                  fontSize = 16.sp,
                )
              }
            },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
          )
          Spacer(modifier = Modifier.height(60.dp))
          // The button calls bindPhone with no local validation, so empty or partial input is sent
          // on to the view model.
          DebounceButton(
            onClick = {
              //确定
              bindPhone()
            }, modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 30.dp)
          ) {
            // The label text is painted with a left-to-right gradient brush across its width, not
            // a solid color.
            Text (
              text = "确定",
              style = androidx.compose.ui.text.TextStyle(
                fontSize = 18.sp,
                brush = Brush.horizontalGradient(
                  colorStops = arrayOf(
                    0f to Color(0xFFFF7E84),
                    1f to Color(0xFFFF6254)
                  )
                )
              )
            )
          }
        }
      }
    )
  }
}

/**
 * Shares the name BindPhoneFragment with the screen entry point as a zero-parameter overload.
 * Kotlin tells the two apart by their parameter lists.
 */
@Preview(showBackground = true)
@Composable
fun BindPhoneFragment() {
  XkAppTheme {

  }
}
