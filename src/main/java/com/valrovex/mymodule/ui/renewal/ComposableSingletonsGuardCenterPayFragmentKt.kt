/*
 * Holds four composable lambdas, each created once and kept as a single shared instance. The first
 * places a 10dp horizontal spacer inside a lazy list item. The other three render
 * GuardCenterPayContent with fixed sample data. Those three build the same elder and the same two
 * price entries, and differ only in remainValidTime and elderItemPosition (3/1, 3/0 and 0/3). Each
 * lambda is wrapped by composableLambdaInstance and cast to a plain Function type, so a caller
 * invokes it with a Composer and an int of change flags.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.bean.response.VipPackAgeTwo

// Shared composable lambdas used by the guard center pay screen and its previews.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$GuardCenterPayFragmentKt` {

    /**
     * Takes the LazyItemScope receiver and ignores it, emitting only a 10dp-wide Spacer, so
     * placing it as an item leaves a fixed horizontal gap between neighbouring items.
     */
    internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -1459223989,
        tracked = false,
        block = @Composable { it: LazyItemScope -> Spacer(Modifier.width(10.dp)) }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1654308631,
        tracked = false,
        block = @Composable {
            // GuardCenterPayContent requires a navController, so one is created and remembered
            // across recompositions even though nothing in this block navigates.
            val navController = rememberNavController()
            val elder = ElderBean (elderName = "张三")
            // Two identical entries give the content more than one row to show; prices are
            // strings, with the original price 12 above the discounted 11.
            val beans = listOf<VipPackAgeTwo.PriceConfigsBean>(
                VipPackAgeTwo.PriceConfigsBean().apply {
                    priceConfigName = "年卡"
                    originalPrice = "12"
                    discountPrice = "11"
                },
                VipPackAgeTwo.PriceConfigsBean().apply {
                    priceConfigName = "年卡"
                    originalPrice = "12"
                    discountPrice = "11"
                }
            )
            val uiList = beans
            // The selected index lives in remembered MutableState starting at 0, the first of the
            // two beans, so a change made by the content survives recomposition.
            val position = remember {
                mutableStateOf<Int>(0)
            }
            // These two values are the only thing separating this sample from the next two: here
            // remaining time is 3 and the elder position is 1.
            val remainValidTime = 3
            val elderItemPosition = 1

            // Both callbacks do nothing useful: choiceItem returns its argument unchanged and
            // operateOrder has an empty body, so taps change no data outside the content.
            GuardCenterPayContent(
                navController = navController,
                elder = elder,
                uiList = uiList,
                position = position,
                remainValidTime = remainValidTime,
                elderItemPosition = elderItemPosition,
                choiceItem = { it },
                operateOrder = { },
            )
        }) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 357453582,
        tracked = false,
        block = @Composable {
            val navController = rememberNavController()
            val elder = ElderBean (elderName = "张三")
            val beans = listOf<VipPackAgeTwo.PriceConfigsBean>(
                VipPackAgeTwo.PriceConfigsBean().apply {
                    priceConfigName = "年卡"
                    originalPrice = "12"
                    discountPrice = "11"
                },
                VipPackAgeTwo.PriceConfigsBean().apply {
                    priceConfigName = "年卡"
                    originalPrice = "12"
                    discountPrice = "11"
                }
            )
            val uiList = beans
            val position = remember {
                mutableStateOf<Int>(0)
            }
            val remainValidTime = 3
            // Identical to the previous sample except that elderItemPosition is 0 instead of 1.
            val elderItemPosition = 0

            GuardCenterPayContent(
                navController = navController,
                elder = elder,
                uiList = uiList,
                position = position,
                remainValidTime = remainValidTime,
                elderItemPosition = elderItemPosition,
                choiceItem = { it },
                operateOrder = { },
            )
        }) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -598067697,
        tracked = false,
        block = @Composable {
            val navController = rememberNavController()
            val elder = ElderBean (elderName = "张三")
            val beans = listOf<VipPackAgeTwo.PriceConfigsBean>(
                VipPackAgeTwo.PriceConfigsBean().apply {
                    priceConfigName = "年卡"
                    originalPrice = "12"
                    discountPrice = "11"
                },
                VipPackAgeTwo.PriceConfigsBean().apply {
                    priceConfigName = "年卡"
                    originalPrice = "12"
                    discountPrice = "11"
                }
            )
            val uiList = beans
            val position = remember {
                mutableStateOf<Int>(0)
            }
            // This is the only sample with remainValidTime at 0, paired with elderItemPosition 3.
            val remainValidTime = 0
            val elderItemPosition = 3

            GuardCenterPayContent(
                navController = navController,
                elder = elder,
                uiList = uiList,
                position = position,
                remainValidTime = remainValidTime,
                elderItemPosition = elderItemPosition,
                choiceItem = { it },
                operateOrder = { },
            )
        }) as Function2<Composer, Int, Unit>
}
