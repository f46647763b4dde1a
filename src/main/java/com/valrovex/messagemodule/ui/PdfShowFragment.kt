/*
 * Shows a PDF report screen inside a scaffold with a title and a back action. Once per view model,
 * initData is started with the context, URL and record id. The view model's downloading flag
 * drives a progress indicator, and its success flag together with downloadInfo's file name decides
 * whether the PDF viewer appears. The composable only reads that state and never changes it.
 */
package com.valrovex.messagemodule.ui

import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.github.barteksc.pdfviewer.PDFView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.messagemodule.viewmodels.PdfShowViewModel
import java.io.File

@Composable
fun PdfShowFragment(
    onBack: () -> Unit,
    title: String = "查看报告",
    pdfUrl: String,
    recordId: String,
    viewModel: PdfShowViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Keyed on the view model, so initData is not re-run on each recomposition, only when a
    // different view model instance is supplied.
    LaunchedEffect(viewModel) {
        viewModel.initData(context, pdfUrl, recordId)
    }
    // One PDFView instance kept across recompositions and handed to AndroidView
    val pdfView = remember { PDFView(context, null) }

    ScaffoldWithTopBar(
        title = title,
        startCallBack = onBack
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The viewer appears only when the success flag is true and the file name is non-null
            // and non-empty; otherwise the column stays blank.
            if (viewModel.downLoadSuccess.value) {
                val fileName = viewModel.downloadInfo?.fileName
                if (!fileName.isNullOrEmpty()) {
                    // The factory runs once, when the view is first created, so the file is loaded
                    // only then; with no update block, a later change to fileName does not reload
                    // it.
                    AndroidView(
                        factory = {
                            pdfView.layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            pdfView.fromFile(File(fileName)).load()
                            pdfView
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        onRelease = {}
                    )
                }
            }
        }
    }

    // This sits after the scaffold rather than inside it, so where it is drawn depends on the
    // caller's layout.
    AnimatedVisibility(visible = viewModel.downloading.value) {
        CircularProgressIndicator()
    }
}
