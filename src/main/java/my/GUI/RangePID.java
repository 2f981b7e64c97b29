/*
 * Handles a PID whose value is a number typed into a text field. checkBounds validates the text
 * against min..max, getValue scales it by mult/div and adds offset to get a raw integer, and
 * setValue applies the inverse for display. selectPID rebuilds the panel's mode list, swaps its
 * value component for a text field if needed, and shows the units label.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class RangePID extends PID
{
    /**
     * The displayed value is (raw - offset) * mult / div.
     */
    int mult;
    int div;
    int offset;
    double min;
    double max;
    String text;

    /**
     * @param index
     * @param STR
     * @param CFGIDX
     * @param mult - the multiplier
     * @param div - the divisor
     * @param offset - the offset
     * @param min - minimum acceptable input value
     * @param max - maximum acceptable input value
     * @param text - units of the PID range
     */
    public RangePID(int index, String STR, int CFGIDX, int mult, int div, int offset, double min, double max, String text)
    {
        super(index, STR, CFGIDX);
        this.mult = mult;
        this.div = div;
        this.min = min;
        this.max = max;
        this.text = text;
        this.offset = offset;
    }

    @Override
    boolean checkBounds(PIDLogicPanel pidpanel)
    {
        boolean ret = true;
        try
        {
            // Any failure, such as empty or non-numeric text or a component that is not a
            // JTextField, reaches the catch and shows the same message.
            double tempValue = Double.parseDouble(((JTextField) pidpanel.jComboValue).getText());
            // Both bounds are inclusive, so a value equal to min or max passes.
            if (tempValue < min || tempValue > max)
            {
                ret = false;
                JOptionPane.showMessageDialog(null, STR + " value out of bounds.\n\rPlease enter a value between (" + min + " - " + max + ").", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
        catch (Exception e)
        {
            ret = false;
            JOptionPane.showMessageDialog(null, STR + " value out of bounds.\n\rPlease enter a value between (" + min + " - " + max + ").", "Error", JOptionPane.WARNING_MESSAGE);
        }
        return ret;
    }

    @Override
    int getValue(JComponent jComboValue)
    {
        // Example: mult 1, div 2, offset 40, input 10 gives 10 / 0.5 + 40 = 60. The result is
        // rounded, so 12.6 / 0.1 (125.99999...) gives 126. setValue applies the inverse.
        return ((int) Math.round((Double.parseDouble(((JTextField) jComboValue).getText()) / ((double) mult / div)) + offset));
    }

    @Override
    void setValue(JComponent jComboValue, int value)
    {
        ((JTextField) jComboValue).setText(((double) value - offset) * mult / div + "");
    }

    @Override
    void selectPID(PIDLogicPanel pidpanel)
    {

        // The mode list is cleared and refilled on every selection, with index 2 preselected.
        pidpanel.jComboMode.removeAllItems();

        pidpanel.jComboMode.addItem(Mode_list.get(0), false);
        pidpanel.jComboMode.addItem(Mode_list.get(1), false);
        pidpanel.jComboMode.addItem(Mode_list.get(2), false);
        pidpanel.jComboMode.addItem(Mode_list.get(3), false);
        pidpanel.jComboMode.setEditable(false);
        pidpanel.jComboMode.setEnabled(true);
        pidpanel.jComboMode.setSelectedIndex(2);



        // The component is replaced only when it is not already a JTextField; the units label is
        // removed and added again so it stays after the field.
        if (pidpanel.jComboValue.getClass() != JTextField.class)
        {
            pidpanel.remove(pidpanel.jComboValue);
            pidpanel.remove(pidpanel.jLabelUnits);
            pidpanel.jComboValue = new JTextField();
            pidpanel.jComboValue.setPreferredSize(new Dimension(100, 25));
            ((JTextField) pidpanel.jComboValue).setText("255");
            pidpanel.jComboValue.setEnabled(false);
            ((JTextField) pidpanel.jComboValue).addActionListener(pidpanel);
            pidpanel.jComboValue.setFont(new Font("Tahoma", Font.PLAIN, 12));
            pidpanel.add(pidpanel.jComboValue);
            pidpanel.add(pidpanel.jLabelUnits);
            pidpanel.revalidate();
        }

        ((JTextField) pidpanel.jComboValue).setText("");
        ((JTextField) pidpanel.jComboValue).setEditable(true);
        pidpanel.jComboValue.setEnabled(true);

        pidpanel.jLabelUnits.setText(text);
        pidpanel.enablePIDComboBoxes();
    }
}
