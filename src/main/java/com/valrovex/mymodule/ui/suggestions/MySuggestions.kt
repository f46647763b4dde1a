/*
 * Shows a paged list of the user's submitted suggestions inside a titled scaffold, with
 * pull-to-refresh, and renders each entry as a card with its time, text, photo thumbnails and an
 * expandable reply timeline. The screen reads a pager from the view model's state holder, turns it
 * into lazy paging items, and feeds each item to ItemCard, which can send a MarkAsRead intent back
 * through the same holder's action. Events from the holder are collected once per screen
 * composition together with the current view and paging items. ImageItem fills a PhotoShot with
 * each thumbnail's window position, size and drawable. DetailContent draws one reply as a node in
 * a vertical timeline.
 */
package com.valrovex.mymodule.ui.suggestions

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean.OpinionFeedbackBean
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean.OpinionFeedbackBean.FeedbackReply
import com.valrovex.mymodule.stateholder.suggestions.MySuggestionsIntent
import com.valrovex.mymodule.viewModel.suggestions.MySuggestionsViewModel
import cn.qhplus.emo.photo.coil.CoilPhotoProvider
import cn.qhplus.emo.photo.data.PhotoShot
import kotlinx.collections.immutable.toPersistentList

/**
 * Screen entry point; navController is taken but not read in this function, and onBack is handed
 * to the scaffold's start callback.
 */
@Composable
fun MySuggestions(
    navController: NavHostController,
    onBack:()->Unit = {}
) {
    // Resolved through Hilt, so the view model and its state holder outlive recompositions of this
    // screen.
    val mySuggestionsViewModel = hiltViewModel<MySuggestionsViewModel>()
    // Collection pauses when the lifecycle owner drops below its active state, so state emitted
    // while the screen is in the background is not collected until it returns.
    val pageState by mySuggestionsViewModel.mySuggestionsStateHolder.mySuggestionsState.collectAsStateWithLifecycle(
        lifecycleOwner = LocalLifecycleOwner.current
    )
    ScaffoldWithTopBar(title = "我的建议", startCallBack = onBack) { innerPadding ->
        val pager = pageState.pager
        // When the state has no pager yet, lazyItems is null: the list renders nothing and
        // pull-to-refresh has nothing to refresh.
        val lazyItems = pager?.collectAsLazyPagingItems()

        // Drives the swipe indicator; it is rewritten from the paging load state on every
        // composition of the refresh content.
        var isRefreshing by remember {
            mutableStateOf(false)
        }
        val currentView = LocalView.current

        // Keyed on Unit, so the block starts once when this content enters composition and is
        // cancelled when it leaves; it receives the lazyItems value held at that moment.
        LaunchedEffect(key1 = Unit, block = {
            CollectSuggestionEvents(
                event = mySuggestionsViewModel.mySuggestionsStateHolder.event,
                view = currentView,
                data = lazyItems
            )
        })

        // A pull calls refresh on the paging items, which restarts loading from the first page and
        // sets the refresh load state to Loading while it runs.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = {
                lazyItems?.refresh()
            },
        ) {
            // The indicator stays visible only while the refresh load state is Loading; append or
            // prepend loads do not show it.
            isRefreshing = lazyItems?.loadState?.refresh is LoadState.Loading
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // Reading pagingItems[index] lets paging load pages as the list scrolls, and it
                // can return null for an item not yet loaded, so ItemCard accepts a nullable bean.
                lazyItems?.let { pagingItems ->
                    items(pagingItems.itemCount) { index ->
                        ItemCard(
                            values = innerPadding,
                            bean = pagingItems[index],
                            viewModel = mySuggestionsViewModel
                        )
                    }
                }
            }
        }
    }
}


/**
 * One suggestion entry: a time line above a white card holding the opinion text, photos, and, when
 * replies exist, a header that toggles a reply timeline.
 */
