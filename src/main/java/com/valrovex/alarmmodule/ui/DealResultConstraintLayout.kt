/*
 * Builds the deal-result screen inside a ConstraintLayout scope. The screen has a shadowed header
 * with reader avatars, a message list, an input bar pinned to the bottom, and a circular elder
 * avatar with a small icon that overlaps the header's lower edge. The helper functions below
 * return event lambdas and ConstrainScope blocks, which connect the composables to
 * DealResultViewModel. A camera photo goes through a permission request, then TakePicture writes
 * to a FileProvider URI in the app's external Pictures folder, and on success startCompress
 * receives that same file. Album picks, text edits and sends are written into the view model
 * together with the arguments Bundle.
 */
package com.valrovex.alarmmodule.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.alarmmodule.ui.view.ListCircleView
import com.valrovex.alarmmodule.ui.view.MesInputSoftView
import com.valrovex.alarmmodule.ui.view.MesInputSoftViewType
import com.valrovex.alarmmodule.viewModel.DealResultViewModel
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import java.io.File
import java.util.UUID

// 处理结果界面
@Composable
fun ConstraintLayoutScope.DealResultConstraintLayout(
    elderName: String,
    alarmName: String,
    navController: NavHostController,
    alarmViewModel: DealResultViewModel,
    alarmId: String,
    argumentsDelegate: MutableState<Bundle?>,
) {
    // Holds the input text across recompositions and is passed to MesInputSoftView, which reads
    // and updates it.
    var contentRef = remember { mutableStateOf("") }
    // Five references are destructured from createRefs, and each one is used by exactly one
    // constrainAs call below.
    val (titleBottomRef, photographRef, msgListRef, inputRef, bottomMenuRef) = createRefs()

    // The 25dp bottom padding leaves room for the elder avatar, which uploadImageConstraint pulls
    // 35dp up over this header's bottom edge.
    Column(modifier = Modifier
        .fillMaxWidth()
        .shadow(elevation = 6.dp)
        .background(Color.White)
        .constrainAs(titleBottomRef, titleConstraint())
        .padding(bottom = 25.dp)) {
        TopBar("处理结果", topBarBack(navController))
        Text(
            modifier = Modifier.padding(start = 15.dp),
            text = "${elderName.toNameShort()} $alarmName",
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight(600)
        )
        // Delegated state, so the header recomposes when the view model's reader list changes; an
        // empty list shows a 20dp spacer instead of the avatar row.
        val personsHaveRead by remember { alarmViewModel.personHaveRead }
        if (personsHaveRead.isEmpty())
            Spacer(modifier = Modifier.height(20.dp))
        else
            ListCircleView(
                personsHaveRead.map { it.headImage },
                Modifier
                    .align(Alignment.End)
                    .padding(end = 15.dp)
                    .debouncedClickable {
                        // Tapping the avatar row navigates to the "readList" route and then calls
                        // getByAlarmId on the same view model.
                        alarmViewModel.apply {
                            navController.navigate("readList")
                            getByAlarmId()
                        }
                    })
    }
    // These remembered references point at view model state; the list reads dealList.value and
    // NetRequestView reads the status value on each recomposition.
    val netRequestStatus = remember { alarmViewModel.netWorkStatusEnum }
    val dealList = remember { alarmViewModel.dealList }
    val inputType = remember {
        mutableStateOf(MesInputSoftViewType.INPUT)
    }
    val softInput = LocalSoftwareKeyboardController.current
    // Placed between the header's bottom and the input bar's top; messageInputConstraint makes the
    // height fill that gap.
    Column(modifier = Modifier.constrainAs(msgListRef,
        messageInputConstraint(titleBottomRef,
            inputRef))) {
        // NetRequestView receives the current status and a suspend loader that calls
        // getPostDeal(alarmId).
        NetRequestView(navController,
            netRequestStatus.value,
            requestDeal(alarmViewModel,
                alarmId)) {
            val listState = rememberLazyListState()
            LazyColumn(modifier = Modifier
                .pointerInput(Unit) {
                    // Any press on the list hides the soft keyboard; the controller can be null,
                    // so the call is null-safe.
                    detectTapGestures(
                        onPress = {
                            softInput?.hide()
                        },
                    )
                }
                .fillMaxWidth(),
                state = listState,
                content = {
                    itemsIndexed(dealList.value) { _, item ->
                        MsgItemView(data = item)
                    }
                })
        }
    }
    Box(modifier = Modifier.constrainAs(inputRef, bottomConstraint())) {
        val context = LocalContext.current
        // The UUID is created once and then remembered, so the URI below and takePictureLaunch
        // both name the same file: name "abc" gives Pictures/abc.png.
        val resultImageName by remember {
            mutableStateOf(UUID.randomUUID().toString())
        }
        // FileProvider only builds a URI when this authority, the package name plus
        // ".appFileprovider", matches a provider declared for the app.
        val resultImageUri = remember {
            mutableStateOf(
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".appFileprovider",
                    File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${resultImageName}.png")
                )
            )
        }
        // TakePicture reports a Boolean, which takePictureLaunch uses to decide whether to
        // compress the file.
        val takePicktureLaunch = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
            takePictureLaunch(alarmViewModel, context, resultImageName, argumentsDelegate)
        )
        // onCameraClick only sets this flag, and XkRequestPermission is given the flag together
        // with a lambda that launches the camera into resultImageUri.
        var requestPermission = remember { mutableStateOf(false) }
        XkRequestPermission(
            requestPermission,
            listOf("android.permission.CAMERA"),
            "拍摄照片发送给朋友需要申请相机权限",
            "缺少相机权限，去系统设置相关权限"
        ) {
            takePicktureLaunch.launch(resultImageUri.value)
        }
        val chooseImageLaunch = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            chooseImageLaunch(alarmViewModel, argumentsDelegate)
        )
        // Falls back to 1 when the Bundle is null or has no "dealListType" key, the same default
        // used in takePictureLaunch.
        val dealListType = argumentsDelegate.value?.getInt("dealListType", 1) ?: 1
        MesInputSoftView(
            contentRef,
            dealListType,
            inputType,
            onCameraClick(requestPermission, takePicktureLaunch, resultImageUri),
            onAlbumClick(chooseImageLaunch, context),
            onSend(alarmViewModel, argumentsDelegate),
            onTextChange(alarmViewModel, argumentsDelegate)
        )
    }

    // 长者头像
    Box(modifier = Modifier
        .constrainAs(photographRef, uploadImageConstraint(titleBottomRef))
        .size(70.dp)
        .clip(CircleShape)
        .background(Color.White)) {
        // A null or blank head image path loads the bundled placeholder mipmap; any other value is
        // appended to ConstantUtil.baseImageUrl.
        val elderHeadImage = argumentsDelegate.value?.getString("elderHeadImage")
        AsyncImage(model = ImageRequest
            .Builder(LocalContext.current)
            .data(
                if (!elderHeadImage.isNullOrBlank()) ConstantUtil.baseImageUrl + elderHeadImage
                else com.valrovex.basemodule.R.mipmap.img_elder_head
            )
            .crossfade(true)
            .build(),
            placeholder = painterResource(id = com.valrovex.basemodule.R.mipmap.img_elder_head),
            contentScale = ContentScale.Crop,
            contentDescription = "长者头像",
            modifier = Modifier
                .size(55.dp)
                .clip(CircleShape)
                .align(Alignment.Center))
    }
    // Placed 10dp below the avatar and shifted 10dp past the avatar's start edge by the negative
    // margin.
    Image(painter = painterResource(id = com.valrovex.alarmmodule.R.mipmap.img_little_alarm_icon),
        contentDescription =
        "",
        modifier = Modifier.constrainAs(bottomMenuRef,
            iconConstraint(photographRef)))
}

