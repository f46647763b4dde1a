/*
 * Renders the screen that turns device loop-dialing on or off and manages three emergency contact
 * slots, writing every edit straight into MutableState objects owned by the caller. The toggle
 * writes "0" or "1" into open, while the contact cards, the tips text and the save button are
 * drawn below it. The contact cards appear only while isOpen is true. Removing a contact clears
 * its name and number together. Choosing a contact navigates to a chooser screen tagged with the
 * slot number. Saving only invokes saveAction, so anything that persists the values lives with the
 * caller.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard

/**
 * Implements a composable function type, so an instance can be handed anywhere a composable
 * content lambda is expected; all state comes in through the constructor rather than being created
 * here.
 */
class CircleCellSettingContentBody(
    private val open: MutableState<String>,
    private val firstContactName: MutableState<String>,
    private val firstContact: MutableState<String>,
    private val secondContactName: MutableState<String>,
    private val secondContact: MutableState<String>,
    private val thirdContactName: MutableState<String>,
    private val thirdContact: MutableState<String>,
    private val saveAction: () -> Unit,
    private val navHostController: NavHostController,
    private val isOpen: State<Boolean>,
    private val careObjectId: String,
    private val haveChooseId: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val circleAlarmEffectExecuted = remember { mutableStateOf(false) }
        DisposableEffect(Unit) {
            if (!circleAlarmEffectExecuted.value) {
                circleAlarmEffectExecuted.value = true
            }
            onDispose { }
        }
        // The column scrolls vertically, so the banner, contact cards and tips stay reachable on
        // short screens.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping this banner opens the screen explaining how to follow the elder. It says
            // that loop-dial contacts must be users who installed the App and follow the elder.
            Text(
                text = "设备循环拨打的紧急联系人，只能是下载了“App”且关注了长者的用户。如何关注 >>",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = {
                        MyNavigationJumpManage.gotoCompareUser(navHostController)
                    })
                    .background(Color(0xFFFFF4DE))
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 5.dp),
                color = Color(0xFFF57D3F),
                fontSize = 13.sp,
                style = TextStyle(fontSize = 13.sp)
            )
            SettingEnableCard(
                title = "循环拨打设置",
                isOpen = isOpen.value,
                onCheckedChange = remember(open) {
                    {
                        // isOpen is read when the click happens, not when the lambda is created;
                        // if the switch is currently on, open becomes "0", otherwise "1".
                        open.value = if (isOpen.value) "0" else "1"
                    }
                }
            ).run {
                // Contact cards are composed only while the switch is on; turning it off hides
                // them but leaves their state values untouched.
                if (isOpen.value) {
                    // 第一紧急联系人
                    CallItemCard(
                        title = "第一紧急联系人",
                        content = firstContactName,
                        remove = remember(firstContact, firstContactName) {
                            {
                                // The number and the name are cleared as a pair, so a slot never
                                // keeps a number without the name the card displays.
                                firstContact.value = ""
                                firstContactName.value = ""
                            }
                        },
                        setting = {
                            MyNavigationJumpManage.gotoCircleCellT8Choose(
                                navHostController,
                                careObjectId,
                                haveChooseId,
                                "1"
                            )
                        }
                    )

                    // 第二紧急联系人
                    CallItemCard(
                        title = "第二紧急联系人",
                        content = secondContactName,
                        remove = remember(secondContact, secondContactName) {
                            {
                                secondContact.value = ""
                                secondContactName.value = ""
                            }
                        },
                        setting = {
                            MyNavigationJumpManage.gotoCircleCellT8Choose(
                                navHostController,
                                careObjectId,
                                haveChooseId,
                                "2"
                            )
                        }
                    )

                    // 第三紧急联系人
                    CallItemCard(
                        title = "第三紧急联系人",
                        content = thirdContactName,
                        remove = remember(thirdContact, thirdContactName) {
                            {
                                thirdContact.value = ""
                                thirdContactName.value = ""
                            }
                        },
                        setting = {
                            MyNavigationJumpManage.gotoCircleCellT8Choose(
                                navHostController,
                                careObjectId,
                                haveChooseId,
                                "3"
                            )
                        }
                    )

                }
                val context = LocalContext.current
                // The app name is read from the base module's resources at composition time, so
                // the tip follows whichever build's name is installed.
                var appName =
                    context.getString(com.valrovex.basemodule.R.string.app_name)
                // Removing the substring "Beta" turns a name like "XBeta" into "X". trimIndent
                // strips the shared leading indentation of the raw string. The tip says the device
                // dials contacts one, two and three in order, and escalates to the 24-hour guard
                // center and the App if nobody answers.
                Text(
                    text = """
                温馨提醒：
                1.设备报警后，将按顺序自动拨打第一、第二、第三联系人，联系人接听后报警将自动取消，若未接听，将自动报警到24小时守护中心和${
                        appName.replace(
                            "Beta",
                            ""
                        )
                    }App。
                2.设备绑定后，默认第一联系人为设备安装人。
            """.trimIndent(),
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp,
                )
            }
            Spacer(Modifier.weight(1f))
            // The remembered onClick keeps one lambda instance unless saveAction itself changes.
            DebounceButton(
                onClick = remember(saveAction) {
                    {
                        saveAction.invoke()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp),
                content = {
                    Text(
                        text = "保存",
                        color = if (it) {
                            Color.White
                        } else {
                            Color(0xFFB3DEFF)
                        }
                    )
                }
            )
        }
    }

}
