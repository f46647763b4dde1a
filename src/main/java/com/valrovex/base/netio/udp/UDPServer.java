/*
 * Listens for UDP datagrams on one port on its own thread and hands each non-empty datagram to a
 * callback. start binds a MulticastSocket with address reuse, joins groupIP when it names a
 * multicast address, then sets listenRunning and starts the thread. stop clears the flag, leaves
 * the group, closes the socket and joins the thread. The group must be set before start, because
 * start and stop both read it.
 */
package com.valrovex.base.netio.udp;

import android.text.TextUtils;

import com.valrovex.base.netio.Server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class UDPServer extends Server {
    protected DatagramSocket socket;

    protected String TAG = "UDPServer";
    protected int listenPort;
    protected int receive_buffer_size = 2048;

    protected String groupIP = "";
    /* Read thread control variable */
    protected volatile boolean listenRunning = false;
    protected Thread listenThread;

    /** Monitor the operation of the Loop. */
    protected Runnable listenLoop = new Runnable () {
        @Override
        public void run(){
            // The buffer is allocated once, when the thread begins, and is reused for every
            // receive. A size set after that has no effect, and the array passed to the callback
            // is overwritten by the next datagram.
            byte[] receive_buff = new byte[receive_buffer_size];
            DatagramPacket packet = new DatagramPacket(receive_buff, receive_buffer_size);
            while(listenRunning) {
                if (socket != null && !socket.isClosed()) {
                    try {
                        // receive blocks. When stop closes the socket, receive throws; the
                        // exception is caught and logged here, and the loop then ends on the
                        // cleared flag.
                        socket.receive(packet);
                        handleReceiveBuffer(packet);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    protected UDPReceiveCallback callback;

    public UDPServer(int listenPort, UDPReceiveCallback callback) {
        this.listenPort = listenPort;
        this.callback = callback;
        init();
    }


    public void setReceive_buffer_size(int receive_buffer_size) {
        this.receive_buffer_size = receive_buffer_size;
    }

    public void setGroupIP(String groupIP) {
        this.groupIP = groupIP;
    }

    protected void init() {
        // Appends the port to TAG, which becomes the listen thread's name. For example, port 5000
        // gives "UDPServer_5000".
        TAG += "_" + listenPort;
    }

    /** Start the thread that listens for requests. */
    public void start() throws SocketException {
        // A second start while the server is running is ignored.
        if(listenRunning){
            return;
        }

        try {
            listenThread = new Thread(listenLoop, TAG);
            socket = new MulticastSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(listenPort));

            // An empty groupIP skips multicast. A group address that is not multicast leaves the
            // socket as a plain port listener.
            if (!TextUtils.isEmpty(groupIP) && InetAddress.getByName(groupIP).isMulticastAddress()) {
                ((MulticastSocket) socket).joinGroup(InetAddress.getByName(groupIP));
            }
            // The flag is set before the thread starts, so the loop does not exit at once.
            listenRunning = true;
            listenThread.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On any failure the socket is closed, and the error reaches the caller as a
            // SocketException with the original exception as its cause.
            if (socket != null) {
                socket.close();
            }
            if (e instanceof SocketException) {
                throw (SocketException) e;
            }
            SocketException se = new SocketException(e.getMessage());
            se.initCause(e);
            throw se;
        }
    }

    /** Callback function for receiving data packets.  */
    protected void handleReceiveBuffer(DatagramPacket packet) {
        // Zero-length datagrams are dropped. Only the first getLength bytes of the passed array
        // belong to this packet.
        if (callback != null && packet.getLength() > 0) {
            callback.onReceiveData(packet.getData(), packet.getLength(), packet.getAddress(), packet.getPort());
        }
    }

    /** stop request thread */
    public void stop() {
        try {
            // Clearing the flag first means the loop ends once the close below makes its blocking
            // receive throw.
            listenRunning = false;
            if (socket != null && !socket.isClosed()) {
                if (!TextUtils.isEmpty(groupIP) && InetAddress.getByName(groupIP).isMulticastAddress()) {
                    ((MulticastSocket) socket).leaveGroup(InetAddress.getByName(groupIP));
                }
                socket.close();
            }
            if (listenThread != null) {
                // Waits for the listen thread to finish, so the thread is gone when stop returns
                // normally.
                listenThread.join();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the object is finalized, the server is stopped in case stop was never called.
     */
    @Override
    protected void finalize() {
        stop();
    }

}
