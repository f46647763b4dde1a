package com.valrovex.base.netio.udp;

import java.net.DatagramPacket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 与本机设备服务的UDP通信
 * Sends "key:value\r\n" text in the given charset; a reply in the same form becomes a map.
 */
public class ValrovexUDPClient extends UDPClient {
    private final String charset;

    public ValrovexUDPClient(String charset) {
        this.charset = charset;
    }

    public void send(String data) throws Exception {
        byte[] bytes = data.getBytes(charset);
        send(bytes, 0, bytes.length);
    }

    /**
     * Lines without a ':' are skipped; a value keeps any further ':'.
     */
    public Map<String, String> sendAndReceive(String data) throws Exception {
        byte[] bytes = data.getBytes(charset);
        DatagramPacket reply = sendAndReceive(bytes, 0, bytes.length);
        String text = new String(reply.getData(), reply.getOffset(), reply.getLength(), charset);
        Map<String, String> result = new LinkedHashMap<>();
        for (String line : text.split("\r\n")) {
            int split = line.indexOf(':');
            if (split > 0) {
                result.put(line.substring(0, split), line.substring(split + 1));
            }
        }
        return result;
    }
}
