/*
 * Encodes bytes to standard padded Base64 text and decodes it back, using two lookup tables that
 * the static initializer fills once. encode walks the input in 3-byte groups, turns each group
 * into 4 characters, and pads a final 1- or 2-byte remainder with '='. decode first removes
 * spaces, tabs, CR and LF, then turns 4-character groups into 3 bytes and shortens the result for
 * a padded last group. Both return null for null input, and decode also returns null for malformed
 * text instead of throwing.
 */
package unnamed;

public final class Base642 {

    /**
     * 128位
     */
    private static final int ASCII_SIZE = 128;

    /**
     * 64
     */
    private static final int ENCODE_LENGTH = 64;

    /**
     * 24
     */
    private static final int BITS_PER_BLOCK = 24;

    private static final int BITS_PER_BYTE = 8;

    private static final int TWO_BYTE_SHIFT = 16;
    private static final int CHARS_PER_GROUP = 4;
    private static final int HIGH_BIT_MASK = -128;
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, which
     * isBase64Char relies on.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    /**
     * Maps a 6-bit value 0..63 to its character, the inverse of DECODE_TABLE.
     */
    private static char[] ENCODE_TABLE = new char[ENCODE_LENGTH];



    private static boolean isPadChar(char chr) {
        return chr == PAD_CHAR;
    }

