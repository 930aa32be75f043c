package com.upload.form.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the cloud upload form API's helpers: the policy of an upload and its signature.
 */
public class FormUtils {

    /** The Base64 text of the JSON policy: where the file is saved, until when, in which bucket. */
    public static String makePolicy(String saveKey, long expiration, String bucket) throws UploadException {
        try {
            JSONObject policy = new JSONObject();
            policy.put("save-key", saveKey);
            policy.put("expiration", expiration);
            policy.put("bucket", bucket);
            return Base64.encodeToString(policy.toString().getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new UploadException("bad policy", e);
        }
    }

    /** The MD5 of the text, in lower-case hex. */
    public static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
