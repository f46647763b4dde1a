/*
 * Renders one tappable health card with a title row, an icon in the bottom-right corner, an
 * optional record time in the top-right corner and a styled value line, all read from a single
 * HealthCardInfo. MenuCardViewViewModel wraps MenuCardView in a Box and supplies its click action,
 * which either shows a no-data toast or passes the card's fields to openUniApp. Inside
 * MenuCardView, a ConstraintLayout places each piece against the parent edges or the title. The
 * value line is an AnnotatedString built from the content and unit strings.
 */
package com.valrovex.guardmodule.ui.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.guardmodule.R

/**
 * Nulls are replaced before forwarding: cardType and cardName become "", careObjectId becomes "",
 * and recordTime becomes 0L. cardType is passed as the first argument, cardName as the second, and
 * recordTime as browseId.
 */
@Composable
fun MenuCardViewViewModel(careObjectId:String?,modifier: Modifier,bean: HealthCardInfo,openUniApp:(splash:String,url:String,careObjectId:String,browseId:Long)->Unit){
    Box(modifier = modifier) {
        // LocalView is read here, during composition, because the click lambda runs later, outside
        // composition, where CompositionLocals cannot be read. The lambda then uses the captured
        // view to show the toast.
        val view = LocalView.current
        MenuCardView(Modifier, bean){
            // A card with type "22" skips the missing-record check, so it still opens even when
            // recordTime is null.
            if (bean.recordTime == null && bean.cardType != "22")
                view.emoToast("暂无数据")
            else {
                openUniApp(bean.cardType ?: "", bean.cardName ?: "", careObjectId ?: "", bean.recordTime ?: 0L)
            }
        }
    }
}
@Composable
@Preview(showBackground = true)
private fun MenuCardViewPre(){
    MenuCardView(modifier = Modifier.fillMaxWidth(), bean = HealthCardInfo().apply {
        cardName = "压力"
        cardType = "1"
    }){}
}

@SuppressLint("Range")
@Composable
fun MenuCardView(
    modifier: Modifier = Modifier,
    bean:HealthCardInfo,
    onclick:()->Unit
) {
    // The clip is applied before debouncedClickable, so the click area is bounded by the 12dp
    // rounded corners.
    Card(colors = CardDefaults.cardColors(containerColor = Color.White), modifier = modifier.clip(RoundedCornerShape(12.dp)).debouncedClickable(onClick = { onclick() })) {
        ConstraintLayout(modifier = Modifier
            .padding(12.dp)
            .height(90.dp)
            .fillMaxWidth()) {
            // Each ref must be used in exactly one constrainAs block so that its composable gets
            // positioned.
            val (tvTitle, ivIcon,tvdes,tvls,tvContent) = createRefs()
            Row(modifier = Modifier.constrainAs(tvTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = bean.cardName ?: "",
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp,
                    color = Color.Black
                )
                // Only cards of type "22" show the extra image after the name, separated by 5dp of
                // start padding.
                if(bean.cardType == "22"){
                    Image(
                        painter = painterResource(id = R.mipmap.img_loaded),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 5.dp))
                }
            }
            // LocalInspectionMode is true in previews, where no Coil request runs. The same
            // default icon is then drawn from local resources.
            if (LocalInspectionMode.current) {
                Image(painter =  painterResource(id = HealthCardInfo.getDefaultIcon(bean.cardType)), contentDescription ="" , modifier = Modifier.constrainAs(ivIcon) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                })
            } else {
                // The Coil model is the default icon's resource id when cardPhoto is null or
                // blank. Otherwise it is baseImageUrl with cardPhoto appended, so a cardPhoto of
                // "a.png" becomes baseImageUrl + "a.png". The placeholder shows the default icon
                // while the load is in progress.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(
                            if (bean.cardPhoto.isNullOrBlank())
                                HealthCardInfo.getDefaultIcon(bean.cardType)
                            else
                                "${ConstantUtil.baseImageUrl}${bean.cardPhoto}"
                        )
                        .crossfade(true)
                        .build(),
                    contentDescription = "健康卡片",
                    modifier = Modifier.constrainAs(ivIcon) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                    placeholder = painterResource(id = HealthCardInfo.getDefaultIcon(bean.cardType)),
                    contentScale = ContentScale.Crop,
                )
            }

            // The time text appears only when recordTime is set, but it displays showTime rather
            // than recordTime.
            if (bean.recordTime != null){
                Text(
                    text = bean.showTime,
                    modifier = Modifier.constrainAs(tvdes) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                    color = Color(0xFFB5B5B5),
                    fontSize = 13.sp
                )
            }
            val content = bean.content
            val unit = bean.unit

            // 构建 AnnotatedString
            val annotatedString = buildAnnotatedString {
                // The no-data text is used only when both content and unit are null or empty. If
                // just one of them is present, the else branch runs instead.
                if (content.isNullOrEmpty() && unit.isNullOrEmpty()) {
                    append("暂无数据")
                } else if (content?.contains(",") == true && unit?.contains(",") == true) {
                    // These local values shadow the outer content and unit and hold the
                    // comma-split pieces.
                    val content = bean.content?.split(",") ?: emptyList()
                    val unit = bean.unit?.split(",") ?: emptyList()
                    // Pieces are paired by index, and any extras in the longer list are dropped.
                    // For example, content "120,80" with unit "mmHg,mmHg" gives "120mmHg 80mmHg ",
                    // while content "1,2,3" with unit "a,b" gives "1a 2b ".
                    val minSize = minOf(content.size, unit.size)
                    for (i in 0 until minSize) {
                        withStyle( style = SpanStyle(
                            color = HealthCardInfo.getTextColor(bean.cardType),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace
                        )) {
                            append(content[i])
                        }
                        append(unit[i] +  " ")
                    }
                } else {
                    withStyle( style = SpanStyle(
                        color = HealthCardInfo.getTextColor(bean.cardType),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )) {
                        append(bean.content ?: "")
                    }
                    append("${bean.unit ?: ""}")
                }
            }

            // The base color color_8b applies to the unit text, while the value spans override it
            // with getTextColor. The line sits 10dp below the title row.
            Text(
                text = annotatedString,
                modifier = Modifier.constrainAs(tvContent){ top.linkTo(tvTitle.bottom, margin = 10.dp);start.linkTo(parent.start) },
                color = color_8b,
                fontSize = 13.sp,
            )
        }

    }
}
