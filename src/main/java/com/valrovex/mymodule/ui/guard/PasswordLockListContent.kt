/*
 * Turns three optional password-list results into lazy list items, adding the numeric, fingerprint
 * and IC sections in that fixed order each time the scope content runs.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.LockPasswordBean

// Builds the LazyColumn sections: each loaded list gets an "add" header followed by its entries,
// or a placeholder item when the list could not be obtained.
private class PasswordLockListContent(
    val numPswList: MutableState<Result<List<LockPasswordBean>>?>,
    val fingerPswList: MutableState<Result<List<LockPasswordBean>>?>,
    val icPswList: MutableState<Result<List<LockPasswordBean>>?>,

    val onAddPsw: (String) -> Unit,
    val onDeletePsd: (LockPasswordBean) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        // A null state skips the whole section, header included; a failed Result still shows the
        // add header.
        numPswList.value?.let {
            list.item {
                AddNumPswItem(onAddPsw)
            }
            // An empty successful list gives only the header with no placeholder; key = null keys
            // items by position, and every section draws entries with NumPswItem.
            it.getOrNull()?.let { pswList ->
                list.itemsIndexed(items = pswList, key = null) { _, item -> NumPswItem(item, onDeletePsd) }
            } ?: list.item { PasswordLoadItem() }
        }
        // Same handling as the numeric section, placed after it.
        fingerPswList.value?.let {
            list.item {
                AddFingerPswItem(onAddPsw)
            }
            it.getOrNull()?.let { pswList ->
                list.itemsIndexed(items = pswList, key = null) { _, item -> NumPswItem(item, onDeletePsd) }
            } ?: list.item { PasswordLoadItem() }
        }
        // Last section; all three share the onAddPsw and onDeletePsd callbacks.
        icPswList.value?.let {
            list.item {
                AddIcPswItem(onAddPsw)
            }
            it.getOrNull()?.let { pswList ->
                list.itemsIndexed(items = pswList, key = null) { _, item -> NumPswItem(item, onDeletePsd) }
            } ?: list.item { PasswordLoadItem() }
        }
    }
}
