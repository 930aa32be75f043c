package com.jaltelor.themomentcamera.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * 触屏监听
 */
class TakePhotoTouchListener implements View.OnTouchListener {

    final TakePhotoActivity activity;

    TakePhotoTouchListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("shot", event.getX() + "/" + event.getY());
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:// 按下
            activity.peopleContainer.setVisibility(View.GONE);
            activity.shotBackground.setVisibility(View.GONE);
            break;
        // The area allows 10 px of slack: with a width of 200, x from -10 to 210 still counts as
        // on the button.
        case MotionEvent.ACTION_MOVE:// 移动
            // 如果拍照已经停止，就不再继续检测位置
            if (event.getX() < -10 || event.getX() > activity.shotButtonWidth + 10
                    || event.getY() < -10
                    || event.getY() > activity.shotButtonHeight + 10) {
                // The flag makes the cancel toast show once per gesture; ACTION_UP re-arms it.
                if (activity.shotEnabled) {
                    Toast.makeText(activity.context, "取消拍照",
                            Toast.LENGTH_SHORT).show();
                    activity.shotEnabled = false;
                }
            }
            break;
        case MotionEvent.ACTION_UP:// 放开
            activity.shotEnabled = true;
            // shotEnabled is reset and cacheView runs on every release, whether or not
            // a picture is taken.
            activity.currentFragment.cacheView();
            // 松开时仍在按钮范围内才拍照
            if ((event.getX() > -10 && event.getX() < activity.shotButtonWidth + 10
                    && event.getY() > -10 && event.getY() < activity.shotButtonHeight + 10)) {
                // Only the release position matters, so leaving and re-entering the area still
                // shoots. Exactly -10 or shotButtonWidth + 10 does not shoot.
                activity.currentFragment.takePicture();
            }
            activity.peopleContainer.setVisibility(View.VISIBLE);
            activity.shotBackground.setVisibility(View.VISIBLE);
            break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }

}
