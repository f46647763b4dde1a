/*
 * Holds one page of latest-position records with paging counters; all counters start at zero and
 * the list stays null until set.
 */
package com.valrovex.alarmmodule.bean

import com.valrovex.basemodule.bean.ElderLatestPositionBean

class ElderHistoryTrackBean (){
    var cp: Int = 0
    var firstData:Int = 0
    var lastData:Int = 0
    var ps: Int = 0
    var list: List<ElderLatestPositionBean> ?= null
    var totalCount: Int = 0
    var totalPage: Int = 0
}
