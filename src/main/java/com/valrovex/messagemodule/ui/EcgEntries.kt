package com.valrovex.messagemodule.ui

import androidx.compose.runtime.mutableStateOf
import com.github.mikephil.charting.data.Entry
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the ECG record at url (hex text, two digits a point, read as in loadHeartEntries) and
 * hands its chart points to onResult; a failed fetch gives no points.
 */
suspend fun loadEcgEntries(url: String, onResult: (List<Entry>) -> Unit) {
    val text = withContext(Dispatchers.IO) {
        runCatching { URL(imageUrl(url)).readText().trim() }.getOrDefault("")
    }
    val entries = mutableStateOf<List<Entry>>(emptyList())
    loadHeartEntries(text, entries)
    onResult(entries.value)
}
