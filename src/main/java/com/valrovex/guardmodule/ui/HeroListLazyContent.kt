/*
 * Fills a lazy list from a loaded result of WhiteGuardianInfoMes items, and the class itself is
 * the content lambda. A successful result with items gives one selectable row per item. A
 * successful empty result gives a single no-data row. A failure gives a network error row that
 * calls the refresh action. A footer item with a rounded white strip and a centered hint is always
 * added last, even when heroList is null.
 */
package com.valrovex.guardmodule.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestViewError
import com.valrovex.basemodule.bean.WhiteGuardianInfoMes
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.SpacerShow

class HeroListLazyContent(
    private val heroList:Result<List<WhiteGuardianInfoMes>>?,
    private val choosed: WhiteGuardianInfoMes?,
    private val choosedAction:(WhiteGuardianInfoMes)-> Unit,
    private val navHostController: NavHostController,
    private val refreshAction: ()->Unit,
    private val context: Context
): (LazyListScope)-> Unit {

    override fun invoke(content: LazyListScope) {
        // With a null heroList this block is skipped, so only the footer below is emitted.
        heroList?.let { itResult->
            val list=itResult.getOrNull()//获取成功的实际list数据
            // Success is checked before the list, so a success holding null or an empty list shows
            // the no-data view rather than the error view.
            if (itResult.isSuccess){
                if (!list.isNullOrEmpty()){
                    content.items(list.size){itindex->
                        val mes=list[itindex]
                        // Rows are matched to the selection by phone, so every item with the
                        // chosen phone shows as chosen. The callback wrapper is remembered per
                        // choosedAction.
                        itemChoose(mes,choosed?.phone==mes.phone, remember(choosedAction) { ChooseItemCallback(choosedAction) })
                    }
                }else{
                    content.item {
                        AddElderBlackFragmentNoDataView()
                    }
                }
            }else{
                content.item {
                    // The error view takes a suspending retry, so refreshAction is wrapped in a
                    // suspend lambda and remembered per action.
                    NetRequestViewError(navHostController, 50.dp, remember(refreshAction) { suspend { refreshAction() } })
                }
            }
        }
        content.item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the bottom corners are rounded, closing off the white area above the hint.
                Box(
                    modifier=Modifier
                        .fillMaxWidth()
                        .height(15.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 15.dp,
                                bottomStart = 15.dp,
                            )
                        )
                )
                SpacerShow(height = 20.dp)
                // The hint embeds the app name from resources with every "Beta" removed.
                Text(context.getString(R.string.app_name).let {
                    "下载\"${it.replace("Beta","")}\"后关注长者，即可成为长者守护人。"
                }, modifier = Modifier.fillMaxWidth(),color= color_8b, fontSize = 13.sp, textAlign = TextAlign.Center)
            }
        }
    }
}
