/*
 * Builds a Swing panel of fast-idle settings: three trigger checkboxes and a high idle RPM field,
 * plus diesel offset widgets that are configured but not added here. init() reads the SEIC flag
 * from the constructor to lock Park Brake Required on, preselect External Input and fix the RPM at
 * 1500. Each get/set pair converts a widget's number to or from two bytes, high byte first.
 * checkBounds checks the RPM against the checkbox states, either on Enter in the RPM box (source
 * 1, via actionPerformed) or on save (source 2).
 */
package my.GUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

/**
 * The panel is its own listener: it gets item events from the checkboxes and action events from
 * the RPM field and both offset combos.
 */
public class HighIdlePanel extends JPanel implements ActionListener, ItemListener{

    //Set up elements in Panel
    JCheckBox PBTrigger = new JCheckBox("Park Brake Trigger");
    JCheckBox PBRequired = new JCheckBox("Park Brake Required");
    JCheckBox ExternalInput = new JCheckBox("External Input Trigger");
    JCheckBox DieselOFF = new JCheckBox("Enable Diesel Offsets");

    //RPM Textbox
    JLabel RPMLabel = new JLabel();
    JTextField RPMBox = new JTextField();

    //Diesel Settings ComboBoxes
    JLabel RPMOFFLabel = new JLabel();
    JComboBox RPMOFFBox = new JComboBox();
    JLabel ECTOFFLabel = new JLabel();
    JComboBox ECTOFFBox = new JComboBox();

    //ECU setting
    boolean SEIC;

