/*
 * Draws the body of an app-update dialog in Compose from one VersionStatus value and picks which
 * buttons or progress bar to show from its flags. DownLoadVersionDialogContent builds a
 * DownLoadVersionContent from its arguments and calls Content() at once. Content reads isUpdate,
 * updateAppFail, updateProgress and isForceUpdate and hands the five callbacks to debounced
 * buttons or clickable images. No state is kept here, so what appears depends only on the
 * VersionStatus passed in for that composition.
 */
package com.valrovex.downappmodule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.baseui.GradientLinearProgressIndicator
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable

/**
 * Holds only the status value and the four callbacks given to the constructor, so each action is
 * decided by the caller and this class only chooses which of them the user can reach.
 */
internal class DownLoadVersionContent(
    private val versionBean: VersionStatus,
    private val install: () -> Unit,
    private val updateAppAction: () -> Unit,
    private val cancelUpdateAction: () -> Unit,
    private val nextAction: () -> Unit
) {
    /**
     * Picks one layout. If isUpdate is false, it shows an update prompt: one update image when
     * forced, otherwise next-time and update side by side. If isUpdate is true and updateAppFail
     * is set, it shows cancel and retry. Otherwise, with progress at 1f or more it shows install,
     * and below that it shows the progress bar with cancel unless forced.
     */
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
        ) {

            // The version text is laid over the header image: it is aligned to the vertical centre
            // at the start edge and then shifted by 30dp of top padding, so it sits below the
            // centre line.
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_have_new_version),
                    contentDescription = "升级图标",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                )
                Text(
                    text = versionBean.newVersion,
                    color = Color.Black,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 30.dp, top = 30.dp)
                )
            }

            // Clip comes before background so the white fill follows the 20dp rounded bottom
            // corners. The top corners stay square so the panel meets the header image flush.
            // Padding comes after background, so the 25dp margin lies inside the white area.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp,
                            bottomStart = 20.dp
                        )
                    )
                    .background(color = Color.White)
                    .padding(horizontal = 25.dp)
            ) {
                Text(
                    versionBean.versionMes,
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp,
                    modifier = Modifier
                        .padding(top = 15.dp)
                )
                // True while a download is running, has failed or has finished; false means the
                // user has not started one yet.
                if (versionBean.isUpdate) {
                    // A failure is checked before progress, so a failed flag shows cancel and
                    // retry even if updateProgress has already reached 1f.
                    if (versionBean.updateAppFail) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both buttons in this row carry weight(1f), so they share the row
                            // width equally after the fixed 20dp spacer between them.
                            DebounceButton(
                                onClick = cancelUpdateAction,modifier  = Modifier
                                    .padding(top = 30.dp, bottom = 20.dp)
                                    .weight(1f)
                            ) {
                                Image(
                                    painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_cancel),
                                    contentDescription = "忽略"
                                )
                            }

                            Spacer(modifier = Modifier.width(20.dp))

                            // Retry calls updateAppAction, the same callback that starts the
                            // update from the prompt, so a retry goes through the same start path.
                            DebounceButton(
                                onClick = updateAppAction,modifier  = Modifier
                                    .padding(top = 30.dp, bottom = 20.dp)
                                    .weight(1f)
                            ) {
                                Image(
                                    painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_try_again),
                                    contentDescription = "重试",
                                )
                            }
                        }
                    } else {
                        // Progress is compared with 1f as a fraction. For example, 0.99 still
                        // shows the bar, while 1.0 or anything above it swaps the bar for the
                        // install button.
                        if (versionBean.updateProgress >= 1f) {
                            DebounceButton(
                                onClick = install,
                                modifier = Modifier
                                    .padding(top = 30.dp, bottom = 20.dp)
                                    .align(Alignment.CenterHorizontally)) {
                                Image(
                                    painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_now_install),
                                    contentDescription = "现在安装"
                                )
                            }
                        } else {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(modifier = Modifier.height(15.dp))
                                // The progress is given as a lambda that reads
                                // versionBean.updateProgress, the same value tested against 1f
                                // above.
                                GradientLinearProgressIndicator(
                                    progress = { versionBean.updateProgress },
                                    modifier = Modifier
                                        .height(9.dp)
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally),
                                    gradientColors = listOf(
                                        Color(0xFFFFD348),
                                        Color(0xFFFF8F2D)
                                    ),
                                    backgroundColor = Color(0xFFF6F6FB),strokeCap = StrokeCap.Round)
                                Spacer(modifier = Modifier.height(15.dp))
                                // A forced update hides the cancel button while downloading, so
                                // this view gives no way to stop the download.
                                if (!versionBean.isForceUpdate) {
                                    DebounceButton(
                                        onClick = cancelUpdateAction,modifier  = Modifier
                                            .padding(bottom = 25.dp)
                                            .align(Alignment.CenterHorizontally)
                                    ) {
                                        Image(
                                            painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_stop_download),
                                            contentDescription = "取消"
                                        )
                                    }
                                }
                            }
                        }

                    }
                } else {
                    // A forced update offers only the update action, with no next-time choice; the
                    // image itself is made clickable through debouncedClickable, not wrapped in a
                    // DebounceButton.
                    if (versionBean.isForceUpdate) {
                        Image(
                            painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_app_update),
                            contentDescription = "立刻更新",
                            modifier = Modifier
                                .padding(top = 30.dp, bottom = 25.dp)
                                .align(Alignment.CenterHorizontally)
                                .debouncedClickable(onClick = updateAppAction)
                        )
                    } else {
                        // An optional update shows next-time and update images with equal weight,
                        // so each takes half of the row.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top, modifier = Modifier
                                .padding(top = 30.dp, bottom = 25.dp)
                        ) {
                            Image(
                                painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_next_time),
                                contentDescription = "下一次",
                                modifier = Modifier
                                    .weight(1f)
                                    .debouncedClickable(onClick = nextAction)
                            )
                            Image(
                                painter = painterResource(id = com.valrovex.downloadAppModule.R.mipmap.img_app_update),
                                contentDescription = "立刻更新",
                                modifier = Modifier
                                    .weight(1f)
                                    .debouncedClickable(onClick = updateAppAction)
                            )
                        }
                    }
                }
            }

        }

    }


}

/**
 * Builds a new DownLoadVersionContent on every call and renders it at once. Nothing is remembered
 * between recompositions, which is harmless because the object only holds the arguments passed to
 * it.
 */
@Composable
internal fun DownLoadVersionDialogContent(
    versionBean: VersionStatus,
    install: () -> Unit,
    updateAppAction: () -> Unit,
    cancelUpdateAction: () -> Unit,
    nextAction: () -> Unit
) = DownLoadVersionContent(versionBean, install, updateAppAction, cancelUpdateAction, nextAction).Content()
