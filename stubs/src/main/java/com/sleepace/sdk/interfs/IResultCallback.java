// Stand-in for the Sleepace SDK's result callback (com.sleepace.sdk), which no registry serves.
package com.sleepace.sdk.interfs;

import com.sleepace.sdk.manager.CallbackData;

public interface IResultCallback<T> {
    void onResultCallback(IDeviceManager manager, CallbackData<T> cd);
}
