/*
 * Whitelist check reply; each read of bindingName passes the stored value through toNameShort,
 * while null stays null.
 */
package com.valrovex.basemodule.bean

import com.valrovex.basemodule.util.toNameShort

//查询白名单返回
class WhiteCheckBean {
    var checkResult: Boolean = false
    get(){
        return field
    }
    //1 成功 2白名单列表已达上限
    var whiteListType = 1
    //设备绑定者姓名 （脱敏）
    var bindingName: String? = ""
    get(){
        return if (field == null) null else field!!.toNameShort()
    }
}
