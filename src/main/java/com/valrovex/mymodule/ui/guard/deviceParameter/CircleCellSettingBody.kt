/*
 * Renders a scrollable settings screen for calling the three emergency contacts in turn. It shows
 * an on/off card, the three contact cards only while the feature is on, a reminder text and a save
 * button. The card reads its on/off state from isOpenDelegate but writes the choice into open as
 * the string "1" or "0", the same encoding OpenFlagCheck reads. Each contact's number and name
 * states go straight to CallItemCard. The save button only forwards to saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard

internal class CircleCellSettingBody(private val open: MutableState<String>, private val firstContact: MutableState<String>, private val firstContactName: MutableState<String>, private val secondContact: MutableState<String>, private val secondContactName: MutableState<String>, private val thirdContact: MutableState<String>, private val thirdContactName: MutableState<String>, private val saveAction: () -> Unit, private val isOpenDelegate: State<Boolean>) {
    @Composable
    operator fun invoke() {
        // Set once this content leaves the composition
        var dispose by remember { mutableStateOf(false) }
        DisposableEffect(Unit) {
            onDispose {
                dispose = true
            }
        }
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = 15.dp)) {
            // Keyed on open alone, but isOpenDelegate.value is read when the lambda runs, so the
            // flip uses the current state: true writes "0" and false writes "1".
            val toggleOpen = remember<() -> Unit>(open) {
                {
                    if (isOpenDelegate.value) {
                        open.value = "0"
                    } else {
                        open.value = "1"
                    }
                }
            }
            SettingEnableCard("循环拨打设置", isOpenDelegate.value, toggleOpen)
            // Hiding the cards does not clear them: the contact values stay in the caller's
            // MutableStates and show again when the feature is switched back on.
            if (isOpenDelegate.value) {
                CallItemCard("第一紧急联系人", firstContact, firstContactName)
                CallItemCard("第二紧急联系人", secondContact, secondContactName)
                CallItemCard("第三紧急联系人", thirdContact, thirdContactName)
            }
            // Read on every composition; the reminder removes every "Beta" from the name, so
            // "AppBeta" is shown as "App".
            val appName = LocalContext.current.getString(R.string.app_name)
            Text(
                "温馨提醒：\n1.设备长按报警后，将按顺序自动拨打第一、第二、第三联系人，联系人接听后报警将自动取消，若未接听，将自动报警到24小时守护中心和" + appName.replace("Beta", "") + "App。\n2.设备绑定后，默认第一联系人为设备安装人。",
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp
            )
            Spacer(Modifier.weight(1f))
            // Remembering keeps the same lambda across recompositions until a different saveAction
            // is passed in.
            val save = remember<() -> Unit>(saveAction) {
                {
                    saveAction()
                }
            }
            // The button's label is the shared lambda from
            // ComposableSingletonsCircleCellSettingKt, so no new content lambda is built on each
            // composition.
            DebounceButton(save, Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 20.dp).height(48.dp)) {
                ComposableSingletonsCircleCellSettingKt.lambda1()
            }
        }
    }
}
