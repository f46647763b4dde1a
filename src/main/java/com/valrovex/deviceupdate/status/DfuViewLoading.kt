package com.valrovex.deviceupdate.status

// 携带参数模式
internal class DfuViewLoading(val percent: Int) : DfuViewStatus()
