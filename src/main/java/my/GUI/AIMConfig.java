/*
 * Builds the configuration window for one vehicle picked at startup from a vehicle list. It has
 * tabs for inputs, four outputs of chained conditions, fast idle with Charge Protect, and
 * settings. Everything runs from actionPerformed. Writing runs checkData, packs every panel into
 * one byte array with getInfo and sends it with FileTransfer.download. Reading takes the bytes
 * from FileTransfer.upload, accepts them only when their length equals CONFIG_SIZE, and spreads
 * them back with setData, so getInfo and setData must keep the same byte order. The port box, the
 * SerialIO and the FileTransfer are shared by every transfer, and report shows each result along
 * with any busy-port flag.
 */
package my.GUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Main window for the chosen vehicle: inputs, outputs, fast idle and settings, written to the AIM
 * or read back over the serial port, and printed as a label sheet.
 */
public class AIMConfig extends JFrame implements ActionListener {
    /**
     * Sets the length of Output_Pin and of every loop over it, and counts in CONFIG_SIZE, so
     * changing it changes the byte layout sent to the AIM.
     */
    static final int NUMBER_OUTPUTS = 4;
    /**
     * Inputs, outputs, Charge Protect (flag, low, high, timer), fast idle (speed, RPM and ECT
     * offsets) and the settings.
     */
    static final int CONFIG_SIZE = InputPanel.INPUT_SIZE + NUMBER_OUTPUTS * PinLogicPanel.INFO_SIZE + 7 + 6 + 2;

    /**
     * Its support flags shape the panels in the constructor, and its text heads the first printed
     * column.
     */
    Vehicle vehicle;
    InputPanel inputPanel = new InputPanel();
    /**
     * The array order is the byte order: Output_Pin[0] is packed first and printed as Output 1.
     */
    PinLogicPanel[] Output_Pin = new PinLogicPanel[NUMBER_OUTPUTS];
    /**
     * Built in the constructor because it needs to know whether the engine string contains SEIC.
     */
    HighIdlePanel highIdlePanel;
    BatProtectPanel batProtectPanel = new BatProtectPanel();
    AIMSettings aimSettings;
    CompanyInfo companyInfo = new CompanyInfo();
    PrintConfig printConfig = new PrintConfig();
    /**
     * FileTransfer is given this same SerialIO, so the port chosen in jComboPort is the one every
     * write and read opens.
     */
    SerialIO serial = new SerialIO();
    FileTransfer fileTransfer = new FileTransfer(serial);

    JComboBox jComboPort = new JComboBox();
    JMenuItem companyItem = new JMenuItem("Company Info...");
    JMenuItem pageSetupItem = new JMenuItem("Page Setup...");
    JMenuItem printItem = new JMenuItem("Print...");
    JMenuItem writeItem = new JMenuItem("Write to AIM");
    JMenuItem readItem = new JMenuItem("Read from AIM");

