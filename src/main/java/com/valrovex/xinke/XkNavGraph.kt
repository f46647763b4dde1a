/*
 * Builds the app's one navigation host. NavHost starts at the "main" route, and each feature
 * module adds its own destinations through its graph function, all using the same controller. Only
 * the exit transition is overridden: a screen being left fades out over 10 ms, so switching looks
 * almost instant.
 */
package com.valrovex.xinke

import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.valrovex.alarmmodule.graph.alarmModuleGraph
import com.valrovex.basemodule.graph.baseModuleGraph
import com.valrovex.deviceModule.graph.deviceGraph
import com.valrovex.guardmodule.graph.guardModuleGraph
import com.valrovex.loginmodule.graph.loginModuleGraph
import com.valrovex.messagemodule.graph.messageModuleGraph
import com.valrovex.mymodule.graph.myModuleGraph
import com.valrovex.recordmodule.graph.recordModuleGraph
import com.valrovex.xinke.graph.mainModuleGraph

@Composable
fun XkNavGraph(navController: NavHostController ) {
    // startDestination must match a route that one of the module graphs below registers. Otherwise
    // NavHost fails when it builds its graph.
    NavHost(navController = navController,
        startDestination = "main" ,
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp),
        exitTransition = {
            fadeOut(
                animationSpec = tween(durationMillis = 10)
            )
        }
    ) {
        // 基础模块
        baseModuleGraph(navController)
        // 登陆
        loginModuleGraph(navController)

        // 主页
        mainModuleGraph(navController)

        // 布防
        guardModuleGraph(navController)

        // 记录
        recordModuleGraph(navController)

        // Alarm module destinations, added with the same controller as every other module graph.
        alarmModuleGraph(navController)

        // 消息
        messageModuleGraph(navController)

        //我的
        myModuleGraph(navController)

        //设备
        deviceGraph(navController)
    }
}
