/*
 * Turns configuration text into fixed-width columns, stacks several copies of the block for
 * cutting apart, and prints the result through java.awt.print. Each printConfiguration variant
 * builds a Vector of lines and hands it to printConfig. printConfig applies margins to the current
 * page format, registers this object as the Printable, shows the print dialog, and starts the job.
 * The print system then calls print, which derives the line height and lines per page from the
 * font metrics and delegates drawing to renderPage. Those two values are shared fields, so print
 * must set them before renderPage reads them.
 */
package my.GUI;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

//--------------------------------------------------------------------------------------
// Print configuration settings to printer
//--------------------------------------------------------------------------------------
public class PrintConfig implements Printable
{
    /**
     * Holds the lines renderPage draws, in order; printConfig replaces it with a copy of its
     * argument on each call.
     */
    Vector _lines = new Vector();// Text lines of document
    /**
     * Set in print from the imageable height; renderPage uses it to find a page's first line and
     * to stop once the page is full.
     */
    int _lines_perpage = 0; // Lines per page
    int _page_count = 0; // Page count
    PageFormat _curPageFormat;

    /**
     * A fixed 5-point plain font; the line spacing comes from its metric height on the printer
     * graphics, not from this point size.
     */
    Font _font = new Font("Courier New", Font.PLAIN, 5);
    /**
     * Starting value only; print overwrites it with the font metric height before any drawing.
     */
    int _lineh = _font.getSize();
    PrinterJob _printerJob;
    /**
     * Replaced in the constructor by the printer's default page, and again by setPageFormat.
     */
    PageFormat _pageFormat = new PageFormat();	//page format
    Paper paper = new Paper();

    /**
     * Printed after each copy in the three-column layout to mark where the paper is cut.
     */
    static final String CUT_HERE = "------------------------------------------------------------------------------------------CUT HERE------------------------------------------------------------------------------------------";
    /**
     * Width, in characters, that each column is padded to; text longer than this gets no padding,
     * so the columns after it shift right.
     */
    static final int COLUMN_WIDTH = 70;
    /**
     * Number of lines each copy fills in the single-string layout; shorter blocks are padded with
     * blank entries up to this count.
     */
    static final int MAX_LINES = 17;
    /**
     * Number of copies of the block placed on the page.
     */
    static final int MAX_ROWS = 5;
    /**
     * Margin in points (1/72 inch), applied to the top and left of the imageable area.
     */
    static final int MARGIN_WIDTH = 15;
    //----------------------------------------------------------------------------------
    // Class constructor
    //----------------------------------------------------------------------------------
    public PrintConfig()
    {
        _printerJob = PrinterJob.getPrinterJob();
        _pageFormat = _printerJob.defaultPage();
    }

    public void setPageFormat()
    {
        // pageDialog returns the page it was given if the user cancels, so a cancel resets the
        // format to the printer default.
        _pageFormat = _printerJob.pageDialog(_printerJob.defaultPage());

    }
    /**
     * Prints only if the user confirms the print dialog; a printing failure is reported in a
     * message box and not rethrown.
     */
    public void printConfig( Vector text )
    {
        // Take over the lines list
        _lines = new Vector( text );
        double margin = MARGIN_WIDTH;

        // Keeps the paper chosen in Page Setup
        paper = _pageFormat.getPaper();
        // x and y start at the margin, while the width and height are the paper size minus one
        // margin; for example, 612-point-wide paper gives x 15 and width 597.
        paper.setImageableArea( margin, margin, paper.getWidth() - margin, paper.getHeight() - margin );
        // Writes the adjusted paper back into the format that is passed to setPrintable below.
        _pageFormat.setPaper( paper );

        // Get a PrinterJob
        _printerJob = PrinterJob.getPrinterJob();
        _printerJob.setJobName( "AIM Configuration" );
        // Tell it which class implements Printable
        _printerJob.setPrintable( this, _pageFormat );

        // Show the print dialog
        if( _printerJob.printDialog() )
        {
            try
            {
                // Print text
                _printerJob.print();
            }
            catch( PrinterException pe )
            {
                JOptionPane.showMessageDialog( null, "Print Error: " + pe, "Error", JOptionPane.INFORMATION_MESSAGE );

            }
        }
    }


