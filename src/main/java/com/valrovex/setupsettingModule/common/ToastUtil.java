/*
 * Shows a long toast centred on screen, and does nothing when the message is null or empty; the
 * class only holds this static helper.
 */
package com.valrovex.setupsettingModule.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private ToastUtil(){
        // Throwing here stops instantiation even through reflection.
        throw new AssertionError();
    }

    public static void showCenter(Context context,String msg){
        if (msg!=null && !msg.isEmpty()){
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(msg);
            toast.show();
        }
    }
}
