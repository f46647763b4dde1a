package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.mymodule.bean.response.WT1dRemindBean

// Orders reminders by their time of day in minutes.
private class TimeOfDayComparator : Comparator<WT1dRemindBean.DataBean> {
    /**
     * Example: 9:05 becomes 545 and 13:00 becomes 780, so 9:05 sorts first.
     */
    override fun compare(a: WT1dRemindBean.DataBean, b: WT1dRemindBean.DataBean): Int = compareValues(
        a.hourNum * 60 + a.minuteNum,
        b.hourNum * 60 + b.minuteNum,
    )
}
