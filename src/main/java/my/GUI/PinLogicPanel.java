/*
 * Groups the chained conditions of one output pin and packs them into INFO_SIZE bytes, four per
 * condition in condition order. Each condition after the first is built linked to the one before
 * it, and so starts switched off. setData reads the same layout starting at any offset, which lets
 * AIMConfig pass running offsets.
 */
package my.GUI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * One output pin and its conditions, the second after the first. pinNum is zero-based; the title
 * shows pinNum+1.
 */
public class PinLogicPanel extends JPanel {
    /**
     * Sets INFO_SIZE and so AIMConfig.CONFIG_SIZE, which means changing it changes the AIM byte
     * layout.
     */
    static final int NUMBER_CONDITIONS = 2;
    static final int INFO_SIZE = NUMBER_CONDITIONS * PIDLogicPanel.INFO_SIZE;
    PIDLogicPanel[] Condition = new PIDLogicPanel[NUMBER_CONDITIONS];

    public PinLogicPanel(int pinNum, int[] supportedPIDs) {
        for (int i = 0; i < NUMBER_CONDITIONS; i++) {
            Condition[i] = new PIDLogicPanel(supportedPIDs, (i == 0) ? null : Condition[i - 1]);
            this.add(Condition[i]);
        }
        this.setPreferredSize(new Dimension(721, 105));
        this.setBorder(BorderFactory.createTitledBorder(null, "Output " + Integer.toString(pinNum + 1), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 12)));
    }

    public byte[] getInfo() {
        byte[] info = new byte[INFO_SIZE];
        // Condition i fills bytes i*4 to i*4+3, so the second condition takes bytes 4 to 7.
        for (int i = 0; i < NUMBER_CONDITIONS; i++)
            System.arraycopy(Condition[i].getInfo(), 0, info, i * PIDLogicPanel.INFO_SIZE, PIDLogicPanel.INFO_SIZE);
        return info;
    }

    public void setData(int addressIndex, byte[] info) {
        for (int i = 0; i < NUMBER_CONDITIONS; i++)
            Condition[i].setData(addressIndex + i * PIDLogicPanel.INFO_SIZE, info);
    }
}
