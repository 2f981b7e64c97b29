/*
 * Tests the high-idle panel. It covers RPM checks run when Enter is posted in the RPM box, the
 * save-time checkBounds(2) rules, the fixed SEIC setup, and byte-pair packing of speed and
 * offsets.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HighIdlePanelTest {
    HighIdlePanel panel;

    @BeforeEach
    void setUp() {
        Dialogs.clear();
        panel = new HighIdlePanel(false);
    }

    String checkRPM(String rpm) {
        Dialogs.messages.clear();
        panel.RPMBox.setText(rpm);
        panel.RPMBox.postActionEvent();
        // Only the first 20 characters of the first dialog are compared, which is enough to tell
        // the message kinds apart; an empty string means no dialog appeared.
        return Dialogs.messages.isEmpty() ? "" : Dialogs.messages.get(0).substring(0, 20);
    }

    @Test
    void rpmBoundsAndOptionsAreChecked() {
        // With no option ticked, 2500 gets the select-an-option message and the box is emptied.
        // 700 gets the bounds message, and 1000 gets the missing-option message with its text
        // kept.
        assertEquals("Please select at lea", checkRPM("2500"));
        assertEquals("", panel.RPMBox.getText());
        assertEquals(" High Idle RPM value", checkRPM("700"));
        assertEquals("Missing at least one", checkRPM("1000"));
        assertEquals("1000", panel.RPMBox.getText());
        panel.PBTrigger.setSelected(true);
        // With the trigger ticked, 899 and non-numbers are out of bounds, 2000 passes, and an
        // empty box raises nothing.
        assertEquals(" High Idle RPM value", checkRPM("899"));
        assertEquals(" High Idle RPM value", checkRPM("fast"));
        assertEquals("", checkRPM("2000"));
        assertEquals("", checkRPM(""));
    }

    @Test
    void saveNeedsAnOptionAndAnRPM() {
        Dialogs.messages.clear();
        // Each failing checkBounds adds one dialog (first no option, then no RPM) and the passing
        // call adds none; the fixed message indexes below rely on this.
        assertFalse(panel.checkBounds(2));
        panel.ExternalInput.setSelected(true);
        assertFalse(panel.checkBounds(2));
        panel.RPMBox.setText("1200");
        assertTrue(panel.checkBounds(2));
        assertTrue(Dialogs.messages.get(0).startsWith("Please select at least one High Idle Settings option."));
        assertTrue(Dialogs.messages.get(1).startsWith("Missing High Idle RPM value."));
        panel.RPMBox.setText("5000");
        // At save time 5000 is refused and cleared. Non-numeric text is reported as missing rather
        // than out of bounds, unlike on the Enter path.
        assertFalse(panel.checkBounds(2));
        assertEquals("", panel.RPMBox.getText());
        panel.RPMBox.setText("fast");
        assertFalse(panel.checkBounds(2));
        assertTrue(Dialogs.messages.get(2).startsWith(" High Idle RPM value out of bounds."));
        assertTrue(Dialogs.messages.get(3).startsWith("Missing High Idle RPM value."));
    }

    @Test
    void seicLocksTheRPMAt1500() {
        HighIdlePanel seic = new HighIdlePanel(true);
        // Building an SEIC panel shows a notice at once and presets the RPM and both options, so
        // checkBounds passes with no input.
        assertTrue(Dialogs.messages.get(0).startsWith("Notice: You have selected an SEIC vehicle."));
        assertEquals("1500", seic.RPMBox.getText());
        assertFalse(seic.RPMBox.isEnabled() || seic.PBRequired.isEnabled());
        assertTrue(seic.PBRequired.isSelected() && seic.ExternalInput.isSelected());
        assertTrue(seic.checkBounds(2));
    }

    @Test
    void speedAndOffsetsPackToBytesAndBack() {
        // 0x05DC = 1500. The RPM offset defaults to two zero bytes, and 0x012C round-trips
        // unchanged.
        panel.setSpeed((byte) 0x05, (byte) 0xDC);
        assertEquals("1500", panel.RPMBox.getText());
        assertArrayEquals(new byte[] {0x05, (byte) 0xDC}, panel.getSpeed());
        assertArrayEquals(new byte[2], panel.getRPMOFF());
        panel.setECTOFF((byte) 0x01, (byte) 0x2C);
        assertArrayEquals(new byte[] {0x01, 0x2C}, panel.getECTOFF());
    }
}
