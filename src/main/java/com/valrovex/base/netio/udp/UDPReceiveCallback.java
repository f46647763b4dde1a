package com.valrovex.base.netio.udp;

import java.net.InetAddress;

/**
 * UDP数据接收回调
 * data holds len valid bytes and is reused for the next packet.
 */
public interface UDPReceiveCallback {
    void onReceiveData(byte[] data, int len, InetAddress address, int port);
}
