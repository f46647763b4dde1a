/*
 * Builds the suggestion-submission screen: a text field, a row of up to five picked or
 * camera-captured images, and a submit button that sends the text and image URIs to a Hilt view
 * model's state holder. SubmitSuggestions collects the holder's screen state for rendering and its
 * one-off events for the loading, done and error tips. The image list lives in one
 * MutableState<PhotoPickResult> owned by SubmitSuggestions and passed down to ImageSelector. Both
 * the camera and gallery launchers, and each delete button, replace that state with a new
 * PhotoPickResult. Thumbnails and the remaining pick count are derived from it.
 */
package com.valrovex.mymodule.ui.suggestions

import android.Manifest
import android.app.Activity
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.qhplus.emo.modal.emoToast
import cn.qhplus.emo.photo.activity.PhotoPickResult
import cn.qhplus.emo.photo.activity.getPhotoPickIntent
import cn.qhplus.emo.photo.activity.getPhotoPickResult
import cn.qhplus.emo.photo.coil.CoilPhotoProvider
import cn.qhplus.emo.photo.data.Photo
import cn.qhplus.emo.photo.data.PhotoResult
import cn.qhplus.emo.photo.data.PhotoShot
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R.mipmap
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.theme.buttonDisabled
import com.valrovex.basemodule.theme.grey_333
import com.valrovex.basemodule.theme.grey_bbb
import com.valrovex.basemodule.theme.textHintColor
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.showAndroidPopupWindow
import com.valrovex.mymodule.stateholder.suggestions.AddOpinionFeedbackStatus
import com.valrovex.mymodule.stateholder.suggestions.SubmitSuggestionEvent
import com.valrovex.mymodule.stateholder.suggestions.SubmitSuggestionIntent
import com.valrovex.mymodule.stateholder.suggestions.SubmitSuggestionState
import com.valrovex.mymodule.viewModel.suggestions.SubmitSuggestionViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow

internal val suggestionsLabel: @Composable RowScope.() -> Unit = {
   Text(text = "我的建议", color = Color(0xFFFF8F2D), fontSize = 14.sp)
}


private val hintText: @Composable () -> Unit = {
   Text(text = "Hi，请在此描述您的问题和建议，感谢您的反馈~", color = textHintColor, fontSize = 15.sp)
}


private val themeWrapper: @Composable (content: @Composable () -> Unit) -> Unit = { content ->
   XkAppTheme {
      content()
   }
}

private val submitLabel: @Composable RowScope.() -> Unit = {
   Text(text = "提交", color = Color.Black, fontSize = 14.sp)
}

