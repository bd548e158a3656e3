/*
 * Plays the WMS side in tests over a plain TCP socket. The static frame builder wraps a sequence
 * number, order byte and payload into an 0xAA frame, and readFrame reads one 0xCC frame back and
 * asserts its layout before snOf and payloadOf take it apart. awaitSession polls the singleton
 * WMSSessionManager for the "WMS" session. close returns only after the server has dropped that
 * session, so the next test starts without a stale one.
 */
package com.sf.isort.wms;

import com.sf.isort.wms.session.WMSSessionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * 测试用的WMS: 通过TCP发送0xAA帧, 读取0xCC帧
 */
public class WMSTestClient implements AutoCloseable {

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;

    public WMSTestClient(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        // Limits each blocking read to 5 s, so a missing answer ends readFully with a timeout
        // instead of hanging the test.
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    public static int freePort() throws IOException {
        // Port 0 lets the OS pick a free port, and the socket is closed before the number is
        // handed to a server.
        try (ServerSocket serverSocket = new ServerSocket(0)) {
            return serverSocket.getLocalPort();
        }
    }

    /**
     * WMS帧: AA 长度(2) 序列号(4) 消息编号(1) 数据 校验(1) 55
     */
    public static byte[] frame(long sn, int order, byte[] payload) {
        // The length counts the 4-byte sequence number, the order byte and the payload. The extra
        // five bytes are 0xAA, the two length bytes, the checksum and 0x55, so an empty payload
        // gives length 5 and a 10-byte frame.
        int length = payload.length + 5;
        byte[] frame = new byte[length + 5];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) (length >> 8);
        frame[2] = (byte) length;
        for (int i = 0; i < 4; i++) {
            frame[3 + i] = (byte) (sn >> (24 - 8 * i));
        }
        frame[7] = (byte) order;
        System.arraycopy(payload, 0, frame, 8, payload.length);
        // The checksum XORs every byte before it, including 0xAA and the length bytes.
        frame[frame.length - 2] = xor(frame, frame.length - 2);
        frame[frame.length - 1] = 0x55;
        return frame;
    }

    public static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static byte xor(byte[] bytes, int length) {
        byte crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= bytes[i];
        }
        return crc;
    }

    public void send(byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    /**
     * 读取一帧, 检查起始字节, 长度, 消息编号, 校验和结束字节
     *
     * @return 整帧
     */
    public byte[] readFrame(int order) throws IOException {
        byte[] head = new byte[3];
        in.readFully(head);
        int length = ((head[1] & 0xFF) << 8) | (head[2] & 0xFF);
        byte[] frame = Arrays.copyOf(head, length + 5);
        // Reads the remaining length + 2 bytes: sequence number, order, payload, checksum and end
        // byte.
        in.readFully(frame, 3, length + 2);
        assertEquals((byte) 0xCC, frame[0]);
        assertEquals(order, frame[7] & 0xFF);
        assertEquals(xor(frame, frame.length - 2), frame[frame.length - 2]);
        assertEquals(0x55, frame[frame.length - 1]);
        return frame;
    }

    public static long snOf(byte[] frame) {
        long sn = 0;
        for (int i = 3; i < 7; i++) {
            sn = (sn << 8) | (frame[i] & 0xFF);
        }
        return sn;
    }

    public static byte[] payloadOf(byte[] frame) {
        return Arrays.copyOfRange(frame, 8, frame.length - 2);
    }

    /**
     * 等待服务器注册(registered)或注销会话"WMS"
     */
    public static void awaitSession(boolean registered) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about 5 s, then asserts, so a session still in the wrong
        // state fails the test.
        for (int i = 0; i < 50 && (WMSSessionManager.getInstance().getSession("WMS") != null) != registered; i++) {
            Thread.sleep(100);
        }
        assertEquals(registered, WMSSessionManager.getInstance().getSession("WMS") != null);
    }

    /**
     * 断开, 等待服务器注销会话
     */
    @Override
    public void close() throws Exception {
        socket.close();
        awaitSession(false);
    }
}
