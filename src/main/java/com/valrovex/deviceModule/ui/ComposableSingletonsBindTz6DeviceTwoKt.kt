/*
 * Keeps fixed composable content as fields of one object, so each lambda is built once, when the
 * object is first used, rather than on every call. Three fields are plain RowScope lambdas that
 * draw black 15sp button labels. The rest wrap blocks from other classes through
 * composableLambdaInstance and cast the result to ordinary function types. The last field shows
 * BindTz6DeviceTwoContent with its own nav controller, all three states at zero and callbacks that
 * do nothing.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * The suppression covers the casts below. composableLambdaInstance returns a ComposableLambda, and
 * its cast to a generic function type cannot be checked at runtime because of erasure.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$BindTz6DeviceTwoKt` {
  /**
   * The first argument is a fixed key and the second passes false as the tracked flag. The block
   * comes from the lambda1 member of the referenced class.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -537056201,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$1`.lambda1
  ) as Function2<Composer, Int, Unit>

  /**
   * Shows "下一步" ("Next step"). lambda-3 repeats the same text as a separate copy, so editing one
   * label leaves the other unchanged.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
      text = "下一步",
      color = Color.Black,
      fontSize = 15.sp
    )
  }

  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(
      text = "下一步",
      color = Color.Black,
      fontSize = 15.sp
    )
  }

  /**
   * Reconnect-and-reprovision label in the same black 15sp style as the two fields above.
   */
  internal val `lambda-4`: @Composable RowScope.() -> Unit = {
    Text(
      text = "重新连接配网",
      color = Color.Black,
      fontSize = 15.sp
    )
  }

  /**
   * These take RowScope as receiver, so they fit row-shaped content slots such as a button body.
   */
  internal val `lambda-5`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    1028310655,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$10`.lambda1
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-6`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    -11981184,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$11`.lambda1
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * From here the block is read from INSTANCE rather than lambda1. The class suffixes do not
   * follow the field numbers.
   */
  internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    529929945,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$12`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    321231642,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$13`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-9`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    112533339,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$14`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-10`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -304863267,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$2`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-11`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -513561570,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$3`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-12`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -96164964,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$4`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * The only INSTANCE-based field here whose function type has a RowScope receiver.
   */
  internal val `lambda-13`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    -606206171,
    false,
    `ComposableSingletons$BindTz6DeviceTwoKt$5`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  // Standalone content with a fresh nav controller and zeroed states.
  internal val `lambda-14`: @Composable () -> Unit = {
    val navController: NavHostController = rememberNavController()
    val apMode = remember { mutableStateOf(0) }
    val currentPage = remember { mutableStateOf(0) }
    val connectType = remember { mutableStateOf(0) }
    BindTz6DeviceTwoContent(
      navController,
      0,
      apMode,
      currentPage,
      connectType,
      { _, _, _ -> }
    ) { _, _ ->
    }
  }
}
