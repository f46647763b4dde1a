package com.valrovex.basemodule.bean

class WhiteDeviceQueryBean {
    var data: List<DataBean>? = null

    class DataBean {
        var recordId: String? = null
        var name: String? = null // 名称
        var phone: String? = null // 电话
        var msisdn: String? = null // 白名单手机号
        var isUse: Any? = null // 0/1 是否可用
        var isOperable: Any? = null // 是否可操作
        /**
         * Non-null with default 0, so an unset value reads as the mini-program type.
         */
        var accountType: Int = 0 // 0=小程序，1=智能白名单
        var accountId: String? = null // 开卡的卡号
        var accNum: String? = null // 开户账号 操作可操作的白名单时使用
        var createTime: Any? = null // 创建时间
        var updateTime: Any? = null // 更新时间
        var isDelete: Any? = null
        var orgId: String? = null
        var customerPhone: Any? = null
        var endTime: Any? = null
        var actionType: Int = 0 // 新增时为 1
        var relation: Any? = null // 关系中文
        var relationCommdictId: Any? = null // 关系id
        var commdictId: Any? = null // 监护类型
        var orderNum: String? = null // 排序
        /**
         * Defaults to an empty string, which matches none of the codes 1 to 4.
         */
        var status: String = "" // 1-有序白名单,审核中 2-无序白名单,审核中 3-有序白名单,审核成功 4-无序白名单,审核成功
    }
}
