/*
 * Contract for running a proxy step with an Android Context.
 */
package com.valrovex.base.proxy;

import android.content.Context;

public interface IProxy {
    void proxy(Context context);
}
