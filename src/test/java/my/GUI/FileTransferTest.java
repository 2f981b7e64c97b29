/*
 * Runs full write and read cycles against the AIMDevice program, which sits on end b of a socat
 * pty pair while the GUI talks through end a. The program is started once for the class, and its
 * stdout lines are read to see what bytes it received. Each test builds a fresh AIMConfig window
 * through window(), and every dialog text is captured for checking in order. The last test drives
 * a FileTransfer directly on a second pty pair to time the path where no acknowledgement arrives.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FileTransferTest {
    static PtyPair pty;
    static Process aim;
    static BufferedReader aimOut;

    @BeforeAll
    static void startTheAIM() throws Exception {
        pty = new PtyPair();
        // The running JDK's source-file launcher starts the device program; stderr is merged so a
        // startup error shows up in the banner check.
        aim = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AIMDevice.java", pty.b).redirectErrorStream(true).start();
        aimOut = new BufferedReader(new InputStreamReader(aim.getInputStream()));
        // Waiting for the banner ensures the device has the pty open before any test writes to it.
        assertTrue(aimOut.readLine().startsWith("AIM stand-in on"));
    }

    @AfterAll
    static void stopTheAIM() {
        aim.destroy();
        pty.close();
    }

    @BeforeEach
    void setUp() {
        Dialogs.clear();
    }

    static AIMConfig window(String port) {
        // Every feature and PID flag is 1, so all panel options are allowed.
        AIMConfig config = new AIMConfig(new Vehicle("2015,Ford,F150,5.0L,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1"));
        config.jComboPort.setSelectedItem(port);
        return config;
    }

    @Test
    void writeThenReadPutsEveryPanelBack() throws Exception {
        // Before any write the device holds nothing and answers length 0. The GUI treats this as a
        // failed read, which becomes the first captured dialog.
        window(pty.a).readItem.doClick();
        assertEquals("AIM sent 0 bytes", aimOut.readLine());

        AIMConfig config = window(pty.a);
        config.inputPanel.Input_Pin[1].ActiveStateBox.setSelectedIndex(1);
        AIMConfigTest.engineSpeedOver1200(config.Output_Pin[3], 5);
        AIMConfigTest.chargeProtect(config);
        config.highIdlePanel.PBTrigger.setSelected(true);
        config.highIdlePanel.RPMBox.setText("1300");
        config.aimSettings.miscSettings.HornMuteBox.setSelected(true);
        byte[] info = config.getInfo();
        config.writeItem.doClick();
        // The 49 bytes are: the input pair 02 08 (pin 1 active, plus the key-on bit 0x08 also seen
        // in the InputPanel test); 24 zero bytes for pins 0 to 2 at eight bytes each; then pin 3,
        // starting with engine speed, mode 1 and 0x04B0 = 1200; then the remaining panel values.
        assertEquals("AIM kept 49 bytes: 02 08" + new String(new char[24]).replace("\0", " 00")
                + " 01 01 04 B0 06 02 00 00 01 04 9C 05 28 02 58 05 14 00 00 00 00 08 00", aimOut.readLine());

        AIMConfig fresh = window(pty.a);
        // Pin 2 is changed before the read, so the equality below proves the read overwrote it.
        fresh.inputPanel.Input_Pin[2].ActiveStateBox.setSelectedIndex(1);
        fresh.readItem.doClick();
        assertArrayEquals(info, fresh.getInfo());
        // Values read back are shown with one decimal.
        assertEquals("1200.0", ((JTextField) fresh.Output_Pin[3].Condition[0].jComboValue).getText());
        assertEquals("[Read from AIM failed.\n\rCheck the port (" + pty.a + ") and the AIM connection., "
                + "Write to AIM succeeded., Read from AIM succeeded.]", Dialogs.messages.toString());
    }

    @Test
    void writeWithNoPortOrAMissingOneReportsThePortError() {
        window("None").writeItem.doClick();
        // The port name is quoted as given, including the literal None and a path with no device
        // behind it.
        window("/dev/no-such-port").writeItem.doClick();
        assertEquals("Write to AIM failed.\n\rCheck the port (None) and the AIM connection.", Dialogs.messages.get(0));
        assertTrue(Dialogs.messages.get(1).startsWith("Write to AIM failed.\n\rCheck the port (/dev/no-such-port)"));
    }

    @Test
    void withoutAnAckTheWriteFailsAfterThreeSeconds() throws Exception {
        try (PtyPair line = new PtyPair()) {
            SerialIO serial = new SerialIO();
            serial.setPort(serial, line.a);
            FileInputStream in = new FileInputStream(line.b);
            FileOutputStream out = new FileOutputStream(line.b);
            // The far end reads the one byte sent and answers N instead of the 0x06
            // acknowledgement the device program sends.
            new Thread(() -> {
                try {
                    in.read();
                    out.write('N');
                } catch (IOException e) {
                }
            }).start();
            long start = System.nanoTime();
            assertFalse(new FileTransfer(serial).download(new byte[] {1}));
            // The failing download must take longer than three seconds.
            assertTrue(System.nanoTime() - start > 3000000000L);
            // An AIM that answers nothing fails the write in the same three seconds
            assertFalse(assertTimeoutPreemptively(Duration.ofMillis(3700), () -> new FileTransfer(serial).download(new byte[] {1})));
        }
    }
}
