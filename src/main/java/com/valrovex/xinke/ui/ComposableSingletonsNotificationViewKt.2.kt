/*
 * Gathers eighteen row-scoped composable content lambdas into one object, so each can be read
 * through a numbered field instead of being rebuilt as a new lambda. Each field starts as a
 * top-level value declared elsewhere in this package. The field numbers do not match those values'
 * suffixes: lambda_10 holds the value suffixed 2, and lambda_18 holds the one suffixed 10.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsNotificationViewKt {

  /**
   * Declared var, so any assignment replaces this content for every read that follows it. The
   * object is created on the first access to any of its fields.
   */
  internal var lambda_1: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt1



  internal var lambda_2: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt11



  internal var lambda_3: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt12



  internal var lambda_4: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt13



  internal var lambda_5: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt14



  internal var lambda_6: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt15



  internal var lambda_7: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt16



  internal var lambda_8: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt17



  internal var lambda_9: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt18



  internal var lambda_10: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt2



  internal var lambda_11: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt3



  internal var lambda_12: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt4



  /**
   * lambda_13 through lambda_17 hold values that each render the same black label, so swapping any
   * two of them makes no visible difference.
   */
  internal var lambda_13: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt5



  internal var lambda_14: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt6



  internal var lambda_15: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt7



  internal var lambda_16: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt8



  internal var lambda_17: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt9



  internal var lambda_18: @Composable RowScope.() -> Unit = ComposableSingletonsNotificationViewKt10

}
