/*
 * Renders the upload-progress dialog as a Material 3 card and passes the progress and the cancel
 * callback unchanged to the card content.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun UpdatingDialogCard(
    progress: Float,
    cancelClick: () -> Unit
) {
    // The white container overrides the theme's default card colour.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        UpdatingDialogCardContent(progress, cancelClick)
    }
}
