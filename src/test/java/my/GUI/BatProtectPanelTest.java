/*
 * Exercises the battery-protect panel: the enable box gating three fields, per-field bounds checks
 * fired by Enter, the save-time missing-value check, and conversion between field text and
 * big-endian byte pairs. Each test starts from a new panel and an empty dialog list.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BatProtectPanelTest {
    BatProtectPanel panel;

    @BeforeEach
    void setUp() {
        Dialogs.clear();
        panel = new BatProtectPanel();
    }

    @Test
    void checkingTheBoxOpensAndClearsTheFields() {
        // Text set while the box is off must be wiped when the box is checked, as the assertions
        // below show.
        panel.lowVBatBox.setText("11.0");
        assertFalse(panel.lowVBatBox.isEnabled());
        panel.BPEnable.setSelected(true);
        assertTrue(panel.lowVBatBox.isEditable() && panel.highVBatBox.isEnabled() && panel.timerBox.isEnabled());
        assertEquals("", panel.lowVBatBox.getText());
        panel.timerBox.setText("60");
        // Unchecking only disables the fields; the typed timer value stays.
        panel.BPEnable.setSelected(false);
        assertFalse(panel.timerBox.isEnabled());
        assertEquals("60", panel.timerBox.getText());
    }

    /**
     * True only when the Enter handler both emptied the field and raised exactly one dialog. An
     * accepted value raises no dialog and keeps its text, so it gives false.
     */
    boolean refused(JTextField box, String text) {
        Dialogs.messages.clear();
        box.setText(text);
        box.postActionEvent();
        return box.getText().equals("") && Dialogs.messages.size() == 1;
    }

    @Test
    void eachFieldKeepsItsBounds() {
        panel.BPEnable.setSelected(true);
        // Low voltage tops out at 15.9, so 16 and non-numeric text are refused; high voltage
        // refuses 15.91, just past the same limit.
        assertTrue(refused(panel.lowVBatBox, "16"));
        assertTrue(refused(panel.lowVBatBox, "low"));
        assertFalse(refused(panel.lowVBatBox, "15.9"));
        assertTrue(refused(panel.highVBatBox, "15.91"));
        // The timer takes whole numbers from 0 to 1800, so 1801 and 1.5 are both refused.
        assertTrue(refused(panel.timerBox, "1801"));
        assertEquals("Recharge Timer value out of bounds. \n\rPlease enter a value between (0 - 1800).", Dialogs.messages.get(0));
        assertTrue(refused(panel.timerBox, "1.5"));
        assertFalse(refused(panel.timerBox, "1800"));
    }

    @Test
    void aMissingValueFailsTheCheck() {
        panel.BPEnable.setSelected(true);
        panel.lowVBatBox.setText("11.5");
        panel.timerBox.setText("600");
        // With high voltage blank, checkBounds fails with a single missing-values dialog; filling
        // it in lets the same call pass.
        assertFalse(panel.checkBounds(4));
        assertEquals("Missing Charge Protect Battery Settings values.", Dialogs.messages.get(0));
        panel.highVBatBox.setText("13");
        assertTrue(panel.checkBounds(4));
    }

    @Test
    void voltagesAndTimerPackToBytesAndBack() {
        // Voltages are hundredths of a volt, high byte first: 0x04E2 = 1250 gives 12.5, 0x044C =
        // 1100 gives 11.0, and typed 10.2 packs to 1020 = 0x03FC.
        panel.setHigh((byte) 0x04, (byte) 0xE2);
        assertEquals("12.5", panel.highVBatBox.getText());
        assertArrayEquals(new byte[] {0x04, (byte) 0xE2}, panel.getHigh());
        panel.setLow((byte) 0x04, (byte) 0x4C);
        assertEquals("11.0", panel.lowVBatBox.getText());
        assertArrayEquals(new byte[] {0x04, 0x4C}, panel.getLow());
        panel.lowVBatBox.setText("10.2");
        assertArrayEquals(new byte[] {0x03, (byte) 0xFC}, panel.getLow());
        // The timer is a plain count: 0x0708 = 1800, the field's upper bound.
        panel.setTimer((byte) 0x07, (byte) 0x08);
        assertEquals("1800", panel.timerBox.getText());
        assertArrayEquals(new byte[] {0x07, 0x08}, panel.getTimer());
    }
}
