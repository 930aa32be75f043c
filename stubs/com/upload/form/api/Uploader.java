package com.upload.form.api;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the cloud upload form API's client: sends a file with its policy and signature to
 * the storage of the server stand-in (stubs/server) on this machine.
 */
public class Uploader {

    static String apiUrl = "http://localhost:8765/upload/";

    /** Uploads the file; returns the path it is stored under. */
    public static String upload(String policy, String signature, String bucket, String filePath)
            throws UploadException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + bucket + "?policy="
                    + URLEncoder.encode(policy, "UTF-8") + "&signature=" + signature).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            copy(new FileInputStream(filePath), out);
            out.close();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            copy(connection.getInputStream(), answer);
            return new JSONObject(answer.toString("UTF-8")).optString("url", null);
        } catch (Exception e) {
            throw new UploadException("upload failed", e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }
}
