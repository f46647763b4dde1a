/*
 * Builds a dismiss callback that stops the scan when a scanner exists, then hides the dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.library_device.util.LbBleScannerV2

private fun dismissScanDialog(scan: LbBleScannerV2?, showDialog: MutableState<Boolean>): () -> Unit =
    {
        scan?.stopScan()
        showDialog.value = false
    }
