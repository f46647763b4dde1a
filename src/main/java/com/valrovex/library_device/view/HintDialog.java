/*
 * Shows a modal prompt in one of three text layouts (single line, two lines, or a title over
 * content) with a yes and a no button. Callers pick the layout, texts and button handlers through
 * the setters before the first show, because onCreate reads them once to choose the visible
 * layout, fill the views, wire the clicks and size the window. The buttons never close the dialog
 * themselves, so a listener must call dismiss.
 */
package com.valrovex.library_device.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.library_device.R;

/**
 * 公共提示弹窗:单标、双标、双列
 */
public class HintDialog extends Dialog {
    private Context context;
    private View divide;
    private LinearLayout singleLayout, twoLineLayout, twoPartLayout;
    private TextView singleText, twoLineText, twoPartTitle, twoPartContent, yes, no;
    /**
     * Selects the layout: 1 is a single line and the default when no text setter ran, 2 is two
     * lines, 3 is title plus content. Any other value leaves the inflated visibility and the
     * window height untouched and sets only the button labels.
     */
    private int textType = 1;//1-单标；2-双标；3-双列
    /**
     * singleTextStr feeds both type 1 and type 2, and the last text setter called decides which
     * layout is used.
     */
    private String singleTextStr, titleStr, contentStr, yesStr, noStr;

    public interface YesOnclickListener {
        public void onYesClick();
    }

    public interface NoOnclickListener {
        public void onNoClick();
    }

    NoOnclickListener noOnclickListener;

    YesOnclickListener yesOnclickListener;

    public HintDialog(Context context) {
        super(context, R.style.Hint_Dialog);
        this.context = context;
        // Only an Activity context gets an owner here. With any other context getOwnerActivity
        // stays null unless it is set elsewhere, and then show and dismiss both return without
        // doing anything.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        // Skipping show for a missing or finishing owner keeps the dialog from adding a window to
        // an activity that is going away.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Nothing happens if the owner is missing; a finishing owner still dismisses so the window is removed.
        if (getOwnerActivity() != null) {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        // Unlike dismiss, cancel is skipped while the owner is finishing, so no cancel callbacks
        // run in that state.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
            super.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        setCanceledOnTouchOutside(false);

        // Returning true consumes every key event, Back included. Together with the outside-touch
        // setting, this means the dialog can only be answered through its buttons.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // Views must be found before initData writes into them. Setter calls made after the first
        // show never reach these views.
        initView();
        initData();
        initEvent();
        initParams();
    }

    private void initView() {
        singleLayout = findViewById(R.id.single_layout);
        singleText = findViewById(R.id.single_text);
        twoLineLayout = findViewById(R.id.two_line_layout);
        twoLineText = findViewById(R.id.two_line_text);
        twoPartLayout = findViewById(R.id.two_part_layout);
        twoPartTitle = findViewById(R.id.two_part_title);
        twoPartContent = findViewById(R.id.two_part_content);
        yes = findViewById(R.id.yes_btn);
        no = findViewById(R.id.no_btn);
        divide = findViewById(R.id.divide);
        if (textType == 1) {
            singleLayout.setVisibility(View.VISIBLE);
            twoLineLayout.setVisibility(View.GONE);
            twoPartLayout.setVisibility(View.GONE);
        } else if (textType == 2) {
            singleLayout.setVisibility(View.GONE);
            twoLineLayout.setVisibility(View.VISIBLE);
            twoPartLayout.setVisibility(View.GONE);
        } else if (textType == 3) {
            singleLayout.setVisibility(View.GONE);
            twoLineLayout.setVisibility(View.GONE);
            twoPartLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        if (textType == 1) {
            singleText.setText(singleTextStr);
        } else if (textType == 2) {
            twoLineText.setText(singleTextStr);
        } else if (textType == 3) {
            twoPartTitle.setText(titleStr);
            twoPartContent.setText(contentStr);
        }
        yes.setText(yesStr);
        no.setText(noStr);
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 设置Dialog显示的位置，按文本类型设置Dialog大小
     */
    private void initParams() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sizes go through dip2px. At density 2.0 the width is 280 dp → 560 px, and a type 3
        // dialog gets 170 dp → 340 px of height.
        wl.width = dip2px(context, 280);
        if (textType == 1) {
            wl.height = dip2px(context, 120);
        } else if (textType == 2) {
            wl.height = dip2px(context, 130);
        } else if (textType == 3) {
            wl.height = dip2px(context, 170);
        }
        window.setGravity(Gravity.CENTER);
        wl.x = 0;
        wl.y = 0;
        wl.alpha = 1.0f;
        window.setAttributes(wl);
    }

    /**
     * 单标
     */
    public void setSingleText(String singleTextStr) {
        textType = 1;
        this.singleTextStr = singleTextStr;
    }

    /**
     * 双标
     */
    public void setTwoLineText(String singleTextStr) {
        textType = 2;
        this.singleTextStr = singleTextStr;
    }

    /**
     * 双列
     */
    public void setTwoPartText(String titleStr, String contentStr) {
        textType = 3;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
    }

    /**
     * A null label keeps the previous text, but the listener is always replaced, so passing a null
     * listener clears the old one.
     */
    public void setYesOnclickListener(String str, YesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setNoOnclickListener(String str, NoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before the int cast, which rounds to the
        // nearest pixel. At density 0.75, 130 dp gives 97.5 + 0.5 = 98.0 → 98 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