@Composable
fun SubmitSuggestions(onBack: () -> Unit = {}, gotoMySuggestions: () -> Unit = {}) {
    // The view model is scoped by Hilt to the current navigation entry, so the typed text and
    // picked images stay in this composable's remembered state, not in the view model.
    val vm = hiltViewModel<SubmitSuggestionViewModel>()
    val stateHolder = vm.submitSuggestionStateHolder
    // Screen state is collected only while the lifecycle is at least STARTED, so rendering pauses
    // in the background.
    val screenState by stateHolder.screenState.collectAsStateWithLifecycle()
    // action is the single entry point for user intents; the submit button funnels through it.
    val action = stateHolder.action
    // event carries one-shot UI signals (tips, toasts), consumed by the LaunchedEffect below
    // rather than rendered from state.
    val collector = stateHolder.event

    //焦点
    val focuseRequester = remember { FocusRequester() }
    //软键盘控制
    val keyBoardController = LocalSoftwareKeyboardController.current
    val ctx = LocalContext.current
    val cv = LocalView.current

    //region 弹窗
    val tipFlow = remember { MutableStateFlow<XkTipStatus>(XkTipStatus.Loading("请稍候...")) }
    // One tip instance is created per composition and driven by tipFlow, so changing tipFlow.value
    // updates the text of the popup already created instead of building a new one.
    val tip = remember { cv.xkTip(status = tipFlow) }
    // Dismisses the tip when the screen leaves composition so the popup never outlives the view it
    // is attached to.
    DisposableEffect(Unit) {
        onDispose {
            tip.dismiss()
        }
    }
    // Keyed on Unit, so collection starts once and is cancelled only when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        collector.collect {
            when (it) {
                is SubmitSuggestionEvent.ShowDialog -> when (it.addOpinionFeedbackStatus) {
                    // Loading sets the tip status before show() so the popup appears with the
                    // waiting message.
                    AddOpinionFeedbackStatus.Loading -> {
                        tipFlow.value = XkTipStatus.Loading("请稍候...")
                        tip.show()
                    }
                    // On success the tip is dismissed and the screen closes through onBack; the
                    // typed text and images are dropped with it.
                    AddOpinionFeedbackStatus.Done -> {
                        tipFlow.value = XkTipStatus.Done("提交成功")
                        tip.dismiss()
                        onBack()
                    }
                    // On failure the tip is dismissed but the screen stays, keeping txtLines and
                    // pickImageList so the user can resubmit.
                    AddOpinionFeedbackStatus.Error -> {
                        tipFlow.value = XkTipStatus.Error("提交失败")
                        tip.dismiss()
                    }
                }

                is SubmitSuggestionEvent.ShowToast -> cv.emoToast(it.msg)

                else -> {}
            }
        }
    }
    //endregion

    //建议
    val txtLines = remember { mutableStateOf("") }
    //选中的图片列表
    val pickImageList = remember {
        //拍照后会对应一个图片的uri，这里只添加照片
        mutableStateOf(
            PhotoPickResult(
                emptyList(), false
            )
        )
    }
    // Back is wired both to the scaffold and to the top bar's start button; the end slot of the
    // top bar opens the list of the user's own suggestions.
    ScaffoldWithTopBar(
        startCallBack = onBack,
        topBar = {
            TopBar("我来提建议",
                startCallBack = onBack,
                endContent = {
                    //文字样式的我的建议，点击后跳转对应页
                    Text(
                        text = "我的建议", fontSize = 12.sp, color = Color.Black, modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp)
                            .clickable {
                                // Navigation only; the current draft is not saved before leaving.
                                gotoMySuggestions()
                            })
                })
        },
    ) { innerPadding ->
        when (val state = screenState) {
            is SubmitSuggestionState.Dismiss -> {
            }

            is SubmitSuggestionState.Show -> Column {

                // weight(1f) gives this scrollable section all height the submit button does not
                // use, so the button stays pinned at the bottom while long content scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 24.dp, start = 19.dp, bottom = 0.dp, end = 19.dp)
                        .verticalScroll(rememberScrollState()),
                ) {
                    //头像和用户名
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Avatar row: 14dp inset, 40dp circular image, 12dp gap, then the bold
                        // user name.
                        Spacer(Modifier.width(14.dp))
                        // The local head image is shown both while loading and on failure, so an
                        // empty or unreachable userImg still shows an avatar.
                        AsyncImage(
                            model = ImageRequest.Builder(ctx)
                                .data(state.userImg)
                                .crossfade(250)
                                .build(),
                            contentDescription = "用户头像",
                            modifier = Modifier
                                .size(40.dp)
                                .clip(shape = CircleShape),
                            // 占位（加载时）
                            placeholder = painterResource(mipmap.img_user_head),
                            // 错误（加载失败）
                            error = painterResource(mipmap.img_user_head),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop,
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = state.userName,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(Modifier.height(9.dp))
                    // The whole input card sits inside TriangleAboveCard; its inner column is
                    // painted white so the card body matches the triangle's fill.
                    TriangleAboveCard {
                        //底部三角形中间相同底色
                        Column(modifier = Modifier.background(Color.White)) {
                            // 输入信息,带下箭头，主要承载输入内容/ 图片选取样式
                            TextField(
                                value = txtLines.value,
                                onValueChange = {
                                    txtLines.value = it
                                },
                                placeholder = {
                                    Text(
                                        text = "请输入5-50字建议，20-30字最佳",
                                        fontSize = 14.sp,
                                        color = grey_bbb,
                                        fontWeight = FontWeight.Normal,
                                    )
                                },
                                textStyle = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = grey_333,
                                    lineHeight = 20.sp,
                                ),
                                keyboardOptions = KeyboardOptions(
                                    imeAction = ImeAction.Done,
                                    keyboardType = KeyboardType.Text
                                ),
                                colors = TextFieldDefaults.colors(
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    focusedContainerColor = Color.Transparent,
                                    cursorColor = Color.Black
                                ),
                                maxLines = 4,
                                minLines = 4,
                                modifier = Modifier
                                    .width(247.dp)
                                    .padding(start = 14.dp, top = 15.dp, end = 16.dp, bottom = 0.dp)
                                    .focusRequester(focuseRequester)
                                    .background(Color.White)
                                    .clickable {
                                        //显式键盘点击弹窗
                                        keyBoardController?.show()
                                    },
                            )
                            // 建议，图片据文字11dp
                            Spacer(
                                Modifier
                                    .height(11.dp)
                                    .fillMaxWidth()
                                    .background(Color.White)
                            )
                            // innerPadding from the scaffold is passed down so thumbnails can
                            // correct their window position by the top bar's height.
                            ImageSelector(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                values = innerPadding,
                                imageResult = pickImageList
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(22.dp)
                                    .fillMaxWidth()
                                    .background(Color.White)
                            )
                        }
                    }
                }
                // Enabled only when the text has a non-whitespace character; "   " keeps it
                // disabled. Length limits from the placeholder are not checked here.
                SubmitButton(enabled = !txtLines.value.isBlank(),
                    onClick = remember(action) {
                        {
                            // remember(action) keeps one lambda across text changes; it still
                            // sends the latest text because txtLines.value and pickImageList.value
                            // are read at click time, not at creation.
                            action(SubmitSuggestionIntent.SubmitSuggestion(txtLines.value, pickImageList.value.list.map { it.uri }))
                        }
                    }

                )
            }
        }
    }
}

