package my.GUI;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This panel holds the Charge Protect battery settings.
 */
public class BatProtectPanel extends JPanel implements ActionListener, ItemListener {

	JCheckBox BPEnable = new JCheckBox("Enable Charge Protect");
	JLabel lowVBatLabel = new JLabel(); 
	JTextField lowVBatBox = new JTextField();
	JLabel highVBatLabel = new JLabel(); 
	JTextField highVBatBox = new JTextField();
	JLabel timerLabel = new JLabel(); 
	JTextField timerBox = new JTextField();


	/**
	 * The three fields start disabled and only open up when Charge Protect is checked.
	 */
	public BatProtectPanel() {
		init();
		setAlignmentY(BOTTOM_ALIGNMENT);
		setPreferredSize(new Dimension(355, 160));
		setBorder(BorderFactory.createTitledBorder(null, "Charge Protect Battery Settings", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));
	}

	/**
	 * @param high places MSB of Recovery Voltage
	 * @param low places LSB of Recovery Voltage
	 */
	public void setHigh(byte high, byte low)
	{
		double HVolt = 0;
		int temp=0;
		// Big-endian unsigned 16-bit value in hundredths of a volt. For example, high 0x04 and low
		// 0xE2 give 1250, which shows as 12.5.
		temp = (low & 0xFF)|((high & 0xFF )<< 8);

		HVolt = (double)temp / 100;
		highVBatBox.setText(Double.toString(HVolt));
	}

	/**
	 * @param high places MSB of Low Battery Voltage
	 * @param low places LSB of Low Battery Voltage
	 */
	public void setLow(byte high, byte low)
	{
		double LVolt = 0;
		int temp=0;


		temp = (low & 0xFF)|((high & 0xFF )<< 8);


		LVolt = (double)temp / 100;
		lowVBatBox.setText(Double.toString(LVolt));
	}

	/**
	 * @param high places MSB of Timer
	 * @param low places LSB of Timer
	 */
	public void setTimer(byte high, byte low)
	{
		int temp=0;

		// Big-endian unsigned 16-bit count of seconds. The masks keep a negative byte from
		// sign-extending.
		temp = (low & 0xFF)|((high & 0xFF )<< 8);

		timerBox.setText(Integer.toString(temp));
	}

	/**
	 * @return byte[] containing MSB & LSB of Recovery Voltage to be placed into the Media
	 */
	public byte[] getHigh()
	{
		byte[] info = new byte[2];
		double h=0;
		int temp=0;

		// The field must hold a parsable number. An empty field throws here, so callers run
		// checkBounds(4) first.
		h=(Double.parseDouble(highVBatBox.getText()));
		// Converts to hundredths, rounded so that 10.2 (1019.99...) gives 1020. 12.5 becomes
		// 1250, which is stored as {0x04, 0xE2}, MSB first.
		temp=(int)Math.round(h * 100);

		info[1] = (byte)(temp);
		info[0] = (byte)(temp >> 8);

		return info;
	}

	/**
	 * @return byte[] containing MSB & LSB of Low Battery Voltage to be placed into the Media
	 */
	public byte[] getLow()
	{
		byte[] info = new byte[2];
		double h=0;
		int temp=0;

		// Same encoding as getHigh: MSB first, in hundredths of a volt.
		h=(Double.parseDouble(lowVBatBox.getText()));
		temp=(int)Math.round(h * 100);

		info[1] = (byte)(temp);
		info[0] = (byte)(temp >> 8);

		return info;
	}

	/**
	 * @return byte[] containing MSB & LSB of Timer to be placed into the Media
	 */
	public byte[] getTimer()
	{
		byte[] info = new byte[2];
		int temp=0;

		// Only the low 16 bits are kept, MSB in info[0]. The 0-1800 limit in checkBounds fits
		// within them.
		temp = Integer.parseInt(timerBox.getText());
		info[1] = (byte)(temp);
		info[0] = (byte)(temp >> 8);

		return info;
	}

	/**
	 * Creates all of the components and sets them up on the panel.
	 */
	void init() {
		// The box starts unchecked, so the text fields stay disabled until itemStateChanged opens
		// them.
		BPEnable.setSelected(false);
		BPEnable.addItemListener(this);
		BPEnable.setFont(new Font("Tahoma", Font.PLAIN, 12));
		BPEnable.setPreferredSize(new Dimension(285, 20));
		BPEnable.setToolTipText("Turn on AFIS to protect battery");
		add(BPEnable);

		setAlignmentX(LEFT_ALIGNMENT);

		lowVBatLabel.setPreferredSize(new Dimension(137, 28));
		lowVBatLabel.setText("Low Battery Voltage: ");
		lowVBatLabel.setLabelFor(lowVBatBox);
		lowVBatLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lowVBatLabel.setAlignmentX(LEFT_ALIGNMENT);
		lowVBatLabel.setToolTipText("Low battery threshold for AFIS activation");
		add(lowVBatLabel);


		lowVBatBox.setPreferredSize(new Dimension(150, 25));
		lowVBatBox.setEnabled(false);
		lowVBatBox.setEditable(false);
		lowVBatBox.addActionListener(this);
		lowVBatBox.setAlignmentX(LEFT_ALIGNMENT);
		add(lowVBatBox);


		highVBatLabel.setPreferredSize(new Dimension(137, 28));
		highVBatLabel.setText("Recovery Voltage: ");
		highVBatLabel.setLabelFor(highVBatBox);
		highVBatLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
		highVBatLabel.setAlignmentX(LEFT_ALIGNMENT);
		highVBatLabel.setToolTipText("AFIS deactivation threshold");
		add(highVBatLabel);

		highVBatBox.setPreferredSize(new Dimension(150, 25));
		highVBatBox.setEnabled(false);
		highVBatBox.setEditable(false);
		highVBatBox.addActionListener(this);
		highVBatBox.setAlignmentX(LEFT_ALIGNMENT);
		add(highVBatBox);

		timerLabel.setPreferredSize(new Dimension(137, 28));
		timerLabel.setText("Recharge Timer (sec): ");
		timerLabel.setLabelFor(timerBox);
		timerLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
		timerLabel.setAlignmentX(LEFT_ALIGNMENT);
		timerLabel.setToolTipText("AFIS stays on for __ seconds after battery reaches 'Recovery Voltage'");
		add(timerLabel);

		timerBox.setPreferredSize(new Dimension(150, 25));
		timerBox.setEnabled(false);
		timerBox.setEditable(false);
		timerBox.addActionListener(this);
		timerBox.setAlignmentX(LEFT_ALIGNMENT);
		add(timerBox);
	}

