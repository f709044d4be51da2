package com.zalvarix.comes.core.net.zenvetia;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 request signature of com.zenvetia.core.net.security, for the app's network layer: the
 * same digest, declared without the encoding failure that UTF-8 never raises.
 */
public class Md5Signature extends com.zenvetia.core.net.security.Md5Signature {

    public static String genSignature(String content) throws NoSuchAlgorithmException {
        try {
            return com.zenvetia.core.net.security.Md5Signature.genSignature(content);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
