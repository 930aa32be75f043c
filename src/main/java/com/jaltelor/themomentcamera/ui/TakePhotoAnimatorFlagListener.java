package com.jaltelor.themomentcamera.ui;

class TakePhotoAnimatorFlagListener implements com.e.a.a_2.a_3 {
    
    final TakePhotoActivity activity;

    TakePhotoAnimatorFlagListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.e.a.a_2 animation) {
    }

    @Override
    public void b(com.e.a.a_2 animation) {
    }

    @Override
    public void c(com.e.a.a_2 animation) {
        // Showing people is allowed again here; TakePhotoRecordListener is what clears the flag.
        activity.canShowPeople = true;
    }

    @Override
    public void d(com.e.a.a_2 animation) {
    }
    
}
