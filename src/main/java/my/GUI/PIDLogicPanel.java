package my.GUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One condition of one output: a PID, a mode and a value in one row. The conditions of an output
 * are chained through next; the chosen PID kind switches the following condition on or off.
 */
public class PIDLogicPanel extends JPanel implements ActionListener {

    static final int INFO_SIZE = 4;

    /**
     * The PIDs the AIM knows. Each one's index is its position here and in Vehicle.supportedPIDs.
     */
    static Vector<PID> PID_list = new Vector<PID>();
    static {
        Vector<String> gear_list = new Vector<String>();
        gear_list.add("Park");
        gear_list.add("Reverse");
        gear_list.add("Neutral");
        gear_list.add("Drive");
        Vector<String> ignition_list = new Vector<String>();
        ignition_list.add("Off");
        ignition_list.add("Accessory");
        ignition_list.add("Run");
        ignition_list.add("Start");

        PID_list.add(new RangePID(0, "Engine Speed", 1, 1, 1, 0, 0, 8000, "rpm"));
        PID_list.add(new RangePID(1, "Vehicle Speed", 2, 1, 1, 0, 0, 160, "mph"));
        PID_list.add(new RangePID(2, "Coolant Temp", 3, 1, 1, 40, -40, 300, "F"));
        PID_list.add(new RangePID(3, "Battery Voltage", 4, 1, 10, 0, 0, 25.5, "V"));
        PID_list.add(new BoolPID(4, "Park Brake", 5));
        PID_list.add(new DoorPID(5, "Driver Door", 6));
        PID_list.add(new TogglePID(6, "Headlamps", 7));
        PID_list.add(new EnumPID(7, "Gear Position", 8, gear_list));
        PID_list.add(new CompListPID(8, "Ignition", 9, ignition_list));
        PID_list.add(new LowCurrentPID(9, "Low Current Mode", 10));
    }

    JComboBoxDisable jComboPID = new JComboBoxDisable();
    JComboBoxDisable jComboMode = new JComboBoxDisable();
    JComponent jComboValue = new JComboBox();
    JLabel jLabelUnits = new JLabel();
    PIDLogicPanel next;

    /**
     * @param supportedPIDs - the chosen vehicle's PID values; a PID whose value is 0 can't be picked
     * @param previous - the condition this one follows in the same output, null for the first
     */
    public PIDLogicPanel(int[] supportedPIDs, PIDLogicPanel previous) {
        jComboPID.setPreferredSize(new Dimension(150, 25));
        jComboPID.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jComboPID.addItem("None", false);
        for (PID pid : PID_list)
            jComboPID.addItem(pid, supportedPIDs[pid.index] == 0);
        jComboPID.setMaximumRowCount(PID_list.size() + 1);
        jComboPID.addActionListener(this);
        add(jComboPID);

        jComboMode.setPreferredSize(new Dimension(120, 25));
        jComboMode.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jComboMode.setEnabled(false);
        add(jComboMode);

        jComboValue.setPreferredSize(new Dimension(100, 25));
        jComboValue.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jComboValue.setEnabled(false);
        add(jComboValue);

        jLabelUnits.setPreferredSize(new Dimension(40, 25));
        jLabelUnits.setFont(new Font("Tahoma", Font.PLAIN, 12));
        add(jLabelUnits);

        // The condition before starts on None, so this one starts switched off.
        if (previous != null) {
            previous.next = this;
            jComboPID.setEnabled(false);
        }
    }

    /**
     * The chosen PID, null for None.
     */
    PID getPID() {
        return (jComboPID.getSelectedItem() instanceof PID) ? (PID) jComboPID.getSelectedItem() : null;
    }

