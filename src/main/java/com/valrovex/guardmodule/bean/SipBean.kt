/*
 * Response model pairing SIP proxy settings with SIP account credentials. Both parts stay null
 * when missing from the response.
 */
package com.valrovex.guardmodule.bean

class SipBean() {
    var proxyInfo: ProxyInfoBean? = null
    var sipAccountInfo: SipAccountInfoBean? = null

    class ProxyInfoBean() {
        /**
         * The flags and type codes are plain ints that default to 0, not booleans.
         */
        var iceEnable = 0
        var proxyId = 0
        var stunEnable = 0
        var stunServerIp: String? = null
        var stunServerPort = 0
        var transportType = 0
        var turnDataType = 0
        var turnEnable = 0
        var turnPassword: String? = null
        var turnRealm: String? = null
        var turnServerIp: String? = null
        var turnServerPort = 0
        var turnUsername: String? = null
    }

    class SipAccountInfoBean(){
        var sipAccount: String? = null
        var sipAccountId: String? = null
        var sipAccountType: String? = null
        var sipIp: String? = null
        var sipPassword: String? = null
        /**
         * The port is nullable yet defaults to 0, unlike the string fields, which default to null.
         */
        var sipPort: Int? = 0
    }
}
