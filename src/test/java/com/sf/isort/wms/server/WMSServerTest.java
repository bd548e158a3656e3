/*
 * Runs one WMSServer for the whole class on a free loopback port and drives it with WMSTestClient
 * frames. Each test checks the answer frames on the socket and what the server hands to its two
 * callbacks. The callbacks push parsed messages and connection events into static blocking queues,
 * which clear empties before each test and next polls with a 5 s limit. Every test shares the
 * singleton session "WMS", so each one closes its client, and the client's close waits for that
 * session to be removed.
 */
package com.sf.isort.wms.server;

import com.sf.isort.support.event.Event;
import com.sf.isort.support.event.impl.ConnectedEvent;
import com.sf.isort.wms.WMSTestClient;
import com.sf.isort.wms.cache.WMSCache;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.inMessage.InBoxAlarmMessage;
import com.sf.isort.wms.protocol.inMessage.InBoxLockOrQueryMessage;
import com.sf.isort.wms.protocol.inMessage.InBoxShowMessage;
import com.sf.isort.wms.protocol.inMessage.InContrabandMessage;
import com.sf.isort.wms.protocol.inMessage.InDestReqExMessage;
import com.sf.isort.wms.protocol.inMessage.InPrintMessage;
import com.sf.isort.wms.protocol.inMessage.InSelfCheckMessage;
import com.sf.isort.wms.protocol.inMessage.InSelfCheckResultMessage;
import com.sf.isort.wms.protocol.inMessage.InUnAlarmMessage;
import com.sf.isort.wms.protocol.outMessage.OutPrintMessage;
import com.sf.isort.wms.session.WMSSessionManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.sf.isort.wms.WMSTestClient.awaitSession;
import static com.sf.isort.wms.WMSTestClient.bytes;
import static com.sf.isort.wms.WMSTestClient.frame;
import static com.sf.isort.wms.WMSTestClient.payloadOf;
import static com.sf.isort.wms.WMSTestClient.snOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * WMSServer在回环端口上, 普通Socket充当WMS
 */
public class WMSServerTest {

    private static final BlockingQueue<InWMSMessage> messages = new LinkedBlockingQueue<>();
    private static final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    private static WMSServer server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = WMSTestClient.freePort();
        // messages::add and events::add are the server's message and event listeners, so every
        // dispatch check reads from these queues.
        server = new WMSServer("WMS", port, messages::add, events::add);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void clear() {
        // Without this, a message or event left by an earlier test could satisfy the next call to
        // next.
        messages.clear();
        events.clear();
    }

    private static <T> T next(BlockingQueue<?> queue, Class<T> type) throws InterruptedException {
        // A timeout yields null, which fails the isInstance check.
        Object item = queue.poll(5, TimeUnit.SECONDS);
        assertTrue("expected " + type.getSimpleName() + ", got " + item, type.isInstance(item));
        return type.cast(item);
    }

    @Test
    public void connectRegistersTheSessionAndDisconnectRemovesIt() throws Exception {
        WMSTestClient wms = new WMSTestClient(port);
        // The event's string form carries the state: connected=true on connect, connected=false
        // after close.
        assertTrue(next(events, ConnectedEvent.class).toString().contains("connected=true"));
        awaitSession(true);

        wms.close();
        assertTrue(next(events, ConnectedEvent.class).toString().contains("connected=false"));
    }

    @Test
    public void heartbeatIsAnsweredAndNotDispatched() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            // Built by hand to pin the checksum: 0xAA ^ 0x05 ^ 0x01 ^ 0x80 = 0x2E, since the zero
            // bytes leave it unchanged. Length 5 means an empty payload.
            wms.send(bytes(0xAA, 0x00, 0x05, 0x00, 0x00, 0x00, 0x01, 0x80, 0x2E, 0x55));
            // The answer payload is a 0 byte, the request's sequence number 1 in four bytes, then
            // 'I','H','0','1'.
            assertArrayEquals(bytes(0, 0, 0, 0, 1, 'I', 'H', '0', '1'), payloadOf(wms.readFrame(0x80)));

