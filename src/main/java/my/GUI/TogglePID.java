/*
 * A ListPID whose choices are the fixed two-entry list "off" and "on", shared by every instance.
 */
package my.GUI;

import java.util.Vector;

public class TogglePID extends ListPID
{
    static Vector<String> list = new Vector();

    static
    {
        list.add("off");
        list.add("on");
    }

    /**
     * @param index
     * @param STR
     * @param CFGIDX
     */
    public TogglePID(int index, String STR, int CFGIDX)
    {
        super(index, STR, CFGIDX, list);
    }


}
