/*
 * Stores boolean settings as one AES-encrypted JSON object in cache.pref under /zenvetia_pref/ on
 * external storage. The single eagerly built instance creates the folder and file. Each save reads
 * and decrypts the whole object, changes one key, re-encrypts it and rewrites the file; each read
 * decrypts the whole file again.
 */
package com.zenvetia.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.security.AESEncryption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenvetiaDataPreferenceUtil {
    private static String TAG = ZenvetiaDataPreferenceUtil.class.getSimpleName();

    private static final String FILE_PATH = "/zenvetia_pref/";
    private File prefFile;
    /**
     * Created when the class loads, so the folder and file are set up on first use of the class.
     */
    private static ZenvetiaDataPreferenceUtil instance = new ZenvetiaDataPreferenceUtil();

    public static ZenvetiaDataPreferenceUtil getInstance() {
        return instance;
    }

    /**
     * If the file cannot be created, prefFile still points to it; reads then fall back to defaults
     * and saves still attempt to write it.
     */
    private ZenvetiaDataPreferenceUtil() {
        File parentFolder = new File(Utils.getSDPath() + FILE_PATH);
        if (!parentFolder.exists()) {
            parentFolder.mkdir();
        }
        prefFile = new File(Utils.getSDPath() + FILE_PATH + "cache.pref");
        if (!prefFile.exists()) {
            try {
                prefFile.createNewFile();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Empty keys are ignored. Because of the read-modify-write, if the file cannot be read or
     * decrypted, the save writes an object holding only this key.
     */
    public void saveBoolean(String key, boolean flag) {
        if (!TextUtils.isEmpty(key)) {
            JSONObject preference = getPreference();
            try {
                preference.put(key, flag);
                savePreference(preference);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the passed default when the key is empty, absent or not convertible to a boolean, or
     * when the file cannot be read.
     */
    public boolean getBoolean(String key, boolean flag) {
        if (!TextUtils.isEmpty(key)) {
            JSONObject preference = getPreference();
            flag = preference.optBoolean(key, flag);
        }
        return flag;
    }

    /**
     * Catches every Throwable, so any read, decrypt or parse failure returns an empty object
     * instead of throwing.
     */
    private JSONObject getPreference() {
        JSONObject preference = new JSONObject();
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(prefFile));
            String decrypted = decryptData(new String(source.readByteArray()));
            preference = new JSONObject(decrypted);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } catch (Throwable e) {
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                }
            }
        }
        return preference;
    }

    /**
     * Overwrites the whole file with the encrypted JSON; write errors are dropped.
     */
    private void savePreference(JSONObject preference) {
        if (preference == null || prefFile == null) {
            return;
        }
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(prefFile));
            sink.write(encryptData(preference.toString()).getBytes());
            sink.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private String encryptData(String beforeEncrypt) {
        String encrypted = "";
        try {
            encrypted = AESEncryption.encrypt(beforeEncrypt, AESEncryption.PORTAL_RAW_KEY);
        } catch (Exception e) {
            Log.d(TAG, "AES encryption exception: " + e.toString());
        }
        return encrypted;
    }

    private String decryptData(String data) {
        String decrypted = "";
        try {
            decrypted = AESEncryption.decrypt(data, AESEncryption.PORTAL_RAW_KEY);
        } catch (Exception e) {
        }
        return decrypted;
    }
}
