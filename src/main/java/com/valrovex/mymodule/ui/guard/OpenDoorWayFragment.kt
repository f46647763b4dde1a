/*
 * Shows a screen where the door-opening note for a selected elder can be viewed, edited and saved,
 * backed by an OpenDoorViewModel that Hilt supplies by default. The public entry reads the view
 * model's elder list, description state and request status, then hands them to a private content
 * composable along with two view-model method references. The content keeps the selected elder
 * index locally. Loading, retrying, switching elders and saving all pass that elder's
 * careObjectId, or an empty string, back to the view model. The description is the view model's
 * own MutableState, so typing writes straight into it and the save action reads it from there.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.viewModel.OpenDoorViewModel

/**
 * Entry point for navigation; the default argument lets Hilt supply the view model, while a caller
 * may pass its own.
 */
@Composable
fun OpenDoorWayFragment(
    navHostController: NavHostController,
    model: OpenDoorViewModel = hiltViewModel<OpenDoorViewModel>()
) {
    // Delegating with by unwraps the state's value, so this composable reads it and recomposes
    // when the list or the request status changes.
    val elderList by remember { model.elderBeanList }
    // Kept as the MutableState itself rather than unwrapped, because the text field below must
    // write into it.
    val description = remember { model.description }
    val requestStatus by remember { model.requestStatus }
    OpenDoorContent(
        navHostController,
        requestStatus,
        elderList,
        description,
        model::getOpenDoorDes,
        model::postOpenDoorDes
    )
}

/**
 * Holds no state of its own apart from the selected index, so the preview can drive it with sample
 * state and no-op actions.
 */
@Composable
private fun OpenDoorContent(
    controller: NavHostController,
    nwse: NetWorkStatusEnum,
    list: List<ElderBean>?,
    description: MutableState<String>,
    getOpenDoorDesAction: (String) -> Unit,
    saveAction: (NavHostController, String, String) -> Unit
) {
    // Index into list of the elder whose note is shown; it starts at the first entry and survives
    // recomposition, but not leaving the composition.
    var current by remember { mutableStateOf(0) }
    // The back action only pops the navigation stack; nothing here clears or saves the edited
    // description.
    ScaffoldWithTopBar(Color.White, "开锁方式", startCallBack = {
        controller.popBackStack()
    }) {
        // NetRequestView receives the request status and a lambda that requests the note for the
        // elder currently selected; the trailing lambda holds the form.
        NetRequestView(controller, nwse, {
            // getOrNull covers an empty or still-null list: with no elders, index 0 yields null
            // and an empty id is sent.
            getOpenDoorDesAction(list?.getOrNull(current)?.careObjectId ?: "")
        }) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .imePadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "请输入上门救援的备用密码，或建议将钥匙托管在物业或当地亲属家中",
                    modifier = Modifier
                        .background(tipBgYellow)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = tipTextYellow,
                    fontSize = 13.sp
                )
                Row(
                    modifier = Modifier.padding(end = 20.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted spacer takes all free width, which pushes the elder selector to
                    // the end of the row.
                    Spacer(Modifier.weight(1f))
                    // Passing an empty list when list is null lets the selector render before data
                    // arrives; the callback receives the chosen index.
                    ChangeElderUi(list ?: emptyList(), current) {
                        current = it
                        // A selection change refetches at once; for example, choosing index 2 sets
                        // current to 2 and then requests the note with the third elder's
                        // careObjectId.
                        getOpenDoorDesAction(list?.get(current)?.careObjectId ?: "")
                    }
                }
                Text(
                    "已更换来邦提供的智能门锁",
                    modifier = Modifier.padding(start = 27.dp, top = 15.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    "您已更换智能门锁，仅在上门救援情况下，系统才会生成临时密码，提供给120或指定的救助人员", modifier = Modifier
                        .padding(horizontal = 25.dp)
                        .padding(top = 20.dp)
                        .border(
                            width = 0.5.dp,
                            color = Color(0xff814f00),
                            shape = RoundedCornerShape(5.dp)
                        )
                        .background(Color(0xfffffdf9))
                        .padding(horizontal = 18.dp, vertical = 20.dp),
                    color = Color(0xff814f00),
                    fontSize = 13.sp
                )
                Text(
                    "未更换或未绑定来邦提供的智能门锁",
                    modifier = Modifier.padding(start = 27.dp, top = 50.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // onValueChange rejects an edit whose result would exceed the cap instead of
                // truncating it: a paste giving 201 characters leaves the previous text unchanged,
                // while a 200-character result is accepted.
                BasicTextField(
                    value = description.value,
                    onValueChange = {
                        // Input is limited to 200 characters
                        description.value = it.takeIf { (it?.length ?: 0) <= 200 }
                            ?: description.value
                    },
                    modifier = Modifier
                        .padding(horizontal = 25.dp)
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .background(Color(0xfff8f8f8), shape = RoundedCornerShape(5.dp))
                        .padding(20.dp),
                    minLines = 2
                ) {
                    // While the text is blank, only the grey hint is drawn and the inner field
                    // lambda is not invoked, so the hint stands in for the field.
                    if (description.value.isBlank()) {
                        Text(
                            "请输入遇到紧急情况，未联系上您时，如何开门提供紧急救助",
                            color = Color(0xffb5b5b5),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Start
                        )
                    } else {
                        // Draws the real editable text once the content is non-blank.
                        it.invoke()
                    }
                }
                Spacer(Modifier.weight(1f))
                val colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon,
                )
                // On click, the save action receives the controller, the current description and
                // the selected elder's id, in that order, matching the saveAction signature.
                DebounceButton(
                    {
                        try {
                            saveAction.invoke(
                                controller,
                                description.value,
                                list?.get(current)?.careObjectId ?: ""
                            )
                        } catch (e: Exception) {
                            // An exception thrown by the save call is only printed, and the screen
                            // stays as it is.
                            e.printStackTrace()
                        }
                    },
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = ButtonDefaults.elevatedShape,
                    colors = colors
                ) {
                    Text(text = "保存")
                }
            }
        }
    }
}

/**
 * Renders the content with an INIT status, one default ElderBean, sample text and no-op actions,
 * so the view model is never touched.
 */
@Preview
@Composable
private fun OpenDoorWayFragmentPreview() {
    OpenDoorContent(rememberNavController(), NetWorkStatusEnum.INIT, list = listOf(
        ElderBean()
    ), description = mutableStateOf("fsdf"), getOpenDoorDesAction = {}) { _: NavHostController, _: String, _: String -> }
}
