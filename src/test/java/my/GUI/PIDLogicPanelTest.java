/*
 * Drives the two conditions of one PinLogicPanel through the PID combo. It checks how the mode and
 * value widgets adapt, how a choice in the first condition locks the second, and how each
 * condition packs into four bytes. The byte tests show the layout: PID list index plus one (zero
 * for none), then the mode index (0 Less Than, 1 Greater Than, 2 Equal To, 3 Not Equal To), then a
 * big-endian value.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PIDLogicPanelTest {
    /**
     * Fixed positions in PID_list; the expected PID bytes below are these indexes plus one.
     */
    static final PID ENGINE_SPEED = PIDLogicPanel.PID_list.get(0);
    static final PID COOLANT = PIDLogicPanel.PID_list.get(2);
    static final PID BATTERY = PIDLogicPanel.PID_list.get(3);
    static final PID PARK_BRAKE = PIDLogicPanel.PID_list.get(4);
    static final PID HEADLAMPS = PIDLogicPanel.PID_list.get(6);
    static final PID GEAR = PIDLogicPanel.PID_list.get(7);
    static final PID IGNITION = PIDLogicPanel.PID_list.get(8);
    static final PID LOW_CURRENT = PIDLogicPanel.PID_list.get(9);

    PinLogicPanel pin;
    PIDLogicPanel first;
    PIDLogicPanel second;

    @BeforeEach
    void setUp() {
        Dialogs.clear();
        int[] supported = new int[PIDLogicPanel.PID_list.size()];
        Arrays.fill(supported, 1);
        // Headlamps alone is unsupported, which gives the pick-refusal test something to refuse.
        supported[HEADLAMPS.index] = 0;
        pin = new PinLogicPanel(0, supported);
        first = pin.Condition[0];
        second = pin.Condition[1];
    }

    @Test
    void rangeShowsAnEditableFieldWithUnitsAndWarnsOnEnter() {
        first.jComboPID.setSelectedItem(ENGINE_SPEED);
        JTextField value = (JTextField) first.jComboValue;
        assertTrue(value.isEditable() && value.isEnabled() && first.jComboMode.isEnabled());
        assertEquals(4, first.jComboMode.getItemCount());
        assertEquals("Equal To", first.jComboMode.getSelectedItem());
        assertEquals("rpm", first.jLabelUnits.getText());
        assertTrue(second.jComboPID.isEnabled());

        // Posting Enter checks the bound at once. The checkBounds calls below add only one more
        // dialog, for x, because 8000 lies inside the range.
        value.setText("9000");
        value.postActionEvent();
        assertEquals("Engine Speed value out of bounds.\n\rPlease enter a value between (0.0 - 8000.0).", Dialogs.messages.get(0));
        value.setText("x");
        assertFalse(first.checkBounds());
        value.setText("8000");
        assertTrue(first.checkBounds());
        assertEquals(2, Dialogs.messages.size());
    }

    @Test
    void listKindsShowTheirListsAndLockOrGreyModes() {
        // Park brake offers False and True, with the mode locked and no units.
        first.jComboPID.setSelectedItem(PARK_BRAKE);
        JComboBox value = (JComboBox) first.jComboValue;
        assertEquals("False", value.getItemAt(0));
        assertEquals("True", value.getItemAt(1));
        assertFalse(first.jComboMode.isEnabled());
        assertEquals("", first.jLabelUnits.getText());

        first.jComboPID.setSelectedItem(GEAR);
        assertTrue(first.jComboMode.isEnabled());
        // After indexes 0 and 1 are picked for gear, the test expects Equal To to be selected;
        // index 3 gives Not Equal To. Ignition, by contrast, keeps Less Than.
        first.jComboMode.setSelectedIndex(0);
        first.jComboMode.setSelectedIndex(1);
        assertEquals("Equal To", first.jComboMode.getSelectedItem());
        first.jComboMode.setSelectedIndex(3);
        assertEquals("Not Equal To", first.jComboMode.getSelectedItem());
        assertEquals("Drive", ((JComboBox) first.jComboValue).getItemAt(3));

        first.jComboPID.setSelectedItem(IGNITION);
        first.jComboMode.setSelectedIndex(0);
        assertEquals("Less Than", first.jComboMode.getSelectedItem());
    }

    @Test
    void lowCurrentOrNoneSwitchOffTheNextCondition() {
        first.jComboPID.setSelectedItem(ENGINE_SPEED);
        second.jComboPID.setSelectedItem(COOLANT);
        // Switching the first condition to low current empties its modes and disables its value.
        // It also resets the second condition to None and locks it, even though coolant was chosen
        // there.
        first.jComboPID.setSelectedItem(LOW_CURRENT);
        assertEquals(0, first.jComboMode.getItemCount());
        assertFalse(first.jComboMode.isEnabled() || first.jComboValue.isEnabled());
        assertEquals("None", second.jComboPID.getSelectedItem());
        assertFalse(second.jComboPID.isEnabled() || second.jComboMode.isEnabled() || second.jComboValue.isEnabled());

        // Any other PID unlocks the second condition. Index 0 (None) locks it again and leaves the
        // whole pin packing to eight zero bytes.
        first.jComboPID.setSelectedItem(PARK_BRAKE);
        assertTrue(second.jComboPID.isEnabled());
        first.jComboPID.setSelectedIndex(0);
        assertFalse(first.jComboMode.isEnabled() || first.jComboValue.isEnabled() || second.jComboPID.isEnabled());
        assertArrayEquals(new byte[8], pin.getInfo());
    }

    @Test
    void aPidTheVehicleLacksCannotBePicked() {
        // An unsupported pick falls back to whatever was selected before: None at first, then
        // Engine Speed.
        first.jComboPID.setSelectedItem(HEADLAMPS);
        assertEquals("None", first.jComboPID.getSelectedItem());
        first.jComboPID.setSelectedItem(ENGINE_SPEED);
        first.jComboPID.setSelectedItem(HEADLAMPS);
        assertSame(ENGINE_SPEED, first.getPID());
    }

    @Test
    void bytesReadBackIntoAFreshPanel() {
        first.jComboPID.setSelectedItem(COOLANT);
        first.jComboMode.setSelectedIndex(0);
        ((JTextField) first.jComboValue).setText("-40");
        second.jComboPID.setSelectedItem(GEAR);
        ((JComboBox) second.jComboValue).setSelectedIndex(2);
        second.jComboMode.setSelectedIndex(3);
        byte[] info = pin.getInfo();
        // Coolant packs as PID 3, mode 0 and value bytes 0 0, so -40 is stored as zero. Gear packs
        // as PID 8, mode 3 and value 2, the list index of Neutral.
        assertArrayEquals(new byte[] {3, 0, 0, 0, 8, 3, 0, 2}, info);

        int[] supported = new int[PIDLogicPanel.PID_list.size()];
        // The fresh panel marks no PID supported, yet setData still loads both conditions, and
        // values come back with one decimal.
        PinLogicPanel fresh = new PinLogicPanel(1, supported);
        fresh.setData(0, info);
        assertSame(COOLANT, fresh.Condition[0].getPID());
        assertEquals("Less Than", fresh.Condition[0].jComboMode.getSelectedItem());
        assertEquals("-40.0", ((JTextField) fresh.Condition[0].jComboValue).getText());
        assertSame(GEAR, fresh.Condition[1].getPID());
        assertEquals("Not Equal To", fresh.Condition[1].jComboMode.getSelectedItem());
        assertEquals("Neutral", ((JComboBox) fresh.Condition[1].jComboValue).getSelectedItem());
        assertArrayEquals(info, fresh.getInfo());
    }

    @Test
    void rangeValuesAreScaledToTheDeviceValue() {
        first.jComboPID.setSelectedItem(BATTERY);
        ((JTextField) first.jComboValue).setText("12.6");
        // Battery volts are stored in tenths, so 12.6 packs to 126; engine speed is stored as is,
        // so 1500 packs to 0x05DC.
        assertArrayEquals(new byte[] {4, 2, 0, 126}, first.getInfo());
        first.jComboPID.setSelectedItem(ENGINE_SPEED);
        ((JTextField) first.jComboValue).setText("1500");
        assertArrayEquals(new byte[] {1, 2, 0x05, (byte) 0xDC}, first.getInfo());
        first.jComboPID.setSelectedItem(LOW_CURRENT);
        // Loading bytes switches the condition to battery with mode 1 (Greater Than), and 131
        // shows as 13.1.
        first.setData(0, new byte[] {4, 1, 0, (byte) 131});
        assertEquals("13.1", ((JTextField) first.jComboValue).getText());
        assertEquals("Greater Than", first.jComboMode.getSelectedItem());
    }
}
