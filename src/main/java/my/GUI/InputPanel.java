/*
 * Lays out twelve InputPinPanel widgets in a fixed-size panel and converts their Ground/Power
 * choices to and from bit flags, one bit per pin, where index 1 of each pin's combo means Power.
 */
package my.GUI;

import java.awt.Dimension;

import javax.swing.JPanel;

public class InputPanel extends JPanel{
    static final int NUMBER_INPUTS = 12;
    static final int INPUT_SIZE = 2;
    InputPinPanel[] Input_Pin = new InputPinPanel[NUMBER_INPUTS];


    public InputPanel() {

        this.setPreferredSize(new Dimension(721, 490));
        this.setMinimumSize(new Dimension(721, 490));
        this.setMaximumSize(new Dimension(721, 490));

        initPins();
    }

    public byte[] getInputs() {
        byte[] inputHL = new byte[INPUT_SIZE];
        int inputByte = 0;
        // Walks 16 bit positions across the two bytes: pin i maps to byte i/8, bit i%8, and
        // positions 12-15 stay zero. With default pins only Key On (pin 11) is Power, giving
        // {0x00, 0x08}.
        for(int i = 0; i < 16; i++) {

            if(i !=0 && i%8 ==0){
                inputByte += 1;
            }
            if(i < NUMBER_INPUTS) {
                if(Input_Pin[i].ActiveStateBox.getSelectedIndex() == 1) { // if Active Power
                    inputHL[inputByte] |= 1 << i % 8;
                }
                else {
                    inputHL[inputByte] &= (~(1 << i%8));
                }
            }
        }
        return inputHL;
    }

    /**
     * Covers only pins 0-7: a set bit selects Power, a clear bit selects Ground.
     */
    public void setInputs(byte input){
        for (int i = 0; i < 8; i++) {
            if ((byte) (input & (1 << i)) == (byte)Math.pow(2,(i) )){
                Input_Pin[i].ActiveStateBox.setSelectedIndex(1);
            }
            else {
                Input_Pin[i].ActiveStateBox.setSelectedIndex(0);
            }
        }

    }

    public String getActiveState(int pinNo){
        int state = Input_Pin[pinNo].ActiveStateBox.getSelectedIndex();
        // Any index other than 1 reads as Ground, including -1 for no selection and the analog
        // pin's single entry.
        if(state == 1)
            return "Power";
        else
            return "Ground";
    }

    void initPins() {
        for(int i = 0; i < NUMBER_INPUTS; i++) {
            Input_Pin[i] = new InputPinPanel(i);
            this.add(Input_Pin[i]);
        }
    }
}
