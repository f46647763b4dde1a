/*
 * Holds composable lambdas that are created once when the object loads and then shared by every
 * caller. The first lambda draws a fixed default thumbnail. The second stacks two MessageListView
 * previews in a column aligned to the top and start. Each preview has its own remembered string
 * state and a list of sample MessageListItemBean items. Its play and pause callbacks return false,
 * and its changeState does nothing.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.MessageListItemBean

object `ComposableSingletons$MessageListViewKt` {
  /**
   * The String argument is never read, so every call shows the same drawable, scaled with Fit to
   * fill the height and width left after 2 dp of padding on each side.
   */
  internal val lambda_1: @Composable (String) -> Unit = {
    Image(painterResource(id = R.drawable.psdk_def_thumbnail_default),
        "æˆªå›¾",modifier = Modifier.fillMaxHeight()
        .fillMaxWidth()
        .padding(2.dp,
        2.dp,
        2.dp,
        2.dp), contentScale = ContentScale.Fit)
  }

  // Preview content: two message lists with sample text, picture and voice items
  internal val lambda_2: @Composable () -> Unit = {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // remember keeps this empty-string state across recompositions. Because each list gets its
      // own state object, a change in one list does not reach the other.
      val firstState = remember { mutableStateOf("") }
      // The first sample list has two long right-side text items, the second marked status 4 and
      // read, then two picture items, one unread and one read.
      MessageListView(
        state = firstState,
        messageTop = "05:50",
        getListItem = listOf<MessageListItemBean>(MessageListItemBean(rightText ="\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d" +
        "\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d"), MessageListItemBean(rightText ="\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d"
        + "\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d\u5ba2\u670d", status = 4, isRead = true), MessageListItemBean(rightText = "\u5ba2\u670d",
        enumMessType = EnumMessType.PICTURE), MessageListItemBean(rightText = "\u5ba2\u670d", enumMessType = EnumMessType.PICTURE,
        isRead = true)),
        pauseMsg = {
          false
        },
        playMsg = {
          false
        },
        changeState = { },
      )
      val secondState = remember { mutableStateOf("") }
      // The second sample list has two voice items. The first sets both leftText and rightText,
      // and the second is marked read. messageTop is passed on unchanged as a literal string.
      MessageListView(
        state = secondState,
        messageTop = "05:60",
        getListItem = listOf<MessageListItemBean>(MessageListItemBean(leftText ="\u5ba2\u670d\u4e16\u7eaa\u4e1c\u65b9\u6536\u5230fsdf\u795e\u6c34\u7535\u8d39",
        rightText = "\u6d88\u606f", enumMessType = EnumMessType.VOICE), MessageListItemBean(rightText = "\u5ba2\u670d",
        enumMessType = EnumMessType.VOICE, isRead = true)),
        pauseMsg = {
          false
        },
        playMsg = {
          false
        },
        changeState = { },
      )
    }
  }
}
