/*
 * Turns taps on a TextView's clickable spans into clicks only when the finger lifts within 500 ms
 * of pressing on a span. On press, the span under the finger is selected and the time is stored.
 * On release over a span, its onClick runs only if the gap is short enough, and the event is
 * consumed either way. Touches away from any span clear the selection and go to
 * LinkMovementMethod's own handling.
 */
package com.valrovex.setupsettingModule.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Longest press, in ms, that still counts as a click; a 700 ms hold on a link is consumed
     * without calling onClick.
     */
    private static final long CLICK_DELAY = 500L;
    private static LinkMovementClickMethod sInstance;
    /**
     * Written on ACTION_DOWN over a span and read on the next ACTION_UP; it lives on the instance,
     * so every TextView using getInstance() shares it.
     */
    private long lastClickTime;


    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer,
                                MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll added so x and y are in layout coordinates; a tap at
            // x=40 with 16 px left padding and scrollX 0 looks up layout x=24.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

            ClickableSpan[] links =
                    buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A press at 1000 ms and a release at 1300 ms gives 300 < 500, so the link
                    // fires; a release at 1600 ms gives 600, and nothing fires.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        links[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                // Clears any span selection left from an earlier press when the touch lands off
                // every link.
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Created on the first call, then reused for every later call.
     */
    public static LinkMovementClickMethod getInstance() {

        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }

        return sInstance;
    }

}
