/*
 * Holds the app's shared Compose colors as 0xAARRGGBB literals, used by the theme's color schemes
 * and by screens; some names share one value, such as purple80, purple40 and btnYellow.
 */
package com.valrovex.basemodule.theme

import androidx.compose.ui.graphics.Color

val purple80 = Color(0xFFFFD348)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

/**
 * Same yellow as btnYellow; it becomes the theme primary color through purple40.
 */
val purple40 = Color(0xFFFFD348)
val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)


val buttonDisabled = Color(0xFFFCE18E)

/**
 * Alpha byte 0x4D is 77 of 255, so this is black at about 30% opacity.
 */
val BlackTransport_3 = Color(0x4D000000)

val textHintColor =   Color(0xFFB5B5B5)

val blueClick = Color(0xFF5D92FF)
val blueUnAble = Color(0xFFE5E5E4)



//字体颜色
var textUnAble = Color(0xFFA1A1A1)


//页面背景灰色
val bgPageGray = Color(0xFFF8F8F8)

//按钮
val btnYellow = Color(0xFFFFD348)

//提示的背景色
val tipBgYellow = Color(0xFFFFF4DE)

//提示的文字色
val tipTextYellow = Color(0xFFF57D3F)

//普通文字颜色
val textCommon = Color(0xFF333333)

/**
 * Same value as Color_999 below.
 */
val allNine = Color(0xFF999999)
val redText = Color(0xFFFF440E)

//全是8
val color_8b = Color(0xFF8B8B8B)

//全是b！
val color_b5 = Color(0xFFB5B5B5)

val  Color_999 = Color(0xFF999999)

//亮黄色
val  color_Text_Yellow = Color(0xFFFF8F2D)

val Blue4 = Color(0xFF4A7DFF)
val grey_333 = Color(0xFF333333)
val grey_bbb = Color(0xFFBBBBBB)
