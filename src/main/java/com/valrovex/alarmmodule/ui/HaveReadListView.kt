/*
 * Shows a screen with a back bar and a three-column grid of cards, one per person in a list passed
 * as a navigation argument. The entry composable reads the string argument "haveReadList" from the
 * current back stack entry and has the view model decode it into a list. It holds that list in
 * Compose state and passes it to a private content composable that only renders. The preview calls
 * the same content composable with a hand-built list and no view model.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.alarmmodule.bean.AlarmReadListBean
import com.valrovex.alarmmodule.viewModel.DealResultViewModel
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.toNameShort

@Composable
fun HaveReadListViewFragment(
    navController: NavHostController,
    model: DealResultViewModel = hiltViewModel()
) {
    // Starts as an empty list, so the first frame draws the bar with an empty grid until the
    // decoded list is written here.
    val haveReadList = remember { mutableStateOf<List<AlarmReadListBean.DataBean>>(listOf()) }

    // Keyed on Unit, so decoding runs once when this composable enters composition, not on each
    // recomposition; writing the state then triggers a recomposition with the real list.
    LaunchedEffect(Unit) {
        // `let` is called without `?.`, so the block runs even when the argument is absent, and
        // `it` is then null.
        navController.currentBackStackEntry?.arguments?.getString("haveReadList").let {
            // A null argument is passed to the decoder as an empty string, and a null result from
            // the decoder becomes an empty list, so the state never holds null.
            haveReadList.value = model.deCodeHaveRead(it ?: "") ?: listOf()
        }
    }
    HaveReadListContent(navController, haveReadList.value)
}

@Composable
private fun HaveReadListContent(
    controller: NavHostController,
    haveReadList: List<AlarmReadListBean.DataBean>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("已读守护人列表", {
            // Popping the back stack leaves this screen, and the bar is the only way out that this
            // code provides.
            controller.popBackStack()
        })
        // The column count is fixed at three whatever the screen width, and each card also asks
        // for at least 108dp of width.
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            items(haveReadList.size) { index ->
                val bean = haveReadList[index]
                Card(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                        .sizeIn(minWidth = 108.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 17.dp)
                            .padding(horizontal = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(if ((bean.headImage ?: "").isBlank()) R.mipmap.img_user_head else (ConstantUtil.baseImageUrl + bean.headImage))
                                .crossfade(true)
                                .build(),
                            contentDescription = "长者头像",
                            modifier = Modifier.size(60.dp).clip(CircleShape),
                            placeholder = painterResource(id = R.mipmap.img_user_head),
                            contentScale = ContentScale.Crop
                        )

                        Text(
                            (bean.displayName?.toNameShort() ?: ""),
                            modifier = Modifier
                                .background(
                                    Color.White
                                )
                                .padding(top = 10.dp, bottom = 5.dp),
                            fontSize = 14.sp,
                            color = Color.Black

                        )
                    }
                }
            }
        }
    }

}

@Preview
@Composable
fun HaveReadListViewPre() {
    val controller = rememberNavController()

    // Only displayName is set, so headImage stays null and the card takes the default-image
    // branch.
    val bean = AlarmReadListBean.DataBean()
    bean.displayName = "用户202412312急急急"

    HaveReadListContent(controller, listOf(bean))

}
