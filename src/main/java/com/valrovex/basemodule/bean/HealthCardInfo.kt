/*
 * Holds one health card's settings and latest reading, plus values derived for display. cardName
 * turns stored backslashes into line breaks when read, and showTime formats recordTime with a flag
 * that is true only for types 9 and 11 through 14; a null recordTime gives an empty string.
 * isShowOrNot wraps the 1/0 isShow field as a Boolean. setData refreshes the reading from another
 * instance. The companion maps a card type string to a default image and a text Color, with
 * fallbacks for unknown or null types.
 */
package com.valrovex.basemodule.bean

import androidx.compose.ui.graphics.Color
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.toHealthCardTimeFormat

@Suppress("PropertyName")
class HealthCardInfo(
    /**
     * 配置ID
     */
    var configId: String? = null,
    /**
     * 所属组织Id
     */
    var orgId: String? = null,
    /**
     * 卡片类型
     */
    var cardType: String? = null,
    /**
     * 卡片照片
     */
    var cardPhoto: String? = null,
    /**
     * 序号（用于排序）
     */
    var serialNum: Int? = null,
    /**
     * 账号Id
     */
    var accountId: String? = null,
    /**
     * 是否展示 1 展示
     */
    var isShow: Int? = null,
    /**
     * 是否可编辑
     */
    var isEditable: Int? = null,
    /**
     * 图片资源id
     */
    var resId: Int? = null,
    /**
     * 记录时间
     */
    var recordTime: Long? = null,
    /**
     * 是否正常
     */
    var isNormal: Int? = null,
    /**
     * 记录内容
     */
    var content: String? = null,
    /**
     * 单位
     */
    var unit: String? = null,
    /**
     * 照护对象Id
     */
    var careObjectId: String? = null,
    /**
     * 设备类目
     */
    var deviceCategory: String? = null,
    /**
     * 设备迭代号
     */
    var deviceIterationNumber: String? = null,
) {

    /**
     * 记录值在所有数值类型卡片中的顺序
     */
    var contentSerialNumber: Int? = 0

    /**
     * 卡片名称
     */
    var cardName: String? = null
        get() {
            // The conversion runs on each read, so the stored value keeps its backslashes; a
            // stored name with one backslash between two words reads back as two lines.
            return if (field != null && field!!.contains("\\")) {
                field!!.replace("\\", "\n")
            } else {
                // A backslash in the stored name takes precedence even for type "20"; only without
                // one does that type ignore the stored name and return its fixed two-line name.
                if (cardType == "20") {
                    "血红蛋白\n血细胞比容"
                } else {
                    // For other types, null and backslash-free names are returned unchanged.
                    field
                }
            }
        }

    /**
     * 记录时间
     */
    val showTime: String
        get() = recordTime?.toHealthCardTimeFormat(
            cardType == "9" || cardType == "11" || cardType == "12" || cardType == "13" || cardType == "14"
        ) ?: ""
    /**
     * Title rows are marked by the companion's choose/unchoose strings rather than a numeric type.
     */
    val isTitleOrNot: Boolean
        get() =  cardType == TYPE_TITLE_CHOOSE || cardType == TYPE_TITLE_UNCHOOSE

    //isShow 为 1 时展示，设置时用 1/0 表示展示/不展示
    var isShowOrNot: Boolean
        get() {
            // Any value other than 1, including null and 0, reads as hidden.
            return isShow != null && isShow == 1
        }
        set(isShowOrNothing) {
            // Setting always writes a non-null 1 or 0, so after any assignment isShow is no longer
            // null.
            isShow = if (isShowOrNothing) {
                1
            } else {
                0
            }
        }

    /**
     * 更新数据
     * @param data 数据
     */
    fun setData(data: HealthCardInfo) {
        // Only the reading fields are copied, so ids, cardType, serialNum, isShow and cardName are
        // kept. Nulls in data overwrite values that are already there.
        recordTime = data.recordTime
        isNormal = data.isNormal
        content = data.content
        unit = data.unit
    }

    /**
     * These markers are plain val rather than const; the checks compare them by string content
     * with ==.
     */
    companion object {
        val TYPE_TITLE_CHOOSE = "choose"
        val TYPE_TITLE_UNCHOOSE = "unchoose"

        /**
         * The location type shares its image with type "22" and its color with the final fallback.
         */
        val TYPE_LOCATION = "location"

        /**
         * 获取默认的图片
         */
        fun getDefaultIcon(cardType: String?): Int {
            // Types are matched as exact strings in order. "7", null and any unlisted value get
            // the transparent image resource.
            return if (cardType == "1") {
                R.mipmap.icon_card_heart_rate
            } else if (cardType == "2") {
                R.mipmap.icon_card_blood_pressure
            } else if (cardType == "3") {
                R.mipmap.icon_card_blood_oxygen
            } else if (cardType == "4") {
                R.mipmap.icon_card_body_temperature
            } else if (cardType == "5") {
                R.mipmap.icon_card_breath
            } else if (cardType == "6") {
                R.mipmap.icon_card_blood_glucose
            } else if (cardType == "8") {
                R.mipmap.icon_card_step
            } else if (cardType == "9") {
                R.mipmap.icon_card_sleep
            } else if (cardType == "10") {
                R.mipmap.icon_card_goout
            } else if (cardType == "11") {
                R.mipmap.icon_card_onbed
            } else if (cardType == "12") {
                R.mipmap.icon_card_toliet
            } else if (cardType == "13") {
                R.mipmap.icon_card_big_number
            } else if (cardType == "14") {
                R.mipmap.icon_card_small_number
            } else if (cardType == "15") {
                R.mipmap.icon_card_small_pressure
            } else if (cardType == "16") {
                R.mipmap.icon_card_electrocardiogram
            } else if (cardType == "17") {
                R.mipmap.icon_card_ganyou
            } else if (cardType == "18") {
                R.mipmap.icon_card_niaosuan
            } else if (cardType == "19") {
                R.mipmap.icon_card_danguchun
            } else if (cardType == "20") {
                R.mipmap.icon_card_blood
            } else if (cardType == "21") {
                R.mipmap.icon_card_tizhi
            } else if (cardType == "22") {
                R.mipmap.img_menu_view_postion
            } else if (cardType == TYPE_LOCATION) {
                R.mipmap.img_menu_view_postion
            } else {
                R.mipmap.img_transparent
            }
        }

        /**
         * 获取文本的颜色值
         */
        fun getTextColor(cardType: String?):Color {
            // Several types share a color; for example, "17" and "2" return the same value. "7",
            // null and unlisted types fall through to color_8b.
            return if (cardType == "1") {
                Color(0XFFFF5656)
            } else if (cardType == "17" || cardType == "2") {
                Color(0XFFAA54FF)
            } else if (cardType == "3") {
                Color(0XFFF46CAB)
            } else if (cardType == "21" || cardType == "4") {
                Color(0XFFFF891D)
            } else if (cardType == "5") {
                Color(0XFFFF5656)
            } else if (cardType == "6") {
                Color(0XFFAA54FF)
            } else if (cardType == "8") {
                Color(0XFFAA54FF)
            } else if (cardType == "9") {
                Color(0XFFF46CAB)
            } else if (cardType == "10") {
                Color(0XFFFF891D)
            } else if (cardType == "11") {
                Color(0XFFAA54FF)
            } else if (cardType == "12") {
                Color(0XFFFF891D)
            } else if (cardType == "13") {
                Color(0XFFFF891D)
            } else if (cardType == "14") {
                Color(0XFFAA54FF)
            } else if (cardType == "15") {
                Color(0XFFAA54FF)
            } else if (cardType == "16") {
                Color(0XFFFF891D)
            } else if (cardType == "18") {
                Color(0XFF594DEB)
            } else if (cardType == "19") {
                Color(0XFFFF891D)
            } else if (cardType == "20") {
                Color(0XFFFF5656)
            } else if (cardType == TYPE_LOCATION) {
               // This branch returns the same color_8b as the final else, so the location type
               // gets no color of its own.
               color_8b
            } else {
                color_8b
            }
        }
    }
}
