/*
 * Value-equal pair of a nullable care object id and name.
 */
package com.valrovex.basemodule.bean

data class XkQrElderInfo(
    var careObjectId: String? = null,
    var name: String? = null
)
