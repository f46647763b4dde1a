/*
 * Holds an IoT host address and port, both as nullable strings.
 */
package com.valrovex.deviceModule.bean

class ConnectUrlBean {
    var tcpUrl: String? = null//物联网主机
    var tcpPort: String? = null
}
