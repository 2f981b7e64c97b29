package my.GUI;

import java.util.Vector;

/**
 * List PID with the values 0 (Closed) and 1 (Open).
 */
public class DoorPID extends ListPID 
{
	/**
	 * Shared by every instance. Index 0 is Closed and index 1 is Open.
	 */
	static Vector<String> list = new Vector<String>();
	static {
		list.add("Closed");
		list.add("Open");
	}
	
	public DoorPID (int index, String STR,int CFGIDX) {
		super(index,STR,CFGIDX,list);	
	}
}
