/*
 * Shows a modal dialog that collects a company name, a phone number and free-text notes, and
 * stores them in three fields. getInfo builds the form from masked fields and a notes area whose
 * JTextFieldLimit document caps the length and line count. On OK it copies the text out and passes
 * the notes through parseNotes, which wraps them at 28 characters. parseNotes breaks the text
 * recursively at a newline, otherwise at the last space, tab or hyphen, and otherwise cuts the
 * line at the limit.
 */
package my.GUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.ParseException;

import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

/**
 * Retrieves information about company and phone and any additional notes
 */

public class CompanyInfo {
	
	/**
	 * Each of these three fields is set only when the dialog is confirmed with OK and keeps its
	 * earlier value, null at first, on cancel.
	 */
	String companyName;
	String phoneNumber;
	String additionalNote;
	
	public void getInfo()
	{
		MaskFormatter fmt = null;
		JPanel mainPanel = new JPanel();
		JPanel labelPanel = new JPanel();
		JPanel textPanel = new JPanel();
		
		mainPanel.setPreferredSize(new Dimension(300,150));
		mainPanel.setMaximumSize(new Dimension(300,150));
		mainPanel.setMinimumSize(new Dimension(300,150));
		mainPanel.setLayout(new GridLayout(1,2));
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.PAGE_AXIS));
		labelPanel.setPreferredSize(new Dimension(75,150));
		mainPanel.setBackground(Color.blue);
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));
		textPanel.setPreferredSize(new Dimension(275,150));
		
		try {
		     // Each '*' accepts any character, so the company field holds up to 28 characters.
		     fmt = new MaskFormatter("****************************");
		} catch (ParseException e) {}
		JFormattedTextField company = new JFormattedTextField(fmt);
		company.setFont(new Font("Courier New",Font.PLAIN,11));
		company.setPreferredSize(new Dimension(275,20));
		company.setMaximumSize(new Dimension(275,20));
		company.setMinimumSize(new Dimension(275,20));
		company.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		try {
		     // Each '#' accepts only a digit, which gives a ten-digit number with fixed dashes.
		     fmt = new MaskFormatter("###-###-####");
		} catch (ParseException e) {}
		JFormattedTextField phone = new JFormattedTextField(fmt);
		phone.setFont(new Font("Courier New",Font.PLAIN,11));
		phone.setPreferredSize(new Dimension(100,20));
		phone.setMaximumSize(new Dimension(100,20));
		phone.setMinimumSize(new Dimension(100,20));
		phone.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JTextArea notes = new JTextArea();
		notes.setFont(new Font("Courier New",Font.PLAIN,11));
		// At most 120 characters, fewer than 5 estimated lines, and 28 characters per line; the 28
		// matches the wrap width passed to parseNotes below.
		JTextFieldLimit limit = new JTextFieldLimit(120,5,28);
		notes.setDocument(limit);
		notes.setLineWrap(true);
		notes.setWrapStyleWord(true);
		notes.setPreferredSize(new Dimension(275,100));
		notes.setMaximumSize(new Dimension(275,100));
		notes.setMinimumSize(new Dimension(275,100));
		notes.setAlignmentX(Component.LEFT_ALIGNMENT);
		notes.setAlignmentY(Component.TOP_ALIGNMENT);
		
		JLabel lcompany = new JLabel("Company Name:");
		lcompany.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lcompany.setPreferredSize(new Dimension(100,20));
		lcompany.setMaximumSize(new Dimension(100,20));
		lcompany.setMinimumSize(new Dimension(100,20));
		lcompany.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JLabel lphone = new JLabel("Phone Number:");
		lphone.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lphone.setPreferredSize(new Dimension(100,20));
		lphone.setMaximumSize(new Dimension(100,20));
		lphone.setMinimumSize(new Dimension(100,20));
		lphone.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JLabel lnotes = new JLabel("Notes:");
		lnotes.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lnotes.setPreferredSize(new Dimension(70,20));
		lnotes.setMaximumSize(new Dimension(70,20));
		lnotes.setMinimumSize(new Dimension(70,20));
		lnotes.setAlignmentX(Component.LEFT_ALIGNMENT);
		lnotes.setAlignmentY(Component.TOP_ALIGNMENT);
		
		
		labelPanel.add(lcompany);
		textPanel.add(company);
		labelPanel.add(lphone);
		textPanel.add(phone);
		labelPanel.add(lnotes);
		textPanel.add(notes);
		
		mainPanel.add(labelPanel);
		mainPanel.add(textPanel);
		
		// Blocks until the user closes the dialog; any result other than OK leaves the fields
		// unchanged.
		int idx = JOptionPane.showConfirmDialog(null,mainPanel,"Enter Configuration Information",JOptionPane.OK_CANCEL_OPTION);
		
		if(idx == JOptionPane.OK_OPTION) {
			companyName = company.getText();
			phoneNumber = phone.getText();
			additionalNote = parseNotes(notes.getText(), 28);
			System.out.println("Company Name: " + companyName + "\nPhone Number: " + phoneNumber + "\nNotes: " + additionalNote);
		}
	}
	
	/**
	* Input string of notes and parses it into multiple lines
	* @param in Notes to be parsed
	* @param length Maximum line length
	* @return Parsed string incorporated with "\n"
	*/
	private String parseNotes(String in, int length) {
	
		String newline = "\n";
		
		// Removes leading spaces and tabs, including those left at the start of a piece that
		// follows a break.
		while(in.length() > 0 && (in.charAt(0) == '\t' || in.charAt(0) == ' ')) {
			in = in.substring(1);
		}
		
		// Text shorter than the limit ends the recursion; text of exactly 28 characters still goes
		// on to the break logic.
		if(in.length() < length) 
			return in;
		
		// A newline inside the first 28 characters is kept as the break, and the text after it is
		// wrapped on its own.
		if(in.substring(0,length).contains(newline)) {
			return in.substring(0,in.indexOf(newline)).trim() + newline + parseNotes(in.substring(in.indexOf("\n")+1),length);
		}
		
		// lastIndexOf with a start index searches backward from that index, so the break lies at
		// or before the limit. Example: in "the quick brown fox jumps over" the break is the space
		// at 25, giving "the quick brown fox jumps" and then "over". A hyphen at the break starts
		// the next piece.
		int spaceIndex = Math.max(Math.max(in.lastIndexOf(" ",length),in.lastIndexOf("\t",length)),in.lastIndexOf("-",length));
		// With no space, tab or hyphen in range, the line is cut at exactly 28 characters.
		if(spaceIndex == -1)
			spaceIndex = length;
			
		return in.substring(0,spaceIndex).trim() + newline + parseNotes(in.substring(spaceIndex),length);
	}
	
	/**
	 * A PlainDocument that rejects an insert as a whole, without trimming it, if it would go over
	 * the character limit or the estimated line limit.
	 */
	class JTextFieldLimit extends PlainDocument {
	
		private final String EOL = "\n";
		private int maxChars;
		private int maxLines;
		private int maxWidth;
		private int currLines;
		
		JTextFieldLimit(int chars, int lines, int width) {
			maxChars = chars;
			maxLines = lines;
			maxWidth = width;
			currLines = 0;
		}
	
		@Override
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if (str == null)
				return;
			String s = getText(0,getLength());
			// Estimated lines are the newlines already in the text, plus those in the insert, plus
			// the current length divided by the width. Example: 60 characters with no newline
			// count as 2 lines, so the insert is accepted because 2 is under 5.
			currLines = occurs(s,EOL) + occurs(str,EOL) + getLength()/maxWidth;
			if ((getLength() + str.length()) <= maxChars && currLines < maxLines)
				super.insertString(offset, str, attr);
		}
	
		/**
		 * Counts non-overlapping matches: the first search starts at 0, and each later one starts
		 * just past the previous match.
		 */
		private int occurs(String str, String subStr) {
		
			int occurrences = 0;
			int fromIndex = 0;
			
			while (fromIndex > -1) {
				fromIndex = str.indexOf(subStr,(occurrences == 0) ? fromIndex : fromIndex + subStr.length());
				if (fromIndex > -1) {
					occurrences++;
				}
			}
			
			return occurrences;
		}
	
	}
}
