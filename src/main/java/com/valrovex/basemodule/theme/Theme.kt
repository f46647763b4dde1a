/*
 * Wraps app content in MaterialTheme with the app's color scheme and Typography, and replaces
 * LocalDensity so sizes scale with screen width. The XkAppTheme object gives access to the app's
 * extra text styles.
 */
package com.valrovex.basemodule.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

private val DarkColorScheme = lightColorScheme(
    primary = purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40,
    background = bgPageGray,
    surface = Color.White,
    surfaceVariant = Color.White
)

private val LightColorScheme = lightColorScheme(
    primary = purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40,
    background = bgPageGray,
    surface = Color.White,
    surfaceVariant = Color.White

)

@Composable
fun XkAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Both schemes hold the same colors, so light and dark system settings look alike.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val metric = LocalDensity.current
    val fontScaleNew = metric.fontScale
    // widthPixels is in pixels: on a 1080-pixel-wide screen the density becomes 1080 / 375 = 2.88,
    // so 100.dp draws 288 pixels.
    val dpCoeff = LocalContext.current.resources.displayMetrics.widthPixels
    MaterialTheme(
        colorScheme = colorScheme, typography = Typography
    ) {
        // Scale density so that 375 design units span the screen width; font scale is fixed at 1
        CompositionLocalProvider(
            LocalDensity provides Density(dpCoeff / 375f, 1f)
        ) {
            // With fontScale 1, sp equals dp inside content, so the system font size setting does
            // not enlarge text here.
            content()
        }
    }
}

/**
 * The app theme's values beside MaterialTheme's, e.g. XkAppTheme.typography.titleXLarge and
 * XkAppTheme.textStyle.slightlySmallTitleStyle.
 */
object XkAppTheme {
    val typography = XkTypography()
    val textStyle = XkTextStyle()
}
