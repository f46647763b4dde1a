/*
 * Provides an address search screen: the user types a keyword, AddressSearchViewModel supplies
 * matching tips, and the tips appear as tappable rows below the top bar. AddressSearch places
 * AddressSearchInput in the top bar and routes its searches to requestInputTips. The input keeps
 * its own text state and searches on the keyboard's search action, on the search label, and
 * whenever the text becomes empty. The view model's tipsList then drives the list. Tapping a row
 * passes that tip's latitude, longitude and name to onGotoFamilyGPSSetting.
 */
package com.valrovex.mymodule.ui.setting.familygps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.purple40
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.viewModel.AddressSearchViewModel

/**
 * 地址搜索界面。
 *
 * @param mapViewModel ViewModel 实例。
 * @param searchKey 初始搜索关键字。
 * @param onBack 返回回调。
 * @param onGotoFamilyGPSSetting 选中地址后的回调 (lat, lng, name)。
 */
@Composable
fun AddressSearch(
    mapViewModel: AddressSearchViewModel = hiltViewModel(),
    searchKey: String = "",
    onBack: () -> Unit = {},
    onGotoFamilyGPSSetting: (lat: Double, lng: Double, name: String) -> Unit = { _, _, _ -> }
) {
    // Keyed on the view model instance, so resetLocation runs once when the screen enters
    // composition and again only if a different instance is passed in. Ordinary recompositions do
    // not repeat it.
    LaunchedEffect(mapViewModel) { mapViewModel.resetLocation() }

    ScaffoldWithTopBar(
        startCallBack = onBack,
        topBar = {
            TopBar(
                startCallBack = onBack,
                backgroundColor = Color(0xFFF8F8F8),
                centerContent = {
                    AddressSearchInput(text = searchKey, onSearch = { mapViewModel.requestInputTips(it) })
                }
            )
        }
    ) { paddingValues ->
        if (mapViewModel.tipsList.isNotEmpty()) {
            // The card is composed only while tipsList has entries, so an empty result leaves the
            // area under the top bar blank rather than showing an empty card.
            Surface(
                modifier = Modifier
                    .heightIn(min = 120.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                shape = RoundedCornerShape(14.dp),
                color = Color.White,
            ) {
                LazyColumn {
                    // No key is given, so rows are tracked by their position in tipsList.
                    items(mapViewModel.tipsList) { tip ->
                        AddressItem(title = tip.name, address = tip.address) {
                            // The arguments follow the callback's (lat, lng, name) order, taken
                            // from the tip's point and name.
                            onGotoFamilyGPSSetting(tip.point.latitude, tip.point.longitude, tip.name)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Search field for the top bar. onSearch receives the current text, which may be empty, and never
 * receives the text on each keystroke.
 */
@Composable
private fun AddressSearchInput(
    text: String = "", onSearch: (String) -> Unit = {}
) {
    // Remembered so the same requester stays attached across recompositions. The focusRequester
    // modifier below must be attached before requestFocus runs, and the effect only runs after
    // composition, so it is attached in time.
    val requester = remember { FocusRequester() }
    val controller = LocalSoftwareKeyboardController.current
    // remember has no key, so text only seeds the field. A later change to searchKey does not
    // replace what the user has typed.
    val (input, setInput) = remember { mutableStateOf(text) }

    // Runs once per entry into composition. Gaining focus triggers the onFocusChanged handler
    // below, which opens the keyboard.
    LaunchedEffect(Unit) { requester.requestFocus() }

    // 输入为空时以空关键字触发搜索
    LaunchedEffect(input) {
        // This also fires on first composition. With the default empty searchKey, onSearch("")
        // runs immediately. With a non-empty searchKey, no search runs until the user acts.
        if (input.isEmpty()) {
            onSearch("")
        }
    }

    ElevatedCard(
        modifier = Modifier.padding(horizontal = 15.dp),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onValueChange only updates local state. Typing never searches by itself; only the
            // search action, the search label, or an empty field does.
            BasicTextField(
                value = input,
                onValueChange = { setInput(it) },
                modifier = Modifier.weight(1f).focusRequester(requester)
                    .onFocusChanged { if (it.isFocused) controller?.show() },
                textStyle = TextStyle(
                    color = textCommon,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = { onSearch(input) }),
                singleLine = true,
                cursorBrush = SolidColor(purple40),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint is drawn in the same Box as the text field and only while the
                        // input is empty, so it never overlaps typed text.
                        if (input.isEmpty()) {
                            Text(text = "请输入地址", color = Color.Gray, fontSize = 13.sp)
                        }
                        innerTextField()
                    }
                }
            )
            // Clearing sets the input to an empty string. That change re-runs the input-keyed
            // effect above, which then calls onSearch("").
            if (input.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = R.mipmap.close_btn),
                    contentDescription = "clear",
                    modifier = Modifier.size(14.dp).debouncedClickable { setInput("") },
                    tint = Color.Unspecified
                )
            }
            Spacer(Modifier.width(8.dp))
            VerticalDivider(
                modifier = Modifier.height(19.dp),
                thickness = 1.dp,
                color = Color(0xffefefef)
            )
            Spacer(Modifier.width(8.dp))
            // Same behaviour as the keyboard search action: sends the current input unchanged,
            // including an empty one.
            Text(
                text = "搜索",
                modifier = Modifier.debouncedClickable { onSearch(input) },
                color = Color(0xffff8f2d),
                fontSize = 13.sp
            )
        }
    }
}

@Composable
private fun AddressItem(title: String = "标题", address: String = "地址", onClick: () -> Unit = {}) {
    // The click handler is applied before padding, so the padded area around the text also
    // responds to taps.
    Column(
        modifier = Modifier.fillMaxWidth().debouncedClickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.mipmap.icon_address_item),
                contentDescription = null,
                modifier = Modifier.size(11.dp, 13.dp),
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = title,
                color = Color(0xff333333),
                fontSize = 13.sp,
                lineHeight = 1.3.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 21dp is the icon width (11dp) plus the spacer after it (10dp), so the address starts
            // directly under the title text.
            Spacer(Modifier.width(21.dp))
            Text(
                text = address,
                color = Color(0xff8b8b8b),
                fontSize = 12.sp,
                lineHeight = 1.3.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
private fun AddressSearchPreview() {
    // Every parameter uses its default, including hiltViewModel() for the view model and no-op
    // callbacks.
    AddressSearch()
}
