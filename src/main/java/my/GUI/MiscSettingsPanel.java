/*
 * Holds the misc check boxes and the J1939 bus speed choice, and packs them into one flag byte.
 * The constructor passes each box to initBox with the vehicle's support flag. The speed box is
 * never disabled here, so its choice always reaches getInfo.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Misc settings. A box is enabled only when the chosen vehicle supports its setting.
 */
public class MiscSettingsPanel extends JPanel {

	JCheckBox RadioMuteBox = new JCheckBox("Radio Mute");
	JCheckBox HornMuteBox = new JCheckBox("Horn Mute");
	JCheckBox PanicMuteBox = new JCheckBox("Panic Mute");
	JCheckBox IdleLockBox = new JCheckBox("Idle Lock");
	JCheckBox ActivePidBox = new JCheckBox("Active Data");
	JLabel J1939SpeedLabel = new JLabel();
	/**
	 * Index 0 is 250K and index 1 is 500K. Only index 1 sets a bit, so the order of
	 * J1939_SPEED_OPTIONS matters.
	 */
	JComboBox J1939SpeedBox = new JComboBox();
	static final String[] J1939_SPEED_OPTIONS = {"250K","500K"};

	public MiscSettingsPanel(boolean radio_mute, boolean horn_mute, boolean panic_mute, boolean idle_lock, boolean active_data) {
		initBox(RadioMuteBox, radio_mute);
		initBox(HornMuteBox, horn_mute);
		initBox(PanicMuteBox, panic_mute);
		initBox(IdleLockBox, idle_lock);
		initBox(ActivePidBox, active_data);

		J1939SpeedLabel.setPreferredSize(new Dimension(120, 25));
		J1939SpeedLabel.setText("J1939 Bus Speed: ");
		J1939SpeedLabel.setLabelFor(J1939SpeedBox);
		J1939SpeedLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
		add(J1939SpeedLabel);
		J1939SpeedBox.setPreferredSize(new Dimension(140, 25));
		J1939SpeedBox.setModel(new DefaultComboBoxModel(J1939_SPEED_OPTIONS));
		J1939SpeedBox.setFont(new Font("Tahoma", Font.PLAIN, 12));
		add(J1939SpeedBox);

		setPreferredSize(new Dimension(300, 200));
		setBorder(BorderFactory.createTitledBorder(null, "Misc Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));
	}

	/**
	 * Each box starts cleared, so an unsupported one stays off unless code selects it. The order
	 * of the calls sets the order on screen, with all boxes ahead of the speed label.
	 */
	void initBox(JCheckBox box, boolean supported) {
		box.setSelected(false);
		box.setEnabled(supported);
		box.setFont(new Font("Tahoma", Font.PLAIN, 12));
		box.setPreferredSize(new Dimension(260, 22));
		add(box);
	}

	/**
	 * One flag byte in the layout AIMSettings.setData reads back.
	 */
	public byte[] getInfo() {
		// Bits from low to high: Active Data 0x01, Idle Lock 0x02, Radio Mute 0x04, Horn Mute
		// 0x08, Panic Mute 0x10, 500K 0x20. For example, Idle Lock plus Radio Mute at 500K gives
		// 0x26. The top two bits stay 0.
		byte[] info = new byte[1];
		if(ActivePidBox.isSelected()) info[0] |= 0x01;
		if(IdleLockBox.isSelected()) info[0] |= 0x02;
		if(RadioMuteBox.isSelected()) info[0] |= 0x04;
		if(HornMuteBox.isSelected()) info[0] |= 0x08;
		if(PanicMuteBox.isSelected()) info[0] |= 0x10;
		if(J1939SpeedBox.getSelectedIndex() == 1) info[0] |= 0x20;
		return info;
	}
}