    static {
        // Every slot is filled with -1 first, so only the 64 alphabet characters set below count
        // as valid.
        for (int i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char chr) {
        // The range check must come first, since a char of 128 or more would index past
        // DECODE_TABLE.
        return (chr < ASCII_SIZE) && (DECODE_TABLE[chr] != -1);
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        // Bits are counted rather than bytes: a remainder of 8 means one leftover byte and 16
        // means two. Example: 5 bytes = 40 bits give one triplet, a remainder of 16, chunkNum 2
        // and an 8-character result.
        int fewerThan24bits = lengthDataBits % BITS_PER_BLOCK;
        int numberTriplets = lengthDataBits / BITS_PER_BLOCK;
        int chunkNum = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char detableChars[] = new char[chunkNum * CHARS_PER_GROUP];
        int detableCharsIndex = 0;
        int binaryDataIndex = 0;

        // process group of 24-bits byte
        for (int i = 0; i < numberTriplets; i++) {
            byte b1 = binaryData[binaryDataIndex++];
            byte b2 = binaryData[binaryDataIndex++];
            byte b3 = binaryData[binaryDataIndex++];

            // low2 and low1 hold the bits of b2 and b1 that spill into the following output
            // character.
            byte low2 = (byte) (b2 & 0x0f);
            byte low1 = (byte) (b1 & 0x03);

            // 右移时去掉符号位扩展
            byte val1 = (byte) ((b1 & HIGH_BIT_MASK) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            byte val2 = (byte) ((b2 & HIGH_BIT_MASK) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            byte val3 = (byte) ((b3 & HIGH_BIT_MASK) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);

            // Example for "Man" (77, 97, 110): val1 = 19 gives 'T', 1 << 4 | 6 = 22 gives 'W', 1
            // << 2 | 1 = 5 gives 'F', and 110 & 63 = 46 gives 'u', so the output is "TWFu".
            detableChars[detableCharsIndex++] = ENCODE_TABLE[val1];
            detableChars[detableCharsIndex++] = ENCODE_TABLE[val2 | low1 << 4];
            detableChars[detableCharsIndex++] = ENCODE_TABLE[low2 << 2 | val3];
            detableChars[detableCharsIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // process remaining bytes (padding)
        if (fewerThan24bits == BITS_PER_BYTE) {
            // One leftover byte fills two characters: its top 6 bits, then its low 2 bits shifted
            // up past four zero bits, followed by two pad characters.
            byte b1 = binaryData[binaryDataIndex];
            byte low1 = (byte) (b1 & 0x03);
            byte val1 = (byte) ((b1 & HIGH_BIT_MASK) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);

            detableChars[detableCharsIndex++] = ENCODE_TABLE[val1];
            detableChars[detableCharsIndex++] = ENCODE_TABLE[low1 << 4];
            detableChars[detableCharsIndex++] = PAD_CHAR;
            detableChars[detableCharsIndex] = PAD_CHAR;
        } else if (fewerThan24bits == TWO_BYTE_SHIFT) {
            // Two leftover bytes give three characters, the last holding b2's low 4 bits followed
            // by two zero bits, and then one pad character.
            byte b1 = binaryData[binaryDataIndex];
            binaryDataIndex++;
            byte b2 = binaryData[binaryDataIndex];

            byte low2 = (byte) (b2 & 0x0f);
            byte low1 = (byte) (b1 & 0x03);
            byte val1 = (byte) ((b1 & HIGH_BIT_MASK) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            byte val2 = (byte) ((b2 & HIGH_BIT_MASK) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);

            detableChars[detableCharsIndex++] = ENCODE_TABLE[val1];
            detableChars[detableCharsIndex++] = ENCODE_TABLE[val2 | low1 << 4];
            detableChars[detableCharsIndex++] = ENCODE_TABLE[low2 << 2];
            detableChars[detableCharsIndex] = PAD_CHAR;
        }
        return new String(detableChars);
    }

    public static byte[] decode(String base64Data) {
        if (base64Data == null) {
            return null;
        }

        // Works on a fresh copy of the string's characters, so stripping whitespace in place
        // leaves the argument untouched.
        char[] base64 = base64Data.toCharArray();
        // remove white spaces
        int len = stripWhitespace(base64);
        // Length is checked after whitespace removal, so "TQ==\n" passes while "TQ=" returns null;
        // text made only of whitespace gives an empty array.
        if ((len % CHARS_PER_GROUP) != 0) {
            return null;
        }
        int numberQuadruple = (len / CHARS_PER_GROUP);
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for full groups; a padded last group is handled by copying into a shorter array.
        byte decodedData[] = new byte[numberQuadruple * 3];

        int quadrupleIndex = 0;
        int encodedIndex = 0;
        int dataIndex = 0;

        // Every group but the last must hold four alphabet characters, so '=' anywhere before the
        // last group makes the result null.
        for (; quadrupleIndex < numberQuadruple - 1; quadrupleIndex++) {
            char c1 = base64[dataIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = base64[dataIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = base64[dataIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = base64[dataIndex++];
            if (!isBase64Char(c4)) {
                return null;
            }

            // 将基本64字符转换为基本64值
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];

            // 取得base64值
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            // Each group packs 24 bits: b1 and the top 2 bits of b2 form byte one, b2's low 4 bits
            // and b3's upper 4 bits form byte two, and b3's low 2 bits with b4 form byte three.
            // The byte casts drop bits shifted above bit 7.
            decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
        }

        // 最后一组可能带有'='填充
        char c1 = base64[dataIndex++];
        if (!isBase64Char(c1)) {
            return null;
        }
        char c2 = base64[dataIndex++];
        if (!isBase64Char(c2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];
        // The last two characters are read without validation so that each allowed padding form
        // can be tested below.
        char c3 = base64[dataIndex];
        char c4 = base64[dataIndex + 1];

        if (isBase64Char(c3) && isBase64Char(c4)) {
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            decodedData[encodedIndex] = (byte) (b4 | b3 << 6);
            return decodedData;
        }

        // With "==" only one byte is encoded, so b2's low 4 bits must be zero. Example: "TQ=="
        // gives 19 << 2 | 16 >> 4 = 77.
        if (isPadChar(c3) && isPadChar(c4)) {
            if ((b2 & 0xf) != 0) {
                return null;
            }
            int copied = quadrupleIndex * 3;
            byte tmp[] = new byte[copied + 1];
            System.arraycopy(decodedData, 0, tmp, 0, copied);
            tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
            return tmp;
        }

        // With a single '=' two bytes are encoded, and b3's low 2 bits must be zero. Any other
        // mix, such as '=' followed by a letter, reaches the final null.
        if (isBase64Char(c3) && isPadChar(c4)) {
            byte b3 = DECODE_TABLE[c3];
            if ((b3 & 0x3) != 0) {
                return null;
            }
            int copied = quadrupleIndex * 3;
            byte tmp[] = new byte[copied + 2];
            System.arraycopy(decodedData, 0, tmp, 0, copied);
            tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
            tmp[encodedIndex + 1] = (byte) (b3 >> 2 & 0xf | (b2 & 0xf) << 4);
            return tmp;
        }

        return null;
    }

    /**
     * Compacts non-whitespace characters to the front of the array in their original order and
     * returns their count; characters past that count are left as they were.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int size = data.length;
        int newSize = 0;

        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }

        return newSize;
    }

    private static boolean isWhitespace(char secondSubGroupBase64Char) {
        return (secondSubGroupBase64Char == ' ')
                || (secondSubGroupBase64Char == '\r')
                || (secondSubGroupBase64Char == '\n')
                || (secondSubGroupBase64Char == '\t');
    }
}
