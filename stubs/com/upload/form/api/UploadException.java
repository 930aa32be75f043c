package com.upload.form.api;

/**
 * Stand-in for the cloud upload form API's failure: the upload did not reach storage.
 */
public class UploadException extends Exception {

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
