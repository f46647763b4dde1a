/*
 * Builds the health card edit screen as one column: a two-column reorderable grid above a
 * full-width confirm button. Long-pressing a card starts a drag, and each move is checked by
 * CardCanDragOver and then passed by CardMoveListener to the view model's cardPosChange.
 * EditMainHealthCardGridContent rebuilds the grid items from the view model's allList. The
 * button's click goes through EditMainHealthCardPostConfig, which calls postConfig.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.guardmodule.R
import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState

class EditMainHealthCardContent(
    private val viewModel: EditMainHealthCardViewModel
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same state object feeds the grid's scroll state (gridState) and both drag
            // modifiers, so all of them must use this one instance.
            val state = rememberReorderableLazyGridState(
                onMove = CardMoveListener(viewModel),
                canDragOver = CardCanDragOver()
            )
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
                    .reorderable(state)
                    .detectReorderAfterLongPress(state),
                state = state.gridState,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = EditMainHealthCardGridContent(viewModel, state)
            )
            DebounceButton(
                onClick = EditMainHealthCardPostConfig(viewModel),
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                shape = ButtonDefaults.elevatedShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                )
            ) { Text(text = stringResource(id = R.string.sure_edit)) }
        }
    }
}
