/*
 * Keeps composable lambdas as top-level values so each is built once and shared. Three wrap an
 * existing block through composableLambdaInstance under a fixed integer key. The fourth builds
 * sample state and passes it to RescueRecordFragmentContent: a navigation controller, a paging
 * flow that yields one default record, an empty device id list, page index zero and a two-page
 * pager state, all remembered across recompositions.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.compose.collectAsLazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean

/**
 * The false argument marks the lambda as untracked, and the cast gives it the signature that takes
 * a list of tab positions.
 */
@Suppress("UNCHECKED_CAST")
internal val lambda_1: @Composable (List<TabPosition>) -> Unit = composableLambdaInstance(
    810670546,
    false,
    `ComposableSingletons$RescueRecordFragmentKt$1`.INSTANCE
) as @Composable (List<TabPosition>) -> Unit

@Suppress("UNCHECKED_CAST")
internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    -1322654093,
    false,
    `ComposableSingletons$RescueRecordFragmentKt$2`.INSTANCE
) as @Composable () -> Unit

@Suppress("UNCHECKED_CAST")
internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
    -614321819,
    false,
    `ComposableSingletons$RescueRecordFragmentKt$3`.INSTANCE
) as @Composable () -> Unit

internal val lambda_4: @Composable () -> Unit = {
    val navController = rememberNavController()
    val flow = remember {
        Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = {
                // Provides a single empty record and no further pages
                object : PagingSource<Int, RescureListBean.ListBean>() {
                    /**
                     * The params are ignored, so the key and load size never change the result.
                     */
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RescureListBean.ListBean> {
                        val data = listOf(
                            RescureListBean.ListBean(
                            )
                        )

                        return LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = null
                        )
                    }

                    /**
                     * A null key makes a refresh start from the initial key, which load ignores
                     * anyway.
                     */
                    override fun getRefreshKey(state: PagingState<Int, RescureListBean.ListBean>): Int? {
                        return null
                    }
                }
            }
        ).flow
    }
    val listData = flow.collectAsLazyPagingItems()
    val deviceIdList = remember {
        // The list starts empty, and assigning a new list to value makes its readers recompose.
        mutableStateOf(listOf<String>())
    }
    val currentPage = remember { mutableStateOf(0) }
    val pagerState = rememberPagerState(pageCount = { 2 })
    RescueRecordFragmentContent(navController, "", listData, deviceIdList, currentPage, pagerState)
}
