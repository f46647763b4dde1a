/*
 * Builds a heart-rate alarm settings screen in Compose. It reads careObjectId and pageType from
 * the current navigation arguments, asks the view model to load the config, and shows a form
 * inside NetRequestView, which gets the request status and a retry hook. The form keeps its picks
 * in local state. That state is seeded from the loaded config and reset whenever a seeded value
 * changes. Saving hands the two heart rates and two option indices back to the view model.
 * GuardChooseView is a separate two-card alarm-mode chooser whose selection is owned by its
 * caller.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MattressHeartConfigBean
import com.valrovex.mymodule.viewModel.MattressHeartAbnormalViewModel
import com.valrovex.basemodule.R as BaseR
import com.valrovex.mymodule.R

/**
 * Entry composable for the route: it takes its arguments from navigation, gets the view model from
 * Hilt, and connects the view model's state and calls to the stateless content below.
 */
@Composable
fun HeartAbnormalFragment(
    navHostController: NavHostController,
    viewModel: MattressHeartAbnormalViewModel = hiltViewModel()
) {
    // Read once, on first composition, from the current back stack entry. It becomes an empty
    // string when the argument is absent, and it is never written afterwards.
    val careObjectId by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: ""
        )
    }
    val pageType by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("pageType") ?: ""
        )
    }
    // viewModel.config is itself a delegatable state, so reading config here re-composes the
    // screen when the view model replaces the loaded bean. The same holds for request on the next
    // line.
    val config by remember { viewModel.config }
    val request by remember { viewModel.request }
    // The Unit key makes the initial load run once when the screen enters composition, not on
    // every recomposition. Later reloads come only through queryAction.
    LaunchedEffect(Unit) {
        viewModel.queryMattressHeart(careObjectId, pageType)
    }
    // The content reports (lowest, highest, durationIndex, limitIndex), but
    // changeMattressHeartConfig receives limitIndex before durationIndex. Keep this mapping in
    // step with that method's parameter order.
    HeartAbnormalFragmentContent(
        navHostController = navHostController,
        request,
        config,
        queryAction = {
            viewModel.queryMattressHeart(careObjectId, pageType)
        },
        saveAction = { lowest, highest, durationIndex, limitIndex ->
            viewModel.changeMattressHeartConfig(
                navHostController,
                careObjectId,
                pageType,
                lowest,
                highest,
                limitIndex,
                durationIndex
            )
        },
    )
}

/**
 * Renders the form from plain values and callbacks. It holds no network logic, so the loaded
 * config is the only outside input to the selections.
 */
