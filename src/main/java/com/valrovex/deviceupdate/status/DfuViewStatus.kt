package com.valrovex.deviceupdate.status

/**
 * update 页面状态
 *
 */
internal sealed class DfuViewStatus
