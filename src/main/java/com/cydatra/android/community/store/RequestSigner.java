/*
 * Derives a signature string from a parameter map. The values, ordered by sorted key, are
 * truncated and joined, then hashed with MD5 and hex-encoded through a custom digit table. The
 * result is trimmed, hashed again by CommonUtils.hashString and trimmed once more. Keys themselves
 * never enter the hashed text.
 */
package com.cydatra.android.community.store;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestSigner {
    private static final String hexDigits[] = { "7T", "bN", "Lx", "Wd", "Qe",
            "r9", "f4", "DP", "o0", "fZ", "V8", "4x", "Tm", "g3", "mw", "aI" };

    private static String md5(String inputStr) {
        String result = inputStr;
        if (inputStr != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.reset();
                md.update(inputStr.getBytes());
                result = toHex(md.digest()).toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    /**
     * Sorting the keys makes the result independent of HashMap iteration order. Values are
     * stringified with + "", so a null becomes "null", then cut to their first 10 characters.
     */
    public static String signParams(HashMap<String, Object> params) {
        List<String> keys = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            keys.add(key);
        }
        Collections.sort(keys);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key) + "";
            if (value.length() > 10) {
                value = value.substring(0, 10);
            }
            buffer.append(value);
        }
        String result = md5(buffer.toString());
        // An MD5 digest is 16 bytes, and toHex emits two characters per nibble, giving 64
        // characters. This keeps characters 13 through 44, 32 in all.
        if (result.length() > 45) {
            result = result.substring(13, 45);
        }
        result = CommonUtils.hashString(result);
        if (result.length() > 29) {
            result = result.substring(4, 29);
        }
        return result;
    }

    /**
     * Splits each byte into its high and low nibble, and each nibble picks one two-character entry
     * from hexDigits.
     */
    private static String toHex(byte[] b) {
        StringBuilder buf = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            buf.append(hexDigits[(b[i] & 0xf0) >>> 4]);
            buf.append(hexDigits[b[i] & 0x0f]);
        }
        return buf.toString();
    }
}
