/*
 * Converts bytes to standard Base64 text and back, using the 64-character alphabet with '='
 * padding. encode turns each 3-byte group into 4 characters and inserts a space after every 15
 * groups. decode skips whitespace between 4-character groups, so it accepts that output.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util
{

  public static String encode(byte[] buf)
  {
    int size = buf.length;
    StringBuffer ar = new StringBuffer(size * 3 / 2);
    int rem = size % 3;
    int times = size - rem; // the number of bytes converted in full groups
    int i = 0;
    int k = 0; // group counter for inserting a space
    // Each pass packs three bytes into a 24-bit int and emits four 6-bit indexes. For example,
    // bytes 0x4D 0x61 0x6E give 0x4D616E, whose indexes 19, 22, 5, 46 yield "TWFu".
    for (i = 0; i <= times - 3; i = i + 3) {
      int ch = ((buf[i] & 0Xff) << 16) | ((buf[i + 1] & 0Xff) << 8) 
          | (buf[i + 2] & 0Xff);
      ar.append(BASE64_ALPHABET[(ch >> 18) & 0x3F]);
      ar.append(BASE64_ALPHABET[(ch >> 12) & 0x3F]);
      ar.append(BASE64_ALPHABET[(ch >> 6) & 0x3F]);
      ar.append(BASE64_ALPHABET[ch & 0x3F]);
      // k is tested before it increments, so the space follows the 15th, 30th, ... group, which is
      // every 60 characters. The output can therefore end with a space.
      if (k++ >= 14) { // inserting a space after every 15 groups
        k = 0;
        ar.append(" ");
      }
    }
    // After the loop i equals times, so the remainder decides the tail. With 5 bytes, i=3=size-2,
    // giving three characters and one '='. With 4 bytes, i=3=size-1, giving two characters and
    // "==". Empty input matches neither case and returns "".
    if (i == size - 2) {
      int ch = (((buf[i] & 0Xff) << 16) | ((buf[i + 1] & 0Xff) << 8));
      ch = ch & 0X00FFFF00;
      ar.append(BASE64_ALPHABET[(ch >> 18) & 0x3F]);
      ar.append(BASE64_ALPHABET[(ch >> 12) & 0x3F]);
      ar.append(BASE64_ALPHABET[(ch >> 6) & 0x3F]);
      ar.append("=");
    }
    else if (i == size - 1) {
      int ch = ((buf[i] & 0Xff) << 16);
      ch = ch & 0X00FF0000;
      ar.append(BASE64_ALPHABET[(ch >> 18) & 0x3F]);
      ar.append(BASE64_ALPHABET[(ch >> 12) & 0x3F]);
      ar.append("==");
    }
    return ar.toString();
  }

  // ---------------------------------------------------
  // Private Section (works with decode())
  // ---------------------------------------------------

  private static final char[] BASE64_ALPHABET = 
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
          .toCharArray();

  /**
   * Maps one alphabet character to its 6-bit value. '=' maps to 0 so a padded group still yields a
   * 24-bit value; any other character outside the alphabet throws.
   */
  private static int decodeChar(char ch)
  {
    if (ch >= 'A' && ch <= 'Z') return ((int) ch - 'A');
    if (ch >= 'a' && ch <= 'z') return ((int) ch - 'a' + 26);
    if (ch >= '0' && ch <= '9') return ((int) ch - '0' + 52);
    switch (ch) {
    case '+':
      return 62;
    case '/':
      return 63;
    case '=':
      return 0; // IMPORTANT: returns 0 for '='
    }
    throw new RuntimeException("unexpected code: " + ch);
  }

  // Base64 decoding
  // Note:
  // This decoding procedure skips whitespace and control characters (<= ' ')
  // between 4-character groups; any other unexpected character throws.
  public static byte[] decode(String str)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      decodeToStream(str, bos);
    }
    catch (IOException e) {
      // RuntimeException from decodeChar passes through unchanged; only IOException is wrapped
      // here.
      throw new RuntimeException();
    }
    byte[] r = bos.toByteArray();
    try {
      bos.close();
    }
    catch (IOException e) {
      System.err.println("Error while decoding BASE64: " + e.toString());
    }
    return r;
  }

  /**
   * Reads four characters at a time after skipping whitespace and control characters; a group cut
   * short throws from charAt. The first byte is always written, the second only if the third
   * character isn't '=', and the third only if the fourth isn't '='. Any padding ends decoding.
   * For example, "TWE=" gives 19<<18 + 22<<12 + 4<<6 = 0x4D6100, writing 0x4D and 0x61.
   */
  private static void decodeToStream(String str, OutputStream ostr)
      throws IOException
  {
    int i = 0;
    int siz = str.length();
    int ch = 0;
    while (true) {  
      // get  the next 24bits (4*6)
      // skip whitespace and control characters
      while (i < siz && str.charAt(i) <= 0X20)
        i++;
      if (i == siz) break;
      ch = (decodeChar(str.charAt(i)) << 18)
          + (decodeChar(str.charAt(i + 1)) << 12)
          + (decodeChar(str.charAt(i + 2)) << 6)
          + (decodeChar(str.charAt(i + 3)));
      // the first 8 bits
      ostr.write((ch >> 16) & 0xff);
      if (str.charAt(i + 2) != '=') {
        ostr.write((ch >> 8) & 0xff);
        if (str.charAt(i + 3) != '=') ostr.write(ch & 0xff);
        else break;
      }
      else break;
      i += 4;
    }
  }

}
