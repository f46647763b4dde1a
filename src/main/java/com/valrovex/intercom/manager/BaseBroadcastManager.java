/*
 * Keeps live broadcasts in a SparseArray keyed by broadcast id and routes intercom events to them,
 * reading event.param1 as the id. Start, stop, failure, progress, next-file and pause events call
 * both hook variants on the matching broadcast. Stop and failure events also drop the entry from
 * the map. BaseBroadcast.start registers itself through addBroadcast, and subclasses supply
 * onOtherMasterBroad and may override onIoNotify.
 */
package com.valrovex.intercom.manager;

import android.util.SparseArray;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.broadcast.BaseBroadcast;

/**
 * 如果需要使用广播功能，需要继承此基类
 */
public abstract class BaseBroadcastManager implements IEventHandler {

    /**
     * Keys are the ids returned by the native start calls, including negative ones.
     */
    protected SparseArray<BaseBroadcast> broadcastMap = new SparseArray<>();

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        final int broadcastId = event.param1;
        // Looked up before the switch even for events that don't use it; a missing entry makes
        // each broadcast case return without doing anything.
        BaseBroadcast broadcast = broadcastMap.get(broadcastId);
        switch (event.id) {
            case 168:
                // io数据处理
                onIoNotify(event);
                break;
            case 16:
            case 17:
            case 21: {
                // 广播启动失败
                if (broadcast == null) {
                    return;
                }
                // Hooks run before removal, so code inside them can still find the broadcast in
                // the map.
                broadcast.onFailed();
                broadcast.onFailed(broadcast);
                removeBroadcast(broadcastId);
                break;
            }
            case 14:
            case 19: {
                // 启动成功
                if (broadcast == null) {
                    return;
                }
                // Start and progress-type events leave the entry in the map.
                broadcast.onStart();
                broadcast.onStart(broadcast);
                break;
            }
            case 15:
            case 20: {
                // 广播结束
                if (broadcast == null) {
                    return;
                }
                broadcast.onStop();
                broadcast.onStop(broadcast);
                removeBroadcast(broadcastId);
                break;
            }
            case 18: {
                // 进度
                if (broadcast == null) {
                    return;
                }
                broadcast.onProcessing();
                broadcast.onProcessing(broadcast);
                break;
            }
            case 24: {
                // 切换下一首
                if (broadcast == null) {
                    return;
                }
                broadcast.onNextFile();
                broadcast.onNextFile(broadcast);
                break;
            }
            case 22:
            case 23: {
                // 暂停和继续
                if (broadcast == null) {
                    return;
                }
                broadcast.onPause();
                broadcast.onPause(broadcast);
                break;
            }
            // Events 25 and 27 pass true and events 26 and 28 pass false, each with param1 as the
            // id; the map is not touched.
            case 25:
                onOtherMasterBroad(true, event.param1);
                break;
            case 26:
                onOtherMasterBroad(false, event.param1);
                break;
            case 27:
                onOtherMasterBroad(true, event.param1);
                break;
            case 28:
                onOtherMasterBroad(false, event.param1);
                break;
            case 303:
                // For 303 the id is param1, so only a broadcast registered under id 0 is failed
                // and removed; any other param1 leaves the map alone.
                if (event.param1 == 0) {
                    if (broadcast == null) {
                        return;
                    }
                    broadcast.onFailed();
                    broadcast.onFailed(broadcast);
                    removeBroadcast(broadcastId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加广播
     *
     * @param key       要添加的key
     * @param broadcast 要添加的broadcast
     */
    public void addBroadcast(int key, BaseBroadcast broadcast) {
        // put replaces any entry with the same key. Example: two failed starts that both return -1
        // leave only the later broadcast in the map.
        broadcastMap.put(key, broadcast);
    }

    /**
     * 删除广播
     *
     * @param key
     */
    private void removeBroadcast(int key) {
        // Removing an absent key does nothing.
        if (broadcastMap.get(key) != null) {
            broadcastMap.remove(key);
        }
    }

    public SparseArray<BaseBroadcast> getBroadcastMap() {
        return broadcastMap;
    }

    /**
     * 判断当前广播是否已存在
     *
     * @param broadcast 广播
     */
    public boolean isBroadcastExist(BaseBroadcast broadcast) {
        // Linear scan using equals; with BaseBroadcast's inherited equals this is an identity
        // check. A null argument throws NullPointerException when the map is not empty.
        for (int i = 0; i < broadcastMap.size(); i++) {
            int key = broadcastMap.keyAt(i);
            if (broadcast.equals(broadcastMap.get(key))) {
                return true;
            }
        }
        return false;
    }

    public abstract void onOtherMasterBroad(boolean isSuccess, int id);

    /**
     * Called for event 168; the default does nothing.
     */
    public void onIoNotify(Event event) {
    }

}
