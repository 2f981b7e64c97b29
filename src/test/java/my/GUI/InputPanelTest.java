/*
 * Checks how input pin active states pack into bytes at one bit per pin, and the fixed states of
 * pins 10 and 11.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InputPanelTest {

    @Test
    void pinChoicesPackToBytesAndBack() {
        InputPanel inputs = new InputPanel();
        inputs.Input_Pin[0].ActiveStateBox.setSelectedIndex(1);
        inputs.Input_Pin[2].ActiveStateBox.setSelectedIndex(1);
        byte[] info = inputs.getInputs();
        // Pins 0 and 2 set bits 0 and 2, giving 0x05; the second byte's 0x08 comes from pin 11,
        // which stays Power.
        assertArrayEquals(new byte[] {0x05, 0x08}, info);

        InputPanel fresh = new InputPanel();
        // Only the first byte is loaded; pin 1 has its bit clear and reads Ground.
        fresh.setInputs(info[0]);
        assertEquals("Power", fresh.getActiveState(0));
        assertEquals("Ground", fresh.getActiveState(1));
        assertEquals("Power", fresh.getActiveState(2));
    }

    @Test
    void keyOnIsPowerAndTheAnalogPinReadsGround() {
        InputPanel inputs = new InputPanel();
        assertEquals("Power", inputs.getActiveState(11));
        assertFalse(inputs.Input_Pin[11].ActiveStateBox.isEnabled());
        // Pin 10 lists a voltage range instead of a state and reports Ground; pin 3 is locked
        // while pin 2 can be changed.
        assertEquals("0.0-15.9v", inputs.Input_Pin[10].ActiveStateBox.getSelectedItem());
        assertEquals("Ground", inputs.getActiveState(10));
        assertTrue(inputs.Input_Pin[2].ActiveStateBox.isEnabled());
        assertFalse(inputs.Input_Pin[3].ActiveStateBox.isEnabled());
    }
}
