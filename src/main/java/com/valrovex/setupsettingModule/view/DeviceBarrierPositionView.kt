/*
 * Draws a custom Android view of a room plan: a 0.5 m grid, a device icon with its detection area,
 * and a strip above the room holding one slot per element, where the user can drag an element box
 * into the room. Positions are kept as top-left pixel coordinates in barrierPositionMap.
 * topElementIsInRoomMap records whether each element counts as placed, and
 * topElementDefaultPositionMap holds each element's home slot. resetArea sets the room size in
 * metres, onMeasure then sizes the slots, and initTopElements lays the elements into those slots.
 * Touches go through a GestureDetector that selects, drags, snaps to 0.1 m and deletes.
 * deviceBarrierPosition turns the pixel positions into tenths of a metre measured from the device,
 * and initPositionAfterReset does the reverse.
 */
package com.valrovex.setupsettingModule.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.ElementPosition
import com.valrovex.setupsettingModule.common.DeviceUtils
import java.math.BigDecimal
import kotlin.math.roundToInt

/**
 * The room always spans the full view width from x = 0, and runs from y = topAreaHeight down to
 * the view's bottom edge. The strip above it holds the unplaced element slots and the grid unit
 * text. Every pixel-to-metre conversion goes through getRatio, which gives pixels per metre of
 * width.
 */
class DeviceBarrierPositionView : View {
    /**
     * The STYLE values are compared with distanceShowStyle. The DEVICE values pick the radar, icon
     * and coordinate-conversion branches. Any other currentType draws no device or radar, and
     * leaves xStart to yStop untouched in deviceBarrierPosition.
     */
    companion object {
        val STYLE_ALL = 0
        val STYLE_DEVICE_AND_SELECT = 1

        val DEVICE_TC0 = 0
        val DEVICE_TC2 = 2
    }

    var colorBg: Int = Color.parseColor("#f8f7f1")

    /**
     * Grid and room border lines. Anti-aliasing is off, so these lines snap to whole pixels.
     */
    val paintLine = Paint().apply {
        color = Color.parseColor("#d2d2d2")
        strokeWidth = 4.0f
        isAntiAlias = false
        style = Paint.Style.STROKE
    }

    //网格单位提示文字
    private var unitTipTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#A4A4A4")
        textSize = DeviceUtils.dip2px(context, 12f).toFloat()
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    //雷达探测区域
    val radarPaint = Paint().apply {
        color = Color.parseColor("#888bc3db")
    }
    /**
     * Outline for the two side edges of the TC0 detection wedge.
     */
    val radarLinePaint = Paint().apply {
        color = Color.parseColor("#98c9f6")
        strokeWidth = 4.0f
        style = Paint.Style.STROKE
    }

    //图片paint
    private var imgPaint = Paint()

    //距离数字和线的paint
    private var distanceLinePaint = Paint().apply {
        color = Color.parseColor("#FF0000")
        strokeWidth = 2.0f
        style = Paint.Style.FILL
    }

