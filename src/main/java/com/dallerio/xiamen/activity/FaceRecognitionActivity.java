/*
 * Inflates a fixed layout and binds only its back button, which closes the screen; nothing is
 * loaded.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;

import lit.android.base.BaseActivity;

/**
 * 人脸识别找照片：后台没有人脸搜索接口，只提示改用参赛号查找
 */
public class FaceRecognitionActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_face_recognition);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }
}
