/*
 * Drives whole AIMConfig windows through their menu items and fields, checking the messages
 * collected in Dialogs.messages, which setUp empties before each test. Dialogs.answer can fill and
 * confirm a dialog pane. The helpers give Charge Protect a valid 11.8 to 13.2 V, 600 sec setup and
 * put Engine Speed over 1200 on an output's first condition. The tests cover how the vehicle list
 * shapes the tabs and enabled boxes, how company info and panel values fill the printed columns,
 * and the order of check messages that stop writes.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AIMConfigTest {
    /**
     * One vehicle-list line, passed to the Vehicle constructor just as readVehicles does with each
     * line of the file.
     */
    static final String F150 = "2015,Ford,F150,5.0L,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1";

    /**
     * All four values are in range, so a test can break one at a time.
     */
    static void chargeProtect(AIMConfig config) {
        config.batProtectPanel.BPEnable.setSelected(true);
        config.batProtectPanel.lowVBatBox.setText("11.8");
        config.batProtectPanel.highVBatBox.setText("13.2");
        config.batProtectPanel.timerBox.setText("600");
    }

    /**
     * Both selections go through JComboBoxDisable.setSelectedItem, so a greyed PID is refused just
     * as a user's click would be.
     */
    static void engineSpeedOver1200(PinLogicPanel output, int secondPID) {
        PIDLogicPanel condition = output.Condition[0];
        condition.jComboPID.setSelectedItem(PIDLogicPanel.PID_list.get(0));
        condition.jComboMode.setSelectedIndex(1);
        ((JTextField) condition.jComboValue).setText("1200");
        // The second condition is selected by its index in PID_list, so passing 9 picks Low
        // Current Mode.
        output.Condition[1].jComboPID.setSelectedItem(PIDLogicPanel.PID_list.get(secondPID));
    }

    @BeforeEach
    void setUp() {
        Dialogs.clear();
    }

    @Test
    void theStartJoinsThePanelsForTheChosenVehicle() {
        // Reads UIMP.cfg from the working directory and expects five vehicles in it.
        Vector<Vehicle> vehicles = AIMConfig.readVehicles("UIMP.cfg");
        assertEquals(5, vehicles.size());
        AIMConfig config = new AIMConfig(vehicles.get(1));
        // Component 1 is the tab pane because the port panel was added first.
        JTabbedPane tabs = (JTabbedPane) config.getContentPane().getComponent(1);
        assertEquals("Inputs Outputs AFIS Settings", tabs.getTitleAt(0) + " " + tabs.getTitleAt(1) + " " + tabs.getTitleAt(2) + " " + tabs.getTitleAt(3));
        assertSame(config.inputPanel, tabs.getComponentAt(0));
        // All four output panels share the second tab.
        assertSame(tabs.getComponentAt(1), config.Output_Pin[3].getParent());
        assertSame(tabs.getComponentAt(2), config.batProtectPanel.getParent());
        assertSame(config.aimSettings, tabs.getComponentAt(3));
        assertFalse(config.aimSettings.miscSettings.HornMuteBox.isEnabled() || config.aimSettings.miscSettings.ActivePidBox.isEnabled());
        PIDLogicPanel condition = config.Output_Pin[3].Condition[0];
        // Index 6 is greyed for this vehicle, so the choice is refused and getPID stays null.
        condition.jComboPID.setSelectedItem(PIDLogicPanel.PID_list.get(6));
        assertNull(condition.getPID());
        assertFalse(config.highIdlePanel.SEIC);
        assertTrue(Dialogs.messages.isEmpty());

        // Vehicle 3 is an SEIC one, and building its window yields the SEIC notice as the first
        // message.
        assertTrue(new AIMConfig(vehicles.get(3)).highIdlePanel.SEIC);
        assertTrue(Dialogs.messages.get(0).startsWith("Notice: You have selected an SEIC vehicle."));
    }

    @Test
    void companyInfoAndThePanelsFillThePrintedColumns() {
        AIMConfig config = new AIMConfig(new Vehicle(F150));
        // Fills the three text fields of the Company Info pane and confirms with OK.
        Dialogs.answer = pane -> {
            JPanel text = (JPanel) ((JPanel) pane.getMessage()).getComponent(1);
            ((JTextComponent) text.getComponent(0)).setText("Fleet Upfit Co");
            ((JTextComponent) text.getComponent(1)).setText("5551234567");
            ((JTextComponent) text.getComponent(2)).setText("Installed by J. Smith for the county fleet");
            pane.setValue(JOptionPane.OK_OPTION);
        };
        config.companyItem.doClick();
        Dialogs.answer = null;
        config.inputPanel.Input_Pin[0].ActiveStateBox.setSelectedIndex(1);
        engineSpeedOver1200(config.Output_Pin[1], 9);
        config.highIdlePanel.RPMBox.setText("1300");

        String[] columns = config.getColumns();
        // The stored company fields come back already formatted: the name padded, the phone number
        // split with dashes and the note wrapped over two lines.
        assertEquals("Fleet Upfit Co              \n555-123-4567\nInstalled by J. Smith for\nthe county fleet\n"
                + "Year:2015 Manufacturer:Ford Model:F150", columns[0]);
        assertTrue(columns[1].startsWith("Input 1: Power\nInput 2: Ground\n"));
        assertTrue(columns[1].endsWith("Input 11: Ground\nInput 12: Power\n"));
        // Low Current Mode has no mode or value, so its line is the PID name alone.
        assertEquals("Output 2: Engine Speed Greater Than 1200 rpm\nOutput 2: Low Current Mode\nHigh Idle RPM: 1300\n", columns[2]);
        chargeProtect(config);
        assertTrue(config.getColumns()[2].endsWith("High Idle RPM: 1300\nCharge Protect: 11.8V - 13.2V, 600 sec\n"));

        config.printItem.doClick();
        assertTrue(((String) config.printConfig._lines.get(0)).startsWith("Fleet Upfit Co"));
        // The first printed line carries the first line of each column side by side.
        assertTrue(((String) config.printConfig._lines.get(0)).endsWith("Output 2: Engine Speed Greater Than 1200 rpm" + PrintConfigTest.spaces(26)));
    }

    @Test
    void aFailedCheckStopsTheWrite() {
        AIMConfig config = new AIMConfig(new Vehicle(F150));
        // Five writes follow, each stopped by a different check, and together they produce the six
        // messages asserted below in order.
        config.batProtectPanel.BPEnable.setSelected(true);
        config.writeItem.doClick();
        chargeProtect(config);
        config.batProtectPanel.lowVBatBox.setText("20");
        config.writeItem.doClick();
        chargeProtect(config);
        config.writeItem.doClick();
        config.batProtectPanel.BPEnable.setSelected(false);
        // With Charge Protect off, the RPM box is checked on its own, and "fast" fails.
        config.highIdlePanel.RPMBox.setText("fast");
        config.writeItem.doClick();
        PIDLogicPanel condition = config.Output_Pin[0].Condition[0];
        // Vehicle Speed left without a value fails in the condition loop, which runs before the
        // fast idle check.
        condition.jComboPID.setSelectedItem(PIDLogicPanel.PID_list.get(1));
        config.writeItem.doClick();
        assertEquals("[Missing Charge Protect Battery Settings values., Low Battery Voltage value out of bounds. \n\rPlease enter a value between (0 - 15.9)., "
                + "Missing Charge Protect Battery Settings values., Please select at least one High Idle Settings option.\n\r"
                + "Required if Charge Protect is enabled!.,  High Idle RPM value out of bounds.\n\rPlease enter a value between (900 - 2000)., "
                + "Vehicle Speed value out of bounds.\n\rPlease enter a value between (0.0 - 160.0).]",
                Dialogs.messages.toString());
    }
}
