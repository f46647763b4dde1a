/*
 * Base for notifications: a fixed priority, a nullable numeric type and a care-object id.
 */
package com.valrovex.basemodule.message.msg

open class NotificationBean(
    val priority: Int,//优先级
    val mesType: Int?,
    val local_careObjectId: String?
) {
}
