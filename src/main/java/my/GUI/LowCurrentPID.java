/*
 * A PID variant with no configurable value: selecting it empties and disables the mode and value
 * combos, getValue always reports 0, and checkBounds accepts anything.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class LowCurrentPID extends PID {
    public LowCurrentPID(int index, String STR, int CFGIDX) {
        super(index, STR, CFGIDX);
    }

    @Override
    boolean checkBounds(PIDLogicPanel pidpanel) {
        return true;
    }

    @Override
    int getValue(JComponent jComboValue) {
        // Returns 0 whatever the widget holds, so nothing written by setValue is read back.
        return 0;
    }

    @Override
    void setValue(JComponent jComboValue, int value) {
        ((JComboBox) jComboValue).setSelectedItem("" + value);
    }

    @Override
    void selectPID(PIDLogicPanel pidpanel) {
        pidpanel.jComboMode.removeAllItems();
        pidpanel.jComboMode.setEditable(false);
        pidpanel.jComboMode.setEnabled(false);

        // Same swap as in ListPID: a value widget of another type is replaced by a JComboBox, and
        // the units label is re-added after it.
        if (pidpanel.jComboValue.getClass() != JComboBox.class) {
            pidpanel.remove(pidpanel.jComboValue);
            pidpanel.remove(pidpanel.jLabelUnits);
            pidpanel.jComboValue = new JComboBox();
            pidpanel.jComboValue.setPreferredSize(new Dimension(100, 25));
            ((JComboBox) pidpanel.jComboValue).setSelectedItem("255");
            pidpanel.jComboValue.setEnabled(false);
            ((JComboBox) pidpanel.jComboValue).addActionListener(pidpanel); //ActionListener
            pidpanel.jComboValue.setFont(new Font("Tahoma", Font.PLAIN, 12));
            pidpanel.add(pidpanel.jComboValue);
            pidpanel.add(pidpanel.jLabelUnits);
            pidpanel.revalidate();
        }
        ((JComboBox) pidpanel.jComboValue).setModel(new DefaultComboBoxModel());
        pidpanel.jComboValue.setEnabled(false);
        ((JComboBox) pidpanel.jComboValue).setEditable(false);
        pidpanel.jLabelUnits.setText("");

        pidpanel.disablePIDComboBoxes();
        pidpanel.setModeComboBoxesEnabled(false);
        pidpanel.setValueComboBoxesEnabled(false);

    }
}