    /**
     * Places three texts side by side, so output row i holds line i of each of config[0],
     * config[1] and config[2]; an input with fewer lines leaves an empty padded column. The array
     * must hold at least three non-null strings.
     */
    public void printConfiguration( String[] config )
    {
        Vector temp = new Vector();
        Vector text = new Vector();

        // Variables to store strings
        String part = "";
        String line = "";

        int lineCount = 0;
        StringTokenizer[] tokens = { null, null, null };

        tokens[0] = new StringTokenizer( config[0], "\n" );
        tokens[1] = new StringTokenizer( config[1], "\n" );
        tokens[2] = new StringTokenizer( config[2], "\n" );

        // Parse each row individually
        // Create string for printing aligned configuration
        while( tokens[0].hasMoreTokens() || tokens[1].hasMoreTokens() || tokens[2].hasMoreTokens() )
        {
            line = "";
            if( tokens[0].hasMoreTokens() )
            {
                part = tokens[0].nextToken();
            }
            else
            {
                part = "";
            }
            // Each column is padded to COLUMN_WIDTH; for example, an 8-character part is followed
            // by 62 spaces, 70 characters in all.
            line += part + getPadding( part.length() );

            if( tokens[1].hasMoreTokens() )
            {
                part = tokens[1].nextToken();
            }
            else
            {
                part = "";
            }
            line += part + getPadding( part.length() );

            if( tokens[2].hasMoreTokens() )
            {
                part = tokens[2].nextToken();
            }
            else
            {
                part = "";
            }
            line += part + getPadding( part.length() );

            // Add current line to temp vector
            temp.add( line );
            lineCount++;
        }
        int i = 0;
        // The post-increment test runs the body for i = 0 through 4, giving five copies.
        while( i++ < MAX_ROWS )
        {
            text.addAll( temp );
            // Add padding to end rows so cut line is not cut off
            for( int j = 0; j < 15 - lineCount; j++ )
            {
                // Pads each copy to 15 lines before its cut line; for example, 10 lines get 5
                // blank entries. A block of 15 or more lines gets none.
                text.add( "\n" );
            }
            // Add cut here line to show were to cut paper
            text.add( CUT_HERE );
        }
        printConfig( text );
    }


    /**
     * Returns COLUMN_WIDTH minus length spaces; for a length of 70 or more the loop does not run
     * and the result is empty.
     */
    private String getPadding( int length )
    {
        String spaces = "";
        for( int i = 0; i < COLUMN_WIDTH - length; i++ )
        {
            spaces += " ";
        }
        return spaces;
    }

    /**
     * Repeats each line of one configuration three times across the row, with no cut lines between
     * copies. config must be non-null.
     */
    public void printConfiguration( String config )
    {
        Vector temp = new Vector();
        Vector text = new Vector();

        // Variables to store strings
        String part = "";
        String spaces = "";
        String columns = "";

        int lineCount = 0;
        int charCount = 0;
		StringTokenizer tokens = new StringTokenizer( config, "\n" );

		// Create 3 column configuration
		while( tokens.hasMoreTokens() )
		{
			part = tokens.nextToken();
			charCount = part.length();
            System.out.println( charCount );
			spaces = "";
			for( int i = 0; i < COLUMN_WIDTH - charCount; i++ )
			{
				spaces += " ";
			}
			// Only the first two copies are followed by padding; the third ends the row.
			columns = part + spaces + part + spaces + part;
			temp.add( columns );
			lineCount++;
		}
        int i = 0;
        while( i++ < MAX_ROWS )
        {
            text.addAll( temp );
            // Add padding to end rows
            for( int j = 0; j < MAX_LINES - lineCount; j++ )
            {
                // For example, 12 lines get 5 blank entries, so each of the five copies fills 17
                // entries.
                text.add( "\n" );
            }
        }
        printConfig( text );
    }

    //----------------------------------------------------------------------------------
    // Implement Printable interface
    //----------------------------------------------------------------------------------
    @Override
    public int print(final Graphics g,
            final PageFormat pf,
            final int idx) throws PrinterException
    {
        // The font is set before the metrics are read, so the measured height matches the text
        // that is drawn.
        g.setFont(_font);
        int fontHeight = g.getFontMetrics().getHeight();
        int fontDesc = g.getFontMetrics().getDescent();

        _lineh = fontHeight;

        //Lines per page
        int pageHeight = (int)pf.getImageableHeight() - _lineh;
        _page_count = 1;
        _lines_perpage = pageHeight / _lineh - 1;
        // Only page index 0 exists; any later index returns NO_SUCH_PAGE, so one job draws at most
        // _lines_perpage lines.
        if( idx >= _page_count )
        {
            return Printable.NO_SUCH_PAGE;
        }
        // Draw the page.
        renderPage( g, pf, idx );

        return Printable.PAGE_EXISTS;
    }

    /**
     * Draws lines starting at idx * _lines_perpage, one line height apart, until the page is full
     * or the lines run out.
     */
    void renderPage( Graphics g,
            final PageFormat pf,
            final int idx)
    {
        //Page origin
        int xo = (int)pf.getImageableX();
        int yo = (int)pf.getImageableY();

        // drawString positions by baseline, so starting one line height down keeps the first line
        // inside the imageable area.
        int y = _lineh;
        int lines_index = idx * _lines_perpage;
        int line_no = 0;
        while( line_no < _lines_perpage && lines_index < _lines.size() )
        {
            String line = (String)_lines.get( lines_index++ );
            g.drawString( line, xo, y + yo );
            y += _lineh; line_no++;
        }	
	}


}