@Composable
private fun SubmitButton(enabled: Boolean = false, onClick: () -> Unit = {}) {
    // DebounceButton is used so rapid repeated taps do not send duplicate submit intents.
    DebounceButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 20.dp)
            .height(48.dp),
        enabled = enabled,
        //按钮禁用时颜色
        colors = ButtonDefaults.buttonColors(
            disabledContainerColor = buttonDisabled
        ),
        content = {
            Text(
                text = "提交",
                fontSize = 14.sp,
                color = Color.White,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
            )
        }
    )
}

/**
 * Owns the camera and gallery launchers, the permission flow and the add-image popup, and writes
 * every change back into imageResult, the list shared with SubmitSuggestions.
 */
@Composable
private fun ImageSelector(
    modifier: Modifier = Modifier,
    values: PaddingValues,
    imageResult: MutableState<PhotoPickResult>,
) {
    val ctx = LocalContext.current
    val cv = LocalView.current
    val keyBoardController = LocalSoftwareKeyboardController.current

    // Turned true by the popup's take-picture entry; XkRequestPermission observes it to start the
    // camera-permission flow.
    val requestPermission = remember { mutableStateOf(false) }

    //region 照片路径相关
    //临时路径
    val createUriForCamera = remember {
        {
            //1创建文件
            //2获取uri
            //临时文件名称
            val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.CHINESE
            ).format(Date())
            // createTempFile appends generated characters between this prefix and the ".jpg"
            // suffix, so two captures in the same second still get distinct files.
            val imageFileName = "JPEG_${timeStamp}_"
            //应用专属目录，删除应用时会被删除
            val storageDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // Files go to the app-specific external pictures directory, which needs no storage
            // permission.
            val tmpFile = File.createTempFile(
                imageFileName,  /* 前缀 */
                ".jpg",         /* 后缀 */
                storageDir      /* 文件夹 */
            )
            //直接通过文件获取的uri非本app权限范围,会失败，这里使用FileProvider
            FileProvider.getUriForFile(ctx, "${ctx.packageName}.appFileprovider", tmpFile)
        }
    }
    //保存的文件路径
    val cameraFileUri = remember {
        // A temporary file and URI are created on first composition; the permission callback
        // replaces this value before each camera launch.
        mutableStateOf(createUriForCamera())
    }
    // TakePicture writes into the URI it was launched with and reports only success, so the result
    // handler reads cameraFileUri.value to know which file was filled.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        onResult = { accept ->
            if (accept) {
                //拍照成功
                val tmp = imageResult.value
                // The list is copied and a new PhotoPickResult assigned, so the previous list
                // object is never mutated and readers of imageResult see a fresh value.
                val tmpList = ArrayList(tmp.list)
                //整理照片信息到已选择列表
                UriUtils.getPhotoInfoFromUri(ctx, cameraFileUri.value)?.also {
                    // If UriUtils returns null for the captured file, nothing is added and the
                    // list keeps its old contents.
                    tmpList.add(it)
                }
                // isOriginOpen is carried over from the current result; capturing a photo never
                // changes it.
                imageResult.value = PhotoPickResult(
                    tmpList, tmp.isOriginOpen
                )
            }
        }
    )
    // Requests only CAMERA; the two strings are the prompt shown before asking and the one shown
    // when the user must go to settings.
    XkRequestPermission(
        showRequestDialog = requestPermission,
        permissionList = listOf(
            Manifest.permission.CAMERA,
        ),
        questPermissionFirst = "上传拍摄照片需要申请相机权限",
        questPermissionEnd = "缺少相机权限，去系统设置相关权限",
        havePermission = {
            if (it) {
                // A new file is created for every capture so each photo keeps its own file instead
                // of overwriting the previous one.
                cameraFileUri.value = createUriForCamera()
                // Launching with the same value just stored keeps the URI used by the camera and
                // the one read in onResult identical.
                cameraLauncher.launch(cameraFileUri.value)
            }
        }
    )
    //endregion
    //region 照片选择相关
    val lctResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 获取返回的数据
                val data = result.data
                // A cancelled picker or a missing intent leaves the selection untouched.
                if (data != null) {
                    //处理返回数据
                    val photoPickResult = data.getPhotoPickResult()
                    // Only a parseable pick result is appended; a null result is ignored.
                    if (photoPickResult != null) {
                        //添加选择的照片列表
                        val tmp = imageResult.value
                        val tmpList = ArrayList(tmp.list)
                        // Picked photos are appended after the existing ones; e.g. 2 selected plus
                        // 3 returned gives 5 in pick order.
                        tmpList.addAll(photoPickResult.list)
                        // The current isOriginOpen is kept rather than taken from the returned
                        // result.
                        imageResult.value = PhotoPickResult(
                            tmpList, tmp.isOriginOpen
                        )
                    }
                }
            }
        },
    )

    //endregion
    val imageList by remember {
        // Recomputed only when imageResult changes, giving one CoilPhotoProvider per selected
        // photo in the same order as imageResult.value.list.
        derivedStateOf {
            imageResult.value.list.map {
                CoilPhotoProvider(it.uri, ratio = it.ratio())
            }.toPersistentList()
        }
    }
    //最多5张，剩余可选数量
    val pickLimitCount by remember {
        // Remaining slots out of five: 3 images gives 5 - 3 = 2, while 5 or more gives 0 and hides
        // the add button.
        derivedStateOf {
            imageList.let {
                if (it.size >= 5) {
                    0
                } else {
                    5 - it.size
                }
            }
        }
    }
    //region 选择图片弹窗
    var dispose by remember {
        // Records that this composable has left composition, so a popup posted to the view queue
        // is not opened afterwards.
        mutableStateOf(false)
    }
    DisposableEffect(Unit) {
        onDispose {
            dispose = true
        }
    }
    //endregion

    val imageInfo = remember(imageList) {
        // Builds one PhotoShot per provider, index-aligned with imageList, so imageInfo[index]
        // matches the item at that index; rebuilt whenever imageList changes.
        imageList.map {
            PhotoShot(it, null, null, null, null)
        }.toPersistentList()
    }
    LazyRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // Each thumbnail gets its provider and its matching PhotoShot, which receives layout and
        // loaded-image data from the thumbnail.
        itemsIndexed(imageList) { index, item ->
            SelectedItem(values = values,
                provider = item,
                shot = imageInfo[index],
                preview = {},
                delete = {
                    //删除后要同步删除imageResult中的数据
                    val tmpList = ArrayList(imageResult.value.list)
                    tmpList.removeAt(index)
                    imageResult.value = PhotoPickResult(tmpList, imageResult.value.isOriginOpen)
                }
            )
        }
        // The add tile is appended after the thumbnails only while slots remain.
        if (pickLimitCount > 0) {
            //添加图片按钮
            item {
                // Hides the keyboard first and posts the popup to the view's queue so it opens
                // after the current frame's work instead of while the keyboard is still
                // dismissing.
                ToSelectImage(
                    onClick = {
                        val pop = {
                            cv.showAndroidPopupWindow(
                                contentView = { popup ->
                                    ChooseImage(
                                        cancel = {
                                            popup.dismiss()
                                        },
                                        clickTakePicture = {
                                            popup.dismiss()
                                            requestPermission.value = true
                                        },
                                        clickPhoto = {
                                            popup.dismiss()
                                            lctResultLauncher.launch(
                                                getPhotoPickIntent(
                                                    ctx,
                                                    pickCount = pickLimitCount,
                                                    isOriginOpen = imageResult.value.isOriginOpen,
                                                )
                                            )
                                        }
                                    )
                                }
                            )
                        }
                        keyBoardController?.hide()
                        //软键盘收起后再弹出，页面已销毁则不再弹出
                        cv.post {
                            // Skips the popup if the screen was disposed between posting and
                            // running.
                            if (!dispose) {
                                // The popup's gallery entry passes the current pickLimitCount and
                                // isOriginOpen to the picker; the take-picture entry only raises
                                // requestPermission.
                                pop()
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * One 58dp slot: a 51dp centered thumbnail with a 10dp delete icon in the top-right corner, which
 * overlaps the slot edge because of the size difference.
 */
@Composable
private fun SelectedItem(
    values: PaddingValues,
    provider: CoilPhotoProvider,
    shot: PhotoShot,
    preview: () -> Unit,
    delete: () -> Unit,
) {
    Box(modifier = Modifier.size(58.dp)) {
        // The thumbnail Photo is created once per provider instead of on every recomposition.
        val photo = remember(provider) {
            provider.thumbnail(true)
        }
        // Layout position and size, and the loaded drawable, are written into the shared PhotoShot
        // for this item; the y position is reduced by the scaffold's top padding value.
        PhotoThumbnailItem(
            photo,
            onLayout = { position, size ->
                shot.offsetInWindow = Offset(
                    position.x, position.y - values.calculateTopPadding().value
                )
                shot.size = size
            },
            onPhotoLoaded = {
                shot.photo = it.drawable
            }, click = preview
        )
        // debouncedClickable keeps a double tap from removing two entries through two calls to
        // delete.
        Image(
            painter = painterResource(id = mipmap.img_delete_image),
            contentDescription = "删除",
            modifier = Modifier
                .size(10.dp)
                .align(Alignment.TopEnd)
                .debouncedClickable(onClick = delete)
        )
    }
}

/**
 * Draws a clipped, clickable 51dp thumbnail centered in its BoxScope parent and reports its window
 * position and size on every global layout pass.
 */
@Composable
fun BoxScope.PhotoThumbnailItem(
    thumb: Photo?,
    onLayout: (Offset, IntSize) -> Unit,
    onPhotoLoaded: (PhotoResult) -> Unit,
    click: () -> Unit,
) {
    // onGloballyPositioned fires after each layout, so onLayout can run many times and callers
    // should treat it as the latest value.
    Box(
        modifier = Modifier
            .size(51.dp)
            .align(Alignment.Center)
            .clip(RoundedCornerShape(5.dp))
            .debouncedClickable(onClick = click)
            .onGloballyPositioned { cd ->
                onLayout(
                    cd.positionInWindow(), cd.size
                )
            }
    ) {
        // A null thumb still leaves a clickable empty 51dp box in place.
        if (thumb != null) {
            // ContentScale.Crop fills the rounded square; the load callback forwards each
            // PhotoResult to onPhotoLoaded.
            thumb.Compose(
                ContentScale.Crop, true, { onPhotoLoaded(it) }, null
            )
        }
    }
}

//添加图片的放置位置
@Composable
private fun ToSelectImage(onClick: () -> Unit) {
    // Same 58dp outer slot and 51dp inner box as SelectedItem, so the add tile lines up with the
    // thumbnails in the row.
    Box(modifier = Modifier.size(58.dp)) {
        Box(
            modifier = Modifier
                .size(51.dp)
                .align(Alignment.Center)
                .border(
                    width = 1.dp,
                    color = Color(0XFFE5E5E5),
                    shape = RoundedCornerShape(5.dp)
                )
                .debouncedClickable(onClick = onClick)
        ) {
            Image(
                painter = painterResource(id = mipmap.img_default_choose_image),
                contentDescription = "请选择", modifier = Modifier
                    .size(25.dp, 21.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Popup body with take-picture, gallery and cancel rows; each row only calls its callback, and the
 * caller decides what to dismiss and launch.
 */
@Composable
fun ChooseImage(
    cancel: () -> Unit = {},
    clickTakePicture: () -> Unit = {},
    clickPhoto: () -> Unit = {}
) {
    // The gray column background shows through the 1dp and 2dp spacers as dividers between the
    // white rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgPageGray)
    ) {
        // Debounced so one tap starts at most one permission or camera flow.
        Text(
            text = "拍照",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .debouncedClickable(onClick = clickTakePicture)
                .padding(vertical = 15.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
        )
        // Debounced so one tap opens the picker only once.
        Text(
            text = "照片图库",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .debouncedClickable(onClick = clickPhoto)
                .padding(vertical = 15.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
        Spacer(
            Modifier
                .height(2.dp)
                .fillMaxWidth()
        )
        // This row uses the plain, non-debounced clickable.
        Text(
            text = "取消",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable(onClick = cancel)
                .padding(vertical = 15.dp),
            color = blueClick,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Preview of the popup body with no-op callbacks.
 */
@Preview(showSystemUi = true)
@Composable
private fun ChooseImagePreview() {
    ChooseImage()
}

/**
 * Preview of the full screen with default no-op navigation callbacks.
 */
@Preview(showSystemUi = true)
@Composable
private fun SubmitSuggestionsPreview() {
    SubmitSuggestions()
}
