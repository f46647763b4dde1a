/*
 * Function object over the shared elder-list state that reads the state again on every call
 * instead of keeping a snapshot.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

/**
 * 读取当前长辈列表，未加载时返回空列表。
 */
internal class ElderListProvider(
    private val elderList: MutableState<List<ElderBean>?>,
) : () -> List<ElderBean> {
    override fun invoke(): List<ElderBean> = elderList.value ?: emptyList()
}