/**
 * Returns a lambda that pops the back stack when TopBar's back action fires.
 */
@Composable
fun topBarBack(navController: NavHostController): () -> Unit = {
    navController.popBackStack()
}

/**
 * Returns a suspend lambda so NetRequestView can run the deal-list request inside a coroutine.
 */
@Composable
fun requestDeal(
    alarmViewModel: DealResultViewModel,
    alarmId: String,
): suspend () -> Unit = {
    alarmViewModel.getPostDeal(alarmId)
}

/**
 * A false result (for example a cancelled capture) does nothing. On success the path is rebuilt
 * from the same folder and resultImageName, so startCompress reads exactly the file the camera
 * wrote.
 */
@Composable
fun takePictureLaunch(
    alarmViewModel: DealResultViewModel,
    context: Context,
    resultImageName: String,
    argumentsDelegate: MutableState<Bundle?>,
): (Boolean) -> Unit = { isSuccess ->
    if (isSuccess) alarmViewModel.run {
        startCompress(context,
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${resultImageName}.png"),
            argumentsDelegate.value?.getInt("dealListType", 1) ?: 1)
    }
}

/**
 * The lambda only sets requestPermission to true, and the camera launch itself happens in
 * XkRequestPermission's trailing lambda.
 */
@Composable
fun onCameraClick(
    requestPermission: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    resultImageUri: MutableState<Uri>,
): () -> Unit =
    {
        requestPermission.value = true
    }

