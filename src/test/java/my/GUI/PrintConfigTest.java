/*
 * Checks the text layout PrintConfig builds into _lines before printing, and the drawing of a page
 * through the Printable interface. Labels are laid side by side in 70-character columns, and the
 * whole block is repeated five times.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrintConfigTest {
    PrintConfig print;

    @BeforeEach
    void setUp() {
        Dialogs.clear();
        print = new PrintConfig();
    }

    static String spaces(int count) {
        return new String(new char[count]).replace('\0', ' ');
    }

    @Test
    void threeColumnsArePaddedAndCopiedFiveTimesWithCutLines() {
        // 72 characters wide, so it shows a column is not cut down to 70.
        String wide = "W" + spaces(70) + "W";
        print.printConfiguration(new String[] {"Company\n\nPhone", "Input 1: Power", wide});
        // printConfiguration raises exactly one dialog.
        assertEquals(1, Dialogs.messages.size());
        assertEquals(5 * 16, print._lines.size());
        assertEquals("Company" + spaces(63) + "Input 1: Power" + spaces(56) + wide, print._lines.get(0));
        // The empty middle line of the first label is dropped. The next line holds Phone, with
        // blank padding for the two one-line columns.
        assertEquals("Phone" + spaces(65) + spaces(70) + spaces(70), print._lines.get(1));
        assertEquals("\n", print._lines.get(2));
        assertEquals(PrintConfig.CUT_HERE, print._lines.get(15));
        assertEquals(print._lines.get(0), print._lines.get(64));
        assertEquals(PrintConfig.CUT_HERE, print._lines.get(79));
    }

    @Test
    void oneColumnIsRepeatedThreeTimesWithoutCutLines() {
        // A single label is printed three across at 17 lines per copy, with a newline line at 16
        // and no cut lines.
        print.printConfiguration("Label\nSecond");
        assertEquals(5 * 17, print._lines.size());
        assertEquals("Label" + spaces(65) + "Label" + spaces(65) + "Label", print._lines.get(0));
        assertEquals("\n", print._lines.get(16));
        assertEquals("Label" + spaces(65) + "Label" + spaces(65) + "Label", print._lines.get(17));
        assertFalse(print._lines.contains(PrintConfig.CUT_HERE));
    }

    @Test
    void theOnePageIsDrawnIntoAnImage() throws Exception {
        // One line is queued so the drawing can be checked on a white letter-size image, the same
        // size as the default PageFormat.
        print._lines.add("XXXXXXXXXX");
        BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 612, 792);
        g.setColor(Color.BLACK);
        PageFormat page = new PageFormat();
        assertEquals(Printable.PAGE_EXISTS, print.print(g, page, 0));
        assertEquals(Printable.NO_SUCH_PAGE, print.print(g, page, 1));
        int ink = 0;
        // Each ink pixel inside the band from the one-inch margin down two line heights adds 1,
        // and any pixel outside subtracts 1000, so a single stray mark makes the total fail.
        for (int x = 0; x < 612; x++)
            for (int y = 0; y < 792; y++)
                if (image.getRGB(x, y) != Color.WHITE.getRGB())
                    ink += (x >= 72 && y >= 72 && y <= 72 + 2 * print._lineh) ? 1 : -1000;
        assertTrue(ink > 0);
    }
}