@Composable
private fun HeartAbnormalFragmentContent(
    navHostController: NavHostController,
    request: NetWorkStatusEnum,
    config: MattressHeartConfigBean?,
    queryAction: () -> Unit,
    saveAction: (
        lowest: Int,
        highest: Int,
        durationIndex: Int,
        limitIndex: Int,
    ) -> Unit,
) {
    ScaffoldWithTopBar(title = "心率异常设置", startCallBack = {
        navHostController.popBackStack()
    }) {
        val context = LocalView.current
        // With no config or a null field, the form starts at 50 and 140. The config values are
        // turned into Int before they are used as remember keys.
        val initLowestHeart = config?.lowestHeartRate?.toInt() ?: 50
        val initHeightHeart = config?.highestHeartRate?.toInt() ?: 140
        // Array(101) with index + 40 gives the 101 values 40, 41, … 140. The low row and the high
        // row both use this list.
        val heartList = Array(101) { index -> index + 40 }.asList()
        // Keying remember on the seed resets the pick whenever the loaded value changes. For
        // example, the config is null (seed 50), the user taps 70, then a config with 60 arrives:
        // the key changes and the pick becomes 60. If the config also says 50, the key is
        // unchanged and 70 stays.
        var lowestHeart by remember(initLowestHeart) { mutableStateOf(initLowestHeart) }
        var highestHeart by remember(initHeightHeart) { mutableStateOf(initHeightHeart) }
        // Summary line built from the current picks. With the defaults it reads 小于50或者大于140.
        val heartAbd = "小于" + lowestHeart + "或者大于" + highestHeart
        // The duration seed (180 when missing) is turned into a label by
        // TimeUtils.timeTransportStr and looked up in the six options. If no label matches,
        // indexOf yields -1, no duration chip is highlighted, and -1 is what save sends until the
        // user taps one.
        val initHeartStatue = config?.duration?.toInt() ?: 180
        val initLimitHeart = listOf("1分钟", "2分钟", "3分钟", "4分钟", "5分钟", "6分钟")
        var heartAction by remember(initHeartStatue) {
            mutableStateOf(initLimitHeart.indexOf(TimeUtils.timeTransportStr(initHeartStatue)))
        }
        // Same lookup for the limit period, with a default of 3600, against the eight options. It
        // is keyed on the seed, so a newly loaded value re-selects the option.
        val initLimitPeriod = config?.limitPeriod?.toInt() ?: 3600
        val initWarningHeart = listOf("10分钟", "20分钟", "30分钟", "60分钟", "3小时", "6小时", "12小时", "24小时")
        var reHeartAction by remember(initLimitPeriod) {
            mutableStateOf(initWarningHeart.indexOf(TimeUtils.timeTransportStr(initLimitPeriod)))
        }
        // Only the label falls back to the first option when the index is -1 or out of range.
        // reHeartAction itself keeps the unmatched index.
        val reHeart = initWarningHeart.getOrNull(reHeartAction) ?: "10分钟"
        // The whole form is the content slot. retryAction re-runs the same query as the initial
        // load.
        NetRequestView(
            navHostController = navHostController,
            request,
            retryAction = {
                queryAction()
            },
            content = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = heartAbd,
                        color = Color.Black,
                        fontSize = 14.sp
                    )
                    // Each value is a tappable chip that sets the lowest pick. The chip equal to
                    // the current pick is drawn black, the others gray.
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        heartList.forEach { heart ->
                            Text(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .debouncedClickable { lowestHeart = heart },
                                text = heart.toString(),
                                color = if (heart == lowestHeart) Color.Black else Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }
                    // Mirrors the row above but writes highestHeart. The two rows are independent
                    // of each other.
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        heartList.forEach { heart ->
                            Text(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .debouncedClickable { highestHeart = heart },
                                text = heart.toString(),
                                color = if (heart == highestHeart) Color.Black else Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }
                    // Duration chips work by position: tapping stores the index, not minutes.
                    // Highlight and save both use that index.
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        initLimitHeart.forEachIndexed { index, text ->
                            Text(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .debouncedClickable { heartAction = index },
                                text = text,
                                color = if (index == heartAction) Color.Black else Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }
                    // Label of the chosen limit period, or the first option's label when nothing
                    // matched.
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = reHeart,
                        color = Color.Black,
                        fontSize = 14.sp
                    )
                    // Limit-period chips also store their position in initWarningHeart.
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        initWarningHeart.forEachIndexed { index, text ->
                            Text(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .debouncedClickable { reHeartAction = index },
                                text = text,
                                color = if (index == reHeartAction) Color.Black else Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }
                    // Save sends the current local picks as they stand. Nothing in this composable
                    // writes them back. Updated values show up only through a new config, which
                    // re-seeds the keyed state.
                    Text(
                        modifier = Modifier
                            .padding(16.dp)
                            .debouncedClickable {
                                saveAction(lowestHeart, highestHeart, heartAction, reHeartAction)
                            },
                        text = "保存",
                        color = Color.Black,
                        fontSize = 14.sp
                    )
                }
            })
    }
}

/**
 * Shows two bordered cards for alarm modes 0 and 1. default picks the card that gets the 默认 tag,
 * and alarm picks the card whose radio image is checked. Tapping a card only calls chooseAction
 * with that card's index, so the caller must update alarm for the check to move. Both cards are
 * emitted straight into the caller's layout.
 */
