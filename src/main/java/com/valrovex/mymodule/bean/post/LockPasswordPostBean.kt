package com.valrovex.mymodule.bean.post

import java.io.Serializable

/**
 * 密码锁密码POST实体
 */
class LockPasswordPostBean: Serializable {
    var passwordId:String?=null   //  密码id（服务器返回密码id）  添加操作运行为空   更改状态 发送到服务器id为必传
    var gateMagnetId:String?=null   //门磁id
    var passwordType:Int?=null //1-客人密码，2-工厂密码 3-管理密码
    var password:String?=null //长度6-8位数字
    var passwordName:String?=null //用户自行设置的密码名称
    var validityTimeType:String?=null //有效期类型，1-长期有效，2-时间段，3-指定天
    /**
     * Only a start timestamp is carried; this class has no end-time field.
     */
    var validityStartTime:Long?=null //有效期开始时间，时间戳
    var operateStatus:String?=null
}
