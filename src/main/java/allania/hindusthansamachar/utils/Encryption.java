/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package allania.hindusthansamachar.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryption {

    /**
     * Each byte is masked with 0xFF to get 0 to 255, then left-padded to two hex digits. For
     * example, -1 becomes "ff" and 10 becomes "0a", giving 32 characters in all. The bytes come
     * from the platform default charset. If MD5 is unavailable, "" is returned.
     */
    public static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] mdByte = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aMdByte : mdByte) {
                StringBuilder h = new StringBuilder(Integer.toHexString(aMdByte & 0xFF));
                while (h.length() < 2)
                    h.insert(0, "0");
                sb.append(h);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }

        return "";
    }

}
