/*
 * Starts the whole application through main on a free port and checks that a WMS client sending a
 * heartbeat frame gets the heartbeat answer.
 */
package com.sf.isort.wms;

import org.junit.Test;

import static com.sf.isort.wms.WMSTestClient.bytes;
import static com.sf.isort.wms.WMSTestClient.frame;
import static com.sf.isort.wms.WMSTestClient.payloadOf;
import static org.junit.Assert.assertArrayEquals;

public class WMSApplicationTest {

    @Test
    public void mainServesAWMSOnThePortGiven() throws Exception {
        int port = WMSTestClient.freePort();
        // The port is passed as main's only argument, and the client connects as soon as main
        // returns.
        WMSApplication.main(new String[]{String.valueOf(port)});

        try (WMSTestClient wms = new WMSTestClient(port)) {
            wms.send(frame(1, 0x80, new byte[0]));
            assertArrayEquals(bytes(0, 0, 0, 0, 1, 'I', 'H', '0', '1'), payloadOf(wms.readFrame(0x80)));
        }
    }
}
