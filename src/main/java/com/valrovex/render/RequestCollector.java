/*
 * Keeps the ordered set of RequestHolder render targets and tracks which are due to draw.
 * previewRequest picks the holders whose minimum interval has passed, and previewProduced stamps
 * them with the draw time and clears their flush mark. setFlush marks every holder, and release
 * frees each holder's surface and empties the set.
 */
package com.valrovex.render;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * 采集各种资源
 *
 */
public class RequestCollector {

    private static final String TAG = "RequestCollector";

    private ArrayDeque<RequestHolder> mRequests;

    public RequestCollector() {
        mRequests = new ArrayDeque<>();
    }

    public void addRequest(RequestHolder request) {
        mRequests.add(request);
    }

    public Collection<RequestHolder> getAllRequests() {
        // Returns the live deque, not a copy, so changes through it affect the collector.
        return mRequests;
    }

    /**
     * 将活跃的请求找出来
     * @return 已到最小时间间隔的请求
     */
    public Collection<RequestHolder> previewRequest(long currTime) {
        ArrayDeque<RequestHolder> request = new ArrayDeque<>();
        //拷贝已到最小时间间隔的请求
        for (RequestHolder holder : mRequests) {
            // A holder drawn at 1000 with an interval of 33 is due again from time 1033; with the
            // default 0 and 0, any non-negative time is due.
            if ((holder.getLastTime() + holder.getMinimumTimeInterval()) <= currTime) {
                request.add(holder);
            }
        }
        return request;
    }

    public void previewProduced(final Collection<RequestHolder> requests, long currTime) {
        for (RequestHolder holder : requests) {
            holder.setLastTime(currTime);
            holder.setFlush(false);
        }
    }

    public void setFlush() {
        for (RequestHolder holder : mRequests) {
            holder.setFlush(true);
        }
    }

    public void release () {
        for (RequestHolder holder : mRequests) {
            if (null != holder) {
                holder.release();
            }
        }
        mRequests.clear();
    }
}
