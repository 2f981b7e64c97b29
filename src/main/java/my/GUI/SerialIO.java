package my.GUI;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

//----------------------------------------------------------------
// Serial Port Communication Class
//----------------------------------------------------------------
public class SerialIO
{

    private SerialPort serialPort;
    private OutputStream comOut;
    private InputStream comIn;
    private boolean transferring;
    String com_port = "";
    private final Object stopReadMutex = new Object();
    private final Object stopWriteMutex = new Object();
    /**
     * close() sets these flags, and each successful read or write clears them.
     */
    public boolean stopRead = false, stopWrite = false;
    int com_baud = 57600;

    // Set when an IO exception occurs in receive()
    private boolean portBusy = false;


    public SerialIO()
    {
    }
//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //scans for open ports

    public ArrayList scan_ports()
    {
        ArrayList ports = new ArrayList();
        SerialPort[] portsAvailable = SerialPort.getCommPorts();

        //loop through open ports and return
        for( SerialPort s : portsAvailable )
        {
            ports.add( s.getSystemPortName() );
        }
        return ports;
    }

//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //sets current port; "None" or null clears it
    public void setPort( SerialIO s, String portName )
    {
        // Updates the instance passed in, which need not be this one.
        if( ( portName == null ) || ( portName.equals( "None" ) ) )
        {
            s.com_port = "";
        }
        else
        {
            s.com_port = portName;
        }

    }

//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //opens a port @ com_baud
    public boolean openPort()
    {
        try
        {
            serialPort = SerialPort.getCommPort( com_port );
            // Returns false without setting parameters or streams when the port cannot be opened.
            if( !serialPort.openPort() )
            {
                System.out.println( "Com port is busy" );
                return false;
            }
            // 8 data bits, 1 stop bit, no parity, and no flow control.
            serialPort.setComPortParameters( com_baud, 8, 1, SerialPort.NO_PARITY );
            serialPort.setFlowControl( SerialPort.FLOW_CONTROL_DISABLED );
            serialPort.setComPortTimeouts( 500, 500, 500 );

            comOut = serialPort.getOutputStream();
            comIn = serialPort.getInputStream();

            return true;
        }
        catch( Exception e )
        {
            System.out.println( " SerialIO::openPort" );
            return false;
        }

    }


    //opens a port with specified baud
    public boolean openPort( int baud )
    {

        // Returns false, as openPort() does, when the port cannot be opened or an exception occurs.
        try
        {
            serialPort = SerialPort.getCommPort( com_port );
            if( !serialPort.openPort() )
            {
                return false;
            }
            serialPort.setComPortParameters( baud, 8, 1, SerialPort.NO_PARITY );
            serialPort.setFlowControl( SerialPort.FLOW_CONTROL_DISABLED );
            serialPort.setComPortTimeouts( 500, 500, 500 );

            comOut = serialPort.getOutputStream();
            comIn = serialPort.getInputStream();

            return true;
        }
        catch( Exception e )
        {
            System.out.println( " SerialIO::openPort " + e );
            return false;
        }
    }



//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //transmits byte array
    public void transmit( byte[] data )
    {
        try
        {
            // Write errors are only logged; the caller gets no indication.
            comOut.write( data );
            synchronized( stopWriteMutex )
            {
                stopWrite = false;
            }
        }
        catch( IOException ex )
        {
            System.out.println( "FileTransfer:transmit(byte[])" );
        }

    }
    //transmit ASCII

    public void transmit( char ch )
    {
        try
        {
            // write(int) sends only the low 8 bits of the char.
            comOut.write( ch );
            synchronized( stopWriteMutex )
            {
                stopWrite = false;
            }
        }
        catch( IOException ex )
        {
            System.out.println( "FileTransfer:transmit(char)" );
        }
    }

    //Confirms receipt of an expected character
    //Whenever failChar is received, respChar is sent
    public boolean confirmReceive( FileTransfer fs, char expectChar, char failChar, char respChar )
    {
        // The first receive() blocks until a byte arrives. The loop then busy-waits until
        // expectChar arrives or the download status goes false, answering every failChar with
        // respChar.
        char ch;
        ch = receive();
        while( ch != expectChar && fs.getDownloadStatus() )
        {
            if( hasAvailable() != 0 )
            {
                ch = receive();
                if( ch == failChar )
                {
                    transmit( respChar );
                }
            }
        }
        if( !fs.getDownloadStatus() )
        {
            return false;
        }
        return true;
    }

