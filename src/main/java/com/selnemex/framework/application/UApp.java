/*
 * Sets up process-wide state when the application starts. It configures an image loader with a
 * weak memory cache and a 50 MB disk cache, shared display options, and a database handle under
 * external storage, then loads the saved comment and picture caches. The instance is stored in a
 * static field before PrefsManager is initialised, because init is handed that field and loadCache
 * writes its results into this class's static comments and pics fields.
 */
package com.selnemex.framework.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.bean.UserInfo;
import com.lidroid.xutils.b_2;
import com.lidroid.xutils.f.d;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnemex.framework.net.DeviceInfo;
import com.selnemex.framework.net.LogUtils;
import com.selnemex.framework.net.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UApp extends Application {

    public static UApp instance;
    public static String deviceId;
    public b_2 dbUtils;
    public UserInfo userInfo;
    public HashMap<String, Object> cache;
    public static DisplayImageOptions displayImageOptions;
    public boolean debugLogging = true;
    public static AsyncHttpClient httpClient = new AsyncHttpClient(true, 80,
            443);

    /**
     * Filled from saved JSON by PrefsManager.loadCache and written back by saveCache. loadCache
     * leaves both this and pics non-null, so code running after onCreate can read them without a
     * null check.
     */
    public static HashMap<String, List<String>> comments;
    public static ArrayList<String> pics;

    @Override
    public void onCreate() {
        LogUtils.info(UApp.class, "init DbUtils - BitmapUtils - HttpUtils");
        cache = new HashMap<String, Object>();

        // 图片加载配置
        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(50 * 1024 * 1024)
                .build();//开始构建
        // The loader has to be initialised before any display call uses ImageLoader.getInstance(),
        // and Application.onCreate runs before any activity starts.
        ImageLoader.getInstance().init(imageConfig);

        // Images are cached on disk only and decoded as RGB_565, which uses two bytes per pixel
        // instead of four for ARGB_8888. A 1000×1000 bitmap then takes about 2 MB rather than 4
        // MB.
        displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        String proName = getString(R.string.pro_name);
        // The folder is named after the pro_name string under external storage, and the database
        // name is that string plus _db. For example, a pro_name of demo gives the folder
        // <storage>/demo and the name demo_db.
        dbUtils = b_2.a(
                this,
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + proName, proName + "_db");

        if (!debugLogging) {
            d.b = false;
            d.c = false;
            d.d = false;
            d.e = false;
            d.f_3 = false;
            d.g = false;
        }

        // This must come before PrefsManager.init, which receives UApp.instance; moving it below
        // would pass null.
        instance = this;

        PrefsManager.init(UApp.instance);
        deviceId = DeviceInfo.getDeviceUniqueId(UApp.this);
        // This must follow init, because getInstance only returns what init stored. It fills
        // UApp.comments and UApp.pics.
        PrefsManager.getInstance().loadCache();

    }

}
