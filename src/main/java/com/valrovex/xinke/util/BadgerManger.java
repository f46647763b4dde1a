/*
 * Sets the app icon badge count by checking the device maker in a fixed order and calling the
 * first matching badge routine. If no maker matches, nothing happens.
 */
package com.valrovex.xinke.util;

import android.content.Context;

import com.valrovex.basemodule.util.NotificationUtil;

public class BadgerManger {
    public static void addBadgerNum(Context context, int badgeCount, NotificationUtil notificationUtil) {

        if (RomUtils.isHuawei()) {
            BadgerUtils.setHuaweiBadge(context, badgeCount);
        } else if (RomUtils.isRongyao()) {
            BadgerUtils.setRongyaoBadge(context, badgeCount);
        } else if (RomUtils.isVivo()) {
            BadgerUtils.setVivoBadge(context, badgeCount);
        } else if (RomUtils.isXiaomi() || RomUtils.isOppo()) {
            // Xiaomi and Oppo devices use the notification-based routine, which is the only branch
            // that passes notificationUtil on.
            BadgerUtils.setNotificationBadge(context, badgeCount, notificationUtil);
        } else if (RomUtils.isSamsung()) {
            BadgerUtils.setSamsungBadge(context, badgeCount);
        } else if (RomUtils.isLenovo()) {
            BadgerUtils.setZukBadge(context, badgeCount);
        } else if (RomUtils.isHtc()) {
            BadgerUtils.setHTCBadge(context, badgeCount);
        } else if (RomUtils.isSony()) {
            BadgerUtils.setSonyBadge(context, badgeCount);
        }
    }
}
