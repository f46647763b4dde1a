/*
 * Draws one health card grid cell. Content reads the card at the given index from the shared list
 * and passes it to MenuCardViewViewModel inside a full-width row, together with the current care
 * object id and the openUniApp callback.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.guardmodule.ui.view.MenuCardViewViewModel

/**
 * 健康卡片列表中的单个卡片
 */
class HealthCardItemContent(private val careObjectId: MutableState<String>,
                            private val cardList: MutableState<List<HealthCardInfo>>,
                            private val openUniApp:(defaultUniId:String,path:String,appId:String,uniId:Long)->Unit) {


    @Composable
    fun Content(scope: LazyGridItemScope, index:Int) {

        Row(
            Modifier
                .fillMaxWidth(),horizontalArrangement = Arrangement.Start, Alignment.Top,
        ) {

                // weight(1f) lets the card fill the row, and the 10.dp bottom padding separates it
                // from the next grid row; index must be valid for cardList.value.
                MenuCardViewViewModel(careObjectId.value,modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp), cardList.value[index],
                    openUniApp
                )
            }
    }




}
