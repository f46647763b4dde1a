/*
 * Builds one call-list row inside a ConstraintLayoutScope: a device icon, a divider, the contact
 * name, an optional type badge and an optional phone row. The caller's layout state comes in
 * through the parameters. The function marks the content tracker, sets the composition source
 * once, and clears the scope before making new references, so each recomposition starts with empty
 * constraints. After all children are constrained, it registers ConstraintLayoutSideEffect, which
 * reads the finished scope into a RawConstraintSet and passes it to startSet, endSet or the
 * channel.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.channels.Channel

@Composable
fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    kitem: CallItemBean,
    thisItem: LazyItemScope,
    changed: Int
) {
    // Writing the tracker state on every composition notifies anything that reads it that the
    // content has run again.
    contentTracker.value = Unit
    // Only the first composition moves the source off Unknown; later passes keep whatever value is
    // already there.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Reset has to come before createRefs, or constraints from the previous composition would mix
    // with this one.
    scope.reset()
    // Six references are destructured; the fourth is discarded and gets no child.
    val (icon, name, phone, _ , navGo,type)= scope.createRefs()
    with(scope) {
      Image(
        modifier = Modifier
            .constrainAs(icon) {
                // Linking both top and bottom to the parent centres the icon vertically, 20dp in
                // from the start edge.
                start.linkTo(parent.start, 20.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        painter =  when(kitem.deviceType){
              // The painter depends on deviceType and, for some types, on the
              // deviceIterationNumber string. For example, DEVICE_TYPE_NB_TC with "2" gives
              // icon_device_tc2, and any type not listed here falls to icon_call_elder_phone.
              LbDeviceType.DEVICE_TYPE_NB_WR->{
                  painterResource(id = R.mipmap.icon_device_wr3)
              }
              LbDeviceType.DEVICE_TYPE_DS_WR->{
                   when(kitem.deviceIterationNumber){
                       "5" ->{
                           painterResource(id = R.mipmap.icon_device_wr5d)
                       }
                       "6"->{
                           painterResource(id = R.mipmap.icon_device_wr7d)
                       }
                       "7"->{
                           painterResource(id = R.mipmap.icon_device_wr6d)
                       }
                       else->{
                           painterResource(id = R.mipmap.icon_device_wr5d)
                       }
                   }
              }
              LbDeviceType.DEVICE_TYPE_NB_WT->{
                  // "2" and "3" share the same icon; any other iteration value gets the fallback
                  // icon.
                  kitem.deviceIterationNumber.let {
                     if(it=="3" || it=="2"){
                         painterResource(id = R.mipmap.icon_device_wt3)
                     }else{
                         painterResource(id = R.mipmap.icon_device_unkowen)
                     }
                  }
              }
              LbDeviceType.DEVICE_TYPE_NB_AG->{
                painterResource(id = R.mipmap.icon_device_ag)
              }
              LbDeviceType.DEVICE_TYPE_NB_WT1D->{
                  painterResource(id = R.mipmap.icon_device_wt1d)
              }
              LbDeviceType.DEVICE_TYPE_NB_WR1D->{
                  painterResource(id = R.mipmap.icon_device_wr1d)
              }
              LbDeviceType.DEVICE_TYPE_NB_A2->{
                  when(kitem.deviceIterationNumber){
                      "2"->{
                          painterResource(id = R.mipmap.icon_device_a2)
                      }
                      "3"->{
                          painterResource(id = R.mipmap.icon_device_a3)
                      }
                      "72"->{
                          painterResource(id = R.mipmap.a7)
                      }

                      else->{
                          // This fallback comes from the alarm module's own R, not the imported
                          // base-module R.
                          painterResource(id = com.valrovex.alarmmodule.R.mipmap.img_white_device_fall)
                      }
                  }
              }
              LbDeviceType.DEVICE_TYPE_NB_T->{
                  when(kitem.deviceIterationNumber){
                      "6"->{
                          painterResource(id = R.mipmap.icon_device_t6)
                      }
                      "7"->{
                          painterResource(id = R.mipmap.icon_device_t7)
                      }
                      "8"->{
                          painterResource(id = R.mipmap.icon_device_t8)
                      }
                      else->{
                          painterResource(id = R.mipmap.icon_device_unkowen)
                      }
                  }
              }
              LbDeviceType.DEVICE_TYPE_NB_TC->{
                  when(kitem.deviceIterationNumber){
                      "0"->{
                          painterResource(id = R.mipmap.icon_device_tc)
                      }
                      "2", "3"->{
                          painterResource(id = R.mipmap.icon_device_tc2)
                      }
                      else->{
                          painterResource(id = R.mipmap.icon_device_unkowen)
                      }
                  }
              }
              else->{
                  painterResource(id = R.mipmap.icon_call_elder_phone)
              }
        },
        contentDescription ="tuboa "
    )

    Spacer(
        modifier = with(thisItem) {
            Modifier
                .height(0.5.dp)
                .fillParentMaxWidth()
        }
            .background(Color.Gray)
            .constrainAs(navGo) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start, 15.dp)
                end.linkTo(parent.end, 15.dp)
            }
    )
    // When callContactType is 1, a fixed label replaces kitem.name.
    Text(
        text =if (kitem.callContactType==1) "手机" else kitem.name,
        modifier = Modifier
            .constrainAs(name) {
                // The name sits 15dp after the icon's end and is centred on the parent, so the
                // later children can line up against it.
                start.linkTo(icon.end, 15.dp)
                centerVerticallyTo(parent)
            },
        fontSize = 14.sp,
        color = Color(0xFF333333),
        )

    // Only contactsType 3 or 4 adds a badge; other values leave the type reference with no child.
    when(kitem.contactsType){
        3,4->{
            // contactsType 3 shows the first label and 4 shows the other. The background comes
            // before the padding in the modifier chain, so the colour also fills the 12dp and 1dp
            // padding.
            Text(
                text =if(kitem.contactsType!=3) "物业" else "保安",
                color = Color(0xFFFFFFFF),
                modifier = Modifier
                    .constrainAs(type) {
                        // The badge is anchored to the name's end, so a longer name pushes it
                        // further right.
                        start.linkTo(
                            anchor = name.end,
                            margin = 10.dp
                        )
                        centerVerticallyTo(parent)
                    }.background(
                        color = Color(0xFF5D92FF),
                        shape = RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)
                    ).padding(horizontal = 12.dp, vertical = 1.dp),
                fontSize = 13.sp,
                style = TextStyle(
                    fontSize = 13.sp,
                )

            )
        }
    }
    // A null, empty or whitespace-only phone, such as "  ", skips the phone row entirely.
    kitem.phone?.takeIf {
        it.isNotBlank()
    }?.let {
        Row(modifier = Modifier
            .constrainAs(phone) {
                start.linkTo(name.end, 60.dp)
                // Linking to the name's top and bottom centres the row on the name rather than on
                // the parent.
                linkTo(name.top, name.bottom)
            }
        ) {
            // The non-blank phone string is the text, with 5dp start padding.
            StartIconText(icon= R.mipmap.img_call_elder, text = it, modifier = Modifier.padding(start=5.dp))
        }
    }
    }
    // SideEffect runs after the composition is applied, so the snapshot includes every constrainAs
    // call above.
    SideEffect(ConstraintLayoutSideEffect(scope,startSet,endSet,channel))

}
