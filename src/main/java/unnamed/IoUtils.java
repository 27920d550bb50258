/*
 * Static stream and connection helpers: closers that skip null and swallow close failures, readers
 * that fill a buffer, read one line or drain a stream, and a percent-encoder that escapes each
 * UTF-8 byte outside a fixed unreserved table. No state is kept beyond that constant table.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connection;

public final class IoUtils {

    public static void closeConnection(Connection conn)
    {
        if(conn != null) {
            try {
                conn.close();
            }
            catch(IOException exception) {
            }
        }
    }

    public static void closeStream(InputStream stream)
    {
        if(stream != null) {
            try {
                stream.close();
            }
            catch(IOException e) {
            }
        }
    }

    public static void closeOutputStream(OutputStream stream)
    {
        if(stream != null) {
            try {
                stream.close();
            }
            catch(IOException e) {
            }
        }
    }

    public static void readFully(InputStream in, byte buf[], int offset, int len)
        throws IOException
    {
        // Reads until the position reaches offset + len
        for(int total = offset + len; offset < total;) {
            // read may return fewer bytes than asked, so the loop repeats until the range is full;
            // end of stream first is an error. Example: offset 2, len 10 loops until offset
            // reaches 12.
            int read = in.read(buf, offset, total - offset);
            if(read == -1)
                throw new IOException("Unexpected end of stream");
            offset += read;
        }
    }

    public static String readLine(InputStream in)
        throws IOException
    {
        StringBuffer stringbuffer = new StringBuffer();
        // Casts each byte to char, so multi-byte characters are not decoded; \r is dropped and \n
        // ends the line without being kept.
        for(int chr = 0; (chr = in.read()) != -1;) {
            char c = (char)chr;
            switch(c) {
            case '\n':
                return stringbuffer.toString();

            case '\r':
                break;

            default:
                stringbuffer.append(c);
                break;
            }
        }

        // Null only at end of stream with nothing read; an empty line ended by \n returns an empty
        // string.
        if(stringbuffer.length() == 0)
            return null;
        else
            return stringbuffer.toString();
    }

    public static byte[] readAllBytes(InputStream stream)
            throws IOException
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte chunk[] = new byte[1024];
        int nRead;
        while((nRead = stream.read(chunk)) != -1) {
            output.write(chunk, 0, nRead);
        }
        return output.toByteArray();
    }

    public static String readAllText(InputStream stream)
            throws IOException
    {
        byte content[] = readAllBytes(stream);
        // Decodes with the platform default encoding and trims surrounding whitespace.
        return new String(content, 0, content.length).trim();
    }

    public static String urlEncode(String str)
    {
        try {
            byte buf[] = str.getBytes("UTF-8");
            int length = buf.length;
            StringBuffer escaped = new StringBuffer();
            for(int i = 0; i < length;) {
                // Escaped bytes become % plus lower-case hex, padded to two digits. Example: space
                // gives %20, newline gives %0a, é in UTF-8 gives %c3%a9.
                if(needsEscaping(buf[i])) {
                    String hex = Integer.toHexString(0xff & buf[i]);
                    if(hex.length() == 1)
                        escaped.append("%0").append(hex);
                    else
                        escaped.append("%").append(hex);
                } else {
                    // Unreserved bytes are ASCII, so the char cast keeps them unchanged.
                    escaped.append((char)buf[i]);
                }
                i++;
            }

            return escaped.toString();
        }
        catch(UnsupportedEncodingException e) {
            // Rethrown unchecked so callers need not handle the checked exception.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static void urlEncodeInto(String str, StringBuffer text)
    {
        try {
            byte buf[] = str.getBytes("UTF-8");
            int length = buf.length;
            // Appends straight into the caller's buffer instead of building a new string.
            StringBuffer escaped = text;
            for(int i = 0; i < length;) {
                if(needsEscaping(buf[i])) {
                    String hex = Integer.toHexString(0xff & buf[i]);
                    if(hex.length() == 1)
                        escaped.append("%0").append(hex);
                    else
                        escaped.append("%").append(hex);
                } else {
                    escaped.append((char)buf[i]);
                }
                i++;
            }

        }
        catch(UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static boolean needsEscaping(byte chr)
    {
        // Linear scan of the unreserved table for each byte.
        for(int i = 0; i < unreservedChars.length; i++) {
            if(unreservedChars[i] == chr) {
                return false;
            }
        }

        return true;
    }

    private static final byte unreservedChars[] = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!-_.()*".getBytes();

}
