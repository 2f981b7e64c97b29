/*
 * Checks that the notes document rejects any insert that would push it past 120 characters or five
 * lines, dropping the whole insert rather than a cut-down part.
 */
package my.GUI;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.Test;

class CompanyInfoTest {

    static String text(int length) {
        // Builds a run of length x's by replacing the NUL chars of a fresh array.
        return new String(new char[length]).replace('\0', 'x');
    }

    @Test
    void notesRefuseTextPastTheirCharacterAndLineCaps() throws Exception {
        PlainDocument notes = new CompanyInfo().new JTextFieldLimit(120, 5, 28);
        notes.insertString(0, text(121), null);
        assertEquals(0, notes.getLength());
        notes.insertString(0, text(119), null);
        // 119 plus 2 would make 121, so all of xx is dropped; a single x brings the length to
        // exactly 120.
        notes.insertString(0, "xx", null);
        assertEquals(119, notes.getLength());
        notes.insertString(0, "x", null);
        assertEquals(120, notes.getLength());

        PlainDocument lines = new CompanyInfo().new JTextFieldLimit(120, 5, 28);
        lines.insertString(0, "a\nb\nc\nd\n", null);
        // Four newlines already make five lines, so a fifth newline is refused while plain text on
        // the last line is accepted.
        lines.insertString(8, "\n", null);
        lines.insertString(8, "e", null);
        assertEquals("a\nb\nc\nd\ne", lines.getText(0, lines.getLength()));
    }
}