@Composable
private fun ItemCard(
    values: PaddingValues,
    bean: OpinionFeedbackBean?,
    viewModel: MySuggestionsViewModel,
) {
    // Expansion state is kept with remember only, so it lasts only while this item stays composed.
    var open by remember {
        mutableStateOf(false)
    }
    val action = viewModel.mySuggestionsStateHolder.action
    // Opening the reply details marks the unread replies as read
    LaunchedEffect(key1 = open, block = {
        if (open && bean != null && bean.hasUnread) {
            // Only the feedback id is sent; closing the details sends nothing, and an entry with
            // no unread replies sends nothing either.
            action(MySuggestionsIntent.MarkAsRead(feedbackId = bean.feedbackId))
        }
    })
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // A non-zero updateTime wins, else createTime, else 0; for example updateTime 0 and
        // createTime 1700 formats 1700, while updateTime 1800 formats 1800.
        Text(
            text = TimeUtils.formatTimeWithNow(
                bean?.updateTime?.takeIf { it != 0 }?.toLong() ?: (bean?.createTime ?: 0).toLong()
            ),
            color = Color(0xFFB5B5B5),
            fontSize = 12.sp,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ), modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp, vertical = 18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_suggest_message),
                    contentDescription = "建议icon",
                    modifier = Modifier.size(15.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(7.dp))
                Text(
                    text = bean?.opinion.orEmpty(),
                    color = Color(0xFF333333),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Recomputed only when bean changes. Null and blank photo fields are dropped and each
            // remaining path is appended to the base image URL, so photoOne "a.jpg", photoTwo null
            // and photoThree "" give a single provider.
            val images = remember(bean) {
                listOfNotNull(
                    bean?.photoOne,
                    bean?.photoTwo,
                    bean?.photoThree,
                    bean?.photoFour,
                    bean?.photoFive
                ).filter { it.isNotBlank() }.map { urlItem ->
                    CoilPhotoProvider(
                        Uri.parse(ConstantUtil.baseImageUrl + urlItem),
                        ratio = -1f
                    )
                }.toPersistentList()
            }

            // Built by mapping images in order, so shots has the same length and order and
            // shots[index] matches images[index].
            val shots = remember(images) {
                images.map {
                    PhotoShot(it, null, null, null, null)
                }.toPersistentList()
            }
            // With no photos the row is skipped entirely, along with its top padding.
            if (images.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // The preview callback passed here is an empty lambda, so tapping a thumbnail
                    // does whatever PhotoThumbnailItem does with it.
                    itemsIndexed(images) { index, item ->
                        ImageItem(values, item, shots[index]) {}
                    }
                }
            }

            // 处理详情
            bean?.feedbackReplyList?.takeIf { it.isNotEmpty() }?.let {
                // The header appears only when the reply list is non-empty; taps go through
                // debouncedClickable, which flips open and so also reruns the mark-as-read effect.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .debouncedClickable {
                            open = !open
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "处理详情",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The red dot and count badge appear only while hasUnread is true.
                    if (bean.hasUnread) {
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(Color.Red)
                                .size(8.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color(0xFFEEEEF3))
                                .size(width = 24.dp, height = 16.dp)
                        ) {
                            // Shows unReadNum as is, in a fixed 24 by 16 dp box, so a long number
                            // is not given extra room.
                            Text(
                                text = bean.unReadNum.toString(),
                                color = Color(0xFFA0ACBB),
                                fontSize = 11.sp,
                                lineHeight = 1.3.em,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                    // The same arrow image is reused, rotated 90 degrees when expanded.
                    if (open) {
                        Image(
                            painter = painterResource(id = R.mipmap.img_enter),
                            contentDescription = "expanded enter",
                            modifier = Modifier
                                .size(15.dp)
                                .rotate(90f)
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.mipmap.img_enter),
                            contentDescription = "enter",
                            modifier = Modifier
                                .size(15.dp)
                        )
                    }
                }
            }
            // Animates in and out with open; a null reply list yields an empty column.
            AnimatedVisibility(visible = open) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The index tells DetailContent whether to draw the connector above the node.
                    bean?.feedbackReplyList?.forEachIndexed { index, it ->

                        DetailContent(it, index)
                    }
                }
            }
        }
    }
}


/**
 * A 58 dp thumbnail that records its on-screen geometry and loaded drawable into the shared
 * PhotoShot.
 */
@Composable
private fun ImageItem(
    innerPadding: PaddingValues,
    image: CoilPhotoProvider,
    renderItem: PhotoShot,
    preview: () -> Unit
) {
    Box(modifier = Modifier.size(58.dp)) {
        // Remembered per provider so the thumbnail is not rebuilt on recomposition.
        val thumbnail = remember(image) {
            image.thumbnail(true)
        }
        // The callbacks write into renderItem, which mutates the same PhotoShot held in the
        // parent's shots list.
        PhotoThumbnailItem(
            thumbnail,
            { offset, size ->
                // The window offset is shifted up by the top bar padding
                renderItem.offsetInWindow = offset.copy(y = offset.y - innerPadding.calculateTopPadding().value)
                renderItem.size = size
            },
            {
                // Stores the loaded drawable on the shot.
                renderItem.photo = it.drawable
            },
            preview
        )
    }
}


/**
 * One reply drawn as a timeline node: a dot with connector lines on the left and sender, time and
 * content on the right.
 */
@Composable
internal fun DetailContent(
    reply: FeedbackReply?,
    index: Int
) {
    // IntrinsicSize.Min gives the row the height of its tallest child, the text column, so the
    // left column's fillMaxHeight and the weighted divider can stretch to that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first reply has blank space above its dot, so the timeline starts at the first
            // node; later replies draw a 4 dp connector up to the previous node.
            if (index == 0) {
                Spacer(modifier = Modifier.height(4.dp))
            } else {
                VerticalDivider(
                    modifier = Modifier.height(4.dp),
                    thickness = 1.dp,
                    color = Color(0xFFC4D4E6)
                )
            }
            Box(
                modifier = Modifier
                    .size(11.dp)
                    .background(Color(0xFFFFD348), CircleShape)
            )
            // Takes all remaining height below the dot, so the line reaches the bottom of this row
            // and meets the next reply's top connector.
            VerticalDivider(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = Color(0xFFC4D4E6)
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The trailing 8 dp spacer below the content is included in the row height, so the
        // connector also spans that gap.
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "守护中心小助手",
                    fontSize = 13.sp, fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.weight(1f))

                // A missing reply or createTime formats time 0.
                Text(
                    text = TimeUtils.formatTimeWithNow(reply?.createTime?.toLong() ?: 0),
                    color = Color(0xFFB5B5B5),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = reply?.content.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF8B8B8B),
                fontSize = 12.sp,
                lineHeight = 1.3.em
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


/**
 * Uses a plain rememberNavController for preview, while the view model is still obtained through
 * hiltViewModel inside MySuggestions.
 */
@Preview
@Composable
private fun MySuggestionsPreview() {
    MySuggestions(rememberNavController())
}
