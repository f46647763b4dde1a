/*
 * Holds one named group of Config entries in a concurrent map, and lets callers read values with
 * defaults, change them and be told of changes. Subclasses fill the map in load(), and save()
 * hands the whole map to the IConfigDaoHelper on an AsyncTask, so setHelper must be called first.
 * For an existing key, setValue stamps a modification time and notifies the registered callbacks
 * only when the value differs ignoring case. Callback registration uses the instance lock, but
 * setConfigs swaps the map without any lock.
 */
package com.valrovex.lonbonconfig.config;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valrovex.lonbonconfig.helper.daohelper.IConfigDaoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置分组
 */
public abstract class ConfigSection {
    public static final String TAG = "ConfigSection";

    protected IConfigDaoHelper helper;

    protected String section;

    /**
     * 配置
     */
    protected Map<String, Config> mConfigs = new ConcurrentHashMap<>();

    private List<ConfigCallback> mCallbacks = new ArrayList<>();

    public void setHelper(IConfigDaoHelper helper) {
        this.helper = helper;
    }

    public abstract void load();

    public void save() {
        // The write runs on a background thread and save() returns before it finishes; a null
        // helper fails inside doInBackground, not in this call.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                helper.saveConfigs(mConfigs);
                return null;
            }
        }.execute();
    }

    public String getSection() {
        return section;
    }

    public void setValue(String key, String newValue) {
        // Null is stored as the empty string, and getValue later returns the caller's default for
        // it.
        if (newValue ==null) newValue="";
        Config config = mConfigs.get(key);
        String oldValue="";
        if (null==config) {
            config=Config.CreateNewConfig(section,key,newValue);
            mConfigs.put(key,config);
        }else{
            if (null!=config.getValue())
                oldValue = config.getValue();
            // Case is ignored, so changing "On" to "on" counts as no change: nothing is stored,
            // stamped or reported.
            if (!oldValue.equalsIgnoreCase(newValue)) {
                config.setIsChanged(true);
                config.setValue(newValue);
            }
        }
        if (config.getIsChanged()) {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // The time uses the device clock and default time zone, in 24-hour year-month-day
            // form.
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date curDate =  new Date(System.currentTimeMillis());
            String dateStr = formatter.format(curDate);
            config.setLast_modify(dateStr);
            notifyObservers(key, oldValue, newValue);
            // The flag is cleared right after notifying, so it marks only the change being handled
            // and not unsaved state.
            config.setIsChanged(false);
        }
    }

    private void notifyObservers(String key, String oldValue,String newValue) {
        int size;
        ConfigCallback[] callbacks;
        // The callbacks are copied under the lock and called outside it, so a callback may add or
        // remove callbacks without a ConcurrentModificationException or holding this lock.
        synchronized (this) {
            size = mCallbacks.size();
            callbacks = new ConfigCallback[size];
            mCallbacks.toArray(callbacks);
        }
        for (int i = 0; i < size; i++) {
            callbacks[i].onConfigChanged(this,key, oldValue, newValue);
        }
    }

    public Map<String, Config> getConfigs() {
        return mConfigs;
    }

    public void setConfigs(Map<String, Config> configs) {
        this.mConfigs = configs;
    }

    public String getValue(String key,String defaultValue) {
        // A null or empty key returns null and not the default. A stored empty value returns the
        // default.
        if (TextUtils.isEmpty(key)) return null;

        Config config = mConfigs.get(key);
        if (null == config) return defaultValue;

        String value = config.getValue();
        if (TextUtils.isEmpty(value)) return defaultValue;
        return value;
    }
    public String getValue(String key) { return getValue(key,""); }

    public void addCallback(ConfigCallback configCallback) {
        if (configCallback == null)
            throw new NullPointerException();
        synchronized (this) {
            // Duplicates are found by equals(), so registering the same callback twice still
            // notifies it once per change.
            if (!mCallbacks.contains(configCallback)) {
                mCallbacks.add(configCallback);
            }
        }
    }

    public synchronized void deleteCallback(ConfigCallback configCallback) {
        if(mCallbacks.contains(configCallback)){
            mCallbacks.remove(configCallback);
        }
    }

    public synchronized void clearCallback() {
            mCallbacks.clear();
    }

    public int countCallback() {
        return mCallbacks.size();
    }

    protected void setDefaultValue(String key, String defaultValue) {
        // Only fills gaps: an empty default is ignored and a non-empty stored value is kept.
        // Unlike setValue, it sets no timestamp and notifies no one.
        if (TextUtils.isEmpty(defaultValue)) return;

        Config config = mConfigs.get(key);
        if (config==null) {
            // 如果不存在这个config，则创建
            config=Config.CreateNewConfig(section,key,defaultValue);
            mConfigs.put(key,config);
        }else{
            // 如果存在， 则看初始值是否存在
            if (TextUtils.isEmpty(config.getValue()))
                config.setValue(defaultValue);
        }
    }
}
