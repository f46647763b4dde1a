/*
 * Parses a hex string, two digits per value, into indexed chart points held in Compose state.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState

import com.github.mikephil.charting.data.Entry

fun loadHeartEntries(heartMes: String, heartEntries: MutableState<List<Entry>>) {
    // 将 heartMes 每2位按16进制数字解析，转换为图表点，取第一组结果
    val pairs = heartMes.map { _ ->
        ".{2}".toRegex().findAll(heartMes).toList().mapIndexed { index, result ->
            Entry(index.toFloat(), result.value.toLong(16).toFloat())
        }
    }

    // "0A1F" gives points (0,10) and (1,31); an empty string yields an empty list.
    heartEntries.value = pairs.firstOrNull() ?: emptyList()

}
