package com.valrovex.deviceModule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.devicemodule.R

// Page explaining how to scan the QR code on the back of the product.
@Composable
private fun PageHowToScan(gotoScan: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Background comes before padding, so the white area also covers the 28dp bands above and
        // below the content. Swapping the two would leave those bands uncoloured.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(vertical = 28.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StartIconText(
                img = R.mipmap.img_warn,
                text = "扫描产品背面二维码",
                tint = Color(0xFF333333),
                fontSize = 15.sp,
                iconModifier = Modifier.padding(start = 3.dp)
            )
            // Drawn 24dp below the hint text, centred by the enclosing column.
            Image(
                painter = painterResource(id = R.mipmap.img_qr_code),
                contentDescription = "",
                modifier = Modifier.padding(top = 24.dp)
            )
        }
        // fillMaxWidth comes before padding, so the 15dp works as an outer margin on every side.
        // The button spans the full width less 30dp.
        DebounceButton(
            onClick = { gotoScan() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            text = {}
        )
    }
}