    /**
     * Shared by every distance label. onDraw changes its colour and size for the room totals and
     * restores both before anything else uses it.
     */
    private var distanceLineTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#000000")
        textSize = DeviceUtils.dip2px(context, 14f).toFloat()
        isAntiAlias = false
        textAlign = Paint.Align.CENTER
    }

    //围栏里面的文字paint
    private var barrierTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#000000")
        textSize = DeviceUtils.dip2px(context, 13f).toFloat()
        textAlign = Paint.Align.CENTER
        isAntiAlias = false
    }

    //整个区域中提示的paint
    private var tipTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#98c9f6")
        textSize = DeviceUtils.dip2px(context, 12f).toFloat()
        isAntiAlias = false
        textAlign = Paint.Align.CENTER
    }
    /**
     * The measured width lets onDraw draw the centre-aligned unit text so that its right end meets
     * roomRight. unitTextHeight is counted twice into topAreaHeight to reserve a band for that
     * text.
     */
    private var unitTextWidth: Float = tipTextPaint.measureText("网格单位:0.5米×0.5米")
    private var unitTextHeight: Float = tipTextPaint.textSize

    /**
     * Used in border mode to place the edge labels half a label width plus one arrow length in
     * from the room edge, so they clear the arrow head.
     */
    val maxDistanceTagTextLength: Float =
        distanceLineTextPaint.measureText("前边界") //获取最长的测量距离提示文字长度

    /**
     * Minimum gap in pixels for a distance number to be drawn. If the gap between an element or
     * device and the room edge is narrower than this, the number is skipped. onDraw also uses it
     * to move the depth total in from the right edge.
     */
    val minDistanceTagNumLength: Float = distanceLineTextPaint.measureText("0.0m")

    //箭头长
    private var arrowLength: Int = DeviceUtils.dip2px(context, 10f)
    private var arrowWidth: Int = DeviceUtils.dip2px(context, 6f)

    //雷达宽度
    private var radarWidth: Float = 3.535f
    private var radarHeight: Float = 2.828f
    /**
     * Set by the first resetArea call. Until then resetShowGrid stores the flag without redrawing.
     */
    private var hasInit = false

    val topElementLineColor = Color.parseColor("#FBDEBD")
    /**
     * Colour and stroke for slot and room boxes. showArrowAndDistanceText sets the colour again
     * before each box.
     */
    val topElementPaint = Paint().apply {
        color = topElementLineColor
        strokeWidth = 2.0f
    }

    /**
     * Only delete is called in this view, from onSingleTapConfirmed. The view's own maps stay
     * unchanged there; deleteElement is the method that sends an element back to its slot.
     */
    var actionCallBack: ActionCallback? = null

    //头部大小设置
    val topSizeOneRow = 5

    /**
     * Slot height as a fraction of slot width, so a 200 px wide slot is 100 px tall.
     */
    val topElementRatio = 0.5

    val topPadding = DeviceUtils.dip2px(context, 6f)

    /**
     * Both values stay -1 until onMeasure runs with an AT_MOST or EXACTLY width. roomTop returns
     * topAreaHeight, so room geometry is only meaningful after layout.
     */
    var topAreaHeight = -1  //上半部分高度
    var topElementLength: Int = -1 //单个元素长度

    /**
     * Side of the delete icon's touch square in the top-right corner of an in-room box. The drawn
     * icon is inset from that square by a sixth of this size.
     */
    var deleteIconSize = DeviceUtils.dip2px(context, 12f)

    //实际大小
    var front = 0.0
    var back = 4.0
    var left = 2.0
    var right = 2.0

    var currentType: Int = DEVICE_TC0

    /**
     * These four flags and distanceShowStyle keep their defaults unless XML attributes override
     * them. Setting canMoveElement to false turns off all touch handling and the delete icons.
     */
    private var showGrid: Boolean = true

    private var showTopElements: Boolean = true

    private var canMoveElement: Boolean = true

    private var showDeviceBorder = false

    private var distanceShowStyle: Int = STYLE_ALL
    /**
     * Full line height from the font metrics. Border mode uses it as the vertical step between
     * single characters stacked into a vertical label.
     */
    val maxDistanceTagTextHeight: Float = distanceLineTextPaint.let {
        val fontMetrics = it.fontMetrics
        fontMetrics.bottom - fontMetrics.top
    } //获取最长的测量文字高度

    val groundColor = Color.parseColor("#F2F2F2")

    /**
     * Colour used only for the room width and depth totals in onDraw.
     */
    val selfTransparent = Color.parseColor("#88000000")

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(
        context,
        set,
        0
    )

    /**
     * Styled attributes are read only when an AttributeSet is given. A view built from code keeps
     * the field defaults. The TypedArray is recycled once all five values are read.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
    )
            : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        attributeSet?.apply {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                this,
                R.styleable.DeviceBarrierPositionView
            )
            showTopElements =
                obtainStyledAttributes.getBoolean(
                    R.styleable.DeviceBarrierPositionView_isShowTopElement,
                    true
                )
            showGrid =
                obtainStyledAttributes.getBoolean(
                    R.styleable.DeviceBarrierPositionView_isShowGrid,
                    true
                )
            showDeviceBorder =
                obtainStyledAttributes.getBoolean(
                    R.styleable.DeviceBarrierPositionView_showDeviceBorder,
                    false
                )
            canMoveElement =
                obtainStyledAttributes.getBoolean(R.styleable.DeviceBarrierPositionView_canMoveElement,
                    true)
            distanceShowStyle =
                obtainStyledAttributes.getInt(R.styleable.DeviceBarrierPositionView_distanceStyle,
                    distanceShowStyle)

            obtainStyledAttributes.recycle()
        }

    }

    /**
     * Key is serialNum, and entries are filled only by initTopElements. deviceBarrierPosition
     * converts every entry, and onDown's out-of-room hit test walks these values in HashMap order,
     * not list order.
     */
    val barrierMap = HashMap<String, BarrierInfo>()
    /**
     * Current top-left corner of each element in view pixels. An element sitting in its slot holds
     * the slot coordinates in a separate ElementPosition object from the default map, so moving it
     * never moves the slot.
     */
    val barrierPositionMap = HashMap<String, ElementPosition>()

    /**
     * Set in onDown when a press lands on an element. Cleared on tap-up, fling or a manual
     * ACTION_UP. While set, the element is left out of the normal draw loops and drawn last by
     * drawSelectElement, so it stays on top.
     */
    var selectElement: BarrierInfo? = null
    /**
     * List order sets each element's slot index and its drawing order. Hit tests walk it in
     * reverse so the box drawn last wins.
     */
    var topElementList: MutableList<BarrierInfo>? = null
    private var topElementInit = false
    /**
     * true means the element counts as placed in the room; false means it belongs in its slot.
     * onScroll treats a missing key like true.
     */
    var topElementIsInRoomMap = HashMap<String, Boolean>()
    var topElementDefaultPositionMap = HashMap<String, ElementPosition>(5)


    /**
     * Works only from the width. The slot size is derived from it, and the height is the width
     * scaled by depth over room width plus the top strip. For example, at width 1080 with
     * topPadding 18 the slot length is 201. The top strip is then 237 plus twice the unit text
     * height. With the default 4 m by 4 m room, the room part is 1080 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)

        when (widthSpecMode) {
            //wrap_content 或 精准数值
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
                // Integer division: (1080 - 4 * 18) / 5 = 1008 / 5 = 201, with the remainder
                // dropped.
                topElementLength =
                    (widthSpecSize - (topSizeOneRow - 1) * topPadding) / topSizeOneRow
                // Reserves two slot heights plus two paddings when slots are shown, then twice the
                // unit text height for the unit caption.
                topAreaHeight = ((if (showTopElements) (topElementLength * topElementRatio * 2
                    ).toInt() + topPadding * 2 else 0) + unitTextHeight * 2).toInt()
                // The room height keeps the metre aspect ratio, so one metre spans the same number
                // of pixels across and down.
                setMeasuredDimension(
                    widthSpecSize,
                    (widthSpecSize * (front + back) / (left + right)).toInt() + topAreaHeight
                )
            }
            //unspecified
            MeasureSpec.UNSPECIFIED -> {
                // With no width limit the view falls back to the suggested minimum size, and
                // topElementLength and topAreaHeight stay at their earlier values.
                setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
            }
        }
    }

    /**
     * Drawing order sets layering: ground, grid, room totals, detection area, a white top strip,
     * in-room boxes, device, slots, unit text, and last the selected element.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background?.draw(canvas) //drawDrawable
        drawGround(canvas)
        drawGrid(canvas)
        if (!showDeviceBorder) {
            //绘制距离
            val textColor = distanceLineTextPaint.color
            val textSize = distanceLineTextPaint.textSize
            distanceLineTextPaint.apply {
                color = selfTransparent
                // let does not rebind this, so this.textSize here still refers to the paint from
                // apply, and context resolves to the view's context.
                this@DeviceBarrierPositionView.let {
                    this.textSize = DeviceUtils.dip2px(context, 13f).toFloat()
                }

            }
            // Total room width in metres, centred just above the bottom edge.
            canvas.drawText(
                String.format("%.1fm", left + right),
                roomRight() / 2.0f + roomLeft() / 2.0f,
                roomBottom() - distanceLineTextPaint.textSize / 2f,
                distanceLineTextPaint
            )
            // Total room depth in metres, at the vertical middle near the right edge.
            canvas.drawText(
                String.format("%.1fm", front + back),
                roomRight() - minDistanceTagNumLength / 2f - arrowWidth,
                (roomTop() + roomBottom()) / 2f,
                distanceLineTextPaint
            )
            distanceLineTextPaint.apply {
                color = textColor
                // The local val textSize saved above shadows the paint's own property inside
                // apply, so this restores the saved size.
                this@DeviceBarrierPositionView.let {
                    this.textSize = textSize
                }
            }

        }
        //绘制探测范围
        if (currentType == DEVICE_TC0) {
            drawRadarTC0(canvas)
        } else if (currentType == DEVICE_TC2) {
            drawRadarTC2(canvas)
        }

        val oldBgColor = radarPaint.color
        radarPaint.color = Color.parseColor("#FFFFFF")
        // Fills the whole strip above the room with white, using the borrowed radarPaint, as the
        // backdrop for the slots.
        canvas.drawRect(0f, 0f, width.toFloat(), topAreaHeight.toFloat(), radarPaint)
        radarPaint.color = oldBgColor

        //绘制room的物体device
        drawBarrierInRoom(canvas)
        //绘制device
        if (currentType == DEVICE_TC0) {
            drawDeviceTC0(canvas)
        } else if (currentType == DEVICE_TC2) {
            drawDeviceTC2(canvas)
        }

        //绘制放置区域/elements
        //绘制顶部元素框的部分
        if (showTopElements) {
            drawTopElement(canvas)
        }
        // Baseline placed half a distance-label height above the room's top edge, inside the
        // reserved band.
        canvas.drawText(
            "网格单位:0.5米×0.5米",
            roomRight() - unitTextWidth / 2f,
            topAreaHeight - distanceLineTextPaint.textSize / 2f,
            unitTipTextPaint
        )

        //绘制选中的元素
        drawSelectElement(canvas)

    }

    //绘制选中的元素
    private fun drawSelectElement(canvas: Canvas) {
        //最后绘制, 显示在最上层
        selectElement ?: return
        // Nothing is drawn when no element is selected, the selection has no serialNum, or it has
        // no position yet. Otherwise the box is drawn at its current position, which may still be
        // in the top strip while it is being dragged.
        selectElement?.serialNum ?: return
        val selectElementPos = barrierPositionMap[selectElement!!.serialNum!!] ?: return
        showArrowAndDistanceText(
            canvas,
            selectElement!!,
            selectElementPos,
            topElementIsInRoomMap[selectElement!!.serialNum!!] ?: false && showGrid
        )
    }

    /**
     * Paints the room rectangle with the ground colour through radarPaint and then restores the
     * paint's colour.
     */
    private fun drawGround(canvas: Canvas) {
        val r = radarPaint.color
        radarPaint.color = groundColor
        canvas.drawRect(
            roomLeft().toFloat(), roomTop().toFloat(),
            roomRight().toFloat(), roomBottom().toFloat(), radarPaint
        )
        radarPaint.color = r
    }


    /**
     * GestureDetector callbacks that implement selection, dragging, snapping, return to the slot,
     * and delete taps. State shared with drawing goes through selectElement and the three position
     * and flag maps.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Every press clears the selection first. Inside the room, only placed elements are
        // hit-tested, using their real metre size. Outside the room, only unplaced elements are
        // tested, using the slot size. Returning true claims the gesture and asks the parent not
        // to intercept, so scrolling containers do not take the drag.
        override fun onDown(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            selectElement = null
            // Bounds are inclusive on all four sides, so a press exactly on the room border counts
            // as inside.
            if (x <= roomRight() && x >= roomLeft() && y >= roomTop() && y <= roomBottom()) {
                Log.e("DevPos:onDown", "房间内 x:${e.x} y:${e.y}")
                if (barrierMap.isNotEmpty()) {
                    //后绘制的元素在上层, 倒序查找
                    for (info in topElementList.orEmpty().reversed()) {
                        val serialNum = info.serialNum ?: continue
                        if (!(topElementIsInRoomMap[serialNum] ?: false)) continue
                        val position = barrierPositionMap[serialNum] ?: continue
                        val ox = position.ox
                        val oy = position.oy
                        if (ox != null && oy != null && info.length != null && info.width != null) {
                            // Box size in pixels is metres times pixels per metre. For example,
                            // 1.0 m at 270 px/m gives a box 270 px wide.
                            val right = ox + info.length!!.toDouble() * getRatio()
                            val bottom = oy + info.width!!.toDouble() * getRatio()
                            //按在删除图标上
                            if (x > right - deleteIconSize && x <= right && y > oy && y < oy + deleteIconSize) {
                                Log.e(
                                    "DevPos:onDown",
                                    "房间内+删除-selectElement:${Gson().toJson(info)} x:${e.x} y:${e.y}"
                                )
                                selectElement = info
                                parent.requestDisallowInterceptTouchEvent(true)
                                return true
                            }
                            //按在物体上
                            if (x >= ox && y >= oy && x <= right && y <= bottom) {
                                Log.e(
                                    "DevPos:onDown:",
                                    "房间内+物体内-selectElement:${Gson().toJson(info)} x:${e.x} y:${e.y}"
                                )
                                selectElement = info
                                parent.requestDisallowInterceptTouchEvent(true)
                                return true
                            }
                        }
                    }
                }
                // A press in the room that hits no box returns false and lets the parent intercept
                // again.
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
            Log.e("DevPos:onDown:", "房间外 x:${e.x} y:${e.y}")
            if (barrierMap.isNotEmpty()) {
                for (info in barrierMap.values.reversed()) {
                    val serialNum = info.serialNum ?: continue
                    if (!(topElementIsInRoomMap[serialNum] ?: false)) {
                        // Unplaced elements are hit-tested at their slot, not at
                        // barrierPositionMap, because a box still in the strip has been returned
                        // there.
                        val position = topElementDefaultPositionMap[serialNum] ?: continue
                        val ox = position.ox
                        val oy = position.oy
                        Log.e("DevPos:onDown:", "房间外+顶部物体 循环默认坐标 x:${ox} y:${oy}")
                        if (ox != null && oy != null && info.length != null && info.width != null) {
                            // The hit area is the slot rectangle, topElementLength wide and half
                            // as tall, whatever the element's real size.
                            if (x >= ox && y >= oy && x <= ox + topElementLength
                                && y <= oy + topElementLength * topElementRatio
                            ) {
                                selectElement = info
                                Log.e("DevPos:onDown:", "房间外+顶部物体 选中默认坐标 x:${ox} y:${oy}")
                                Log.e(
                                    "DevPos:onDown:",
                                    "房间外+顶部物体-selectElement:${Gson().toJson(info)} x:${e.x} y:${e.y}"
                                )
                                parent.requestDisallowInterceptTouchEvent(true)
                                return true
                            }
                        }
                    }
                }
            }
            parent.requestDisallowInterceptTouchEvent(false)
            return false
        }

        // distanceX and distanceY are the previous touch point minus the current one, so
        // subtracting them moves the box with the finger. Only the selected element moves, and it
        // needs a position with both coordinates set.
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val selected = selectElement ?: return false
            val serialNum = selected.serialNum ?: return false
            val position = barrierPositionMap[serialNum] ?: return false
            Log.e("DevPos:onScroll:", "选中element 当前坐标 x:${position.ox} y:${position.oy}")
            Log.e(
                "DevPos:onScroll:",
                "选中element 顶部默认坐标 x:${topElementDefaultPositionMap[serialNum]?.ox} y:${topElementDefaultPositionMap[serialNum]?.oy}"
            )
            Log.e(
                "DevPos:onScroll:",
                "坐标是否是同一个:${position === topElementDefaultPositionMap[serialNum]}"
            )
            // Only an explicit false takes this path. A missing key falls through to the in-room
            // branch below and is flagged as placed there.
            if (topElementIsInRoomMap[serialNum] == false) {
                if (e1 != null) {
                    val ox = position.ox
                    val oy = position.oy
                    if (ox != null && oy != null) {
                        // Entry is judged by the box's top-left corner alone. Once that corner is
                        // inside, the element is flagged as placed only if its size fits the room.
                        // For example, a 5 m long box in a 4 m wide room stays unplaced and
                        // returns to its slot on release.
                        if (oy <= roomBottom() && oy >= roomTop() && ox <= roomRight() && ox >= roomLeft()) {
                            //拖入房间后, 物体尺寸不超过房间时才算在房间内
                            topElementIsInRoomMap[serialNum] =
                                !((selected.length?.toDouble() ?: 0.0) > left + right)
                                        && !((selected.width?.toDouble() ?: 0.0) > front + back)
                            position.ox = ox - distanceX
                            position.oy = oy - distanceY
                            invalidate()
                            return true
                        }
                        // Outside the room the box follows the finger freely, including over the
                        // top strip, and stays flagged as not placed.
                        topElementIsInRoomMap[serialNum] = false
                        position.ox = ox - distanceX
                        position.oy = oy - distanceY
                        invalidate()
                        return true
                    }
                }
            } else if (e1 != null) {
                val ox = position.ox
                val oy = position.oy
                if (ox != null && oy != null) {
                    // A placed box is clamped so it cannot leave the room. In a 1080 px room at
                    // 270 px/m, a 1 m box has newX limited to 0..810. A step that would reach x =
                    // -20 is held at 0.
                    topElementIsInRoomMap[serialNum] = true
                    //在房间内拖动时限制在房间范围内
                    var newX = ox - distanceX
                    var newY = oy - distanceY
                    if (newX < roomLeft()) {
                        newX = roomLeft().toDouble()
                    }
                    if (newX > roomRight() - (selected.length?.toDouble() ?: 0.0) * getRatio()) {
                        newX = roomRight() - (selected.length?.toDouble() ?: 0.0) * getRatio()
                    }
                    if (newY < roomTop()) {
                        newY = roomTop().toDouble()
                    }
                    if (newY > roomBottom() - (selected.width?.toDouble() ?: 0.0) * getRatio()) {
                        newY = roomBottom() - (selected.width?.toDouble() ?: 0.0) * getRatio()
                    }
                    position.ox = newX
                    position.oy = newY
                    invalidate()
                    return true
                }
            }
            return false
        }

        // Runs on a quick tap's ACTION_UP through onTouchEvent. Returning true there skips the
        // manual release handling. Every unplaced element is put back at its slot. The selected
        // element gets a position from its slot if it has none, or is sent to the slot if it is
        // not placed.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            //不在房间内的物体归位到顶部默认位置
            topElementList?.forEach { info ->
                if (topElementIsInRoomMap[info.serialNum] == false) {
                    barrierPositionMap[info.serialNum]?.let { position ->
                        Log.e("DevPos:onSingleTapUp:", "物体坐标循环 x:${position.ox} y:${position.oy}")
                        topElementDefaultPositionMap[info.serialNum]?.let { defaultPosition ->
                            Log.e(
                                "DevPos:onSingleTapUp:",
                                "归位的默认坐标-前 x:${defaultPosition.ox} y:${defaultPosition.oy}"
                            )
                            position.ox = defaultPosition.ox
                            position.oy = defaultPosition.oy
                            Log.e(
                                "DevPos:onSingleTapUp:",
                                "归位的默认坐标-后 x:${defaultPosition.ox} y:${defaultPosition.oy}"
                            )
                        }
                    }
                }
            }
            selectElement?.serialNum?.let { serialNum ->
                val position = barrierPositionMap[serialNum]
                val defaultPosition = topElementDefaultPositionMap[serialNum]
                if (position == null) {
                    // A missing position is created from the slot. If the slot is also missing,
                    // both coordinates are null.
                    barrierPositionMap[serialNum] = ElementPosition(defaultPosition?.ox, defaultPosition?.oy)
                } else if (position.ox != null && position.oy != null) {
                    if (topElementIsInRoomMap[serialNum] != true) {
                        barrierPositionMap[serialNum]?.ox = defaultPosition?.ox
                        barrierPositionMap[serialNum]?.oy = defaultPosition?.oy
                    }
                } else {
                    barrierPositionMap[serialNum]?.ox = defaultPosition?.ox
                    barrierPositionMap[serialNum]?.oy = defaultPosition?.oy
                }
            }
            selectElement = null
            invalidate()
            return true
        }

        // Delivered after the double-tap timeout rather than through onTouchEvent's return value,
        // so it only acts on placed boxes inside the room. A hit on the delete square calls the
        // host callback; a hit on the body calls clickElement. The comparisons are strict, so taps
        // exactly on a box edge miss.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            Log.e("DevPos:onSinTapConf:", "单次点击位置 x:${x} y:${y}")
            if (x < roomLeft() || x > roomRight() || y < roomTop() || y > roomBottom()) {
                return false
            }
            if (barrierMap.isNotEmpty()) {
                for (info in topElementList.orEmpty().reversed()) {
                    val position = barrierPositionMap[info.serialNum ?: continue] ?: return false
                    if (topElementIsInRoomMap[info.serialNum] != true) continue
                    Log.e(
                        "DevPos:onSinTapConf:",
                        "单词点击 遍历element ${info.positionDesc} 原顶部初始位置: x:${topElementDefaultPositionMap[info.serialNum]?.ox} x:${topElementDefaultPositionMap[info.serialNum]?.oy}"
                    )
                    val ox = position.ox
                    val oy = position.oy
                    if (ox != null && oy != null) {
                        // A null length counts as 0 m, which leaves only a zero-width box and no
                        // delete hit area.
                        val right = ox + (info.length?.toDouble() ?: 0.0) * getRatio()
                        //点击删除图标
                        if (x > right - deleteIconSize && x < right && y > oy && y < oy + deleteIconSize) {
                            Log.e("DevPos:onSinTapConf:", "删除前 element:${info.positionDesc}")
                            Log.e(
                                "DevPos:onSinTapConf:",
                                "删除前 element 原顶部初始位置: x:${topElementDefaultPositionMap[info.serialNum]?.ox} x:${topElementDefaultPositionMap[info.serialNum]?.oy}"
                            )
                            actionCallBack?.delete(info)
                            selectElement = null
                            return true
                        }
                        val bottom = oy + (info.width?.toDouble() ?: 0.0) * getRatio()
                        //点击物体
                        if (x > ox && x < right && y > oy && y < bottom) {
                            clickElement(info)
                            selectElement = null
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Fires on a fast release. Returning true stops onTouchEvent from running its own
        // snapping. The selected element is snapped to 0.1 m in room coordinates, without checking
        // whether it is placed. Then every unplaced element goes back to its slot.
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            //坐标保留0.1米的精度
            selectElement?.serialNum?.let { serialNum ->
                barrierPositionMap[serialNum]?.let { position ->
                    val ox = position.ox
                    val oy = position.oy
                    if (ox != null && oy != null) {
                        // For example, ox 150 at 270 px/m: 150 / 270 * 10 = 5.56, which rounds to
                        // 6, and 6 / 10 * 270 gives 162.
                        position.ox =
                            ((ox - roomLeft()) / getRatio() * 10).roundToInt() / 10.0 * getRatio() + roomLeft()
                        position.oy =
                            ((oy - roomTop()) / getRatio() * 10).roundToInt() / 10.0 * getRatio() + roomTop()
                    }
                }
            }
            selectElement = null
            topElementList?.forEach { info ->
                if (topElementIsInRoomMap[info.serialNum] == false) {
                    barrierPositionMap[info.serialNum]?.let { position ->
                        topElementDefaultPositionMap[info.serialNum]?.let { defaultPosition ->
                            position.ox = defaultPosition.ox
                            position.oy = defaultPosition.oy
                        }
                    }
                }
            }
            invalidate()
            return true
        }

        // Returning false leaves double taps unhandled, so two quick taps act through the
        // single-tap callbacks only.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }
    }
    /**
     * With long press enabled, GestureDetector stops reporting moves as scrolls once a long press
     * fires, so disabling it keeps a slow press-then-drag working.
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener).apply {
        // 关闭长按
        setIsLongpressEnabled(false)
    }

    /**
     * Decoded once when the view is built. Only the delete icon is null-checked before drawing.
     */
    val deleteBitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.mipmap.img_close)
    val bitmapTC2: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_nb_tc_2_s)
    val bitmapFront: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.img_fall_sos)
    val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.img_fall_sos_stick_top)

    /**
     *  设备手势动作设计：1.拖动物体功能  2.删除选中物体 3.选中物体
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With moving disabled the view consumes no touch events, so presses go to the parent.
        if (!canMoveElement) return false
        if (event != null) {
            // ACTION_UP goes to the detector first. The manual handling below runs only when no
            // tap or fling callback returned true, for example after a slow drag.
            if (event.action == MotionEvent.ACTION_UP) {
                //处理手势松开时候的事件
                val resultUp = gestureDetector.onTouchEvent(event)
                Log.e("DevPos:ACTION_UP", "result:${resultUp} x:${event.x} y:${event.y}")
                //如果手势检测方法没有处理 执行type1 or 2 的动作
                if (!resultUp) {
                    //处理type1操作松开手的动作
                    topElementList?.forEach {
                        if (topElementIsInRoomMap[it.serialNum] != true)
                            barrierPositionMap[it.serialNum]?.also { po ->
                                topElementDefaultPositionMap[it.serialNum]?.also { p ->
                                    po.ox = p.ox
                                    po.oy = p.oy
                                }
                                Log.e(
                                    "DevPos:ACTION_UP",
                                    "顶部默认坐标 x:${topElementDefaultPositionMap[it.serialNum]?.ox} y:${topElementDefaultPositionMap[it.serialNum]?.oy}"
                                )
                            }
                    }

                    //坐标转换为0.1m的精度
                    //直接修正二次坐标
                    if (null != selectElement && null != selectElement?.serialNum && topElementIsInRoomMap[selectElement?.serialNum] == true) {
                        //处理type2 拿起物体松开的动作
                        barrierPositionMap[selectElement!!.serialNum!!]?.also { po ->
                            //坐标点保留1位小数的精度
                            if (po.ox != null && po.oy != null) {
                                po.ox = (po.ox!! - roomLeft()) / getRatio() * 10
                                po.ox = po.ox!!.roundToInt().toDouble() / 10 * getRatio() + roomLeft()
                                po.oy = (po.oy!! - roomTop()) / getRatio() * 10
                                po.oy = po.oy!!.roundToInt().toDouble() / 10 * getRatio() + roomTop()
                            }
                        }
                    }

                    selectElement = null

                    invalidate()
                }
                // Every ACTION_UP is reported as consumed, whether or not anything moved.
                return true
            }
        }
        // All other actions go straight to the detector. A null event fails at the non-null
        // assertion.
        return gestureDetector.onTouchEvent(event!!)
    }

    /**
     * Runs once unless forceInit is true. It clears all four maps and gives each element a slot
     * from its list index. It reads topElementLength, so it must run after onMeasure; before that
     * the length is -1 and the slot coordinates come out wrong.
     */
    fun initTopElements(list: MutableList<BarrierInfo>, forceInit: Boolean = false) {
        if (!topElementInit || forceInit) {
            topElementInit = true
            topElementList = list
            barrierMap.clear()
            barrierPositionMap.clear()
            topElementDefaultPositionMap.clear()
            topElementIsInRoomMap.clear()
            for ((index, it) in list.withIndex()) {
                // Elements without serialNum are skipped, but the index still advances, so their
                // slot stays empty. With a duplicate serialNum, the later entry overwrites the
                // earlier map entries.
                it.serialNum ?: continue
                barrierMap[it.serialNum!!] = it
                val row = index / topSizeOneRow
                val column = index % topSizeOneRow
                // For example, with slot length 201 and padding 18, index 7 gives row 1 and column
                // 2, so top = 1 * (100.5 + 18) = 118.5 and left = 2 * 219 = 438. The values are
                // relative to the view's top edge, so they fall inside the top strip.
                val top =
                    row * (topElementLength * topElementRatio + topPadding).toFloat()
                val left = column * (topElementLength + topPadding).toFloat()
                Log.e(
                    "initTopElements:",
                    "elementId:${it.serialNum} row:${row} column:${column} top:${top} left:${left} topElementLength:${topElementLength} topPadding${topPadding}"
                )
                // Two separate ElementPosition objects are created so that dragging the current
                // position leaves the slot coordinates unchanged.
                barrierPositionMap[it.serialNum!!] = ElementPosition(left.toDouble(), top.toDouble())

                topElementDefaultPositionMap[it.serialNum!!] =
                    ElementPosition(left.toDouble(), top.toDouble())
                topElementIsInRoomMap[it.serialNum!!] = false
            }
        }
    }

    /**
     * Draws only unplaced, unselected elements. Each slot rectangle is worked out again from the
     * list index with the same formula as initTopElements, not read from the default map.
     */
    private fun drawTopElement(canvas: Canvas) {
        topElementList?.forEachIndexed { index, it ->
            if (selectElement?.serialNum == it.serialNum) return@forEachIndexed
            it.serialNum ?: return@forEachIndexed

            if (topElementIsInRoomMap[it.serialNum] ?: false) return@forEachIndexed

            val row = index / topSizeOneRow
            val column = index % topSizeOneRow
            val top =
                row * (topElementLength * topElementRatio + topPadding).toFloat()
            val left = column * (topElementLength + topPadding).toFloat()

            val right = left + topElementLength
            val bottom = top + topElementLength * topElementRatio.toFloat()

            // The rectangle is drawn with topElementPaint's default style, and the four lines
            // trace its outline at the paint's stroke width.
            canvas.drawRect(left, top, right, bottom, topElementPaint)

            canvas.drawLine(left, top, right, top, topElementPaint)
            canvas.drawLine(right, top, right, bottom, topElementPaint)
            canvas.drawLine(right, bottom, left, bottom, topElementPaint)
            canvas.drawLine(left, bottom, left, top, topElementPaint)
            canvas.drawText(
                it.positionDesc ?: "",
                (left + right) / 2.0f,
                (top + bottom) / 2.0f + barrierTextPaint.textSize / 2.0f,
                barrierTextPaint
            )
        }
    }

    /**
     * Draws each placed, unselected element at its current position. Distance arrows are shown
     * only when the grid is on and the style is STYLE_ALL.
     */
    private fun drawBarrierInRoom(canvas: Canvas) {
        topElementList?.forEachIndexed { _, it ->
            if (selectElement?.serialNum == it.serialNum) return@forEachIndexed
            it.serialNum ?: return@forEachIndexed

            if (topElementIsInRoomMap[it.serialNum] ?: false) {
                barrierPositionMap[it.serialNum!!]?.also { eLoNewPosition ->
                    showArrowAndDistanceText(
                        canvas,
                        it,
                        eLoNewPosition,
                        showGrid && distanceShowStyle == STYLE_ALL
                    )
                }
            }
        }
    }

    /**
     * Draws the box from metres times the ratio, its label, and the delete icon when moving is
     * allowed. Optionally it then draws one horizontal and one vertical distance to the nearer
     * room edges. Missing coordinates count as 0 and missing sizes as 0 m.
     */
    private fun showArrowAndDistanceText(
        canvas: Canvas,
        element: BarrierInfo,
        elementPosition: ElementPosition,
        showArrowAndDistance: Boolean = true
    ) {
        val oY = elementPosition.oy ?: 0.0
        val oX = elementPosition.ox ?: 0.0
        val right = oX + (element.length?.toDouble() ?: 0.0) * getRatio()
        val bottom = oY + (element.width?.toDouble() ?: 0.0) * getRatio()
        val centerX = (oX + right) / 2
        val centerY = (oY + bottom) / 2
        // The colour is set again on each call so the box outline always uses the element line
        // colour.
        topElementPaint.color = topElementLineColor
        canvas.drawRect(
            oX.toFloat(), oY.toFloat(),
            right.toFloat(), bottom.toFloat(), topElementPaint
        )
        canvas.drawText(
            element.positionDesc ?: "",
            centerX.toFloat(),
            (centerY + barrierTextPaint.textSize / 2.0f).toFloat(),
            barrierTextPaint
        )

        //绘制删除icon
        if (canMoveElement) {
            // The icon sits inside the delete touch square, inset by a sixth of its size. For a
            // size of 36, the offset is 6, so the drawn icon is 30 by 30 with its corner 6 px in
            // from the box's top-right corner.
            deleteBitmap?.apply {
                //将整个图像源矩形 绘制到 目标矩形中
                val src = Rect()
                src.left = 0
                src.top = 0
                src.right = width//矩形图像的所有矩形
                src.bottom = height
                //创建目标Rect 绘制的区域
                val dst = Rect()
                val offset = deleteIconSize / 6
                dst.top = oY.toInt() + (offset)
                dst.right = right.toInt() - offset
                dst.left = dst.right - deleteIconSize + offset
                dst.bottom = dst.top + deleteIconSize - offset
                canvas.drawBitmap(this, src, dst, imgPaint)
            }
        }

        // Without arrows only the box, label and icon are drawn.
        if (!showArrowAndDistance) return

        val path = Path()

        //元素中心偏左显示到左边线的距离, 否则显示到右边线的距离
        val showLeftAndRight = (oX + right) < (roomLeft() + roomRight())
        //元素中心偏上显示到上边线的距离, 否则显示到下边线的距离
        val showTopAndBottom = (oY + bottom) < (roomTop() + roomBottom())
        if (showLeftAndRight) {

            //从左边线到对象
            if (oX - roomLeft() > arrowLength * 1.5) {
                canvas.drawLine(
                    roomLeft().toFloat(),
                    centerY.toFloat(),
                    oX.toFloat(),
                    centerY.toFloat(),
                    distanceLinePaint
                ) //左右间距

                //绘制箭头符号
                path.moveTo(roomLeft().toFloat(), centerY.toFloat())
                path.lineTo(
                    roomLeft() + arrowLength.toFloat(),
                    (centerY - arrowWidth / 2.0f).toFloat()
                )
                path.lineTo(
                    roomLeft() + arrowLength.toFloat(),
                    (centerY + arrowWidth / 2.0f).toFloat()
                )
                path.close()
                canvas.drawPath(path, distanceLinePaint)
            }

            //绘制距离边界的距离文字坐标
            if (oX - roomLeft() > minDistanceTagNumLength) {
                // The pixel gap divided by pixels per metre, printed to one decimal. At 270 px/m a
                // 162 px gap prints 0.6 m, centred over the gap.
                canvas.drawText(
                    String.format("%.1f m", (oX - roomLeft()) / getRatio()),
                    ((oX + roomLeft()) / 2).toFloat(),
                    (centerY - distanceLineTextPaint.textSize / 2.0f).toFloat(),
                    distanceLineTextPaint
                )
            }

        } else {
            //从对象到右边线
            if (roomRight() - right > arrowLength * 1.5) {
                canvas.drawLine(
                    right.toFloat(),
                    centerY.toFloat(),
                    roomRight().toFloat(),
                    centerY.toFloat(),
                    distanceLinePaint
                ) //左右间距

                //绘制箭头符号
                path.moveTo(roomRight().toFloat(), centerY.toFloat())
                path.lineTo(
                    roomRight() - arrowLength.toFloat(),
                    (centerY - arrowWidth / 2.0f).toFloat()
                )
                path.lineTo(
                    roomRight() - arrowLength.toFloat(),
                    (centerY + arrowWidth / 2.0f).toFloat()
                )
                path.close()
                canvas.drawPath(path, distanceLinePaint)
            }

            //绘制距离边界的距离文字坐标
            if (roomRight() - right > minDistanceTagNumLength) {
                canvas.drawText(
                    String.format("%.1f m", (roomRight() - right) / getRatio()),
                    ((roomRight() + right) / 2).toFloat(),
                    (centerY - distanceLineTextPaint.textSize / 2.0f).toFloat(),
                    distanceLineTextPaint
                )
            }
        }

        //绘制上下文字和距离....
        if (showTopAndBottom) {
            //从对象到上边线
            if (oY - roomTop() > arrowLength * 1.5) {
                canvas.drawLine(
                    centerX.toFloat(),
                    oY.toFloat(),
                    centerX.toFloat(),
                    roomTop().toFloat(),
                    distanceLinePaint
                )

                //绘制箭头符号
                path.moveTo(centerX.toFloat(), roomTop().toFloat())
                path.lineTo(
                    (centerX + arrowWidth / 2.0f).toFloat(),
                    roomTop() + arrowLength.toFloat()
                )
                path.lineTo(
                    (centerX - arrowWidth / 2.0f).toFloat(),
                    roomTop() + arrowLength.toFloat()
                )
                path.close()
                canvas.drawPath(path, distanceLinePaint)
            }
            if (oY - roomTop() > minDistanceTagNumLength) {
                canvas.save()
                // The canvas is rotated a quarter turn around the gap's midpoint so the number
                // reads along the vertical line. restore undoes the rotation before the next
                // drawing.
                canvas.rotate(-90f, centerX.toFloat(), ((roomTop() + oY) / 2).toFloat())
                canvas.drawText(
                    String.format("%.1f m", (oY - roomTop()) / getRatio()),
                    centerX.toFloat(),
                    ((roomTop() + oY) / 2 - distanceLineTextPaint.textSize / 2.0f).toFloat(),
                    distanceLineTextPaint
                )
                canvas.restore()
            }

        } else {
            //从对象到底部
            if (roomBottom() - bottom > arrowLength * 1.5) {
                canvas.drawLine(
                    centerX.toFloat(),
                    bottom.toFloat(),
                    centerX.toFloat(),
                    roomBottom().toFloat(),
                    distanceLinePaint
                )

                //绘制箭头符号
                path.moveTo(centerX.toFloat(), roomBottom().toFloat())
                path.lineTo(
                    (centerX + arrowWidth / 2.0f).toFloat(),
                    roomBottom() - arrowLength.toFloat()
                )
                path.lineTo(
                    (centerX - arrowWidth / 2.0f).toFloat(),
                    roomBottom() - arrowLength.toFloat()
                )
                path.close()
                canvas.drawPath(path, distanceLinePaint)
                path.reset()
            }
            if (roomBottom() - bottom > minDistanceTagNumLength) {
                canvas.save()
                canvas.rotate(-90f, centerX.toFloat(), ((roomBottom() + bottom) / 2).toFloat())
                canvas.drawText(
                    String.format("%.1f m", (roomBottom() - bottom) / getRatio()),
                    centerX.toFloat(),
                    ((roomBottom() + bottom) / 2 - distanceLineTextPaint.textSize / 2.0f).toFloat(),
                    distanceLineTextPaint
                )
                canvas.restore()
            }

        }
    }

    /**
     * The icon is centred on the device point, left metres from the left wall and front metres
     * down from the top. It is a tenth of the room width wide and keeps the bitmap's aspect ratio.
     * For example, a 1080 px room gives a 108 px wide icon; a 100 by 80 bitmap then gives a height
     * of 86.4.
     */
    private fun drawDeviceTC2(canvas: Canvas) {

        val deviceLeftX = (roomLeft() + left * getRatio()).toFloat()
        val deviceFrontY = (roomTop() + front * getRatio()).toFloat()

        val sourceRect = Rect()
        val destRect = Rect()

        val wideInterval = (roomWidth() / 10f)
        sourceRect.top = 0
        sourceRect.left = 0
        sourceRect.right = bitmapTC2.width
        sourceRect.bottom = bitmapTC2.height

        val el = (bitmapTC2.height * wideInterval) / (bitmapTC2.width)

        //设备图标居中绘制
        destRect.top = (deviceFrontY - el / 2).toInt()
        destRect.left = (deviceLeftX - wideInterval / 2).toInt()
        destRect.right = (deviceLeftX + wideInterval / 2).toInt()
        destRect.bottom = (deviceFrontY + el / 2).toInt()

        canvas.drawBitmap(bitmapTC2, sourceRect, destRect, imgPaint)

        // Without the grid only the icon is drawn, with no distances.
        if (!showGrid) return
        // Border mode draws arrows from the icon to all four walls, with fixed text labels. The
        // top and bottom labels are stacked one character per line, stepping by the text line
        // height.
        if (showDeviceBorder) {
            val path = Path()
            val height1 = (destRect.top + destRect.bottom) / 2f
            val widthM = (destRect.right + destRect.left) / 2f

            canvas.drawLine(
                roomLeft().toFloat(),
                height1,
                destRect.left.toFloat(), height1, distanceLinePaint
            ) //左右间距
            path.moveTo(roomLeft().toFloat(), height1)
            path.lineTo(
                roomLeft() + arrowLength.toFloat(),
                height1 - arrowWidth / 2.0f
            )
            path.lineTo(
                roomLeft() + arrowLength.toFloat(),
                height1 + arrowWidth / 2.0f
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()
            canvas.drawText(
                "左边界",
                roomLeft() + maxDistanceTagTextLength / 2f + arrowLength, height1 -
                        distanceLineTextPaint.textSize /
                        2f, distanceLineTextPaint
            )

            //右
            canvas.drawLine(
                destRect.right.toFloat(), height1,
                roomRight().toFloat(), height1, distanceLinePaint
            ) //左右间距
            path.moveTo(roomRight().toFloat(), height1)
            path.lineTo(
                roomRight() - arrowLength.toFloat(),
                height1 - arrowWidth / 2.0f
            )
            path.lineTo(
                roomRight() - arrowLength.toFloat(),
                height1 + arrowWidth / 2.0f
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()
            canvas.drawText(
                "右边界",
                roomRight() - maxDistanceTagTextLength / 2f - arrowLength,
                height1 - distanceLineTextPaint.textSize / 2f,
                distanceLineTextPaint
            )

            //上
            canvas.drawLine(widthM, destRect.top.toFloat(), widthM, roomTop().toFloat(), distanceLinePaint)
            path.moveTo(widthM, roomTop().toFloat())
            path.lineTo((widthM + arrowWidth / 2.0f).toFloat(), roomTop() + arrowLength.toFloat())
            path.lineTo(
                (widthM - arrowWidth / 2.0f).toFloat(),
                roomTop() + arrowLength.toFloat()
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()
            canvas.drawText(
                "前",
                widthM - maxDistanceTagTextHeight / 2,
                roomTop() + maxDistanceTagTextHeight, distanceLineTextPaint
            )
            canvas.drawText(
                "边",
                widthM - maxDistanceTagTextHeight / 2,
                roomTop() + maxDistanceTagTextHeight * 2, distanceLineTextPaint
            )

            canvas.drawText(
                "界",
                widthM - maxDistanceTagTextHeight / 2,
                roomTop() + maxDistanceTagTextHeight * 3, distanceLineTextPaint
            )


            //下
            canvas.drawLine(
                widthM, destRect.bottom.toFloat(),
                widthM, roomBottom().toFloat(), distanceLinePaint
            )
            path.moveTo(widthM, roomBottom().toFloat())
            path.lineTo(
                (widthM + arrowWidth / 2.0f).toFloat(),
                roomBottom() - arrowLength.toFloat()
            )
            path.lineTo(
                (widthM - arrowWidth / 2.0f).toFloat(),
                roomBottom() - arrowLength.toFloat()
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()
            canvas.drawText(
                "界",
                widthM - maxDistanceTagTextHeight / 2f, roomBottom() -
                        maxDistanceTagTextHeight, distanceLineTextPaint
            )

            canvas.drawText(
                "边",
                widthM - maxDistanceTagTextHeight / 2f, roomBottom() -
                        maxDistanceTagTextHeight * 2, distanceLineTextPaint
            )
            canvas.drawText(
                "后",
                widthM - maxDistanceTagTextHeight / 2f, roomBottom() -
                        maxDistanceTagTextHeight * 3, distanceLineTextPaint
            )


        } else {
            // Normal mode shows one horizontal and one vertical distance. The wall with the
            // smaller metre value is chosen, and ties go to left and front. The printed numbers
            // are the configured left, right, front and back values, not measured pixel gaps.
            val path = Path()
            val height1 = (destRect.top + destRect.bottom) / 2f
            val rightM = destRect.right
            val leftM = destRect.left
            //优先显示左右间距
            val showLeftAndRight = left <= right
            //优先显示上下间距
            val showTopAndBottom = front <= back
            if (showLeftAndRight) {
                //坐标系 从左边到中线
                if (leftM - roomLeft() > arrowLength * 1.5) {
                    canvas.drawLine(
                        roomLeft().toFloat(),
                        height1,
                        leftM.toFloat(),
                        height1,
                        distanceLinePaint
                    ) //左右间距

                    //绘制箭头符号
                    path.moveTo(roomLeft().toFloat(), height1)
                    path.lineTo(
                        roomLeft() + arrowLength.toFloat(),
                        height1 - arrowWidth / 2.0f
                    )
                    path.lineTo(
                        roomLeft() + arrowLength.toFloat(),
                        height1 + arrowWidth / 2.0f
                    )
                    path.close()
                    canvas.drawPath(path, distanceLinePaint)
                }

                //绘制距离边界的距离文字坐标
                if (leftM - roomLeft() > minDistanceTagNumLength) {
                    canvas.drawText(
                        String.format("%.1f m", left),
                        (leftM + roomLeft()) / 2f,
                        height1 - distanceLineTextPaint.textSize / 2f,
                        distanceLineTextPaint
                    )
                }
            } else {
                //坐标系 从中线到右边线
                if (roomRight() - rightM > arrowLength * 1.5) {
                    canvas.drawLine(
                        rightM.toFloat(), height1,
                        roomRight().toFloat(), height1, distanceLinePaint
                    ) //左右间距

                    //绘制箭头符号
                    path.moveTo(roomRight().toFloat(), height1)
                    path.lineTo(
                        roomRight() - arrowLength.toFloat(),
                        height1 - arrowWidth / 2.0f
                    )
                    path.lineTo(
                        roomRight() - arrowLength.toFloat(),
                        height1 + arrowWidth / 2.0f
                    )
                    path.close()
                    canvas.drawPath(path, distanceLinePaint)
                }

                //绘制距离边界的距离文字坐标
                if (roomRight() - rightM > minDistanceTagNumLength) {
                    canvas.drawText(
                        String.format("%.1f m", right), (rightM + roomRight()) / 2f,
                        height1 - distanceLineTextPaint.textSize / 2f,
                        distanceLineTextPaint
                    )
                }
            }

            //绘制上下文字和距离....
            if (showTopAndBottom) {
                //坐标系 从中线到上边线
                if (destRect.top - roomTop() > arrowLength * 1.5) {
                    // The vertical line runs through the icon's horizontal centre, from its top
                    // edge up to the room's top wall.
                    val widthM = (destRect.right + destRect.left) / 2f
                    canvas.drawLine(
                        widthM,
                        destRect.top.toFloat(),
                        widthM,
                        roomTop().toFloat(),
                        distanceLinePaint
                    )

                    //绘制箭头符号
                    path.moveTo(widthM, roomTop().toFloat())
                    path.lineTo(
                        (widthM + arrowWidth / 2.0f).toFloat(),
                        roomTop() + arrowLength.toFloat()
                    )
                    path.lineTo(
                        (widthM - arrowWidth / 2.0f).toFloat(),
                        roomTop() + arrowLength.toFloat()
                    )
                    path.close()
                    canvas.drawPath(path, distanceLinePaint)

                }
                if (destRect.top - roomTop() > minDistanceTagNumLength) {
                    val widthM = (destRect.right + destRect.left) / 2f
                    canvas.save()
                    canvas.rotate(-90f, widthM, (roomTop() + destRect.top) / 2f)
                    canvas.drawText(
                        String.format("%.1f m", front), widthM,
                        (roomTop() + destRect.top) / 2f - distanceLineTextPaint.textSize / 2f,
                        distanceLineTextPaint
                    )
                    canvas.restore()
                }

            } else {
                //坐标系 从中线到底部
                if (roomBottom() - destRect.bottom > arrowLength * 1.5) {
                    val widthM = (destRect.right + destRect.left) / 2f
                    canvas.drawLine(
                        widthM, destRect.bottom.toFloat(),
                        widthM, roomBottom().toFloat(), distanceLinePaint
                    )
                    path.moveTo(widthM, roomBottom().toFloat())
                    path.lineTo(
                        (widthM + arrowWidth / 2.0f).toFloat(),
                        roomBottom() - arrowLength.toFloat()
                    )
                    path.lineTo(
                        (widthM - arrowWidth / 2.0f).toFloat(),
                        roomBottom() - arrowLength.toFloat()
                    )
                    path.close()
                    canvas.drawPath(path, distanceLinePaint)
                    path.reset()
                }
                if (roomBottom() - destRect.bottom > minDistanceTagNumLength) {
                    val widthM = (destRect.right + destRect.left) / 2f
                    canvas.save()
                    canvas.rotate(-90f, widthM, (roomBottom() + destRect.bottom) / 2f)
                    canvas.drawText(
                        String.format("%.1f m", back), widthM,
                        (roomBottom() + destRect.bottom) / 2f - distanceLineTextPaint.textSize / 2f,
                        distanceLineTextPaint
                    )
                    canvas.restore()
                }

            }

        }
    }

    /**
     * The first bitmap sits on the top wall, centred at the device's horizontal position and a
     * fifteenth of the room width wide. The second bitmap starts two first-icon heights below the
     * wall, which leaves a one-icon gap. All distance lines are measured from the second bitmap's
     * rectangle.
     */
    private fun drawDeviceTC0(canvas: Canvas) {

        val deviceLeftX = (roomLeft() + left * getRatio()).toFloat()
        val deviceFrontY = roomTop().toFloat()

        val sourceRect = Rect()
        val destRect = Rect()

        val wideInterval = (roomWidth() / 15f)
        sourceRect.top = 0
        sourceRect.left = 0
        sourceRect.right = bitmap.width
        sourceRect.bottom = bitmap.height

        val el = (bitmap.height * wideInterval) / (bitmap.width)

        destRect.top = (deviceFrontY).toInt()
        destRect.left = (deviceLeftX - wideInterval / 2).toInt()
        destRect.right = (deviceLeftX + wideInterval / 2).toInt()
        destRect.bottom = destRect.top + el.toInt()

        canvas.drawBitmap(bitmap, sourceRect, destRect, imgPaint)


        // destRect still holds the first icon here, so bottom minus top is that icon's height.
        destRect.top = (deviceFrontY + (destRect.bottom - destRect.top) * 2).toInt()
        sourceRect.top = 0
        sourceRect.left = 0
        sourceRect.right = bitmapFront.width
        sourceRect.bottom = bitmapFront.height
        val el1 = (bitmapFront.height * wideInterval) / (bitmapFront.width)
        destRect.left = (deviceLeftX - wideInterval / 2).toInt()
        destRect.right = (deviceLeftX + wideInterval / 2).toInt()
        destRect.bottom = destRect.top + el1.toInt()
        canvas.drawBitmap(bitmapFront, sourceRect, destRect, imgPaint)


        if (!showGrid) return
        // Border mode draws arrows to the left, right and bottom walls only, since the device sits
        // on the top wall.
        if (showDeviceBorder) {
            val path = Path()
            val height1 = (destRect.top + destRect.bottom) / 2f

            val widthM = (destRect.right + destRect.left) / 2f
            //左边距
            canvas.drawLine(roomLeft().toFloat(), height1, destRect.left.toFloat(), height1,
                distanceLinePaint) //左右间距
            path.moveTo(roomLeft().toFloat(), height1)
            path.lineTo(
                roomLeft() + arrowLength.toFloat(),
                height1 - arrowWidth / 2.0f
            )
            path.lineTo(
                roomLeft() + arrowLength.toFloat(),
                height1 + arrowWidth / 2.0f
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()

            canvas.drawText(
                "左边界",
                roomLeft() + maxDistanceTagTextLength / 2f + arrowLength, height1 -
                        distanceLineTextPaint.textSize /
                        2f, distanceLineTextPaint
            )

            //右边距
            canvas.drawLine(destRect.right.toFloat(), height1,
                roomRight().toFloat(), height1, distanceLinePaint) //左右间距
            path.moveTo(roomRight().toFloat(), height1)
            path.lineTo(
                roomRight() - arrowLength.toFloat(),
                height1 - arrowWidth / 2.0f
            )
            path.lineTo(
                roomRight() - arrowLength.toFloat(),
                height1 + arrowWidth / 2.0f
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()
            canvas.drawText(
                "右边界",
                roomRight() - maxDistanceTagTextLength / 2f - arrowLength,
                height1 - distanceLineTextPaint.textSize / 2f,
                distanceLineTextPaint
            )
            //下边距
            canvas.drawLine(
                widthM, destRect.bottom.toFloat(),
                widthM, roomBottom().toFloat(), distanceLinePaint
            )
            path.moveTo(widthM, roomBottom().toFloat())
            path.lineTo(
                (widthM + arrowWidth / 2.0f).toFloat(),
                roomBottom() - arrowLength.toFloat()
            )
            path.lineTo(
                (widthM - arrowWidth / 2.0f).toFloat(),
                roomBottom() - arrowLength.toFloat()
            )
            path.close()
            canvas.drawPath(path, distanceLinePaint)
            path.reset()
            canvas.drawText(
                "界",
                widthM - maxDistanceTagTextHeight / 2f, roomBottom() -
                        maxDistanceTagTextHeight, distanceLineTextPaint
            )

            canvas.drawText(
                "边",
                widthM - maxDistanceTagTextHeight / 2f, roomBottom() -
                        maxDistanceTagTextHeight * 2, distanceLineTextPaint
            )
            canvas.drawText(
                "前",
                widthM - maxDistanceTagTextHeight / 2f, roomBottom() -
                        maxDistanceTagTextHeight * 3, distanceLineTextPaint
            )
        } else {

            // Normal mode draws a single horizontal distance to the nearer side wall, with no
            // length threshold, so on a narrow gap the arrow and number may overlap the icon.
            val path = Path()
            val height1 = (destRect.top + destRect.bottom) / 2f
            val rightM = destRect.right
            val leftM = destRect.left
            //优先显示左右间距
            val showLeftAndRight = left <= right
            if (showLeftAndRight) {
                //坐标系 从左边到中线

                canvas.drawLine(roomLeft().toFloat(), height1, leftM.toFloat(), height1,
                    distanceLinePaint) //左右间距

                //绘制箭头符号
                path.moveTo(roomLeft().toFloat(), height1)
                path.lineTo(
                    roomLeft() + arrowLength.toFloat(),
                    height1 - arrowWidth / 2.0f
                )
                path.lineTo(
                    roomLeft() + arrowLength.toFloat(),
                    height1 + arrowWidth / 2.0f
                )
                path.close()
                canvas.drawPath(path, distanceLinePaint)
                path.reset()

                //绘制距离边界的距离文字坐标
                canvas.drawText(
                    String.format("%.1f m", left),
                    (leftM + roomLeft().toFloat()) / 2f,
                    height1 - distanceLineTextPaint.textSize / 2f,
                    distanceLineTextPaint
                )
            } else {
                //坐标系 从中线到右边线

                canvas.drawLine(rightM.toFloat(), height1,
                    roomRight().toFloat(), height1, distanceLinePaint) //左右间距

                //绘制箭头符号
                path.moveTo(roomRight().toFloat(), height1)
                path.lineTo(
                    roomRight() - arrowLength.toFloat(),
                    height1 - arrowWidth / 2.0f
                )
                path.lineTo(
                    roomRight() - arrowLength.toFloat(),
                    height1 + arrowWidth / 2.0f
                )
                path.close()
                canvas.drawPath(path, distanceLinePaint)
                path.reset()

                //绘制距离边界的距离文字坐标
                canvas.drawText(
                    String.format("%.1f m", right),
                    (rightM + roomRight().toFloat()) / 2f, height1 - distanceLineTextPaint.textSize / 2f,
                    distanceLineTextPaint
                )
            }

        }
    }

    /**
     * A closed shape is filled from the device point: out to one lineLength on each side, dropping
     * by l, then straight down to twice lineLength, then across. The two slanted edges are
     * outlined, and the caption is centred below the device at twice l.
     */
    private fun drawRadarTC0(canvas: Canvas) {
        val deviceLeftX = (roomLeft() + left * getRatio()).toFloat()
        val deviceFrontY = roomTop().toFloat()

        val path = Path()
        path.moveTo(deviceLeftX, deviceFrontY)

        // The pixel length of 2 m across the room. For example, with a 4 m wide, 1080 px room,
        // lineLength is 2 / 4 * 1080 = 540.
        val lineLength = (2f / (left + right) * roomWidth()).toFloat() //2米对应的像素长度

        val l = (Math.tan(0.3490658503988659) * (lineLength)).toFloat()//20度角对应朝下的长度

        path.lineTo(deviceLeftX + lineLength, deviceFrontY + l)
        path.lineTo(deviceLeftX + lineLength, deviceFrontY + 2 * lineLength)
        path.lineTo(deviceLeftX - lineLength, deviceFrontY + 2 * lineLength)
        path.lineTo(deviceLeftX - lineLength, deviceFrontY + l)
        path.close()

        canvas.drawPath(path, radarPaint)

        //绘制两边两条线
        canvas.drawLine(deviceLeftX, deviceFrontY,
            deviceLeftX - lineLength,
            deviceFrontY + l, radarLinePaint) //左

        canvas.drawLine(deviceLeftX, deviceFrontY,
            deviceLeftX + lineLength,
            deviceFrontY + l, radarLinePaint) //右


        canvas.drawText("探测区", deviceLeftX,
            deviceFrontY + l * 2, tipTextPaint) //tips


    }

    /**
     * An oval centred on the device point. Its horizontal half-extent is radarHeight metres and
     * its vertical half-extent is radarWidth metres, both scaled by getRatio.
     */
    private fun drawRadarTC2(canvas: Canvas) {

        //绘制椭圆的雷达探测范围
        val deviceHeight = radarHeight * getRatio()
        val deviceWidth = radarWidth * getRatio()

        val deviceLeftX = (roomLeft() + left * getRatio()).toFloat()
        val deviceFrontY = (roomTop() + front * getRatio()).toFloat()


        val rect = RectF(
            deviceLeftX - deviceHeight, deviceFrontY - deviceWidth,
            deviceLeftX + deviceHeight, deviceFrontY + deviceWidth
        )
        canvas.drawOval(rect, radarPaint)
    }

    /**
     * Lines are drawn every 0.5 m from the top wall and from the left wall, plus the four borders.
     * The counts are truncated, so 4.3 m of depth gives 8 inner lines and a narrower last strip
     * before the bottom border.
     */
    private fun drawGrid(canvas: Canvas) {


        val directionNum = ((front + back) / 0.5f).toInt()

        val leftEn = roomLeft()
        val rightEn = roomRight()
        val topEn = roomTop()
        val bottomEn = roomBottom()


        //绘制网格区域
        //网格区域,前、后
        canvas.drawLine(
            leftEn.toFloat(),
            topEn.toFloat(),
            rightEn.toFloat(),
            topEn.toFloat(),
            paintLine
        )
        for (i in 1..directionNum) {
            canvas.drawLine(
                (leftEn).toFloat(), (i * 0.5 * getRatio()).toFloat() + topEn,
                (rightEn).toFloat(), (i * 0.5 * getRatio()).toFloat() + topEn,
                paintLine
            )
        }
        canvas.drawLine(
            leftEn.toFloat(),
            bottomEn.toFloat(),
            rightEn.toFloat(),
            bottomEn.toFloat(),
            paintLine
        )

        //网格区域,左,右
        val directionNum2 = ((right + left) / 0.5f).toInt()
        canvas.drawLine(
            leftEn.toFloat(),
            topEn.toFloat(),
            leftEn.toFloat(),
            bottomEn.toFloat(),
            paintLine
        )
        for (i in 1..directionNum2) {
            canvas.drawLine(
                leftEn.toFloat() + (i * 0.5 * getRatio()).toFloat(),
                topEn.toFloat(),
                leftEn.toFloat() + (i * 0.5 * getRatio()).toFloat(),
                bottomEn.toFloat(),
                paintLine
            )
        }
        canvas.drawLine(
            rightEn.toFloat(),
            topEn.toFloat(),
            rightEn.toFloat(),
            bottomEn.toFloat(),
            paintLine
        )


    }

    /**
     * For a known element (one with a key in the placed map), its position is reset to its slot,
     * or to (0, 0) with no slot, and it is flagged as unplaced. Otherwise only its position entry
     * is removed. Nothing is reported through actionCallBack here.
     */
    fun deleteElement(element: BarrierInfo) {
        Log.e("DevPos:deleteElement", element.positionDesc.toString())
        if (element.serialNum == null) {
            return
        }
        val serialNum = element.serialNum!!
        if (topElementIsInRoomMap.containsKey(serialNum)) {
            Log.e(
                "DevPos:deleteElement",
                "原来位置 x:${barrierPositionMap[serialNum]?.ox} y:${barrierPositionMap[serialNum]?.oy}"
            )
            Log.e(
                "DevPos:deleteElement",
                "复位前默认位置 x:${topElementDefaultPositionMap[serialNum]?.ox} y:${topElementDefaultPositionMap[serialNum]?.oy}"
            )
            // A missing position is first created from the slot and stored, so the assignments
            // below always act on an object held in the map.
            val barrierElementPosition =
                barrierPositionMap[serialNum] ?: ElementPosition(
                    topElementDefaultPositionMap[serialNum]?.ox ?: 0.0,
                    topElementDefaultPositionMap[serialNum]?.oy ?: 0.0
                ).also { np ->
                    barrierPositionMap[serialNum] = np
                }
            barrierElementPosition.ox = topElementDefaultPositionMap[serialNum]?.ox ?: 0.0
            barrierElementPosition.oy = topElementDefaultPositionMap[serialNum]?.oy ?: 0.0
            barrierPositionMap[serialNum] = barrierElementPosition
            topElementIsInRoomMap[serialNum] = false

            barrierPositionMap[serialNum]?.apply {
                Log.e("DevPos:deleteElement", "复位后的默认位置 x:${ox} y:${oy}")
            }

        } else {
            barrierPositionMap.remove(serialNum)
        }

        invalidate()
    }


    /*
    初始化屏幕状态值复原
     */
    fun initPositionAfterReset(list: MutableList<BarrierInfo>): Boolean {
        // Restores placements from stored coordinates in tenths of a metre, reversing
        // deviceBarrierPosition. It does nothing and returns false until initTopElements has run.
        // It returns true when some stored placement no longer fits the current room and was sent
        // back to its slot.
        Log.e("initPositionAfterReset:", Gson().toJson(list))
        var ifChange = false

        if (!topElementInit) {
            return ifChange
        }

        Log.e("initPositionAfterReset:", topElementInit.toString())
        list.forEachIndexed { _, it ->
            val serialNum = it.serialNum ?: return@forEachIndexed
            // Elements without a stored position per currentPositionIsValue go straight back to
            // their slots. This does not count as a change.
            if (it.currentPositionIsValue()) {
                if (currentType == DEVICE_TC0) {
                    // TC0 x is measured leftwards from the device, so xStop (the box's right edge)
                    // is subtracted from the device x. For example, with left 2 m at 270 px/m and
                    // xStop 14: 540 - 14 * 27 = 162 px.
                    val x = roomLeft() + left * getRatio() - it.xStop!!
                        .toFloat() * getRatio() / 10
                    val y =
                        roomTop() + front * getRatio() + it.yStart!!
                            .toFloat() * getRatio() / 10

                    // A tolerance of 1 px absorbs rounding left over from the 0.1 m conversion.
                    if (ifElementInRoom(x, y, it, 1.0)) {
                        barrierPositionMap[serialNum] = ElementPosition(
                            x, y
                        )
                        topElementIsInRoomMap[serialNum] = true

                    } else {
                        topElementDefaultPositionMap[serialNum]?.let { defaultPosition ->
                            val position = barrierPositionMap[serialNum]
                            if (position == null) {
                                barrierPositionMap[serialNum] =
                                    ElementPosition(defaultPosition.ox, defaultPosition.oy)
                            } else {
                                position.ox = defaultPosition.ox
                                position.oy = defaultPosition.oy
                            }
                        }
                        topElementIsInRoomMap[serialNum] = false
                        ifChange = true
                    }
                } else if (currentType == DEVICE_TC2) {
                    // TC2 y grows upwards from the device, so yStop (the box's top) is subtracted
                    // from the device y. For example, with front 1 m, roomTop 300, ratio 270 and
                    // yStop -10: 300 + 270 + 270 = 840.
                    val x =
                        roomLeft() + it.xStart!!.toFloat() * getRatio() / 10 + left * getRatio()
                    val y =
                        roomTop() + front * getRatio() - it.yStop!!
                            .toFloat() * getRatio() / 10

                    if (ifElementInRoom(x, y, it, 1.0)) {
                        barrierPositionMap[serialNum] = ElementPosition(
                            x, y
                        )
                        topElementIsInRoomMap[serialNum] = true
                    } else {
                        topElementDefaultPositionMap[serialNum]?.let { defaultPosition ->
                            val position = barrierPositionMap[serialNum]
                            if (position == null) {
                                barrierPositionMap[serialNum] =
                                    ElementPosition(defaultPosition.ox, defaultPosition.oy)
                            } else {
                                position.ox = defaultPosition.ox
                                position.oy = defaultPosition.oy
                            }
                        }
                        topElementIsInRoomMap[serialNum] = false
                        ifChange = true
                    }
                }
                Log.e(
                    "initPositionAfterReset:",
                    "elementId:${serialNum} position:${Gson().toJson(barrierPositionMap[serialNum])}"
                )
            } else {
                topElementDefaultPositionMap[serialNum]?.let { defaultPosition ->
                    val position = barrierPositionMap[serialNum]
                    if (position == null) {
                        barrierPositionMap[serialNum] =
                            ElementPosition(defaultPosition.ox, defaultPosition.oy)
                    } else {
                        position.ox = defaultPosition.ox
                        position.oy = defaultPosition.oy
                    }
                }
                topElementIsInRoomMap[serialNum] = false
            }
        }
        invalidate()
        return ifChange
    }

    //点是否在区域内
    fun ifPosInRoom(x: Double?, y: Double?): Boolean {
        // Bounds are inclusive, and a null coordinate counts as outside.
        if (x != null
            && y != null
        ) {
            if (x < roomLeft() || x > roomRight() || y < roomTop() || y > roomBottom()) {
                return false
            } else {
                return true
            }
        }
        return false
    }

    //测量element在屋子里面
    fun ifElementInRoom(
        x: Double?,
        y: Double?,
        element: BarrierInfo?,
        errorRange: Double = 0.0,
    ): Boolean {
        // Tests a whole box whose top-left corner is (x, y) and whose size comes from the element
        // in metres. errorRange is in pixels and widens the room on every side. The bottom limit
        // is computed from front + back metres rather than from roomBottom. A null coordinate or
        // size counts as not in the room.
        if (x != null
            && y != null
            && element?.width != null
            && element.length != null
        ) {
            val left = x
            val top = y
            val right = x + element.length!!.toDouble() * getRatio()
            val bottom = y + element.width!!.toDouble() * getRatio()
            if (left < roomLeft() - errorRange || right > roomRight() + errorRange) {
                return false
            }
            if (top < roomTop() - errorRange || bottom > roomTop() + (front + back) * getRatio() + errorRange) {
                return false
            }
        } else {
            return false
        }

        return true
    }


    /**
     * 获取真实的位置坐标
     */
    fun deviceBarrierPosition(): MutableList<BarrierInfo>? {

        //像素坐标减去房间边界后除以比例, 乘10四舍五入, 即以0.1米为单位
        try {
            // Works on a Gson copy of barrierMap, so the coordinate fields and the size scaling
            // land on new objects rather than on the entries the view keeps. Each result is in
            // tenths of a metre relative to the device. Unplaced elements get all four values set
            // to 0. Any exception, or a null length or width, makes the whole result null.
            val decimal = BigDecimal(10)
            val hashMap: HashMap<String, BarrierInfo> =
                Gson().fromJson(Gson().toJson(barrierMap), object : TypeToken<HashMap<String, BarrierInfo?>?>() {}.type)
            for ((s, barrierInfo) in hashMap) {
                val ePoi = barrierPositionMap[s]
                val ifInRoom = topElementIsInRoomMap[s] ?: false
                if (currentType == DEVICE_TC0) {
                    // TC0 x grows leftwards from the device. For example, with left 2 m, a box at
                    // 162 px and a length of 1.0 at 270 px/m: bWide is 20, the box's own offset is
                    // 6, left is 6 + 10 = 16, xStart is 20 - 16 = 4 and xStop is 20 - 6 = 14.
                    val bWide = (left * 10).roundToInt()
                    val left =
                        ((((ePoi?.ox ?: 0.0) - roomLeft()) / getRatio()) * 10).roundToInt() + (barrierInfo.length?.multiply(
                            decimal
                        )?.toInt() ?: 0)
                    val top =
                        ((((ePoi?.oy ?: 0.0) - roomTop()) / getRatio()) * 10).roundToInt() + (barrierInfo.width?.multiply(
                            decimal
                        )?.toInt() ?: 0)

                    val xStartValue = bWide - (((ePoi?.ox ?: 0.0) - roomLeft()) / getRatio()
                            * 10).roundToInt()
                    val yStartValue = (((ePoi?.oy ?: 0.0) - roomTop()) / getRatio()
                            * 10).roundToInt()
                    if (ifInRoom) {
                        barrierInfo.xStart = bWide - left
                        barrierInfo.xStop = xStartValue
                        barrierInfo.yStart = yStartValue
                        barrierInfo.yStop = top
                    } else {
                        barrierInfo.xStart = 0
                        barrierInfo.xStop = 0
                        barrierInfo.yStart = 0
                        barrierInfo.yStop = 0
                    }
                } else if (currentType == DEVICE_TC2) {
                    // TC2 x grows rightwards and y upwards from the device. For example, with left
                    // 2, front 1, a box at 6 and 20 tenths from the room's top-left corner, and a
                    // 1.0 by 1.0 size: xStart is -14, xStop is -4, yStart is 10 - 30 = -20 and
                    // yStop is 10 - 20 = -10.
                    val bWideHalf = (left * 10).roundToInt()
                    val bFrontHeightHalf = (front * 10).roundToInt()
                    val xStartHeightHalf =
                        ((((ePoi?.ox
                            ?: 0.0) - roomLeft()) / getRatio()) * 10).roundToInt()
                    val leftBnd = xStartHeightHalf + (barrierInfo.length?.multiply(
                        decimal
                    )?.toInt() ?: 0)
                    val yStartHeightHalf =
                        (((ePoi?.oy ?: 0.0) - roomTop()) / getRatio() * 10).roundToInt()
                    val topBnd = yStartHeightHalf + (barrierInfo.width?.multiply(
                        decimal
                    )?.toInt() ?: 0)
                    val rightHalfHeight = bWideHalf
                    val leftHalfHeight = (leftBnd - rightHalfHeight)
                    val topHalfHeight2 = (bFrontHeightHalf - topBnd)
                    val bottomHalfHeight = (bFrontHeightHalf - yStartHeightHalf)
                    if (ifInRoom) {
                        barrierInfo.xStart = (xStartHeightHalf - rightHalfHeight)
                        barrierInfo.xStop = leftHalfHeight
                        barrierInfo.yStart = topHalfHeight2
                        barrierInfo.yStop = bottomHalfHeight
                    } else {
                        barrierInfo.xStart = 0
                        barrierInfo.xStop = 0
                        barrierInfo.yStart = 0
                        barrierInfo.yStop = 0
                    }
                }
                // The size is scaled to tenths of a metre only on the copy, after the coordinates
                // above have used the unscaled value.
                barrierInfo.length = barrierInfo.length?.multiply(decimal) ?: return null
                barrierInfo.width = barrierInfo.width?.multiply(decimal) ?: return null
            }
            return Gson().fromJson(
                Gson().toJson(hashMap.values),
                object : TypeToken<MutableList<BarrierInfo>?>() {}.type
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Pixels per metre of room width. Before layout, width 0 gives 0. With left + right equal to
     * 0, the Double division yields Infinity or NaN instead of throwing.
     */
    fun getRatio(): Float {
        return (width / (right + left)).toFloat()
    }

    /**
     * The room has no left margin, so its left edge is the view's left edge.
     */
    fun roomLeft(): Int {
        return 0
    }

    fun roomTop(): Int {
        return topAreaHeight
    }

    fun roomBottom(): Int {
        return height
    }

    fun roomRight(): Int {
        return width
    }

    fun roomWidth(): Int {
        return roomRight() - roomLeft()
    }

    fun roomHeight(): Int {
        return roomBottom() - roomTop()
    }

    /**
     * The first call stores the values and lays out again. After that, an identical call only
     * redraws. A changed call first runs checkAndReturn with the new metres but the current width
     * and topAreaHeight, which sends elements that no longer fit back to their slots, and then
     * lays out again.
     */
    fun resetArea(
        front: Double,
        left: Double,
        back: Double,
        right: Double,
        type: Int,
    ) {
        if (!hasInit) {
            hasInit = true
            currentType = type
            this.front = front
            this.left = left
            this.back = back
            this.right = right
            requestLayout()
            invalidate()
        } else {
            if (currentType == type && this.front == front && this.left == left && this.back == back && this.right == right) {
                invalidate()
            } else {
                currentType = type
                this.front = front
                this.left = left
                this.back = back
                this.right = right
                checkAndReturn()
                requestLayout()
                invalidate()
            }
        }
    }

    /*
    当边界变更的时候页面元素的位置也做相应改变
     */
    fun elementChange(): Boolean {
        // Redraws after sending placed elements that no longer fit back to their slots, and
        // reports whether any moved.
        val checkAndReturn = checkAndReturn()
        invalidate()
        return checkAndReturn
    }

    /*
    返回是否有变化
     */
    fun checkAndReturn(): Boolean {
        // Returns false when either room dimension is 0, which keeps getRatio from dividing by
        // zero. Elements with a blank serialNum are skipped. Each placed element whose box fails
        // ifElementInRoom with a 1 px tolerance is flagged as unplaced and moved to its slot.
        if (front + back == 0.0 || left + right == 0.0) {
            return false
        }
        if (topElementList.isNullOrEmpty().not()) {
            var updateEd = false
            topElementList?.forEach {
                //检查屋子中的元素如果不在房间，复位
                val serialNum = it.serialNum?.takeIf { sn -> sn.isNotBlank() } ?: return@forEach

                if (topElementIsInRoomMap[serialNum] == true) {
                    val barrierElementPosition = barrierPositionMap[serialNum]
                    val topDefaultElementPosition = topElementDefaultPositionMap[serialNum]
                    if (!ifElementInRoom(
                            barrierElementPosition?.ox, barrierElementPosition?.oy, it, 1.0
                        )
                    ) {
                        topElementIsInRoomMap[serialNum] =
                            false

                        barrierElementPosition?.let { ep ->
                            ep.ox = topDefaultElementPosition?.ox
                            ep.oy = topDefaultElementPosition?.oy
                        } ?: let {
                            topElementDefaultPositionMap[serialNum] = ElementPosition(
                                topDefaultElementPosition?.ox, topDefaultElementPosition?.oy
                            )
                        }
                        updateEd = true
                    }
                }
            }
            return updateEd
        }
        return false
    }


    fun resetShowGrid(isShow: Boolean) {
        // Before the first resetArea only the flag changes, and it takes effect on the next draw.
        if (showGrid != isShow) showGrid = isShow
        if (hasInit) {
            invalidate()
        }
    }

    interface ActionCallback {
        fun changeElementPosition(
            element: BarrierInfo,
            oldLeftDis: Float? = null,
            oldBottomDis: Float? = null,
            minLeftDis: Float? = null,
            maxLeftDis: Float? = null,
            minBottomDis: Float? = null,
            maxBottomDis: Float? = null,
        )

        fun delete(element: BarrierInfo)
    }

    private fun clickElement(element: BarrierInfo) {

    }
}
