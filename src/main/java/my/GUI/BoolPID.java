/*
 * Passes ListPID one shared two-entry list, with False at index 0 and True at index 1.
 */
package my.GUI;

import java.util.Vector;

public class BoolPID extends ListPID  
{
	static Vector<String> list = new Vector<String>();
	static {
		list.add("False");
		list.add("True");
	}
	
	public BoolPID (int index, String STR,int CFGIDX) {
		super(index,STR,CFGIDX,list);	
	}
}
