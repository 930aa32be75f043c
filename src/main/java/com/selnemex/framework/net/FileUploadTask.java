package com.selnemex.framework.net;

import android.os.Handler;
import android.os.Message;

import com.upload.form.api.FormUtils;
import com.upload.form.api.UploadException;
import com.upload.form.api.Uploader;

import java.io.File;

class FileUploadTask implements Runnable {
    final UploadManager owner;
    final String filePath, fileExtension, secretKey, bucketName;
    final long expireTime;
    final Handler handler;

    FileUploadTask(UploadManager owner) {
        this.owner = owner;
        filePath = owner.filePath;
        fileExtension = owner.fileExtension;
        secretKey = UploadManager.secretKey;
        bucketName = UploadManager.bucketName;
        expireTime = UploadManager.expireTime;
        handler = owner.handler;
    }

    @Override
    public void run() {
        try {
            // the policy names a timestamped file under /themomentCamera
            String path = FormUtils.makePolicy(File.separator + "themomentCamera"+File.separator + System.currentTimeMillis() + fileExtension, expireTime, bucketName), appSignature;
            // The signature is made over the policy string joined to the secret key by "&".
            appSignature = Uploader.upload(path, FormUtils.sign(path+"&"+secretKey), bucketName, filePath);
            Message msg = handler.obtainMessage();
            msg.obj = appSignature;
            // The handler gets what 0 with the upload result in obj, or 1 when it is null.
            if(appSignature != null){
                msg.what = 0;
            }else{
                msg.what = 1;
            }
            msg.sendToTarget();

        } catch (UploadException e) {
            // A failed upload is what 1, as a null result is.
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }
};
