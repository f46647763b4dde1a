/*
 * Builds the mattress installation settings screen in Compose: a tip banner, two mattress-type
 * cards, two pill selectors for thickness and material, and a pinned "下一步" button that navigates
 * to the install guide. The three selected indexes live in remembered int state, so each tap
 * changes state and recomposes the parts that read it. The thickness and material selectors
 * advance by one and wrap round through their lists rather than opening a menu. The top bar's back
 * action pops the back stack, and the next button builds its route from the current indexes.
 */
package com.valrovex.deviceModule.ui

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.devicemodule.R

/**
 * 床垫绑设置
 */
@Composable
fun MattressBindSettingFragment(navController: NavHostController) {
    // The current host View is captured here so the selector click lambdas can trigger haptic
    // feedback on it.
    val view = LocalView.current
    // remember keeps these lists across recompositions; each entry pairs a label with a drawable
    // id and is destructured into name and imageId in the card row.
    val sensorConnectMethods = remember {
        listOf(
            "单板心率呼吸监护垫" to R.mipmap.img_mattress_single,
            "双板心率呼吸监护垫" to R.mipmap.img_mattress_double,
        )
    }
    val thicknessList = remember {
        listOf("5-10cm", "11-20cm", "21-30cm")
    }
    val materialList = remember {
        listOf("海绵", "弹簧（席梦思）", "乳胶", "气垫","其他")
    }
    // 选择的索引
    val sensorConnectMethodSelectIndex = remember { mutableIntStateOf(0) }
    // Both indexes start at 0, which is "5-10cm" and "海绵". They change only through the wrapping
    // increment below, so they stay valid positions in their lists, which the direct list lookups
    // rely on.
    val thicknessSelectIndex = remember { mutableIntStateOf(0) }
    val materialSelectIndex = remember { mutableIntStateOf(0) }
    // The start callback of the top bar pops the back stack, so leaving this way navigates nowhere
    // and passes no selection on.
    ScaffoldWithTopBar(title = "安装设置", startCallBack = {
        navController.popBackStack()
    }) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部安装提示
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFF4DE))
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "请按以下3个步骤完成设备安装",
                    color = Color(0xFFF57D3F),
                    fontSize = 12.sp,
                    lineHeight = 1.3.em
                )
            }
            val nextActiveFlag = remember { mutableStateOf(false) }
            // 离开此页面Effect
            DisposableEffect(key1 = Unit) {
                onDispose {
                    nextActiveFlag.value = false
                }
            }
            // weight(1f) gives the list all height the Column has left, which keeps the next
            // button pinned below it however long the content is.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 19.dp)
            ) {
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Each card takes weight(1f), so the two mattress types split the row
                        // width equally. A debounced tap only stores that card's index.
                        sensorConnectMethods.forEachIndexed { index, (name, imageId) ->
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .debouncedClickable {
                                        sensorConnectMethodSelectIndex.intValue = index
                                    },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(painter = painterResource(id = imageId), contentDescription = name)
                                // The label turns orange when its index matches the selected one;
                                // that color change is the only visible sign of which card is
                                // chosen.
                                Text(
                                    text = name,
                                    color = if (sensorConnectMethodSelectIndex.intValue == index) Color(0xFFF57D3F) else Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
                item {
                    Row(
                        modifier = Modifier.padding(top = 19.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The shown text is read from the list at the current index on each
                        // recomposition, so a tap changes the label right away.
                        SelectItem(selected = thicknessList[thicknessSelectIndex.intValue]) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            // The index wraps with modulo. With three thicknesses, tapping on
                            // index 2 gives (2 + 1) % 3 = 0, back to "5-10cm". With five
                            // materials, tapping on "其他" (index 4) gives 5 % 5 = 0, "海绵".
                            thicknessSelectIndex.intValue = (thicknessSelectIndex.intValue + 1) % thicknessList.size
                            nextActiveFlag.value = true
                        }
                        SelectItem(selected = materialList[materialSelectIndex.intValue]) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            materialSelectIndex.intValue = (materialSelectIndex.intValue + 1) % materialList.size
                            nextActiveFlag.value = true
                        }
                    }
                }
            }
            // The route carries the thickness and material indexes. For example, choosing "11-20cm"
            // and "乳胶" navigates to "nav_mattress_install_guide/1?material=2". Reordering the lists
            // therefore changes what the next screen receives.
            DebounceButton(
                onClick = {
                    navController.navigate("nav_mattress_install_guide/${thicknessSelectIndex.intValue}?material=${materialSelectIndex.intValue}")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
            ) {
                Text(text = "下一步")
            }
        }
    }
}

// 选择
@Composable
private fun SelectItem(selected: String, onClick: () -> Unit) {
    // Modifier order matters here. Clipping before the click handler keeps its ripple inside the
    // rounded shape, and padding after it makes the padded area part of the tap target.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(size = 15.dp))
            .border(1.dp, Color(0xFFD2D2D2), RoundedCornerShape(15.dp))
            .debouncedClickable(
                onClick = onClick
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A fixed gap of 9dp separates the label from the down-arrow icon, whose 10x6dp size sets
        // the pill's trailing width.
        Text(text = selected, color = Color(0xFF333333), fontSize = 14.sp)
        Spacer(modifier = Modifier.width(9.dp))
        Icon(
            painter = painterResource(id = R.mipmap.img_arrow_down),
            contentDescription = "arrow down",
            modifier = Modifier.size(10.dp, 6.dp)
        )
    }
}


// 预览
@Composable
@Preview
private fun MattressBindSettingFragmentPreview() {
    // A standalone controller from rememberNavController fills the required parameter so the
    // screen can render in the preview; it is not tied to the app's navigation graph.
    MattressBindSettingFragment(rememberNavController())
}
