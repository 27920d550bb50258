/*
 * Converts Hashtable, Vector and string values to and from a compact JSON-like text. The writer
 * emits keys as they are, with no quotes. It quotes every other value through its toString and
 * escapes only backslash and double quote. The reader reads keys up to ':' and values one
 * character at a time, with no whitespace skipping.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class Json {
    public static String toJson(Object value) {
        StringBuffer buffer = new StringBuffer();
        writeValue(value, buffer);
        return buffer.toString();
    }

    /**
     * A null value reaches value.toString() and throws NullPointerException. Keys come out in
     * Hashtable enumeration order, not insertion order.
     */
    private static void writeValue(Object value, StringBuffer buffer) {
        if ((value instanceof Hashtable)) {
            buffer.append("{");
            Hashtable table = (Hashtable) value;
            for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
                String key = (String) keys.nextElement();
                buffer.append(key).append(":");
                writeValue(table.get(key), buffer);
                if (keys.hasMoreElements())
                    buffer.append(",");
            }
            buffer.append("}");
        } else if ((value instanceof Vector)) {
            buffer.append("[");
            Vector vector = (Vector) value;
            for (Enumeration elements = vector.elements(); elements.hasMoreElements();) {
                Object element = elements.nextElement();
                writeValue(element, buffer);
                if (elements.hasMoreElements())
                    buffer.append(",");
            }
            buffer.append("]");
        } else {
            buffer.append("\"");
            String text = value.toString();
            for (int j = 0; j < text.length(); j++) {
                char c;
                switch (c = text.charAt(j)) {
                case '\\':
                    buffer.append("\\\\");
                    break;
                case '"':
                    buffer.append("\\\"");
                    break;
                default:
                    buffer.append(c);
                }
            }

            buffer.append("\"");
        }
    }

    /**
     * Returns a String, Vector or Hashtable. A ',' is skipped by recursing, and a ']' returns
     * null, which readArray takes as the end of the array. For ["x","y"], '[' starts readArray and
     * "x" is read. The next call skips ',' and reads "y", and the third sees ']'. Any other
     * character, a space included, throws IOException.
     */
    public static Object readValue(Reader reader) throws IOException {
        char first;
        switch (first = readChar(reader)) {
        case '"':
            StringBuffer text = new StringBuffer();
            char c;
            while ((c = readChar(reader)) != '"') {
                // A backslash makes the following character literal, undoing the writer's escapes.
                if (c == '\\')
                    c = readChar(reader);
                text.append(c);
            }
            return text.toString();
        case ',':
            return readValue(reader);
        case '[':
            return readArray(reader);
        case '{':
            return readObject(reader);
        case ']':
            return null;
        }
        throw new IOException(new StringBuffer().append("Unexpected char:").append(first).toString());
    }

    private static Vector readArray(Reader reader) throws IOException {
        Vector vector = new Vector();
        Object element;
        while ((element = readValue(reader)) != null)
            vector.addElement(element);
        return vector;
    }

    /**
     * End of stream inside a value throws EOFException instead of returning -1.
     */
    private static char readChar(Reader reader) throws IOException {
        int i = reader.read();
        if (i != -1)
            return (char) i;
        throw new EOFException();
    }

    /**
     * A '}' before any ':' returns null, so an empty object {} ends cleanly.
     */
    private static String readKey(Reader reader) throws IOException {
        StringBuffer buffer = new StringBuffer();
        char c;
        while (true)
            switch (c = readChar(reader)) {
            case ':':
                return buffer.toString();
            case '}':
                return null;
            default:
                buffer.append(c);
            }

    }

    private static Hashtable readObject(Reader reader) throws IOException {
        Hashtable table = new Hashtable();
        char c;
        do {
            String key = readKey(reader);
            if (key == null)
                return table;
            table.put(key, readValue(reader));
            // After each value a '}' ends the object and a ',' continues; any other character
            // throws.
            if ((c = readChar(reader)) == '}')
                return table;
        } while (c == ',');
        throw new IOException(new StringBuffer().append("Unexpected char:").append(c).toString());
    }
}
