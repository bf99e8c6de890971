/*
 * Converts bytes to and from text using the standard Base64 alphabet with '=' padding. encode
 * packs every three input bytes into four characters and inserts a space after every fifteenth
 * full group. decodeTo skips any character at or below ' ' before each group, so it accepts that
 * spacing back, and decode wraps it to return a byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Coder{
 // 码表
    private static final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                    .toCharArray();

    // 编码得到码表索引
    public static String encode(byte[] array) {
        // Last index at which a full three-byte group can still start. For an empty array it is
        // -3, so the loop never runs and the result is "".
        int imax = array.length - 3;
        int i = 0;
        int outputLineLength = 0;
        StringBuffer out = new StringBuffer(array.length * 3 / 2);
        while (i <= imax) {
            byte b0 = array[i++];
            byte b1 = array[i++];
            byte b2 = array[i++];
            // The three bytes are masked to 0..255, packed into 24 bits and cut into four 6-bit
            // alphabet indexes. For example, "Man" (77, 97, 110) becomes "TWFu".
            int combined = b0 & 0xff;
            combined <<= 8;
            combined |= (b1 & 0xff);
            combined <<= 8;
            combined |= (b2 & 0xff);
            out.append(alphabet[(combined >> 18) & 63]);
            out.append(alphabet[(combined >> 12) & 63]);
            out.append(alphabet[(combined >> 6) & 63]);
            out.append(alphabet[(combined >> 0) & 63]);
            // Counts groups. It reaches 14 after fourteen groups, so the space lands after the
            // fifteenth, which is every 60 output characters.
            if(outputLineLength >= 14){
                out.append(" ");
                outputLineLength = 0;
            }else{
                outputLineLength++;
            }
        }
        // Two leftover bytes give 16 bits, which are padded to 18, so the output is three
        // characters plus one '='.
        if (i == array.length - 2) {
            byte b0 = array[i++];
            int combined = b0 & 0xff;
            combined <<= 8;
            combined |= (array[i] & 0xff);
            combined <<= 8;
            out.append(alphabet[(combined >> 18) & 63]);
            out.append(alphabet[(combined >> 12) & 63]);
            out.append(alphabet[(combined >> 6) & 63]);
            out.append("=");
        } else if (i == array.length - 1) {
            // One leftover byte gives 8 bits, which are padded to 12, so the output is two
            // characters plus "==".
            byte b0 = array[i];
            int combined = b0 & 0xff;
            combined <<= 16;
            out.append(alphabet[(combined >> 18) & 63]);
            out.append(alphabet[(combined >> 12) & 63]);
            out.append("==");
        }
        return out.toString();
    }

    // 解码得到
    private static int decodeChar(char c) {
        // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 and '0'-'9' to 52-61. '=' counts as 0, so padding
        // adds no bits, and any other character throws.
        if ((c >= 'A') && (c <= 'Z')) {
            return c - 65;
        } else if ((c >= 'a') && (c <= 'z')) {
            return c - 97 + 26;
        } else if ((c >= '0') && (c <= '9')) {
            return c - 48 + 26 + 26;
        } else switch (c) {
        case '+':
            return 62;
        case '/':
            return 63;
        case '=':
            return 0;
        default:
            throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static byte[] decode(String encoded) {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        try {
            decodeTo(encoded, bais);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte array[] = bais.toByteArray();
        try {
            bais.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return array;
    }

    private static void decodeTo(String s, OutputStream out) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // After whitespace between groups is skipped, the input must come in complete
            // four-character groups; a shorter tail makes charAt throw.
            while (i < len && s.charAt(i) <= ' ')
                i++;
            if (i == len)
                break;
            // For "TWFu", T=19, W=22, F=5 and u=46 give tri 5071214, whose three bytes are 77, 97
            // and 110.
            int tri = (decodeChar(s.charAt(i)) << 18)
                    + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6)
                    + (decodeChar(s.charAt(i + 3)));
            out.write((tri >> 16) & 255);
            // A '=' in the third place means the group held one byte, and a '=' in the fourth
            // place means two. Decoding stops at that group.
            if (s.charAt(i + 2) == '=')
                break;
            out.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            out.write(tri & 255);
            i += 4;
        }
    }
}
