/*
 * A PID variant whose value is picked from a fixed list of strings. Selecting it fills the mode
 * combo with four Mode_list entries, selects entry 2 and disables the combo, then turns the
 * panel's value widget into a combo holding the list. The stored value is the selected index, and
 * checkBounds accepts every value.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ListPID extends PID {
    Vector<String> list;

    public ListPID(int index, String STR, int CFGIDX, Vector<String> list){
        super(index, STR, CFGIDX);
        this.list = list;
    }

    @Override
    boolean checkBounds(PIDLogicPanel pidpanel) {
        return true;
    }

    @Override
    int getValue(JComponent jComboValue) {
        return ((JComboBox)jComboValue).getSelectedIndex();
    }

    /**
     * JComboBox.setSelectedIndex throws IllegalArgumentException for a value below -1 or not less
     * than the list size.
     */
    @Override
    void setValue(JComponent jComboValue, int value) {
        ((JComboBox)jComboValue).setSelectedIndex(value);
    }

    @Override
    void selectPID(PIDLogicPanel pidpanel){
        pidpanel.jComboMode.removeAllItems(); // remove all entries from Mode ComboBOX
        pidpanel.jComboMode.addItem(Mode_list.get(0), false);
        pidpanel.jComboMode.addItem(Mode_list.get(1), false);
        pidpanel.jComboMode.addItem(Mode_list.get(2), false);
        pidpanel.jComboMode.addItem(Mode_list.get(3), false);
        pidpanel.jComboMode.setSelectedIndex(2);
        pidpanel.jComboMode.setEditable(false);
        pidpanel.jComboMode.setEnabled(false);


        // If the value widget is some other component type, a new combo replaces it. The units
        // label is removed and re-added so it stays after the value widget, and revalidate lays
        // out the panel again.
        if (pidpanel.jComboValue.getClass() != JComboBox.class) {
            pidpanel.remove(pidpanel.jComboValue);
            pidpanel.remove(pidpanel.jLabelUnits);
            pidpanel.jComboValue = new JComboBox();
            pidpanel.jComboValue.setPreferredSize(new Dimension(100, 25));
            ((JComboBox)pidpanel.jComboValue).setSelectedItem("255");
            pidpanel.jComboValue.setEnabled(false);
            ((JComboBox)pidpanel.jComboValue).addActionListener(pidpanel); //ActionListener
            pidpanel.jComboValue.setFont(new Font("Tahoma", Font.PLAIN, 12));
            pidpanel.add(pidpanel.jComboValue);
            pidpanel.add(pidpanel.jLabelUnits);
            pidpanel.revalidate();
        }
        pidpanel.jComboValue.setEnabled(true);
        ((JComboBox)pidpanel.jComboValue).setModel(new DefaultComboBoxModel(list));
        ((JComboBox)pidpanel.jComboValue).setEditable(false);
        pidpanel.jLabelUnits.setText("");
        pidpanel.enablePIDComboBoxes();
    }
}