    public boolean confirmRecTime( FileTransfer fs, char expectChar, long seconds )
    {
        char ch;
        // Example: seconds = 3 gives 3,000,000,000 ns. The timer starts before the first
        // receive(), so its wait counts toward the timeout.
        long time = System.nanoTime();
        ch = receive();
        long timeout = 1000000000L * seconds;
        while( ( ch != expectChar ) && ( fs.getDownloadStatus() ) && ( time + timeout >= System.nanoTime() ) )
        {
            if( hasAvailable() != 0 )
            {
                ch = receive();
                System.out.println( (int)ch );
            }
        }
        if( !fs.getDownloadStatus() || (time + timeout) < (System.nanoTime()) )
        {
            return false;
        }
        return true;
    }

    public boolean confirmReceive( FileTransfer fs, char expectChar )
    {
        char ch;
        ch = receive();
        while( ch != expectChar && fs.getDownloadStatus() )
        {
            if( hasAvailable() != 0 )
            {
                ch = receive();
                System.out.println( (int)ch );
            }
        }
        if( !fs.getDownloadStatus() )
        {
            return false;
        }
        return true;
    }
    //receives 1 byte as char

    public char receive()
    {
        char ch = 0;
        try
        {
            // Waits up to the port's read timeout; on a silent line read() then throws and 0 is returned.
            long end = System.nanoTime() + 1000000L * serialPort.getReadTimeout();
            while( serialPort.bytesAvailable() == 0 && System.nanoTime() < end )
            {
            }
            ch = (char)( comIn.read() );
            synchronized( stopReadMutex )
            {
                stopRead = false;
            }
        }
        catch( IOException e )
        {
            setPortStatus( true );
            System.out.println( "FileTransfer:receive1()" );
        }
        return ch;
    }

    //receives len bytes
    public byte[] receive( int len )
    {
        byte[] arr = new byte[len];
        int read = 0;
        try
        {
            long end = System.nanoTime() + 1000000L * serialPort.getReadTimeout();
            while( serialPort.bytesAvailable() == 0 && System.nanoTime() < end )
            {
            }
            // read may return fewer than len bytes; only those are returned.
            read = comIn.read( arr, 0, len );
            synchronized( stopReadMutex )
            {
                stopRead = false;
            }
        }
        catch( IOException e )
        {
            setPortStatus( true );
            System.out.println( "FileTransfer:receive2()" );
        }
        return Arrays.copyOf( arr, Math.max( read, 0 ) );
    }

    //---------------------------------------------------------------------
    //Helper functions to check port status
    //---------------------------------------------------------------------
    public int hasAvailable()
    {
        // Returns 0 when the query throws, for example before a port has been opened.
        int ret_val = 0;
        try
        {
            ret_val = serialPort.bytesAvailable();
        }
        catch( Exception e )
        {
            System.out.println( "FileTransfer:hasAvailable() " + e );
        }
        return ret_val;
    }



//-----------------------------------------------------------------
//close com port and streams
//-----------------------------------------------------------------
    public void close()
    {
        try
        {
            // The stop flags are set before the streams close. If closing comOut throws, comIn and
            // the port are left open.
            synchronized( stopReadMutex )
            {
                stopRead = true;
            }
            synchronized( stopWriteMutex )
            {
                stopWrite = true;
            }
            comOut.close();
            comIn.close();
            serialPort.closePort();

        }
        catch( IOException ex )
        {
            System.out.println( "FileTransfer::close " + ex );
        }
    }





    //------------------------------------------------------------------------------------
    // Port busy flag. It is set in the receive function when an IO exception occurs.
    // Callers check it after uploads or downloads before posting an error, and reset
    // it with setPortStatus once the error has been reported.
    //------------------------------------------------------------------------------------
    public boolean getPortStatus()
    {
        return portBusy;
    }

    public void setPortStatus( boolean set )
    {
        portBusy = set;
    }
}
