/*
 * Holds a care object's id, token, avatar, date and device fields, all fixed at construction, plus
 * name, version, URL, app id and env, which stay nullable and reassignable.
 */
package com.valrovex.basemodule.bean

class UniPageDaUnitaBean(val careObjectId: String,
                         val token: String,
                         val avatar: String,
                         val date: Long,
                         val healthDeviceCategory:Int,
                         val deviceCategory:String,
                         val deviceIterationNumber:String,
                         var name: String?,
                         var version: String?,
                         var nowUrl: String?,
                         var appId: String?,
                         var env: String?)