    public HighIdlePanel(boolean seic) {

        // SEIC must be assigned before init(), which reads it to decide whether Park Brake
        // Required, External Input and the RPM field are locked or editable.
        SEIC = seic;
        init();

        //Set up container panel
        this.setPreferredSize(new Dimension(355, 160));
        this.setBorder(BorderFactory.createTitledBorder(null, "AFIS Settings (Fast Idle)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));

        //Set up tooltip
        ToolTipManager.sharedInstance().setDismissDelay(10000);
        // ToolTipManager is shared, so these delays (10 s to hide, 100 ms to show) apply to every
        // tooltip in the application, not just this panel's.
        ToolTipManager.sharedInstance().setInitialDelay(100);
    }

    //Fetch setting bytes
    public byte[] getSpeed(){ //engine_speed_idle

        // Packs the RPM high byte first: 1500 (0x05DC) becomes {0x05, 0xDC}, and only the low 16
        // bits survive. parseInt throws NumberFormatException on empty or non-numeric text.
        byte[] info_engine_speed_idle = new byte[2];

        int engine_speed_idle = Integer.parseInt(RPMBox.getText());

        info_engine_speed_idle[1] = (byte) (engine_speed_idle);
        info_engine_speed_idle[0] = (byte) (engine_speed_idle >> 8);
        return info_engine_speed_idle;
    }

    //Set setting from byte
    public void setSpeed(byte highB, byte lowB){
        // Masking each byte with 0xFF stops sign extension: highB 0x05 and lowB (byte)0xDC = -36
        // give 5 << 8 | 220 = 1500, not a negative number.
        RPMBox.setText(Integer.toString((highB & 0xFF) << 8 | (lowB & 0xFF)));
    }

    //Fetch setting bytes
    public byte[] getRPMOFF(){

        byte[] info_diesel_engine_speed_OFF = new byte[2];

        // Going through toString() lets this parse both the Integer stored by setRPMOFF or init
        // and text typed into the editable box; non-numeric text throws NumberFormatException.
        int diesel_engine_speed_OFF = Integer.parseInt(RPMOFFBox.getSelectedItem().toString());

        info_diesel_engine_speed_OFF[1] = (byte) (diesel_engine_speed_OFF);
        info_diesel_engine_speed_OFF[0] = (byte) (diesel_engine_speed_OFF >> 8);
        return info_diesel_engine_speed_OFF;
    }

    //Set setting from byte
    public void setRPMOFF(byte highB, byte lowB){
        // The Integer need not be one of the combo's items, since it has none; JComboBox keeps
        // such a selection because the box is editable.
        RPMOFFBox.setSelectedItem((highB & 0xFF) << 8 | (lowB & 0xFF));
    }

    //Fetch setting bytes
    public byte[] getECTOFF(){

        byte[] info_diesel_Ect_OFF = new byte[2];

        int diesel_ect_OFF = Integer.parseInt(ECTOFFBox.getSelectedItem().toString());

        info_diesel_Ect_OFF[1] = (byte) (diesel_ect_OFF);
        info_diesel_Ect_OFF[0] = (byte) (diesel_ect_OFF >> 8);
        return info_diesel_Ect_OFF;
    }

    //Set setting from byte
    public void setECTOFF(byte highB, byte lowB){
        ECTOFFBox.setSelectedItem((highB & 0xFF) << 8 | (lowB & 0xFF));
    }

    /**
     * The add() calls set the display order in the panel's layout: three checkboxes, then the RPM
     * label and field. DieselOFF is configured without being added, like the offset fields.
     */
    void init(){


        //Set up PB Trigger elements
        PBTrigger.setSelected(false);
        PBTrigger.setEnabled(true);
        PBTrigger.addItemListener(this);
        PBTrigger.setFont(new Font("Tahoma", Font.PLAIN, 12));
        PBTrigger.setPreferredSize(new Dimension(260, 26));
        PBTrigger.setToolTipText("AFIS activates if Parking Brake is applied");
        add(PBTrigger);

        this.setAlignmentX(Component.LEFT_ALIGNMENT);

        // For SEIC, Park Brake Required is checked and disabled, so the user cannot clear it and
        // cannot reach the no-option branches of checkBounds from the UI.
        if(!SEIC){
            PBRequired.setSelected(false);
            PBRequired.setEnabled(true);
        }else{
            PBRequired.setSelected(true);
            PBRequired.setEnabled(false);
        }
        PBRequired.addItemListener(this);
        PBRequired.setFont(new Font("Tahoma", Font.PLAIN, 12));
        PBRequired.setPreferredSize(new Dimension(260, 26));
        PBRequired.setToolTipText("Parking Brake must be applied as one of AFIS' pre-conditions");
        add(PBRequired);


        // For SEIC, External Input starts checked but, unlike Park Brake Required, the user can
        // still change it.
        if(!SEIC){
            ExternalInput.setSelected(false);
        }else{
            ExternalInput.setSelected(true);
        }

        ExternalInput.setEnabled(true);
        ExternalInput.addItemListener(this);
        ExternalInput.setFont(new Font("Tahoma", Font.PLAIN, 12));
        ExternalInput.setPreferredSize(new Dimension(260, 26));
        ExternalInput.setToolTipText("AFIS activates if External input is active (active low)");
        add(ExternalInput);

        //AFIS RPM Fields
        RPMLabel.setPreferredSize(new Dimension(100, 28));
        RPMLabel.setText("High Idle RPM: ");
        RPMLabel.setLabelFor(RPMBox);
        RPMLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
        RPMLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        RPMLabel.setToolTipText("<html>Engine RPM when AFIS is activated<br>" +
                "Default: 1500 for Gas and 1200 for Diesel");
        add(RPMLabel);
        RPMBox.setPreferredSize(new Dimension(150, 25));
        // The warning dialog is modal and opens during construction, so the constructor waits
        // until it is dismissed; the field is then disabled with a fixed 1500.
        if(SEIC){
            JOptionPane.showMessageDialog(null, "Notice: You have selected an SEIC vehicle. \n\r"
                    + " High Idle RPM will not be configurable", "Error", JOptionPane.WARNING_MESSAGE);
            RPMBox.setEnabled(false);
            RPMBox.setEditable(false);
            RPMBox.setText("1500");
        }else{
            RPMBox.setEnabled(true);
            RPMBox.setEditable(true);
        }
        RPMBox.addActionListener(this); //Check final value
        RPMBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(RPMBox);

        //Set up diesel settings elements
        DieselOFF.setSelected(false);
        DieselOFF.setEnabled(true);
        DieselOFF.addItemListener(this);
        DieselOFF.setFont(new Font("Tahoma", Font.PLAIN, 12));
        DieselOFF.setPreferredSize(new Dimension(260, 26));

        //Set up diesel settings fields (not added to panel)
        RPMOFFLabel.setPreferredSize(new Dimension(175, 28));
        RPMOFFLabel.setText("Diesel High Idle RPM Offset: ");
        RPMOFFLabel.setLabelFor(RPMOFFBox);
        RPMOFFLabel.setFont(new Font("Tahoma", Font.PLAIN, 10));
        RPMOFFLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        RPMOFFBox.setPreferredSize(new Dimension(75, 25));
        RPMOFFBox.setEnabled(true);
        RPMOFFBox.setEditable(true);
        // With Integer 0 selected, getRPMOFF and getECTOFF return {0, 0} until a value is set.
        RPMOFFBox.setSelectedItem(0);
        RPMOFFBox.addActionListener(this);
        RPMOFFBox.setAlignmentX(Component.LEFT_ALIGNMENT);

        ECTOFFLabel.setPreferredSize(new Dimension(175, 28));
        ECTOFFLabel.setText("Diesel ECT Offset (F): ");
        ECTOFFLabel.setLabelFor(ECTOFFBox);
        ECTOFFLabel.setFont(new Font("Tahoma", Font.PLAIN, 10));
        ECTOFFLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        ECTOFFBox.setPreferredSize(new Dimension(75, 25));
        ECTOFFBox.setEnabled(true);
        ECTOFFBox.setEditable(true);
        ECTOFFBox.setSelectedItem(0);
        ECTOFFBox.addActionListener(this);
        ECTOFFBox.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    public byte[] getData() { //Returns empty data
        return new byte[0];
    }


    //Check for correct setting based on source of evaluation (box edit, save settings)
    public boolean checkBounds(int source){ //1 = RPM box edit, 2 = Save settings

        // Only source 2 returns false. Source 1 just warns and may clear the field, and any other
        // source value skips both cases and returns true.
        switch(source){
            case 1: //Check for bad entries in text boxes and settings
                try {
                    if(!RPMBox.getText().equals("")) { //Only check for entry
                        // With nothing checked, this branch uses a 500-2000 window: 2500 gets the
                        // select-an-option message and is cleared, while 700 passes here and gets
                        // the 900-2000 range message below.
                        if ((!PBTrigger.isSelected() && !PBRequired.isSelected() && !ExternalInput.isSelected())
                                && (Integer.parseInt(RPMBox.getText()) > 2000 || Integer.parseInt(RPMBox.getText()) < 500)) {
                            JOptionPane.showMessageDialog(null, "Please select at least one High Idle Settings option.\n\r"
                                    + "Required for High Idle to function!.", "Error", JOptionPane.WARNING_MESSAGE);
                            RPMBox.setText("");
                        } else if (Integer.parseInt(RPMBox.getText()) > 2000 || Integer.parseInt(RPMBox.getText()) < 900) {
                            JOptionPane.showMessageDialog(null, " High Idle RPM value out of bounds.\n\r" +
                                    "Please enter a value between (900 - 2000).", "Error", JOptionPane.WARNING_MESSAGE);
                            RPMBox.setText("");
                        } else if ((!PBTrigger.isSelected() && !PBRequired.isSelected() && !ExternalInput.isSelected()) &&
                                (Integer.parseInt(RPMBox.getText()) <= 2000 && Integer.parseInt(RPMBox.getText()) >= 900)) { //Valid value entered but no option selected
                            // Unlike the branches above, this warning keeps the entered value.
                            JOptionPane.showMessageDialog(null, "Missing at least one High Idle Settings option.\n\r"
                                    + "Required if High Idle RPM is entered!.", "Error", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                } catch (Exception e2) {
                    // Non-numeric or int-overflowing text, such as "abc", fails parseInt and is
                    // reported as out of range, then cleared.
                    JOptionPane.showMessageDialog(null," High Idle RPM value out of bounds.\n\r"+
                            "Please enter a value between (900 - 2000).", "Error", JOptionPane.WARNING_MESSAGE);
                    RPMBox.setText("");
                }
                break;
            case 2: //checking for selected options and RPM entry
                    try {
                        // The option check runs first, so a missing option is reported before a
                        // missing RPM; text that fails to parse is reported as a missing RPM.
                        if (!PBTrigger.isSelected() && !PBRequired.isSelected() && !ExternalInput.isSelected()) {
                            JOptionPane.showMessageDialog(null, "Please select at least one High Idle Settings option.\n\r"
                                    + "Required if Charge Protect is enabled!.", "Error", JOptionPane.WARNING_MESSAGE);
                            return false;
                        } else if (RPMBox.getText().equals("")){
                            JOptionPane.showMessageDialog(null, "Missing High Idle RPM value.\n\r"
                                    + "Please enter a value between (900 - 2000).", "Error", JOptionPane.WARNING_MESSAGE);
                            return false;
                        } else if (Integer.parseInt(RPMBox.getText()) > 2000 || Integer.parseInt(RPMBox.getText()) < 900) {
                            JOptionPane.showMessageDialog(null, " High Idle RPM value out of bounds.\n\r" +
                                    "Please enter a value between (900 - 2000).", "Error", JOptionPane.WARNING_MESSAGE);
                            RPMBox.setText("");
                            return false;
                        }
                    } catch (Exception e2) {
                        // On save, a parse failure clears the field and is reported as a missing
                        // value.
                        JOptionPane.showMessageDialog(null, "Missing High Idle RPM value.\n\r"
                         + "Please enter a value between (900 - 2000).", "Error", JOptionPane.WARNING_MESSAGE);
                        RPMBox.setText("");
                        return false;
                    }
        }

        return true;
    }

    /**
     * Checkbox changes do nothing right away; checkBounds reads their states only when it runs.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {


    }

    @Override
    public void actionPerformed(ActionEvent e) { //Check entered RPM value for boundaries
        // A JTextField's action command defaults to its text, so Enter on an empty field skips
        // validation; actions from the offset combos fail the source check.
        if (!e.getActionCommand().equals("")) {
            if (e.getSource().equals(RPMBox)) {
               checkBounds(1);
            }
        }
    }
}
