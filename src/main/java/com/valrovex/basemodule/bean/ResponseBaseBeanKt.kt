/*
 * Extension functions turn a ResponseBaseBean's status into callbacks; result and resultData wrap
 * resultBase by adapting its two-argument success callback, while resultBindDevice accepts more
 * statuses as success.
 */
@file:JvmName("ResponseBaseBeanKt")

package com.valrovex.basemodule.bean

import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.network.NetWorkConfig

fun <T> ResponseBaseBean<T>.result(
        onSuccess: (body: T?) -> Unit,
        onFailure: (msg: String?) -> Unit,
        onSpecial: ((status: String?, msg: String?) -> Boolean)? = null
) {
    resultBase(onSuccess = { body, _ -> onSuccess(body) }, onFailure = onFailure, onSpecial = onSpecial)
}

fun <T> ResponseBaseBean<BaseDataT<T>>.resultData(
        onSuccess: (body: T?) -> Unit,
        onFailure: (msg: String?) -> Unit,
        onSpecial: ((status: String?, msg: String?) -> Boolean)? = null
) {
    // Unwraps the BaseDataT envelope, passing its data field, or null when the body itself is
    // null.
    resultBase(onSuccess = { t, _ -> onSuccess(t?.data) }, onFailure = onFailure, onSpecial = onSpecial)
}

fun <T> ResponseBaseBean<T>.resultBase(
        onSuccess: (body: T?, msg: String?) -> Unit,
        onEmpty: ((msg: String?) -> Unit)? = null,
        onFailure: (msg: String?) -> Unit,
        onLoginOut: ((msg: String?) -> Unit)? = null,
        onSpecial: ((status: String?, msg: String?) -> Boolean)? = null
) {
    // A 402 status calls only onLoginOut, so without it nothing runs; result and resultData never
    // pass onLoginOut.
    when (status) {
        NetWorkConfig.STATUS_200 -> onSuccess(body, msg)
        NetWorkConfig.STATUS_203 -> {
            if (null != onEmpty) {
                onEmpty(msg)
            } else {
                // Without onEmpty, an empty response becomes a success with a null body, which is
                // what result and resultData always get.
                onSuccess(null, msg)
            }
        }
        NetWorkConfig.STATUS_402 -> {
            onLoginOut?.invoke(msg)
        }
        else -> {
            // onSpecial returns true to claim the status; if it is absent or returns false, takeIf
            // yields null and onFailure runs.
            onSpecial?.takeIf { it(status, msg) }
                    ?: onFailure(msg)
        }
    }
}

fun <T> ResponseBaseBean<T>.resultBindDevice(
        onSuccess: (body: T?) -> Unit,
        onEmpty: ((msg: String?) -> Unit)? = null,
        onFailure: (msg: String?) -> Unit,
        onLoginOut: ((msg: String?) -> Unit)? = null,
        onSpecial: ((status: String?, msg: String?) -> Boolean)? = null
) {
    when (status) {
        // Five statuses besides 200 count as success here, and onSuccess gets the body without
        // msg.
        NetWorkConfig.STATUS_200, NetWorkConfig.STATUS_204,
        NetWorkConfig.STATUS_205, NetWorkConfig.STATUS_302, NetWorkConfig.STATUS_303,
        NetWorkConfig.STATUS_304,
        -> onSuccess(body)
        NetWorkConfig.STATUS_203 -> {
            if (null != onEmpty) {
                onEmpty(msg)
            } else {
                onSuccess(null)
            }
        }
        NetWorkConfig.STATUS_402 -> {
            onLoginOut?.invoke(msg)
        }
        else -> {
            if (null == onSpecial || !onSpecial(status, msg)) {
                onFailure(msg)
            }
        }
    }
}
