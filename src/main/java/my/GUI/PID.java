package my.GUI;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * One value the AIM can test in an output condition. index is its position in
 * PIDLogicPanel.PID_list (and in Vehicle.supportedPIDs); CFGIDX names it in the AIM's configuration.
 */
public abstract class PID {
    int index;
    String STR;
    int CFGIDX;

    /**
     * Shared by every kind, in the order of the mode box.
     */
    static Vector<String> Mode_list = new Vector<String>();
    static {
        Mode_list.add("Less Than");
        Mode_list.add("Greater Than");
        Mode_list.add("Equal To");
        Mode_list.add("Not Equal To");
    }

    public PID(int index, String STR, int CFGIDX) {
        this.index = index;
        this.STR = STR;
        this.CFGIDX = CFGIDX;
    }

    abstract boolean checkBounds(PIDLogicPanel pidpanel);

    abstract int getValue(JComponent jComboValue);

    abstract void setValue(JComponent jComboValue, int value);

    abstract void selectPID(PIDLogicPanel pidpanel);

    @Override
    public String toString() {
        return STR;
    }
}
