/*
 * Compose placeholder screens for a content area. EmptyView shows an image above a grey tip text,
 * and ErrorView shows an error image, a tip with an orange clickable label beside it, and a retry
 * button. Both centre their children horizontally and hand the leftover height to two weighted
 * spacers, so the content sits above the vertical middle. Callers supply ErrorView's two
 * callbacks, and the previews pass empty lambdas.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.DebounceButton

@Preview(showBackground = true)
@Composable
fun EmptyViewTest() {
    EmptyView()
}

@Preview(showBackground = true)
@Composable
fun ErrorViewTest(){
    ErrorView(onGotoDiagnose = {},onRefresh = {})
}

@Composable
fun EmptyView(modifier: Modifier = Modifier.fillMaxSize(),tipText: String = "暂无数据") {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 1f and 1.5f weights split the height left after the fixed items, so 250dp spare
        // gives 100dp above and 150dp below. Because the weighted spacers take all the spare
        // height, Arrangement.Center has nothing left to place.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(id = R.mipmap.img_no_message), contentDescription = "")
        Spacer(modifier = Modifier.height(38.dp))
        Text(text = tipText, color = Color(0xFFB5B5B5))
        Spacer(modifier = Modifier.weight(1.5f))
    }
}
@Composable
fun ErrorView(modifier: Modifier = Modifier.fillMaxSize(),tipText: String = "网络开小差啦~ ",onGotoDiagnose: () -> Unit,onRefresh: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Image(modifier = Modifier.align(Alignment.CenterHorizontally),painter = painterResource(id = R.mipmap.img_network_error), contentDescription = "请求失败了")
        Spacer(modifier = Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(text = tipText)
            // Only this label reacts to taps and calls onGotoDiagnose; the tip text beside it does
            // not.
            Text(text = "去诊断",modifier = Modifier.clickable{
                onGotoDiagnose()
            }, color = Color(0xFFFF8F2D))
        }
        Spacer(modifier = Modifier.height(40.dp))
        // onRefresh is wrapped in a lambda and passed to DebounceButton, which decides how
        // repeated taps are handled.
        DebounceButton({onRefresh()},modifier = Modifier.align(Alignment.CenterHorizontally))
        {
            Text(text = "重试")
        }
        Spacer(modifier = Modifier.weight(1.5f))
    }
}
