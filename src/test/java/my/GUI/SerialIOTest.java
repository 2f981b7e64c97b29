/*
 * Tests SerialIO on a socat pty pair: the program opens end a, and the test reads and writes end b
 * directly as plain files. One test runs open, transmit, receive, the confirmReceive handshake and
 * close in sequence. The other checks opening a missing port and a None port.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.jupiter.api.Test;

class SerialIOTest {

    @Test
    void sendsReceivesConfirmsAndCloses() throws Exception {
        try (PtyPair pty = new PtyPair()) {
            SerialIO serial = new SerialIO();
            serial.setPort(serial, pty.a);
            assertTrue(serial.openPort());
            SerialIO busy = new SerialIO();
            busy.setPort(busy, pty.a);
            // A second open of the same port, here at 57600, is refused while the first is held.
            assertFalse(busy.openPort(57600));
            FileInputStream in = new FileInputStream(pty.b);
            FileOutputStream out = new FileOutputStream(pty.b);

            serial.transmit(new byte[] {1, 2});
            serial.transmit('W');
            assertEquals(1, in.read());
            assertEquals(2, in.read());
            assertEquals('W', in.read());

            out.write(new byte[] {'x', 'y', 'z'});
            assertEquals('x', serial.receive());
            assertArrayEquals(new byte[] {'y', 'z'}, serial.receive(2));
            out.write('y');
            // receive(2) with only one byte waiting returns a one-byte array.
            assertArrayEquals(new byte[] {'y'}, serial.receive(2));

            out.write(new byte[] {'F', 'F', 'K'});
            // getDownloadStatus is forced to true so confirmReceive sees a transfer under way.
            FileTransfer underWay = new FileTransfer(serial) {
                @Override
                public boolean getDownloadStatus() {
                    return true;
                }
            };
            // Fed two F bytes and then K, confirmReceive returns true, sends back R and leaves no
            // input unread.
            assertTrue(serial.confirmReceive(underWay, 'K', 'F', 'R'));
            assertEquals('R', in.read());
            assertEquals(0, serial.hasAvailable());

            serial.close();
            assertTrue(serial.stopRead && serial.stopWrite);
            assertFalse(serial.getPortStatus());
        }
    }

    @Test
    void aPortThatDoesNotExistFailsToOpen() {
        SerialIO serial = new SerialIO();
        serial.setPort(serial, "/dev/no-such-port");
        assertFalse(serial.openPort());
        serial.setPort(serial, "None");
        // None clears com_port to an empty string, and opening then fails.
        assertEquals("", serial.com_port);
        assertFalse(serial.openPort());
    }
}
