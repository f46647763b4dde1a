/*
 * Shows the handling history of one alarm and lets the user add text, voice or photo replies to
 * it. The outer composable reads its arguments from the current back-stack entry and asks
 * DealResultViewModel to load the records once. It then lays out a header, a scrollable record
 * list, an input bar and an overlapping avatar in a ConstraintLayout. DealResultFragmentContent
 * receives the view model's list, groups it into five-minute buckets and scrolls to the newest
 * group. Every upload from the input bar goes back through the view model, tagged with the same
 * alarmId.
 */
package com.valrovex.alarmmodule.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.alarmmodule.ui.view.ListCircleView
import com.valrovex.alarmmodule.ui.view.MesInputSoftView
import com.valrovex.alarmmodule.ui.view.MesInputSoftViewType
import com.valrovex.alarmmodule.viewModel.DealResultViewModel
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

@Composable
fun DealResultFragment(navController: NavHostController, alarmViewModel: DealResultViewModel = hiltViewModel()) {
    // The arguments are captured once, on first composition, so later changes to the back-stack
    // entry are not picked up.
    val bundle = remember { mutableStateOf(navController.currentBackStackEntry?.arguments) }
    val alarmName = bundle.value?.getString("alarmName") ?: ""
    val elderName = bundle.value?.getString("elderName") ?: ""
    val elderHeadImage = bundle.value?.getString("elderHeadImage")
    // Bundle.getInt returns 0 for a missing key, so the elvis only matters when there are no
    // arguments at all.
    val unreadNum = bundle.value?.getInt("unreadNum") ?: 0
    val alarmId = bundle.value?.getString("alarmId")
    val dealListType = bundle.value?.getInt("dealListType", 1) ?: 1

    // Keyed on Unit, this runs once while the screen stays in composition. The unread count is
    // stored before the request starts, so the view model already has it when the load begins.
    LaunchedEffect(Unit) {
        alarmViewModel.unReadNumber = unreadNum
        alarmViewModel.getAlarmDealResult(alarmId ?: "")
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
            .navigationBarsPadding()
    ) {
        val inputText = remember { mutableStateOf("") }
        val ( topBox, headBox, mesInput, motionPhoto, alarmImage) = createRefs()
        val inputType = remember { mutableStateOf(MesInputSoftViewType.INPUT) }
        // These remember the view model's state holders themselves, not snapshots of them, so
        // reading .value later still recomposes when the view model updates them.
        val personHaveRead = remember { alarmViewModel.personHaveRead }
        val dealResult = remember { alarmViewModel.netWorkStatusEnum }
        val keyboardController = LocalSoftwareKeyboardController.current
        val dealList = remember { alarmViewModel.dealList }

        Column(
            modifier = Modifier.fillMaxWidth()
                .shadow(6.dp)
                .background(Color.White)
                .constrainAs(topBox){
                    top.linkTo(parent.top)
                }
                .padding(bottom = 25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar("处理结果", {
                navController.popBackStack()
            })
            Text(text = "${elderName.toNameShort()} $alarmName",
                modifier = Modifier
                    .padding(start = 15.dp),
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight(600))

            // When nobody has read the alarm, a spacer of about the same height stands in for the
            // avatar row, keeping the header size steady.
            if (personHaveRead.value.isNotEmpty()) {
                // Null head images become empty strings because ListCircleView takes a list of
                // non-null strings.
                ListCircleView(personHaveRead.value.map { it.headImage ?: "" }.toMutableList(),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 15.dp)
                        .debouncedClickable(onClick = {
                            AlarmNavigationJumpManage.gotoAlarmHaveReadPath(navController, alarmViewModel.personHaveReadString)
                        })

                )
            }else{
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        Column(
            modifier = Modifier
                .constrainAs(mesInput){
                    // Linking to both neighbours with fillToConstraints makes the list take
                    // exactly the height left between the header and the input bar.
                    top.linkTo(topBox.bottom)
                    bottom.linkTo(motionPhoto.top)
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // NetRequestView picks what to show from the view model's network status. Retry
            // repeats the same load, using an empty id when alarmId is null.
            NetRequestView(navHostController = navController, status = dealResult.value, retryAction = {
                alarmViewModel.getAlarmDealResult(alarmId ?: "")  }) {
                DealResultFragmentContent(
                    input = inputText,
                    list = dealList.value,
                    makeRead = {id ->
                        return@DealResultFragmentContent alarmViewModel.makeRecorderReader(id) },
                    revertBackAction = {
                        return@DealResultFragmentContent alarmViewModel.revertRecorderReader(it)
                    },
                    clickImageAction = {
                        keyboardController?.hide()
                        AlarmNavigationJumpManage.gotoImageShowPath(navController, it)
                    }
                )
            }
        }
        Box(
            modifier = Modifier
                .constrainAs(motionPhoto){
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart
        ){
            val context = LocalContext.current
            // Random file name for the photo taken with the camera
            val uuid = remember { mutableStateOf(UUID.randomUUID().toString()) }

            val photoUri = remember {
                // The URI is built once from the remembered UUID. The FileProvider authority is
                // the package name plus ".appFileprovider", so it has to match a provider declared
                // for the app, or getUriForFile throws.
                val externalFilesDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val photoFile = File(externalFilesDir, "${uuid.value}.png")
                mutableStateOf<Uri>(
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".appFileprovider",
                        photoFile
                    )
                )
            }

            val takePictureLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture()
            ) { result ->
                if (result) {
                    // TakePicture only reports success, so the file is rebuilt from the same
                    // directory and UUID used for photoUri and sent as the file argument with an
                    // empty URI list.
                    alarmViewModel.updatePicture(listOf(), File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${uuid.value}.png"), alarmId ?: "")
                }
            }

            val permissionShown = remember { mutableStateOf(false) }
            // The permission prompt appears only after tackPicture sets permissionShown to true.
            // Its callback opens the camera only when the result is true.
            XkRequestPermission(
                permissionShown,
                listOf(Manifest.permission.CAMERA), "拍摄照片发送给朋友需要申请相机权限", "缺少相机权限，去系统设置相关权限") { result ->
                if (result) {
                    takePictureLauncher.launch(photoUri.value)
                }
            }

            val chooseImageContract = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A picked image arrives as a content URI in the result intent. It is sent as
                    // the single list entry with a null file, the reverse of the camera path.
                    result.data?.data?.let {
                        alarmViewModel.updatePicture(listOf(it), null, alarmId ?: "")
                    }
                }
            }

            MesInputSoftView(
                inputText,
                dealListType = dealListType,
                viewStatus = inputType,
                tackPicture = {
                    if (permissionShown.value) {
                        takePictureLauncher.launch(photoUri.value)
                    } else {
                        permissionShown.value = true
                    }
                },
                choosePicture = {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    chooseImageContract.launch(intent)
                               },
                sendVoice = { path, second ->
                    alarmViewModel.updateVideo(path, second, alarmId ?: "")
                },
                sendMes = {
                    alarmViewModel.updateText(it, alarmId ?: "")
                }
            )
        }
        Box(modifier = Modifier
            .constrainAs(headBox){
                // Tying both top and bottom to the header's bottom edge centres the 70dp avatar on
                // that edge, so it overlaps the header and the list.
                top.linkTo(topBox.bottom)
                bottom.linkTo(topBox.bottom)
            }
            .size(70.dp)
            .clip(CircleShape)
            .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(if (elderHeadImage?.isNotBlank() == true) {
                        ConstantUtil.baseImageUrl + elderHeadImage
                    } else {
                        com.valrovex.basemodule.R.mipmap.img_elder_head
                    })
                    .crossfade(true)
                    .build(),
                contentDescription = "长者头像",
                modifier = Modifier
                    .size(55.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center),
                placeholder = painterResource(id = com.valrovex.basemodule.R.mipmap.img_elder_head),
                contentScale = ContentScale.Crop
            )
        }
        Image(painter = painterResource(id = R.mipmap.img_little_alarm_icon),"",
            modifier = Modifier
                .constrainAs(alarmImage){
                    // The alarm badge sits in the bottom-end corner of the avatar circle.
                    end.linkTo(headBox.end)
                    bottom.linkTo(headBox.bottom)
                },
            )
    }
}

