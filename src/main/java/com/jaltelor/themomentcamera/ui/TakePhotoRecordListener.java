package com.jaltelor.themomentcamera.ui;

class TakePhotoRecordListener implements com.e.a.a_2.a_3 {

    final TakePhotoActivity activity;

    TakePhotoRecordListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.e.a.a_2 animation) {
        // In this code, only TakePhotoAnimatorFlagListener sets canShowPeople back to true.
        activity.canShowPeople = false;
    }

    @Override
    public void b(com.e.a.a_2 animation) {
    }

    @Override
    public void c(com.e.a.a_2 animation) {
        // Nearby users are requested here, so the avatars load only after this callback.
        activity.loadNearbyUsers();
    }

    @Override
    public void d(com.e.a.a_2 animation) {
    }

}
