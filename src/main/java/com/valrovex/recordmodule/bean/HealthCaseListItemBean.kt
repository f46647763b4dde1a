package com.valrovex.recordmodule.bean

/**
 * One page of health courses: HealthPageDataSource reads list and totalCount (a missing count
 * counts as 0).
 */
class HealthCaseListItemBean {
    var list: List<DataBean>? = null
    var totalCount: Int? = null

    /**
     * One course row; ServiceViewModel also hands it to the health-class applet as JSON.
     */
    class DataBean {
        var title: String? = null
        var content: String? = null
        var coverUrl: String? = null
        var pubTime: String? = null
    }
}
