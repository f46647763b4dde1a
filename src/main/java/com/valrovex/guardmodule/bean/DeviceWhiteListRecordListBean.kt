package com.valrovex.guardmodule.bean

/**
 * 设备白名单的一条记录，添加、修改或移除时作为请求体（Gson 按字段名转成 JSON）
 */
class DeviceWhiteListRecordListBean(
    var recordId: String? = null,   //联系人id，新增时为空
    var name: String? = null,       //联系人名称
    var msisdn: String? = null,     //设备号码
    var phone: String? = null,      //联系人号码
    var accountId: String? = null,
    var accountType: Int? = null,   //账户类型
)
