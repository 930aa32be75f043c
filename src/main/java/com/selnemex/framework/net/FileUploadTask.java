package com.selnemex.framework.net;

import android.os.Message;

import com.upload.form.api.FormUtils;
import com.upload.form.api.UploadException;
import com.upload.form.api.Uploader;

import java.io.File;

class FileUploadTask implements Runnable {
    final UploadManager owner;

    FileUploadTask(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // the policy names a timestamped file under /themomentCamera
            String path = FormUtils.makePolicy(File.separator + "themomentCamera"+File.separator + System.currentTimeMillis() + owner.fileExtension, UploadManager.expireTime, UploadManager.bucketName), appSignature;
            // The signature is made over the policy string joined to the secret key by "&".
            appSignature = Uploader.upload(path, FormUtils.sign(path+"&"+UploadManager.secretKey), UploadManager.bucketName, owner.filePath);
            Message msg = owner.handler.obtainMessage();
            msg.obj = appSignature;
            // The handler gets what 0 with the upload result in obj, or 1 when it is null.
            if(appSignature != null){
                msg.what = 0;
            }else{
                msg.what = 1;
            }
            msg.sendToTarget();

        } catch (UploadException e) {
            // An UploadException sends no message, so the handler hears nothing.
            e.printStackTrace();
        }
    }
};
