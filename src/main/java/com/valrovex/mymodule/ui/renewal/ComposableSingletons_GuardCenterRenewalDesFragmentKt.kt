/*
 * Holds ready-made composable lambdas: three only draw EmptyPage, and one remembers sample state
 * and a NavController to preview GuardCenterRenwwalDesCongtent with callbacks that do nothing.
 * Each value is created once with the object and can be reused wherever a matching content slot is
 * expected.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.room.ElderBean

object `ComposableSingletons$_GuardCenterRenewalDesFragmentKt` {

internal val lambda_1: @Composable () -> Unit = {
            EmptyPage()
}

/**
 * The LazyItemScope receiver means this lambda fits only item content slots of a lazy list.
 */
internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
            EmptyPage()
}

internal val lambda_3: @Composable () -> Unit = {
            EmptyPage()
}

// Sample content: two elders, one selected id and an initial index of 0
internal val lambda_4: @Composable () -> Unit = {
                        val navController = rememberNavController()
                val str= remember()
            {    mutableStateOf(
                arrayOf(
                    ElderBean().apply {
                        // Only name is set on each ElderBean; the list sits in mutableStateOf
                        // inside remember, so it survives recomposition.
                        this.name="三"
                    },
                    ElderBean().apply {
                        this.name="四"
                    },).toList()
                )

            }
                val str2 = remember()
            {   mutableStateOf(
                listOf("2")
                )

            }
                val str1 = remember()
            {   mutableStateOf(0)

            }
              GuardCenterRenwwalDesCongtent(navController,str,str2,str1,
              { _, _ -> },
                { _ -> })
}
}
