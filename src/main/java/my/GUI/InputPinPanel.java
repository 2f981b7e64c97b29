/*
 * Builds one input pin's row: a label and a Ground/Power combo, titled with the 1-based pin
 * number. pinNum is 0-based, and the checks after the generic setup override it: pins above 2 are
 * disabled, pin 11 becomes Key On preset to Power, and pin 10 becomes an analog input with one
 * range entry.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class InputPinPanel extends JPanel{
    JLabel jLabelMode = new JLabel();
    JComboBox ActiveStateBox = new JComboBox();
    static final String[] PIN_STATE_OPTIONS = {"Ground","Power"};


    public InputPinPanel(int pinNum){
        try{
            jLabelMode.setPreferredSize(new Dimension(80, 25));
            jLabelMode.setText("Active State");
            jLabelMode.setLabelFor(ActiveStateBox);
            jLabelMode.setFont(new Font("Tahoma", Font.PLAIN, 12));
            this.add(jLabelMode);

            ActiveStateBox.setPreferredSize(new Dimension(150, 35));
            ActiveStateBox.setModel(new DefaultComboBoxModel(PIN_STATE_OPTIONS));
            ActiveStateBox.setFont(new Font("Tahoma", Font.PLAIN, 12));
            ActiveStateBox.setSelectedIndex(0);
            this.add(ActiveStateBox);

            this.setPreferredSize(new Dimension(350, 78));
            this.setBorder(BorderFactory.createTitledBorder(null, "Pin " + Integer.toString(pinNum+1) + ":" + " Active Power / Active Ground", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));
            //Only the first three pins are configurable
            if(pinNum > 2) ActiveStateBox.setEnabled(false);
            //set Key on to active power
            if(pinNum == 11) {
                // Pin 11 is disabled by the check above yet starts at Power, so
                // InputPanel.getInputs sets its bit by default.
                ActiveStateBox.setSelectedIndex(1);
                this.setBorder(BorderFactory.createTitledBorder(null, "Key On" + ":" + " Active Power / Active Ground", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));
            }
            // The new model selects its only entry, index 0, so InputPanel reads pin 10 as Ground
            // and clears its bit.
            if(pinNum == 10){
                ActiveStateBox.setModel(new DefaultComboBoxModel(new String[]{"0.0-15.9v"}));
                this.setBorder(BorderFactory.createTitledBorder(null, "Analog " + Integer.toString(pinNum+1) , TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));
                jLabelMode.setText("Input Range");
            }
        } catch (Exception e) {
            // A failure is only printed, which leaves the panel with whatever was added before it.
            e.printStackTrace();
        }

    }
}
