/*
 * Declares the text styles the theme supplies: Material's Typography, which XkAppTheme passes to
 * MaterialTheme, and two holder classes whose constructor defaults give the app's extra styles.
 * Under XkAppTheme's density, sp sizes track screen width just as dp sizes do.
 */
package com.valrovex.basemodule.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only displayLarge and bodyLarge are set; the other Material slots keep the library's default
 * styles.
 */
val Typography = androidx.compose.material3.Typography(
    displayLarge = TextStyle(
        color = Color.Black,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    ),
    bodyLarge = TextStyle(
        color = Color.Black,//文本颜色
        fontFamily = FontFamily.Default,//字体样式
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)

/** The app's own text styles beyond Material's, read as XkAppTheme.typography. */
class XkTypography(
    val titleXLarge: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    )
)

/** Named text styles of the app's setting screens, read as XkAppTheme.textStyle. */
class XkTextStyle(
    val slightlySmallTitleStyle: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Default
    )
)
