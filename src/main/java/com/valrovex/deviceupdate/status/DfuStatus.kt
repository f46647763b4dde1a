package com.valrovex.deviceupdate.status

/**
 * DFU 流程状态
 *
 */
internal sealed class DfuStatus
