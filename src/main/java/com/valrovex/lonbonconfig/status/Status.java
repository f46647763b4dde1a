/*
 * Base for observable states. Subclasses call notifyObservers with any arguments, and each
 * registered StatusCallback gets them unchanged, in registration order. Registration rejects null
 * and skips duplicates under the instance lock. Notification copies the list under that lock and
 * then calls the callbacks outside it.
 */
package com.valrovex.lonbonconfig.status;

import java.util.ArrayList;
import java.util.List;

/**
 *  抽象状态类，提供回调注册以及通知功能
 */
public abstract class Status {
    /**
     * 观察者
     */
    protected List<StatusCallback> mCallbacks = new ArrayList<>();

    protected void notifyObservers(Object... objects) {
        int size;
        StatusCallback[] callbacks;
        synchronized (this) {
            size = mCallbacks.size();
            callbacks = new StatusCallback[size];
            mCallbacks.toArray(callbacks);
        }
        for (int i = 0; i < size; i++) {
            callbacks[i].onStatusChanged(objects);
        }
    }

    public void addCallback(StatusCallback statusCallback) {
        if (statusCallback == null)
            throw new NullPointerException();
        synchronized (this) {
            if (!mCallbacks.contains(statusCallback)) {
                mCallbacks.add(statusCallback);
            }
        }
    }

    /**
     * Removes the first equal entry, which is the only one as long as entries are added through
     * addCallback.
     */
    public synchronized void deleteCallback(StatusCallback statusCallback) {
        if(mCallbacks.contains(statusCallback)){
            mCallbacks.remove(statusCallback);
        }
    }

    public synchronized void clearCallback() {
            mCallbacks.clear();
    }

    public int countCallback() {
        return mCallbacks.size();
    }
}