    public AIMConfig(Vehicle veh) {
        super("AIM Configuration");
        vehicle = veh;
        highIdlePanel = new HighIdlePanel(veh.engine.contains("SEIC"));
        aimSettings = new AIMSettings(veh.radio_mute_support, veh.horn_mute_support, veh.panic_mute_support, veh.idle_lock_support, veh.active_data_support);

        JPanel outputPanel = new JPanel();
        for (int i = 0; i < NUMBER_OUTPUTS; i++) {
            // Every condition gets the vehicle's supportedPIDs, so PIDs the vehicle lacks appear
            // greyed in all outputs.
            Output_Pin[i] = new PinLogicPanel(i, veh.supportedPIDs);
            outputPanel.add(Output_Pin[i]);
        }
        JPanel afisPanel = new JPanel();
        afisPanel.add(highIdlePanel);
        afisPanel.add(batProtectPanel);

        JTabbedPane tabs = new JTabbedPane();
        tabs.setFont(new Font("Tahoma", Font.PLAIN, 12));
        tabs.addTab("Inputs", inputPanel);
        tabs.addTab("Outputs", outputPanel);
        tabs.addTab("AFIS", afisPanel);
        tabs.addTab("Settings", aimSettings);
        tabs.setPreferredSize(new Dimension(740, 530));

        JMenu fileMenu = new JMenu("File");
        fileMenu.setFont(new Font("Tahoma", Font.PLAIN, 12));
        for (JMenuItem item : new JMenuItem[] {companyItem, pageSetupItem, printItem, writeItem, readItem}) {
            item.setFont(new Font("Tahoma", Font.PLAIN, 12));
            item.addActionListener(this);
            fileMenu.add(item);
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        setJMenuBar(menuBar);

        // A listed port or a typed device path
        JPanel portPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel jLabelPort = new JLabel("Port: ");
        jLabelPort.setFont(new Font("Tahoma", Font.PLAIN, 12));
        portPanel.add(jLabelPort);
        // Added before the scanned ports, so it is always the first entry, and choosing it passes
        // "None" to setPort like any other item.
        jComboPort.addItem("None");
        for (Object port : serial.scan_ports())
            jComboPort.addItem(port);
        // Editable so that a device path that scan_ports did not find can be typed in.
        jComboPort.setEditable(true);
        jComboPort.setPreferredSize(new Dimension(200, 25));
        jComboPort.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jComboPort.addActionListener(this);
        portPanel.add(jComboPort);
        JLabel jLabelVehicle = new JLabel("    " + veh);
        jLabelVehicle.setFont(new Font("Tahoma", Font.PLAIN, 12));
        portPanel.add(jLabelVehicle);

        getContentPane().add(portPanel, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        // Closing this window ends the program, since it is the only frame main opens.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    /**
     * The configuration in the order the AIM keeps it.
     */
    byte[] getInfo() {
        // Output order: inputs, each output's conditions, the Charge Protect flag, the low, high
        // and timer values, the fast idle speed, RPM offset and ECT offset, then the settings
        // bytes.
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        boolean charge = batProtectPanel.BPEnable.isSelected();
        // Two zero bytes written where a value is not in use, so every later field keeps its fixed
        // offset.
        byte[] none = new byte[2];
        // Only the first INPUT_SIZE bytes of getInputs are written.
        info.write(inputPanel.getInputs(), 0, InputPanel.INPUT_SIZE);
        for (PinLogicPanel pin : Output_Pin)
            info.write(pin.getInfo(), 0, PinLogicPanel.INFO_SIZE);
        // A single flag byte, 1 when Charge Protect is on and 0 when it is off.
        info.write(charge ? 1 : 0);
        // With Charge Protect off, its three values go out as zeros. An empty RPM box zeroes the
        // speed field, while both offsets are always taken from the panel.
        byte[][] parts = {charge ? batProtectPanel.getLow() : none, charge ? batProtectPanel.getHigh() : none,
                charge ? batProtectPanel.getTimer() : none,
                highIdlePanel.RPMBox.getText().equals("") ? none : highIdlePanel.getSpeed(),
                highIdlePanel.getRPMOFF(), highIdlePanel.getECTOFF(), aimSettings.getInfo()};
        // The parts together must add up to CONFIG_SIZE, since Read from AIM rejects any other
        // length.
        for (byte[] part : parts)
            info.write(part, 0, part.length);
        return info.toByteArray();
    }

    /**
     * Puts the bytes of getInfo back into the panels.
     */
    boolean setData(byte[] info) {
        // The inputs are restored from info[0] alone, and the outputs start at INPUT_SIZE.
        int addressIndex = InputPanel.INPUT_SIZE;
        inputPanel.setInputs(info[0]);
        for (PinLogicPanel pin : Output_Pin) {
            // Each pin reads eight bytes from its offset, so Output 2 starts at INPUT_SIZE + 8.
            pin.setData(addressIndex, info);
            addressIndex += PinLogicPanel.INFO_SIZE;
        }
        // When the flag is 0, the six value bytes are not read and the fields keep their current
        // text. addressIndex still moves past all 7 bytes, so the fast idle offsets stay the same.
        batProtectPanel.BPEnable.setSelected(info[addressIndex] != 0);
        if (info[addressIndex] != 0) {
            batProtectPanel.setLow(info[addressIndex + 1], info[addressIndex + 2]);
            batProtectPanel.setHigh(info[addressIndex + 3], info[addressIndex + 4]);
            batProtectPanel.setTimer(info[addressIndex + 5], info[addressIndex + 6]);
        }
        addressIndex += 7;
        // Each fast idle value is read as two bytes, matching the sizes written by getInfo.
        highIdlePanel.setSpeed(info[addressIndex], info[addressIndex + 1]);
        highIdlePanel.setRPMOFF(info[addressIndex + 2], info[addressIndex + 3]);
        highIdlePanel.setECTOFF(info[addressIndex + 4], info[addressIndex + 5]);
        return aimSettings.setData(addressIndex + 6, info, Output_Pin);
    }

    /**
     * Checks run before writing; the first that fails stops the write.
     */
    boolean checkData() {
        // Checks run in order: settings, then each condition of each output, then Charge Protect
        // or the RPM box.
        if (!aimSettings.checkData())
            return false;
        for (PinLogicPanel pin : Output_Pin)
            for (PIDLogicPanel condition : pin.Condition)
                if (!condition.checkBounds())
                    return false;
        // Values typed without Enter are range-checked here; a bad one is cleared and stops the write
        if (batProtectPanel.BPEnable.isSelected())
            return batProtectPanel.checkBounds(1) && batProtectPanel.checkBounds(2) && batProtectPanel.checkBounds(3)
                    && batProtectPanel.checkBounds(4) && highIdlePanel.checkBounds(2);
        // The result of checkBounds(1) is not used. A failure shows up as changed text instead:
        // "fast" is cleared, so "fast" no longer equals the box text and the write stops.
        String rpm = highIdlePanel.RPMBox.getText();
        highIdlePanel.checkBounds(1);
        return rpm.equals(highIdlePanel.RPMBox.getText());
    }

    /**
     * The three printed columns: company and vehicle, inputs, outputs with fast idle.
     */
    String[] getColumns() {
        // Stays empty until the Company Info dialog has stored a name.
        String company = "";
        if (companyInfo.companyName != null)
            company = companyInfo.companyName + "\n" + companyInfo.phoneNumber + "\n" + companyInfo.additionalNote + "\n";
        String inputs = "";
        for (int i = 0; i < InputPanel.NUMBER_INPUTS; i++)
            inputs += "Input " + (i + 1) + ": " + inputPanel.getActiveState(i) + "\n";
        String outputs = "";
        // Only conditions with a PID chosen are printed, each under its output number, so an
        // output with two conditions prints two lines.
        for (int i = 0; i < NUMBER_OUTPUTS; i++)
            for (PIDLogicPanel condition : Output_Pin[i].Condition)
                if (condition.getPID() != null)
                    outputs += "Output " + (i + 1) + ": " + condition.getCondition() + "\n";
        // Always printed, even when the box is empty.
        outputs += "High Idle RPM: " + highIdlePanel.RPMBox.getText() + "\n";
        if (batProtectPanel.BPEnable.isSelected())
            outputs += "Charge Protect: " + batProtectPanel.lowVBatBox.getText() + "V - " + batProtectPanel.highVBatBox.getText()
                    + "V, " + batProtectPanel.timerBox.getText() + " sec\n";
        return new String[] {company + vehicle, inputs, outputs};
    }

    /**
     * Failure messages name the item selected in the port box so the user can check it.
     */
    void report(boolean success, String message) {
        if (success)
            JOptionPane.showMessageDialog(this, message + " succeeded.", "AIM", JOptionPane.INFORMATION_MESSAGE);
        else
            JOptionPane.showMessageDialog(this, message + " failed.\n\rCheck the port (" + jComboPort.getSelectedItem()
                    + ") and the AIM connection.", "Error", JOptionPane.WARNING_MESSAGE);
        // The busy flag is set by SerialIO.receive; it is reported once, then cleared.
        if (serial.getPortStatus()) {
            JOptionPane.showMessageDialog(this, "Com port is busy.", "Error", JOptionPane.WARNING_MESSAGE);
            serial.setPortStatus(false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The menu items and the port box all share this one listener, so the event source decides
        // what runs.
        Object source = e.getSource();
        if (source == jComboPort) {
            serial.setPort(serial, (String) jComboPort.getSelectedItem());
        } else if (source == companyItem) {
            companyInfo.getInfo();
        } else if (source == pageSetupItem) {
            printConfig.setPageFormat();
        } else if (source == printItem) {
            printConfig.printConfiguration(getColumns());
        } else if (source == writeItem) {
            // A failed check has already shown its own message, so report is not called and
            // nothing is sent.
            if (checkData())
                report(fileTransfer.download(getInfo()), "Write to AIM");
        } else if (source == readItem) {
            // upload returns null when the port can't be opened. Any length other than
            // CONFIG_SIZE, including the empty array returned when the AIM holds nothing, is
            // reported as a failure and leaves the panels untouched.
            byte[] info = fileTransfer.upload();
            boolean success = (info != null && info.length == CONFIG_SIZE);
            if (success)
                setData(info);
            report(success, "Read from AIM");
        }
    }

    /**
     * Reads one Vehicle per line of the vehicle list.
     */
    static Vector<Vehicle> readVehicles(String fileName) {
        // Lines that are blank or hold only whitespace are skipped. On an IOException the message
        // is printed and whatever was read so far is returned, which may be empty.
        Vector<Vehicle> vehicles = new Vector<Vehicle>();
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            String line;
            while ((line = in.readLine()) != null)
                if (!line.trim().equals(""))
                    vehicles.add(new Vehicle(line));
            in.close();
        } catch (IOException e) {
            System.out.println("AIMConfig::readVehicles " + e);
        }
        return vehicles;
    }

    /**
     * @param args - the vehicle list, UIMP.cfg in the working directory when none is given
     */
    public static void main(final String[] args) {
        // The dialogs and the window are created on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                String fileName = (args.length > 0) ? args[0] : "UIMP.cfg";
                Vector<Vehicle> vehicles = readVehicles(fileName);
                // With no vehicles there is nothing to configure, so only the message is shown.
                if (vehicles.isEmpty()) {
                    JOptionPane.showMessageDialog(null, "No vehicles found in " + fileName + ".", "Error", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // The dialog lists the vehicles by their text with the first one preselected.
                // Cancel returns null, and then no window opens.
                Object veh = JOptionPane.showInputDialog(null, "Choose the vehicle:", "AIM Configuration",
                        JOptionPane.QUESTION_MESSAGE, null, vehicles.toArray(), vehicles.get(0));
                if (veh != null)
                    new AIMConfig((Vehicle) veh).setVisible(true);
            }
        });
    }
}
