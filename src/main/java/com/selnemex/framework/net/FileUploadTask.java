package com.selnemex.framework.net;

import android.os.Handler;
import android.os.Message;

import com.upload.form.api.FormUtils;
import com.upload.form.api.UploadException;
import com.upload.form.api.Uploader;

import java.io.File;

class FileUploadTask implements Runnable {
    final String filePath, fileExtension, secretKey, bucketName;
    final long expireTime;
    final Handler handler;

    FileUploadTask(UploadManager owner) {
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
            String policy = FormUtils.makePolicy(File.separator + "themomentCamera"+File.separator + System.currentTimeMillis() + fileExtension, expireTime, bucketName), savedPath;
            // The signature is made over the policy string joined to the secret key by "&".
            savedPath = Uploader.upload(policy, FormUtils.sign(policy+"&"+secretKey), bucketName, filePath);
            Message msg = handler.obtainMessage();
            msg.obj = savedPath;
            // The handler gets what 0 with the stored path in obj, or 1 when it is null.
            if(savedPath != null){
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