@Composable
fun onAlbumClick(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
): () -> Unit = {
    MediaStore.Images.Media.EXTERNAL_CONTENT_URI.run {
        launcher.launch(Intent("android.intent.action.OPEN_DOCUMENT")
            .apply {
                type = "image/*"
            })
    }
}

/**
 * Only a RESULT_OK result is stored. The stored value is the returned Intent's data URI, which is
 * null when the Intent carries none.
 */
@Composable
fun chooseImageLaunch(
    alarmViewModel: DealResultViewModel,
    argumentsDelegate: MutableState<Bundle?>,
): (ActivityResult) -> Unit = {
    if (it.resultCode == Activity.RESULT_OK) {
        alarmViewModel.imageResourceMutableLiveData.value = it.data?.data
    }
}

/**
 * Forwards the text and the message type reported by MesInputSoftView, along with the current
 * arguments Bundle, which may be null.
 */
@Composable
fun onSend(
    alarmViewModel: DealResultViewModel,
    argumentsDelegate: MutableState<Bundle?>,
): (String, Int) -> Unit = { content, type ->
    alarmViewModel.addDealResult(content, type, argumentsDelegate.value)
}

/**
 * Each text change pushes the full current string into messageMutableLiveData.
 */
@Composable
fun onTextChange(
    alarmViewModel: DealResultViewModel,
    argumentsDelegate: MutableState<Bundle?>,
): (String) -> Unit = {
    alarmViewModel.messageMutableLiveData.value = it
}

/**
 * Only the bottom edge is linked, so the input bar sits on the parent's bottom at its own measured
 * height.
 */
fun bottomConstraint(): ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}

/**
 * Dimension.fillToConstraints makes the list take exactly the vertical space between the two
 * linked edges.
 */
fun messageInputConstraint(
    titleBottomRef: ConstrainedLayoutReference,
    inputRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(titleBottomRef.bottom)
    bottom.linkTo(inputRef.top)
    height = Dimension.fillToConstraints
}

fun iconConstraint(photographRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(photographRef.bottom, margin = 10.dp)
    start.linkTo(photographRef.start, margin = (-10).dp)
}

/**
 * Pins the header to the parent's top; the message list and avatar are then positioned relative to
 * its bottom.
 */
fun titleConstraint(): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}

/**
 * The -35dp top margin lifts the 70dp avatar so that half of it (35dp) overlaps the header. The
 * end margin insets it 20dp from the header's right edge.
 */
fun uploadImageConstraint(titleBottomRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        top.linkTo(titleBottomRef.bottom, margin = (-35).dp)
        end.linkTo(titleBottomRef.end, margin = 20.dp)
    }
