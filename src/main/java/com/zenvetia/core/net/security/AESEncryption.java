package com.zenvetia.core.net.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESEncryption {

    /**
     * the annual report
     */
    public static final byte[] ANNUAL_REPORT_RAW_KEY = { 'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y' };

    /**
     * for portal
     */
    public static final byte[] PORTAL_RAW_KEY = { 'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y' };

    /**
     * IV parameter: 0102030405060708
     */
    private static final byte[] IV_PARAMETER = { '0', '1', '0', '2', '0', '3', '0', '4', '0', '5', '0', '6', '0', '7', '0', '8' };

    /**
     * for exam
     */
    public static final byte[] EXAM_RAW_KEY = { 'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y' };

    /**
     * for order debug
     */
    public static final byte[] ORDER_RAW_KEY_DEBUG = { 'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y' };

    /**
     * for order release
     */
    public static final byte[] ORDER_RAW_KEY_RELEASE = { 'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y' };

    /**
     * generate IV spec
     */
    private static final IvParameterSpec IV_PARAMETER_SPEC = new IvParameterSpec(IV_PARAMETER);

    /**
     * encrypt the content by AES
     * 
     * @param content string to be encrypted
     * @param rawKey   the secret key
     * @return encrypted result
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws UnsupportedEncodingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String encrypt(String content, byte[] rawKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IV_PARAMETER_SPEC);
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * decrypt the content by AES
     * 
     * @param content string to be decrypted
     * @return original string
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws UnsupportedEncodingException
     */
    public static String decrypt(String content, byte[] rawKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IV_PARAMETER_SPEC);
        byte[] encrypted = Base64.decode(content, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        byte[] original = cipher.doFinal(encrypted);
        return new String(original, "utf-8");
    }
}
