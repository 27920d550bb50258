/*
 * Encrypts text to a Base64 string. The UTF-8 bytes are padded with spaces to whole 8-byte blocks,
 * and each block gets 32 TEA rounds under a key packed at class load.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class TeaCipher {
    private static final int[] key;

    static {
        // the key string must supply 16 bytes
        byte[] keyBytes = "KEY_PLACEHOLDER_".getBytes();
        // Packs the key bytes into four little-endian ints: bytes b0 to b3 give b0 | b1<<8 |
        // b2<<16 | b3<<24.
        int[] words = new int[4];
        int i = 0;
        for (int j = 0; j < 4; j++)
            words[j] = ((keyBytes[(i++)] & 0xFF) | ((keyBytes[(i++)] & 0xFF) << 8)
                    | ((keyBytes[(i++)] & 0xFF) << 16) | ((keyBytes[(i++)] & 0xFF) << 24));
        key = words;
    }

    /**
     * Needs a length that is a multiple of 8, which encrypt guarantees. Each block is read as two
     * little-endian ints, mixed independently of other blocks and written back in the same byte
     * order, so the output is as long as the input.
     */
    private static byte[] encipher(byte[] data) {
        byte[] result = new byte[data.length];
        for (int offset = 0; offset < data.length; offset += 8) {
            int pos = offset;
            int v0 = data[(pos++)] & 0xFF;
            v0 |= (data[(pos++)] & 0xFF) << 8;
            v0 |= (data[(pos++)] & 0xFF) << 16;
            v0 |= data[(pos++)] << 24;
            int v1 = data[(pos++)] & 0xFF;
            v1 |= (data[(pos++)] & 0xFF) << 8;
            v1 |= (data[(pos++)] & 0xFF) << 16;
            v1 |= data[pos] << 24;
            int rounds = 32;
            int sum = 0;
            while (rounds-- > 0) {
                v0 += ((v1 << 4 ^ v1 >> 5) + v1 ^ sum + key[(sum & 0x3)]);
                sum -= 1640531527;
                v1 += ((v0 << 4 ^ v0 >> 5) + v0 ^ sum + key[(sum >> 11 & 0x3)]);
            }
            pos = offset;
            result[(pos++)] = (byte) v0;
            result[(pos++)] = (byte) (v0 >>> 8);
            result[(pos++)] = (byte) (v0 >>> 16);
            result[(pos++)] = (byte) (v0 >> 24);
            result[(pos++)] = (byte) v1;
            result[(pos++)] = (byte) (v1 >>> 8);
            result[(pos++)] = (byte) (v1 >>> 16);
            result[pos] = (byte) (v1 >> 24);
        }
        return result;
    }

    public static String encrypt(String text) {
        try {
            byte[] bytes = text.getBytes("UTF-8");
            // pad with spaces to a multiple of the 8-byte block size
            if (bytes.length % 8 != 0) {
                // For 13 bytes the remainder is 5, so 3 spaces bring the length to 16.
                int padding = 8 - bytes.length % 8;
                byte[] padded = new byte[bytes.length + padding];
                for (int j = 0; j < bytes.length; j++)
                    padded[j] = bytes[j];
                for (int j = 0; j < padding; j++)
                    padded[(bytes.length + j)] = 32;
                bytes = padded;
            }
            return new String(Base64Encoder.encode(encipher(bytes)));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private TeaCipher() {
    }
}
