/*
 * Holds HTTP status codes as mutable strings, so they are compared against status text rather than
 * integers.
 */
package com.valrovex.basemodule.network

class NetWorkConfig {
    companion object {
        var STATUS_200 = "200"
        var STATUS_204 = "204"
        var STATUS_203 = "203"
        var STATUS_205 = "205"
        var STATUS_201 = "201"
        var STATUS_302 = "302"
        var STATUS_303 = "303"
        var STATUS_304 = "304"
        var STATUS_402 = "402"
        var STATUS_500 = "500"
    }
}
