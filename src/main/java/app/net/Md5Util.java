/*
 * Computes an MD5 digest of a string and renders it as lowercase hex, two characters per byte,
 * giving 32 characters.
 */
package app.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

  public Md5Util() {
  }

  /**
   * 获取md5方法
   *
   * @param word 需要获取md5的源字符串
   * @return 32位md5
   */
  public String md5(String word) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so the hash of non-ASCII input depends on that
      // encoding.
      md.update(word.getBytes(), 0, word.getBytes().length);
      return toHex(md.digest());
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }

  public final void appendHexByte(StringBuffer buf, byte b) {
    // The mask undoes sign extension: byte 0xFF is -1, -1 >> 4 is still -1, and & 0x0f turns it
    // into 15, printed as f.
    buf.append("0123456789abcdef".charAt((b >> 4) & 0x0f));
    buf.append("0123456789abcdef".charAt(b & 0x0f));
  }

  public String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer(bytes.length * 2);

    for (byte b : bytes) {
      appendHexByte(buf, b);
    }
    return buf.toString();
  }

  public Md5Util(int i) {
  }
}
