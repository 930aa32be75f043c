package com.jaltelor.themomentcamera.ui;

import com.jaltelor.themomentcamera.bean.NearByPeopleBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing captures List<NearByPeopleBean> as a runtime type for Gson.
 */
class NearByPeopleTypeToken extends TypeToken<List<NearByPeopleBean>> {
    final TakePhotoNearbyCallback callback;

    NearByPeopleTypeToken(TakePhotoNearbyCallback takePhotoNearbyCallback) {
        this.callback = takePhotoNearbyCallback;
    }
    
}