	/**
	 * Checks the bounds of the text fields involved in the Charge Protect panel.
	 * Out of bounds values are reported and cleared.
	 * @param source 1 = low voltage, 2 = recovery voltage, 3 = timer, 4 = check that all values are present
	 * @return false if values are missing (source 4), otherwise true
	 */
	@SuppressWarnings("null") 
	public boolean checkBounds(int source)
	{
		// Each field case breaks out of the switch, so a call checks just one field. An empty
		// field passes cases 1-3, and text that fails to parse is reported as out of bounds and
		// cleared.
		switch (source) {
		case 1: //lowVBatBox
		{
			try{
				if(lowVBatBox.getText().equals("") || !(Double.parseDouble(lowVBatBox.getText()) > 15.9 || Double.parseDouble(lowVBatBox.getText()) < 0))
				{
					break;
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Low Battery Voltage value out of bounds. \n\rPlease enter a value between (0 - 15.9).","Error", JOptionPane.WARNING_MESSAGE);
					lowVBatBox.setText("");
					break;
				}
			}
			catch(Exception e){

				JOptionPane.showMessageDialog(null,"Low Battery Voltage value out of bounds. \n\rPlease enter a value between (0 - 15.9).","Error", JOptionPane.WARNING_MESSAGE);
				lowVBatBox.setText("");
				break;
			}
		}
		case 2: //highVBatBox
		{
			try{
				if(highVBatBox.getText().equals("") || !(Double.parseDouble(highVBatBox.getText()) > 15.9 || Double.parseDouble(highVBatBox.getText()) < 0))
				{
					break;
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Recovery Voltage value out of bounds. \n\rPlease enter a value between (0 - 15.9).","Error", JOptionPane.WARNING_MESSAGE);
					highVBatBox.setText("");
					break;

				}
			}
			catch(Exception e){
				JOptionPane.showMessageDialog(null,"Recovery Voltage value out of bounds. \n\rPlease enter a value between (0 - 15.9).","Error", JOptionPane.WARNING_MESSAGE);
				highVBatBox.setText("");
				break;
			}
		}
		case 3: //timerBox
		{
			try{
				if(timerBox.getText().equals("") || (Integer.parseInt(timerBox.getText()) <= 1800 && Integer.parseInt(timerBox.getText()) >= 0))
				{
					break;
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Recharge Timer value out of bounds. \n\rPlease enter a value between (0 - 1800).","Error", JOptionPane.WARNING_MESSAGE);
					timerBox.setText("");
					break;

				}
			}
			catch(Exception e){
				JOptionPane.showMessageDialog(null,"Recharge Timer value out of bounds. \n\rPlease enter a value between (0 - 1800).","Error", JOptionPane.WARNING_MESSAGE);
				timerBox.setText("");

				break;
			}
		}
		// This only tests that all three fields are present, not their ranges. It is the only case
		// that can return false.
		case 4: //Special Case of checking for all values input
		{
			try{
				if(highVBatBox.getText().equals("") || timerBox.getText().equals("") || lowVBatBox.getText().equals("") )
				{
					JOptionPane.showMessageDialog(null,"Missing Charge Protect Battery Settings values.","Error", JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
			catch(Exception e){

				JOptionPane.showMessageDialog(null,"Missing Charge Protect Battery Settings values.","Error", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		}
		return true;

	}


	/**
	 * Enables and clears the text fields when Charge Protect is turned on, disables them when it is turned off.
	 * @param e the passed in item event
	 */
	@Override
	public void itemStateChanged (ItemEvent e) {
		// Checking the box clears the fields, so the user has to enter all three values fresh.
		// Unchecking keeps the text but locks the fields.
		if (e.getSource().equals(BPEnable))
		{
			if(e.getStateChange() == ItemEvent.DESELECTED)
			{
				lowVBatBox.setEditable(false);
				lowVBatBox.setEnabled(false);				
				highVBatBox.setEditable(false);
				highVBatBox.setEnabled(false);		
				timerBox.setEditable(false);
				timerBox.setEnabled(false);				
			}
			else
			{
				lowVBatBox.setEditable(true);
				lowVBatBox.setEnabled(true);
				lowVBatBox.setText("");				
				highVBatBox.setEditable(true);
				highVBatBox.setEnabled(true);	
				highVBatBox.setText("");
				timerBox.setEditable(true);
				timerBox.setEnabled(true);	
				timerBox.setText("");

			}
		}
		 
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// A JTextField fires on Enter, and its action command defaults to its text. An empty field
		// is therefore not range-checked here.
		if(!e.getActionCommand().equals(""))
		{
			if(e.getSource().equals(lowVBatBox))
			{
				checkBounds(1);

			}
			else if(e.getSource().equals(highVBatBox))
			{
				checkBounds(2);

			}	
			else if(e.getSource().equals(timerBox))
			{
				checkBounds(3);

			} //end if check for which text box

		}//end if check for empty
	}
}
