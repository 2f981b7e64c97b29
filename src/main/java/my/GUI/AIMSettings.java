/*
 * Shows the miscellaneous settings panel and turns its state into bytes and back. getInfo packs
 * the panel's bytes into a two-byte array. setData spreads one flag byte over the check boxes and
 * the speed list, then calls checkData. checkData warns about any setting that is turned on while
 * its box is disabled for this vehicle.
 */
package my.GUI;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AIMSettings extends JPanel {

	MiscSettingsPanel miscSettings;

	public AIMSettings(boolean radio_mute, boolean horn_mute, boolean panic_mute, boolean idle_lock, boolean active_data) {
		miscSettings = new MiscSettingsPanel(radio_mute,horn_mute,panic_mute,idle_lock,active_data);
		add(miscSettings);
	}

	/**
	 * Copies the bytes from miscSettings.getInfo in order from index 0, so that panel must return
	 * at most two bytes; if it returns fewer, the remaining bytes stay zero.
	 */
	public byte[] getInfo() {
		byte[] info = new byte[2];
		byte[] tempInfo;
		int addressIndex = 0;
		tempInfo = miscSettings.getInfo();
		for(int byteIndex = 0; byteIndex < tempInfo.length; byteIndex++)
			info[addressIndex++] = tempInfo[byteIndex];

		return info;

	}

	/**
	 * Description:
	 * Called To Set the Data in the Misc settings Panels
	 * 
	 * @param addressIndex
	 * @param info
	 * @param Output_Pin
	 */
	public boolean setData(int addressIndex, byte[] info, PinLogicPanel[] Output_Pin ) {

		// each bit of info[addressIndex] holds one setting
		System.out.printf("info[%d] = %X\n", addressIndex, info[addressIndex]);

		// Example: a byte of 0x25 selects ActivePidBox and RadioMuteBox, clears IdleLockBox,
		// HornMuteBox and PanicMuteBox, and picks index 1 in J1939SpeedBox.
		miscSettings.ActivePidBox.setSelected(((info[addressIndex] & 0x01) != 0));
		miscSettings.IdleLockBox.setSelected(((info[addressIndex] & 0x02) != 0));
		miscSettings.RadioMuteBox.setSelected(((info[addressIndex] & 0x04) != 0));
		miscSettings.HornMuteBox.setSelected(((info[addressIndex] & 0x08) != 0));
		miscSettings.PanicMuteBox.setSelected(((info[addressIndex] & 0x10) != 0));
		// Bit 0x20 chooses between the first two entries of the speed list instead of setting a
		// check box.
		miscSettings.J1939SpeedBox.setSelectedIndex(((info[addressIndex] & 0x20) != 0) ? 1:0);

		// Validation runs on the boxes just loaded, so the result tells whether the byte asks for
		// a setting this vehicle does not support.
		return checkData();

	}

	public boolean checkData(){

		// Every check runs even after an earlier one fails, so a single call can show up to four
		// dialogs; a box fails only when it is selected but disabled.
		boolean valid = true;

		if(miscSettings.RadioMuteBox.isSelected() && !miscSettings.RadioMuteBox.isEnabled())
		{
			JOptionPane.showMessageDialog(null,"Radio mute is enabled but not supported by this vehicle.","Error", JOptionPane.WARNING_MESSAGE);
			valid = false;
		}

		if(miscSettings.HornMuteBox.isSelected() && !miscSettings.HornMuteBox.isEnabled())
		{
			JOptionPane.showMessageDialog(null,"Horn mute is enabled but not supported by this vehicle.","Error", JOptionPane.WARNING_MESSAGE);
			valid = false;
		}

		if(miscSettings.PanicMuteBox.isSelected() && !miscSettings.PanicMuteBox.isEnabled())
		{
			JOptionPane.showMessageDialog(null,"Panic mute is enabled but not supported by this vehicle.","Error", JOptionPane.WARNING_MESSAGE);
			valid = false;
		}

		if(miscSettings.IdleLockBox.isSelected() && !miscSettings.IdleLockBox.isEnabled())
		{
			JOptionPane.showMessageDialog(null,"Idle Lock is enabled but not supported by this vehicle.","Error", JOptionPane.WARNING_MESSAGE);
			valid = false;
		}

		return valid;

	}
}
