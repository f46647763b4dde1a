/*
 * Holds five composable lambdas: one runs the content passed to it inside XkAppTheme, two draw
 * labelled previous-day and next-day icons, and two draw nothing.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.theme.XkAppTheme

val `trackMapLambda1`: @Composable (@Composable () -> Unit) -> Unit = { it ->
	XkAppTheme {
		it()
	}
}

/**
 * The content description is the accessibility label for an icon that shows no text.
 */
val `trackMapLambda2`: @Composable () -> Unit = {
	Icon(
		painter = painterResource(
				id = R.drawable.icon_select_before
			),
		contentDescription = "前一天"
	)
}

val `trackMapLambda3`: @Composable () -> Unit = {
	Icon(
		painter = painterResource(
				id = R.drawable.icon_select_after
			),
		contentDescription = "后一天"
	)
}

val `trackMapLambda4`: @Composable () -> Unit = {
}

/**
 * The lambda ignores its ColumnScope receiver.
 */
val `trackMapLambda5`: @Composable ColumnScope.() -> Unit = {
}
