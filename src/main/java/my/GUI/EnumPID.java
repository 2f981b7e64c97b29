/*
 * A ListPID whose value is chosen from a list given by the caller. selectPID resets a
 * PIDLogicPanel: it fills the mode box with the four mode entries, the first two added with true
 * and the last two with false, and selects the third. It then makes sure the value field is a
 * JComboBox and loads it from the list. It differs from CompListPID only in those first two flags.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EnumPID extends ListPID 
{
	
	public EnumPID(int index, String STR,int CFGIDX, Vector<String> list) {
		super(index,STR,CFGIDX,list);	
	}
	
	/**
	    * Sets the drop-down lists to the default values.
	    */
	   @Override
	   void selectPID(PIDLogicPanel pidpanel) {
	      pidpanel.jComboMode.removeAllItems();
	      // The second addItem argument is true for these two entries and false for the next two.
	      pidpanel.jComboMode.addItem(Mode_list.get(0), true);
	      pidpanel.jComboMode.addItem(Mode_list.get(1), true);
	      pidpanel.jComboMode.addItem(Mode_list.get(2), false);
	      pidpanel.jComboMode.addItem(Mode_list.get(3), false);
	      pidpanel.jComboMode.setSelectedIndex(2);
	      
	      pidpanel.jComboMode.setEditable(false);
	      pidpanel.jComboMode.setEnabled(true);
	      // Any other kind of value field is swapped for a new JComboBox; the units label is
	      // removed and added again so it stays after the value box.
	      if (pidpanel.jComboValue.getClass() != JComboBox.class) {
	    	  pidpanel.remove(pidpanel.jComboValue);
	    	  pidpanel.remove(pidpanel.jLabelUnits);
	    	  pidpanel.jComboValue = new JComboBox();
	    	  pidpanel.jComboValue.setPreferredSize(new Dimension(100, 25));
	    	  ((JComboBox)pidpanel.jComboValue).setSelectedItem("255");
	    	  pidpanel.jComboValue.setEnabled(false);
	    	  ((JComboBox)pidpanel.jComboValue).addActionListener(pidpanel);
	    	  pidpanel.jComboValue.setFont(new Font("Tahoma", Font.PLAIN, 12));
	
	    	  pidpanel.add(pidpanel.jComboValue);
	    	  pidpanel.add(pidpanel.jLabelUnits);
	    	  pidpanel.revalidate();
	    	  
	      }
	      // The replacement box starts disabled, so it is enabled here, and then its model is
	      // built from this PID's list and made non-editable.
	      pidpanel.jComboValue.setEnabled(true);
	      ((JComboBox)pidpanel.jComboValue).setModel(new DefaultComboBoxModel(list));
	      ((JComboBox)pidpanel.jComboValue).setEditable(false);
	      // List values have no units, so the label is cleared.
	      pidpanel.jLabelUnits.setText("");
	      pidpanel.enablePIDComboBoxes();
	   }
	
	
	
}
