package com.valrovex.guardmodule.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NoDataView
import com.valrovex.basemodule.bean.WhiteGuardianInfoMes
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

/**
 * 添加亲友：守护人列表（白色卡片，HeroListLazyContent 补上圆角底边和说明），底部提交按钮
 */
@Composable
internal fun AddElderBlackSwipeContent(
    heroList: Result<List<WhiteGuardianInfoMes>>?,
    choosed: WhiteGuardianInfoMes?,
    choosedAction: (WhiteGuardianInfoMes) -> Unit,
    navHostController: NavHostController,
    refreshAction: () -> Unit,
    context: Context,
    changeWhiteAction: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp)
        ) {
            item {
                Text(
                    text = "选择守护人",
                    color = textCommon,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                        .padding(horizontal = 22.dp, vertical = 12.dp)
                )
            }
            HeroListLazyContent(heroList, choosed, choosedAction, navHostController, refreshAction, context)(this)
        }
        DebounceButton(
            onClick = changeWhiteAction,
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .height(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = btnYellow, contentColor = textCommon)
        ) { Text(text = "确定") }
    }
}

@Composable
internal fun AddElderBlackFragmentNoDataView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        NoDataView()
    }
}