    /**
     * Four bytes: the PID's CFGIDX (0 for None), the mode index, then the value high and low byte.
     */
    public byte[] getInfo() {
        byte[] info = new byte[INFO_SIZE];
        PID pid = getPID();
        if (pid != null) {
            int value = pid.getValue(jComboValue);
            info[0] = (byte) pid.CFGIDX;
            info[1] = (byte) jComboMode.getSelectedIndex();
            info[2] = (byte) (value >> 8);
            info[3] = (byte) value;
        }
        return info;
    }

    /**
     * Reads back the bytes of getInfo. They are selected through the models, so a greyed PID or
     * mode is loaded too.
     */
    public void setData(int addressIndex, byte[] info) {
        Object item = jComboPID.getItemAt(0);
        for (PID pid : PID_list)
            if (pid.CFGIDX == info[addressIndex])
                item = pid;
        jComboPID.getModel().setSelectedItem(item);
        PID pid = getPID();
        if (pid != null) {
            jComboMode.getModel().setSelectedItem(jComboMode.getItemAt(info[addressIndex + 1]));
            pid.setValue(jComboValue, (info[addressIndex + 2] & 0xFF) << 8 | (info[addressIndex + 3] & 0xFF));
        }
    }

    /**
     * Checked before writing; None passes.
     */
    boolean checkBounds() {
        PID pid = getPID();
        return pid == null || pid.checkBounds(this);
    }

    /**
     * The condition as printed, for example "Engine Speed Greater Than 1200 rpm".
     */
    String getCondition() {
        String condition = jComboPID.getSelectedItem().toString();
        if (jComboMode.getSelectedItem() != null)
            condition += " " + jComboMode.getSelectedItem();
        if (jComboValue instanceof JTextField)
            condition += " " + ((JTextField) jComboValue).getText();
        else if (((JComboBox) jComboValue).getSelectedItem() != null)
            condition += " " + ((JComboBox) jComboValue).getSelectedItem();
        return (condition + " " + jLabelUnits.getText()).trim();
    }

    /**
     * No condition may follow: the next one is set to None, which switches off its boxes and those
     * after it.
     */
    void disablePIDComboBoxes() {
        if (next != null) {
            next.jComboPID.setSelectedIndex(0);
            next.jComboPID.setEnabled(false);
        }
    }

    void enablePIDComboBoxes() {
        if (next != null)
            next.jComboPID.setEnabled(true);
    }

    void setModeComboBoxesEnabled(boolean enabled) {
        if (next != null)
            next.jComboMode.setEnabled(enabled);
    }

    void setValueComboBoxesEnabled(boolean enabled) {
        if (next != null)
            next.jComboValue.setEnabled(enabled);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == jComboPID) {
            PID pid = getPID();
            if (pid != null) {
                pid.selectPID(this);
            } else {
                jComboMode.removeAllItems();
                jComboMode.setEnabled(false);
                if (jComboValue instanceof JTextField)
                    ((JTextField) jComboValue).setText("");
                else
                    ((JComboBox) jComboValue).setModel(new DefaultComboBoxModel());
                jComboValue.setEnabled(false);
                jLabelUnits.setText("");
                disablePIDComboBoxes();
            }
        } else if (e.getSource() instanceof JTextField) {
            // Enter in a range value box
            checkBounds();
        }
    }

    /**
     * Combo box whose items added with disabled = true are drawn greyed and can't be chosen with
     * mouse or keys; the previous choice stays. Code may still select them through the model.
     */
    static class JComboBoxDisable extends JComboBox {

        private Vector<Object> disabledItems = new Vector<Object>();

        JComboBoxDisable() {
            setRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    setEnabled(list.isEnabled() && !disabledItems.contains(value));
                    return this;
                }
            });
        }

        public void addItem(Object item, boolean disabled) {
            if (disabled)
                disabledItems.add(item);
            super.addItem(item);
        }

        @Override
        public void removeAllItems() {
            disabledItems.clear();
            super.removeAllItems();
        }

        @Override
        public void setSelectedItem(Object item) {
            // Mouse and keys choose through here.
            if (!disabledItems.contains(item))
                super.setSelectedItem(item);
        }
    }
}
