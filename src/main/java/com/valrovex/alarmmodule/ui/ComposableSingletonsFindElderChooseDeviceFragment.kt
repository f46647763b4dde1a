/*
 * Holds a lambda that draws black 14sp "开始查找" text in a row scope, and one that renders
 * FindElderChooseDeviceFragment.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

val `findElderLambda1`: @Composable RowScope.() -> Unit = {
	Text(
		text = "开始查找",
		color = Color.Black,
		fontSize = 14.sp
	)
}

val `findElderLambda2`: @Composable () -> Unit = {
	FindElderChooseDeviceFragment(
		navController = rememberNavController(),
		careObjectId = ""
	)
}
