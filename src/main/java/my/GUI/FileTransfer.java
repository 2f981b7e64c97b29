package my.GUI;

//----------------------------------------------------------------
// Writes the configuration to the AIM and reads it back through a SerialIO:
// 'W', length byte, bytes -> ACK;  'R' -> length byte, bytes
//----------------------------------------------------------------
public class FileTransfer
{
    static final char ACK = 0x06;
    private final SerialIO serial;
    private boolean transferring = false;

    public FileTransfer( SerialIO serial )
    {
        this.serial = serial;
    }

    //sends the configuration; true when the AIM answers ACK within 3 seconds
    public boolean download( byte[] info )
    {
        if( !serial.openPort() )
        {
            return false;
        }
        transferring = true;
        serial.transmit( 'W' );
        serial.transmit( (char)info.length );
        serial.transmit( info );
        boolean ack = serial.confirmRecTime( this, ACK, 3 );
        transferring = false;
        serial.close();
        return ack;
    }

    //reads the configuration; null when the port can't be opened
    public byte[] upload()
    {
        if( !serial.openPort() )
        {
            return null;
        }
        transferring = true;
        serial.transmit( 'R' );
        int len = serial.receive() & 0xFF;
        // receive(len) waits for a byte, so nothing is read when the AIM holds none
        byte[] info = ( len > 0 ) ? serial.receive( len ) : new byte[0];
        transferring = false;
        serial.close();
        return info;
    }

    //true while a transfer is under way
    public boolean getDownloadStatus()
    {
        return transferring;
    }
}
