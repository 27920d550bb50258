/*
 * Turns bytes into Base64 text held as ASCII bytes: each group of three input bytes becomes four
 * output characters, and a short last group is padded with '='.
 */
package unnamed;

/**
 * Standard Base64 with '=' padding, as the server expects for the enciphered password.
 */
public final class Base64Encoder {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static byte[] encode(byte[] data) {
        // Four output bytes for each started group of three, so 4 input bytes give (4 + 2) / 3 * 4
        // = 8.
        byte[] out = new byte[(data.length + 2) / 3 * 4];
        int o = 0;
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xFF;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xFF : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xFF : 0;
            out[o++] = ALPHABET[b0 >> 2];
            out[o++] = ALPHABET[((b0 & 3) << 4) | (b1 >> 4)];
            out[o++] = i + 1 < data.length ? ALPHABET[((b1 & 15) << 2) | (b2 >> 6)] : (byte) '=';
            out[o++] = i + 2 < data.length ? ALPHABET[b2 & 63] : (byte) '=';
        }
        return out;
    }

    private Base64Encoder() {
    }
}
