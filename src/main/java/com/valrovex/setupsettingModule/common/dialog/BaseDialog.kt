/*
 * Builds and shows a modal dialog with an optional title, two text blocks, an optional spannable
 * block and up to two buttons. A Builder writes every setting into private fields of one
 * BaseDialog that it creates up front, and create() hands back that same instance. The fields are
 * read once, in onCreate, which looks up the views from item_base_dialog, fills them and then
 * sizes the window; any text left empty hides its view. The dialog follows its Activity: show()
 * does nothing without a live owner Activity, and a lifecycle observer dismisses it when that
 * Activity is destroyed.
 */
package com.valrovex.setupsettingModule.common.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.common.LinkMovementClickMethod
import com.valrovex.setupsettingModule.common.OnTvGlobalLayoutListener
import com.valrovex.setupsettingModule.common.clickWithTrigger

/**
 * Only the nested Builder can construct it. The color fields hold color resource IDs, not color
 * values. The margin, gravity, size and style fields use -1 or 0 to mean "not set", so the
 * layout's own values stay.
 */
class BaseDialog private constructor(private val mContext: Context) :
    BasePriorityDialog(mContext), LifecycleObserver {
    private var tvTitle: TextView? = null
    private var tvContentOne: TextView? = null
    private var mOnCancelListener: DialogInterface.OnCancelListener? = null
    private var onClickListern: DialogInterface.OnClickListener? = null
    private var tVContentTwo: TextView? = null
    private var btnCancle: TextView? = null
    private var btnConfirm: TextView? = null
    private var title: String? = null
    private var contentOne: String? = null
    private var contentOneSpan: Spannable? = null
    private var contentTwo: String? = null
    private var llAll: LinearLayout? = null
    private var cancleText: String? = null
    private var confirmText: String? = null
    private var contentOneSpeacial: Boolean = false
    private var btnCancelWidth: Int = 0
    private var btnCancelBackgroundResource: Int = 0

    private var tvSpannableStringBuilder: TextView? = null
    private var spannableBuilder: SpannableStringBuilder? = null
    /**
     * 0 leaves the layout's text size; any other value is applied in initView through
     * TextView.textSize, which takes scaled pixels (sp).
     */
    private var spannableBuilderSize: Float = 0f


    /**
     * -1 means unset; any other value is passed straight to the gravity of content one, and the
     * next field works the same way for content two.
     */
    private var tvContentGravity: Int = -1

    private var tvContentTwoGravity: Int = -1

    /**
     * 内容1的颜色
     */
    private var contentOneColor: Int = R.color.black_one

    /**
     * 内容2的颜色
     */
    private var contentTwoColor: Int = R.color.cycle_image_bg

    /**
     * 标题的颜色
     */
    private var titleColor: Int = R.color.black

    private var contentTextStyle: Int = 0


    /**
     * Pixel margins for the text blocks. Left and right must both differ from -1 for either one to
     * be applied.
     */
    private var textOneMarginLeft = -1
    private var textOneMarginRight = -1

    private var textTwoMarginLeft = -1
    private var textTwoMarginRight = -1


    private var ContentTwoSuspension: String? = null
    private var contentOneSuspension: String? = null

    private var monospaceFont: Boolean = false

    private var contentOneCenterShow: Boolean = false

    /**
     * show() checks ownerActivity, so a dialog built from a non-Activity context never appears.
     * Registering the observer is what makes onDestory run when the Activity is destroyed.
     */
    init {
        if (mContext is Activity) {
            this.ownerActivity = mContext
        }
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置不可取消，点击其他区域不能取消，show出来的效果
        setContentView(R.layout.item_base_dialog)
        initView()
        initViewData()


        // The window is sized after setContentView, so the attributes apply to the created window;
        // for example, a 1080 by 1920 screen gives a 918 by 1152 pixel dialog.
        val window: Window = window
        val lp = window.attributes
        val d = mContext.resources.displayMetrics//获取屏幕尺寸
        lp.width = (d.widthPixels * 0.85).toInt() //宽度设为屏幕0.85
        lp.height = (d.heightPixels * 0.6).toInt() //高度设为屏高的0.6

        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
        setCanceledOnTouchOutside(false)
        // Returning true for BACK consumes both its down and up events, so the back key never
        // cancels the dialog; other keys fall through to the default handling.
        setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }


    }

    /**
     * Reports the normal priority level to BasePriorityDialog.
     */
    override fun getPriority(): Int {
        return DIALOG_PRIORITY_NORAML
    }


    /**
     * This must run after setContentView, because findViewById searches the inflated layout. The
     * spannable size is read here, so it has to be set on the Builder before the first show.
     */
    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvContentOne = findViewById(R.id.tv_content)
        tVContentTwo = findViewById(R.id.tv_content_two)
        btnCancle = findViewById(R.id.btn_cancle)
        btnConfirm = findViewById(R.id.btn_confirm)
        tvSpannableStringBuilder = findViewById(R.id.tv_spannaable)
        if (0f != spannableBuilderSize && null != tvSpannableStringBuilder) {
            tvSpannableStringBuilder!!.textSize = spannableBuilderSize
        }
    }

    /**
     * Dialog.show runs onCreate on first use, so this check also decides whether the fields are
     * ever read. Showing is skipped silently when there is no owner Activity or it is finishing,
     * so no window is added for an Activity on its way out.
     */
    override fun show() {
        if (ownerActivity != null) {
            val oa: Activity? = ownerActivity
            if (!oa!!.isFinishing) {
                super.show()
            }
        }
    }

    /**
     * Each text follows the same rule: empty or null hides the view with GONE, otherwise the text
     * is set. A color lookup that throws is caught, and the view keeps the layout's color.
     */
    private fun initViewData() {
        if (TextUtils.isEmpty(title)) {
            tvTitle!!.visibility = View.GONE
        } else {
            tvTitle!!.text = title
            try {
                tvTitle!!.setTextColor(mContext.resources.getColor(titleColor))
            } catch (e: Exception) {
            }
        }

        // This is applied to both text blocks. A non-zero contentTextStyle below resets content
        // one to the default family, because setTypeface with a null face picks the default font.
        if (monospaceFont) {
            tvContentOne!!.setTypeface(Typeface.MONOSPACE)
            tVContentTwo!!.setTypeface(Typeface.MONOSPACE)


        }

        // A non-blank string wins over the span, which is used only when contentOne is null or
        // blank. LinkMovementMethod lets ClickableSpan regions respond to taps, and the span path
        // does not apply contentOneColor.
        if (TextUtils.isEmpty(contentOne) && contentOneSpan == null) {
            tvContentOne!!.visibility = View.GONE
        } else {
            if (null == contentOne || contentOne!!.isBlank()) {
                tvContentOne!!.text = contentOneSpan
                tvContentOne!!.movementMethod = LinkMovementMethod.getInstance()
                tvContentOne!!.highlightColor = Color.TRANSPARENT //设置点击背景颜色透明
            } else {
                try {
                    tvContentOne!!.text = contentOne
                    tvContentOne!!.setTextColor(mContext.resources.getColor(contentOneColor))
                } catch (e: Exception) {
                }
            }


        }

        // TextUtils.isEmpty treats a null builder as empty, so not calling setSpannableBuilder
        // hides this view.
        if (TextUtils.isEmpty(spannableBuilder)) {
            tvSpannableStringBuilder?.visibility = View.GONE

        } else {
            // Showing the spannable block also switches content one's movement method to
            // LinkMovementClickMethod, replacing the LinkMovementMethod set above.
            tvSpannableStringBuilder?.visibility = View.VISIBLE
            tvSpannableStringBuilder?.text = spannableBuilder
            tvSpannableStringBuilder?.movementMethod = LinkMovementMethod.getInstance()
            tvSpannableStringBuilder?.highlightColor = Color.TRANSPARENT //设置点击背景颜色透明

            // 设置 TextView 的 movementMethod 和 highlightColor
            tvContentOne!!.movementMethod = LinkMovementClickMethod.getInstance()
            tvContentOne!!.highlightColor = Color.TRANSPARENT // 将点击背景颜色设置为透明

        }


        if (tvContentGravity != -1) {
            tvContentOne!!.gravity = tvContentGravity
        }

        if (tvContentTwoGravity != -1) {
            tVContentTwo!!.gravity = tvContentTwoGravity
        }

        // Typeface.NORMAL is 0, so it can't be requested here; any other style, such as
        // Typeface.BOLD, replaces content one's typeface.
        if (contentTextStyle != 0) {
            tvContentOne!!.setTypeface(null, contentTextStyle)
        }

        if (TextUtils.isEmpty(contentTwo)) {
            tVContentTwo!!.visibility = View.GONE
        } else {
            tVContentTwo!!.text = contentTwo
            try {
                tVContentTwo!!.setTextColor(mContext.resources.getColor(contentTwoColor))
            } catch (e: Exception) {
            }

        }

        // The listener is attached only when both the content and its suspension text are
        // non-empty. For content one only the plain string counts, so a content one set only as a
        // span gets no listener.
        if (!TextUtils.isEmpty(ContentTwoSuspension) && !TextUtils.isEmpty(contentTwo)) {
            // 添加内容过长时的悬浮
            tVContentTwo!!.viewTreeObserver.addOnGlobalLayoutListener(
                OnTvGlobalLayoutListener(
                    tVContentTwo!!, ContentTwoSuspension!!
                )
            )

        }

        if (!TextUtils.isEmpty(contentOneSuspension) && !TextUtils.isEmpty(contentOne)) {
            // 添加内容过长时的悬浮
            tvContentOne!!.viewTreeObserver.addOnGlobalLayoutListener(
                OnTvGlobalLayoutListener(
                    tvContentOne!!, contentOneSuspension!!
                )
            )

        }



        if (TextUtils.isEmpty(cancleText)) {
            btnCancle!!.visibility = View.GONE
        } else {
            btnCancle!!.text = cancleText

        }

        if (TextUtils.isEmpty(confirmText)) {
            btnConfirm!!.visibility = View.GONE
        } else {
            btnConfirm!!.text = confirmText
        }

        /**
         * 设置内容居中显示
         */
        if (contentOneCenterShow) {
            // The cast relies on the text view's parent in item_base_dialog being a LinearLayout.
            // getDimension returns pixels as a float, which is truncated here.
            val layoutParams: LinearLayout.LayoutParams =
                tvContentOne!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = mContext.resources.getDimension(R.dimen.dp_45).toInt()
            layoutParams.rightMargin = mContext.resources.getDimension(R.dimen.dp_45).toInt()
            tvContentOne!!.layoutParams = layoutParams
        }


        /**
         * 内容1间距
         */
        if (textOneMarginLeft != -1 && textOneMarginRight != -1) {
            // This runs after the centering step, so explicit margins replace the dp_45 ones when
            // both are set.
            val layoutParams: LinearLayout.LayoutParams =
                tvContentOne!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = textOneMarginLeft
            layoutParams.rightMargin = textOneMarginRight
            tvContentOne!!.layoutParams = layoutParams
        }

        /**
         * 内容2间距
         */
        if (textTwoMarginLeft != -1 && textTwoMarginRight != -1) {

            val layoutParams: LinearLayout.LayoutParams =
                tVContentTwo!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = textTwoMarginLeft
            layoutParams.rightMargin = textTwoMarginRight
            tVContentTwo!!.layoutParams = layoutParams
        }

        // The listener gets this dialog as its argument. Dismissing it is left to the listener;
        // with no listener the button dismisses the dialog.
        btnCancle!!.clickWithTrigger {
            // onCancel returns Unit, which is non-null, so the elvis branch runs only when no
            // listener was given.
            mOnCancelListener?.onCancel(this) ?: dismiss()
        }

        // The confirm button uses the same rule, passing BUTTON_POSITIVE as the which argument.
        btnConfirm!!.clickWithTrigger {
            onClickListern?.onClick(this, DialogInterface.BUTTON_POSITIVE) ?: dismiss()
        }

        // New LayoutParams replace the ones from the XML, so any margins or weight there are
        // dropped; the width is in pixels and the button takes the full parent height.
        if (btnCancelWidth != 0) {
            btnCancle!!.layoutParams = LinearLayout.LayoutParams(
                btnCancelWidth,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        if (btnCancelBackgroundResource != 0) {
            btnCancle!!.setBackgroundResource(btnCancelBackgroundResource)
        }
    }

    /**
     * Dismissing while showing keeps the dialog window from outliving the destroyed Activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        if (this.isShowing) {
            dismiss()
        }
    }

    /**
     * Each setter only writes a field and returns the builder for chaining; nothing is validated.
     * Every value must be set before the first show, because the fields are not read again.
     */
    class Builder constructor(context: Context) {
        var baseDialog: BaseDialog = BaseDialog(context)
        fun setTitle(title: String?): Builder {
            baseDialog!!.title = title
            return this
        }


        fun setMonospaceFont(monospaceFont: Boolean): Builder {
            baseDialog.monospaceFont = monospaceFont
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            baseDialog!!.titleColor = titleColor
            return this
        }

        fun setContentOne(contentOne: String?): Builder {
            baseDialog!!.contentOne = contentOne
            return this
        }

        /**
         * A span given here is shown only when no non-blank string was set through the other
         * overloads.
         */
        fun setContentOne(contentOne: Spannable?): Builder {
            baseDialog!!.contentOneSpan = contentOne
            return this
        }

        fun setSpannableBuilder(spannableStringBuilder: SpannableStringBuilder): Builder {
            baseDialog!!.spannableBuilder = spannableStringBuilder
            return this
        }

        fun setSpannableBuilderSize(size: Float): Builder {
            baseDialog!!.spannableBuilderSize = size
            return this
        }


        fun setContentOne(contentOne: String?, isSpeacial: Boolean): Builder {
            baseDialog!!.contentOne = contentOne
            baseDialog!!.contentOneSpeacial = isSpeacial
            return this
        }


        fun setTextOneMarginLeft(left: Int): Builder {
            baseDialog!!.textOneMarginLeft = left
            return this
        }

        fun setTextOneMarginRight(right: Int): Builder {
            baseDialog!!.textOneMarginRight = right
            return this
        }

        fun setTextTwoMarginLeft(left: Int): Builder {
            baseDialog!!.textTwoMarginLeft = left
            return this
        }

        fun setTextTwoMarginRight(right: Int): Builder {
            baseDialog!!.textTwoMarginRight = right
            return this
        }


        fun setContentOneColor(contentOneColor: Int): Builder {
            baseDialog!!.contentOneColor = contentOneColor
            return this
        }

        fun setContentOneGravity(gravity: Int): Builder {
            baseDialog!!.tvContentGravity = gravity
            return this
        }

        fun setContentTwoGravity(gravity: Int): Builder {
            baseDialog!!.tvContentTwoGravity = gravity
            return this
        }

        fun setContentOneTextStyle(style: Int): Builder {
            baseDialog!!.contentTextStyle = style
            return this
        }

        fun setNegativeButtonWidth(width: Int): Builder {
            baseDialog!!.btnCancelWidth = width
            return this
        }

        /**
         * 0 keeps the layout's background; any other value is used as a drawable resource ID.
         */
        fun setCancelBackgroundResource(btnCancelBackgroundResource: Int): Builder {
            baseDialog!!.btnCancelBackgroundResource = btnCancelBackgroundResource
            return this
        }

        fun setContentTwoFirstRowSuspension(suspension: String?): Builder {
            baseDialog.ContentTwoSuspension = suspension
            return this
        }

        fun setContentOneFirstRowSuspension(suspension: String?): Builder {
            baseDialog.contentOneSuspension = suspension
            return this
        }


        fun setContentTwo(contentTwo: String?): Builder {
            baseDialog!!.contentTwo = contentTwo
            return this
        }

        fun setContentTwoColor(contentTwoColor: Int): Builder {
            baseDialog.contentTwoColor = contentTwoColor
            return this
        }

        /**
         * A null or empty text hides the button, and a null listener makes the button just dismiss
         * the dialog.
         */
        fun setPositiveButton(
            btnText: String?,
            onClickListener: DialogInterface.OnClickListener?
        ): Builder {
            baseDialog.confirmText = btnText
            baseDialog.onClickListern = onClickListener
            return this
        }

        fun setNegativeButton(
            btnText: String?,
            onCancleListern: DialogInterface.OnCancelListener?
        ): Builder {
            baseDialog.cancleText = btnText
            baseDialog.mOnCancelListener = onCancleListern
            return this
        }

        /**
         * 内容1是否居中显示
         */
        fun setTextOneShowCenter(showCenter: Boolean): Builder {
            baseDialog.contentOneCenterShow = showCenter
            return this
        }

        /**
         * Returns the instance created with the builder, so calling create twice yields the same
         * dialog, and setters called after create still change it until it is first shown.
         */
        fun create(): BaseDialog {
            return baseDialog
        }


    }

}