/**
 * Renders the records as one LazyColumn item per time bucket and passes the read, revert and
 * image-click callbacks on to each MessageGroupItem.
 */
@Composable
fun DealResultFragmentContent(input: MutableState<String>, list: List<MessageListItemBean>, modifier: Modifier = Modifier, makeRead: suspend (String) -> Boolean, revertBackAction: suspend (String) -> Boolean, clickImageAction: (String) -> Unit){
    val mutGroup = remember { mutableStateOf<Map<Long, List<MessageListItemBean>>>(emptyMap()) }
    // Group messages into 5-minute buckets relative to the current time
    LaunchedEffect(list) {
        // Each key is computed in seconds against now, then integer-divided by 60 and by 5. A
        // record 600 s old gives -600/60 = -10, then -10/5 = -2. Division truncates toward zero,
        // so anything within 299 s either side of now lands in bucket 0, twice the width of the
        // other buckets. A null time counts as 0, which gives a very large negative key.
        mutGroup.value = list.groupBy {
            ((it.time ?: 0L) - System.currentTimeMillis() / 1000) /60 /5
        }
    }
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        modifier = modifier
    ){
        // Each map entry becomes one lazy item, so the item index equals the group's position in
        // the map.
        mutGroup.value.forEach {
            item {
                with(MessageGroupItem(input, it.value, makeRead, revertBackAction, clickImageAction)) { Content() }
            }
        }
    }
    // This runs on each regrouping and jumps to the last group. maxOf keeps the index at 0 when
    // the map is empty. The 10000-pixel offset pushes toward the end of that group's content.
    LaunchedEffect(mutGroup.value) {
        listState.scrollToItem(maxOf(0, mutGroup.value.size - 1), 10000)
    }
}

@Preview(showBackground = true)
@Composable
fun DealResultFragmentPre(){
    XkAppTheme{
    }
}
