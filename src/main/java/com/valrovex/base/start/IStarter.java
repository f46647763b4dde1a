/*
 * Contract for starting something with an Android Context.
 */
package com.valrovex.base.start;

import android.content.Context;

public interface IStarter {
    void start(Context context);
}
