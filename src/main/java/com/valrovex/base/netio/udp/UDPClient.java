package com.valrovex.base.netio.udp;

import com.valrovex.base.netio.Client;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Client with one configured remote endpoint. Defaults: local port 0 (ephemeral), three tries, a
 * 10 s receive timeout and a 2048-byte reply buffer.
 */
public class UDPClient extends Client {
    protected int localPort = 0;
    protected InetAddress remoteAddress;
    protected int remotePort;
    protected int retryTimes = 3;
    protected int soTimeout = 10000;
    protected int RECEIVE_BUFFER_SIZE = 2048;

    /**
     * Send a UDP packet.
     * @param data The content of the data packet to be sent.
     * @param remoteAddress set remote address。
     * @param remotePort The port number of the remote host is sent.
     * @param localPort Local port number.
     * */
    public static void Send(byte[] data, int offset, int len, int localPort, InetAddress remoteAddress, int remotePort) throws Exception{
        // Rejected before any socket is opened, so a bad target never binds the local port.
        if (remoteAddress == null || remotePort <= 0) {
            throw new Exception("Null remote address !!!");
        }

        if(data == null || offset < 0 || len <= 0) {
            throw new Exception("null send data !!!");
        }


        // The socket is created unbound so SO_REUSEADDR can be set before bind, letting a fixed
        // localPort be shared. It is closed after the single send.
        try (DatagramSocket dataSocket = new DatagramSocket(null)){
            dataSocket.setReuseAddress(true);
            dataSocket.bind(new InetSocketAddress(localPort));
            DatagramPacket dataPacket = new DatagramPacket(data, offset, len, remoteAddress, remotePort);
            dataSocket.send(dataPacket);
        }
    }

    /**
     * Send a UDP packet.
     * @param data The content of the data packet to be sent.
     * @param remoteIP set remote address IP String
     * @param remotePort The port number of the remote host is sent.
     */
    public static void Send(byte[] data, int offset, int len, int localPort, String remoteIP, int remotePort) throws Exception{
        // Accepts a host name or a literal; an unresolvable name throws UnknownHostException
        // before anything is sent.
        InetAddress inetAddress = Inet4Address.getByName(remoteIP);
        Send(data, offset, len, localPort, inetAddress, remotePort);
    }

    public void setRemoteAddress(InetAddress address) {
        this.remoteAddress = address;
    }

    /**
     * An unresolvable name leaves the previous remoteAddress in place.
     */
    public void setRemoteAddress(String address) {
        try {
            this.remoteAddress = Inet4Address.getByName(address);
        } catch (UnknownHostException e) {
        }
    }

    public void setRemotePort(int port) {
        this.remotePort = port;
    }

    public void setLocalPort(int port) {
        this.localPort = port;
    }

    /**
     * Zero or negative counts are ignored and the previous count is kept.
     */
    public void setRetryTimes(int retryTimes) {
        if (retryTimes > 0) {
            this.retryTimes = retryTimes;
        }
    }

    /**
     * Milliseconds; 0 makes receive block without a timeout.
     */
    public void setSoTimeout(int time) {
        this.soTimeout = time;
    }

    /**
     * Send a UDP packet.
     * @param data The content of the data packet to be sent.
     */
    public DatagramPacket sendAndReceive(byte[] data, int offset, int len) throws Exception{
        if (remoteAddress == null || remotePort <= 0) {
            throw new Exception("null remote address !!!");
        }

        if(data == null || offset < 0 || len <= 0) {
            throw new Exception("null send data !!!");
        }


        // Same bind order as Send: the timeout and reuse flag are set before binding localPort.
        try (DatagramSocket dataSocket = new DatagramSocket(null)){
            dataSocket.setSoTimeout(soTimeout);
            dataSocket.setReuseAddress(true);
            dataSocket.bind(new InetSocketAddress(localPort));

            DatagramPacket sendPacketBuf = new DatagramPacket(data, offset, len, remoteAddress, remotePort);
            byte[] receiveBuffer = new byte[RECEIVE_BUFFER_SIZE];
            // A reply longer than RECEIVE_BUFFER_SIZE is truncated to that many bytes.
            DatagramPacket receivePacketBuf = new DatagramPacket(receiveBuffer, RECEIVE_BUFFER_SIZE);
            // A receive timeout throws and leaves the method at once. Only a zero-length reply is
            // retried. The count is a local copy, so each call starts with the full retryTimes.
            int triesLeft = retryTimes;
            while (triesLeft > 0) {
                dataSocket.send(sendPacketBuf);
                dataSocket.receive(receivePacketBuf);
                int received_size = receivePacketBuf.getLength();
                if (received_size > 0) {
                    return receivePacketBuf;
                } else {
                    triesLeft--;
                }
            }
        } catch (Exception e) {
            throw e;
        }

        throw new TimeoutException("receive timeout !!!");
    }

    /**
     * Uses the current remoteAddress, remotePort and localPort and throws if no remote endpoint is
     * set.
     */
    public void send(byte[] data, int offset, int len) throws Exception {
        Send(data, offset, len, localPort, remoteAddress, remotePort);
    }
}
