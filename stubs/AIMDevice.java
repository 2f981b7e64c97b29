// Stand-in for the AIM device, not the real module: a plain program on one end of a serial line
// (a socat pty pair) that keeps the configuration it is sent and sends it back.
//   'W', length byte, bytes  ->  keeps the bytes, answers ACK (0x06)
//   'R'                      ->  length byte, then the bytes it keeps (length 0 before any write)
// Run: java stubs/AIMDevice.java PATH
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AIMDevice
{
    public static void main( String[] args ) throws IOException
    {
        DataInputStream in = new DataInputStream( new FileInputStream( args[0] ) );
        OutputStream out = new FileOutputStream( args[0] );
        byte[] kept = new byte[0];
        int command;
        System.out.println( "AIM stand-in on " + args[0] );
        while( ( command = in.read() ) != -1 )
        {
            if( command == 'W' )
            {
                byte[] data = new byte[in.readUnsignedByte()];
                in.readFully( data );
                kept = data;
                out.write( 0x06 );
                StringBuilder hex = new StringBuilder();
                for( byte b : kept )
                {
                    hex.append( String.format( " %02X", b ) );
                }
                System.out.println( "AIM kept " + kept.length + " bytes:" + hex );
            }
            else if( command == 'R' )
            {
                out.write( kept.length );
                out.write( kept );
                System.out.println( "AIM sent " + kept.length + " bytes" );
            }
            out.flush();
        }
    }
}