@Composable
fun GuardChooseView(default: Int, alarm: Int, chooseAction: (Int) -> Unit) {
    // The outer paddings act as margins outside the border. The clickable area is the bordered
    // box, and the last padding(15.dp) insets the content inside it.
    ConstraintLayout(modifier = Modifier
        .padding(top = 10.dp)
        .padding(horizontal = 16.dp)
        .border(0.5.dp, Color(0xffdadada), shape = RoundedCornerShape(10.dp))
        .fillMaxWidth()
        .debouncedClickable {
            chooseAction(0)
        }
        .padding(15.dp)) {
        // Four references: title, optional default tag, radio image and description. defaultTag
        // stays unconstrained when the tag is not drawn.
        val (guard, defaultTag, click, des) = createRefs()
        Text(
            modifier = Modifier.constrainAs(guard) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            text = "报警到App、24小时守护中心",
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // The tag is drawn only when this card's index, 0, is the default one. It sits 5dp after
        // the title and is centred on the title's height.
        if (default == 0) {
            Text(
                modifier = Modifier
                    .signBackGround()
                    .constrainAs(defaultTag) {
                        start.linkTo(guard.end, 5.dp)
                        top.linkTo(guard.top)
                        bottom.linkTo(guard.bottom)
                    },
                fontSize = 11.sp,
                style = TextStyle(fontSize = 11.sp),
                text = "默认",
                color = Color.Black
            )
        }
        // Shows the checked radio image when alarm selects this card, and the unchecked image
        // otherwise.
        Image(painter = painterResource(id = if (alarm == 0) BaseR.mipmap.img_radiobutton_statue_checked else BaseR.mipmap.img_radiobutton_uncheck),
            modifier = Modifier
                .padding(end = 25.dp)
                .constrainAs(click) {
                    // Pinned to the card's end, with 25dp extra end padding, and vertically
                    // centred on the title row.
                    end.linkTo(parent.end)
                    top.linkTo(guard.top)
                    bottom.linkTo(guard.bottom)
                }, contentDescription = "选择"
        )
        StartIconText(
            modifier = Modifier.constrainAs(des) {
                start.linkTo(parent.start)
                // The description sits 10dp below the title, aligned to the card's start.
                top.linkTo(guard.bottom, 10.dp)
            },
            textModifier = Modifier.padding(start = 5.dp),
            icon = R.mipmap.img_custom_deal,
            text = "此模式守护中心客服参与接警",
            textColor = Color(0xff333333),
            fontSize = 14.sp
        )
    }
    // Second card for mode 1. Its layout matches the first card, but it uses its own title, icon
    // and description, and places debouncedClickable before fillMaxWidth.
    ConstraintLayout(modifier = Modifier
        .padding(top = 10.dp)
        .padding(horizontal = 16.dp)
        .border(0.5.dp, Color(0xffdadada), shape = RoundedCornerShape(10.dp))
        .debouncedClickable {
            chooseAction(1)
        }
        .fillMaxWidth()
        .padding(15.dp)) {
        val (app, defaultTag, click, des) = createRefs()
        Text(
            modifier = Modifier.constrainAs(app) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            text = "提醒到App",
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // Default tag for mode 1, placed the same way as in the first card.
        if (default == 1) {
            Text(
                modifier = Modifier
                    .signBackGround()
                    .constrainAs(defaultTag) {
                        start.linkTo(app.end, 5.dp)
                        top.linkTo(app.top)
                        bottom.linkTo(app.bottom)
                    },
                fontSize = 11.sp,
                style = TextStyle(fontSize = 11.sp),
                text = "默认",
                color = Color.Black
            )
        }
        // Radio image for mode 1, checked when alarm is 1.
        Image(painter = painterResource(id = if (alarm == 1) BaseR.mipmap.img_radiobutton_statue_checked else BaseR.mipmap.img_radiobutton_uncheck),
            modifier = Modifier
                .padding(end = 25.dp)
                .constrainAs(click) {
                    end.linkTo(parent.end)
                    top.linkTo(app.top)
                    bottom.linkTo(app.bottom)
                }, contentDescription = "选择"
        )
        StartIconText(
            modifier = Modifier.constrainAs(des) {
                start.linkTo(parent.start)
                top.linkTo(app.bottom, 10.dp)
            },
            textModifier = Modifier.padding(start = 5.dp),
            icon = R.mipmap.img_custom_not_deal,
            text = "此模式守护中心客服不参与接警",
            textColor = Color(0xff333333),
            fontSize = 14.sp
        )
    }
}

/**
 * The preview wraps an empty theme body, so it shows only the background.
 */
@Preview(showBackground = true)
@Composable
private fun HeartAbnormalFragmentPre() {
    XkAppTheme() {

    }
}