            wms.send(frame(2, 0x82, bytes(0, 0, 0, 0, 9)));
            // A dispatched heartbeat would sit first in the queue and fail this check, so getting
            // the self-check result first shows it was not dispatched.
            assertEquals(9, next(messages, InSelfCheckResultMessage.class).getRespSn());
        }
    }

    @Test
    public void selfCheckIsAnsweredWithItsResultAndDispatched() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            wms.send(frame(3, 0x81, bytes(0x00, 0x01, 0x8F, 0xA3, 0xB2, 0xC4)));
            // Two frames come back in this order: the 0x81 answer holding a 0 byte and sequence
            // number 3, then a 0x82 frame with a single 0 byte.
            assertArrayEquals(bytes(0, 0, 0, 0, 3), payloadOf(wms.readFrame(0x81)));
            assertArrayEquals(bytes(0), payloadOf(wms.readFrame(0x82)));
            assertEquals(3, next(messages, InSelfCheckMessage.class).getSn());
        }
    }

    @Test
    public void boxShowAlarmAndLockAreAnsweredAndDispatched() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            byte[] content = "满箱".getBytes(StandardCharsets.UTF_8);
            // Box number 0x0005 in two bytes, then the UTF-8 text. "满箱" takes six bytes, so the
            // payload is 8 bytes.
            byte[] show = Arrays.copyOf(bytes(0x00, 0x05), 2 + content.length);
            System.arraycopy(content, 0, show, 2, content.length);
            wms.send(frame(4, 0x87, show));
            assertArrayEquals(bytes(0, 0, 0, 0, 4), payloadOf(wms.readFrame(0x87)));
            InBoxShowMessage boxShow = next(messages, InBoxShowMessage.class);
            assertEquals(5, boxShow.getBoxNo());
            assertEquals("满箱", boxShow.getContent());

            // Box 7 and fault code 0x0102 are two big-endian bytes each, and the text "jam" ends
            // the payload.
            wms.send(frame(5, 0x88, bytes(0x00, 0x07, 0x01, 0x02, 1, 1, 1, 'j', 'a', 'm')));
            assertArrayEquals(bytes(0, 0, 0, 0, 5), payloadOf(wms.readFrame(0x88)));
            InBoxAlarmMessage alarm = next(messages, InBoxAlarmMessage.class);
            assertEquals(7, alarm.getBoxNo());
            assertEquals(0x0102, alarm.getFaultCode());
            assertEquals("jam", alarm.getContent());

            // The first byte 1 is read back as the lock type. The last four bytes hold boxes
            // 0x0003 = 3 and 0x012C = 300.
            wms.send(frame(6, 0x93, bytes(1, 0x00, 0x04, 0x00, 0x03, 0x01, 0x2C)));
            assertArrayEquals(bytes(0, 0, 0, 0, 6, 1), payloadOf(wms.readFrame(0x93)));
            InBoxLockOrQueryMessage lock = next(messages, InBoxLockOrQueryMessage.class);
            assertEquals(1, lock.getLockType());
            assertEquals(Arrays.asList(3, 300), lock.getBoxNoList());
        }
    }

    @Test
    public void boxUnalarmIsAnsweredUnderItsOwnOrder() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            // Hand-built with a fixed checksum: 0xAA ^ 0x07 ^ 0x05 ^ 0x89 ^ 0x05 = 0x24. The
            // payload is box number 0x0005.
            wms.send(bytes(0xAA, 0x00, 0x07, 0x00, 0x00, 0x00, 0x05, 0x89, 0x00, 0x05, 0x24, 0x55));
            assertArrayEquals(bytes(0, 0, 0, 0, 5), payloadOf(wms.readFrame(0x89)));
            assertEquals(5, next(messages, InUnAlarmMessage.class).getBoxNo());
        }
    }

    @Test
    public void answersOfTheWMSReachTheListenerParsed() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            // Only the dispatched messages are checked. The payload gives state code 1, answered
            // sequence number 9, boxes 0x0003 and 0x0007, and ends with waybill "SF1".
            wms.send(frame(7, 0x90, bytes(1, 0, 0, 0, 9, 4, 0x00, 0x03, 0x00, 0x07, 3, 'S', 'F', '1')));
            InDestReqExMessage destReq = next(messages, InDestReqExMessage.class);
            assertEquals(1, destReq.getStateCode());
            assertEquals(9, destReq.getRespSn());
            assertEquals(Arrays.asList(3, 7), destReq.getBoxNoList());
            assertEquals("SF1", destReq.getWaybillNo());

            wms.send(frame(8, 0x92, bytes(0, 0, 0, 0, 11, 1)));
            InContrabandMessage contraband = next(messages, InContrabandMessage.class);
            assertEquals(11, contraband.getRespSn());
            assertEquals(1, contraband.getResult());
        }
    }

    @Test
    public void junkSplitAndBadFramesDoNotStopTheConnection() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            // 帧前的异常数据被跳过
            wms.send(bytes(0x01, 0x02, 0x55));
            wms.send(frame(1, 0x80, new byte[0]));
            // Getting this answer shows the 0xAA start was found after the three junk bytes, even
            // though one of them is 0x55.
            wms.readFrame(0x80);

            // 分两次到达的帧
            byte[] heart = frame(2, 0x80, new byte[0]);
            wms.send(Arrays.copyOf(heart, 4));
            // The pause lets the first four bytes arrive on their own, so the frame has to be
            // joined across two reads.
            Thread.sleep(200);
            wms.send(Arrays.copyOfRange(heart, 4, heart.length));
            wms.readFrame(0x80);

            // 未知消息编号和数据域过短的帧被丢弃, 下一帧照常应答
            wms.send(frame(3, 0x99, bytes(0)));
            wms.send(frame(4, 0x81, bytes(0)));
            wms.send(frame(5, 0x80, new byte[0]));
            // If either earlier frame had been answered, that answer would be read here and fail
            // the order or payload check. Sequence number 5 ties this answer to the last frame.
            assertArrayEquals(bytes(0, 0, 0, 0, 5, 'I', 'H', '0', '1'), payloadOf(wms.readFrame(0x80)));
        }
    }

    @Test
    public void sendMessageWritesTheFrameToTheConnectedWMS() throws Exception {
        // No client is connected here, because each earlier test's close waited for the session to
        // go, so sending returns false.
        assertFalse(WMSSessionManager.getInstance().sendMessage("WMS", new OutPrintMessage(12)));

        Socket before = new Socket("127.0.0.1", port);
        next(events, ConnectedEvent.class);
        try (WMSTestClient wms = new WMSTestClient(port)) {
            next(events, ConnectedEvent.class);
            // 重连前的连接后断开, 不注销新连接的会话
            before.close();
            // Only the old socket's disconnect event arrives, and the sendMessage below succeeding
            // shows the newer connection kept the session.
            assertTrue(next(events, ConnectedEvent.class).toString().contains("connected=false"));
            OutPrintMessage print = new OutPrintMessage(12);
            assertTrue(WMSSessionManager.getInstance().sendMessage("WMS", print));
            byte[] frame = wms.readFrame(0x85);
            assertEquals(print.getSn(), snOf(frame));
            // OutPrintMessage(12) is written under order 0x85 with box 12 as the two bytes 0x00
            // 0x0C.
            assertArrayEquals(bytes(0x00, 0x0C), payloadOf(frame));

            assertTrue(WMSSessionManager.getInstance().sendMessage("WMS", new OutPrintMessage(13)));
            // Each new out message takes the sequence number one above the previous one.
            assertEquals(print.getSn() + 1, snOf(wms.readFrame(0x85)));
        }
    }

    @Test
    public void printAnswerFindsItsBoxOnce() throws Exception {
        try (WMSTestClient wms = new WMSTestClient(port)) {
            // Waits for the session so sendMessage has a connection to write to. Its result is not
            // checked here.
            awaitSession(true);
            OutPrintMessage print = new OutPrintMessage(12);
            WMSSessionManager.getInstance().sendMessage("WMS", print);
            WMSCache.putPrintBoxSn(print.getSn(), 12);
            long sn = snOf(wms.readFrame(0x85));

            // The answer payload is a 0 byte, then the print frame's sequence number split into
            // four big-endian bytes.
            wms.send(frame(9, 0x85, bytes(0, (int) (sn >> 24), (int) (sn >> 16), (int) (sn >> 8), (int) sn)));
            long respSn = next(messages, InPrintMessage.class).getRespSn();
            // The first lookup returns box 12 and the second returns -1, so the entry is used up
            // by one read.
            assertEquals(12, WMSCache.getPrintBoxBySn(respSn));
            assertEquals(-1, WMSCache.getPrintBoxBySn(respSn));
        }
    }

    @Test
    public void restartMovesTheServerToTheNewPort() throws Exception {
        BlockingQueue<InWMSMessage> dispatched = new LinkedBlockingQueue<>();
        int oldPort = WMSTestClient.freePort();
        // A separate server with its own queue, so the class-wide server and queues stay
        // untouched.
        WMSServer restarted = new WMSServer("WMS", oldPort, dispatched::add, event -> { });
        restarted.start();
        try {
            int newPort = WMSTestClient.freePort();
            restarted.setPort(newPort);
            restarted.restart();
            Thread.sleep(2500); // 旧EventLoopGroup的静默期为2秒

            try (WMSTestClient wms = new WMSTestClient(newPort)) {
                wms.send(frame(1, 0x80, new byte[0]));
                wms.readFrame(0x80);
                // A box show carrying only box 5. Finding it in dispatched shows the restarted
                // server still hands messages to the listener given at construction.
                wms.send(frame(2, 0x87, bytes(0x00, 0x05)));
                wms.readFrame(0x87);
                next(dispatched, InBoxShowMessage.class);
            }
            try {
                // A refused connection shows nothing listens on the old port after the restart.
                new Socket("127.0.0.1", oldPort).close();
                fail("old port " + oldPort + " still listens");
            } catch (ConnectException expected) {
            }
        } finally {
            restarted.shutdown();
        }
    }
}
