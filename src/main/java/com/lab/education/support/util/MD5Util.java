/*
 * Computes MD5 digests as 32-character lowercase hex strings, either from the UTF-8 bytes of a
 * string or from a file's contents read in 1 KB blocks. The string version logs any failure and
 * returns null. The file version returns an empty string for a null or missing file, or when
 * reading fails. The class keeps no state and cannot be instantiated.
 */
package com.lab.education.support.util;

import com.dalsaria.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {
    private static final String TAG = MD5Util.class.getSimpleName();

    private MD5Util() {

    }

    /**
     * Hashes the UTF-8 bytes of the text. A null argument throws inside the try block, so it is
     * logged and the method returns null.
     */
    public static String md5(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF-8"));

            byte[] b = md.digest();

            int i;
            StringBuffer sb = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so a digest byte of -1 becomes 255 here and is printed as
                // "ff".
                if (i < 0) {
                    i += 256;
                }
                // Values below 16 would print as a single hex digit, so byte 10 becomes "0a" and
                // every byte takes exactly two characters.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (Throwable e) {
            XLog.e(TAG, "MD5加密失败, ", e);
        }

        return null;
    }


    public static String getFileMd5(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            if (null == file) {
                return "";
            }
            if (!file.exists()) {
                return "";
            }


            randomAccessFile = new RandomAccessFile(file, "r");
            byte[] buffer = new byte[1024];
            int len;

            while((len = randomAccessFile.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, len);
            }

            // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, so
            // a digest starting with 0x0f gives 31 characters, and the loop pads it back to 32.
            BigInteger bi = new BigInteger(1,messagedigest.digest());
            String md5=bi.toString(16);
            while(md5.length()<32){
                md5="0"+md5;
            }
            return md5;
        }
        catch (NoSuchAlgorithmException |IOException e) {
            e.printStackTrace();
        }
        finally {
            // Closing in finally releases the file whether hashing succeeded or an exception was
            // caught.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
