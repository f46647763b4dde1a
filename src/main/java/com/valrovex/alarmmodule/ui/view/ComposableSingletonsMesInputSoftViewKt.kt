/*
 * Holds fixed composable lambdas as properties of one object, so each is built once and reused: a
 * white settings label, a clear-content icon, a two-line text label, and two stacked previews. The
 * last two each place a MenuView above a BootContentView in a top-start Column, with fresh
 * remembered states and no-op callbacks. They differ only in the selector value and bottomNav
 * number they pass.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.alarmmodule.R

internal object ComposableSingletonsMesInputSoftViewKt {
  val lambda_1: @Composable
   () -> Unit = {
    Text(text = "设置", color = Color.White, fontSize = 15.sp)
  }
  /**
   * RowScope is the receiver, so this lambda can only be invoked where a RowScope is in scope,
   * such as inside a Row.
   */
  val lambda_2: @Composable
  RowScope.() -> Unit = {
    Image(painter=painterResource(R.mipmap.ic_group_puch),
        contentDescription="清除内容 ")
  }
  /**
   * Limits the passed string to two lines and ends any overflow with an ellipsis.
   */
  val lambda_3: @Composable
  (String) -> Unit = {
    Text(
        text = it,
    color = Color.White,
    fontSize = 15.sp,
    maxLines = 2,
    overflow = TextOverflow.Ellipsis,
  )
  
  }
  val lambda_4: @Composable
   () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      
      // 菜单布局
      MenuView(
          0.dp,
          text = remember { mutableStateOf("") },
          selectorType = remember { mutableStateOf(MesInputSoftViewType.MES_LIST) },
          onDelete = { },
          onConfirm = { _, _ -> }
      )
    
      // This gets its own remembered selector state, separate from the one given to MenuView, so
      // changing one leaves the other unchanged.
      BootContentView(
          Modifier,
          3.dp,
          selectorType = remember { mutableStateOf(MesInputSoftViewType.MES_LIST) },
          bottomNav = 2,
          {},
          {},
          {}
      )
    
    }
  
  }
  val lambda_5: @Composable
   () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      
      // 菜单布局
      MenuView(
          0.dp,
          text = remember { mutableStateOf("") },
          selectorType = remember { mutableStateOf(MesInputSoftViewType.PICTURE) },
          onDelete = { },
          onConfirm = { _, _ -> }
      )
    
      BootContentView(
          Modifier,
          3.dp,
          selectorType = remember { mutableStateOf(MesInputSoftViewType.PICTURE) },
          bottomNav = 1,
          { },
          { },
          { }
      )
    
    }
  
  }
}
