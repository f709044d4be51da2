package com.zenvetia.core.net.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Signature {
    /**
     * log tag
     */
    public static final String TAG = Md5Signature.class.getSimpleName();

    /**
     * MD5 process times
     */
    private static final int MD5_TIMES = 1;

    public Md5Signature() { }

    /**
     * generate the signature by MD5
     * 
     * @param content origin string to generate the signature
     * @return signature result
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    public static String genSignature(String content) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");

        byte[] bytes = content.getBytes("utf-8");
        for (int i = 0; i < MD5_TIMES; i++)
            bytes = md5.digest(bytes);

        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if ((b & 0xff) < 0x10)
                builder.append("0");
            builder.append(Integer.toHexString(b & 0xff));
        }
        return builder.toString();
    }
}
