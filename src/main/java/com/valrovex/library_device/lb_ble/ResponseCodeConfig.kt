/*
 * Defines the single-byte status codes a BLE reply can carry: zero means success, and one to six
 * each name one kind of failure.
 */
package com.valrovex.library_device.lb_ble

class ResponseCodeConfig {
    companion object {
        //返回成功
        const val LB_SUCCESS: Byte = 0
        //返回失败
        const val LB_ERROR_FAIL: Byte = 1
        //无效的参数，长度错误
        const val LB_ERROR_INVALID_LENGTH: Byte = 2
        // 参数错误
        const val LB_ERROR_INVALID_PARAM: Byte = 3
        //内存不足
        const val LB_ERROR_NO_MEM: Byte = 4
        //数据发送失败
        const val LB_ERROR_SEND_FAILED: Byte = 5
        //数据发送超时
        const val LB_ERROR_MSG_TIMEOUT: Byte = 6
    }
}
