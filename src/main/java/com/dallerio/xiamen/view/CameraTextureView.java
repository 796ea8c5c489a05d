/*
 * TextureView that drives CameraManager from its surface lifecycle. When the surface becomes
 * available, it saves the texture and size, asks for the CAMERA permission and, if granted, opens
 * the camera on a new thread. When the surface is destroyed, it releases the camera.
 */
package com.dallerio.xiamen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.selbemex.library.ui.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "CameraTextureView";
    private SurfaceTexture mSurface;
    private int mWidth;
    private int mHeight;
    /**
     * Cast to Activity for RxPermissions, so this view must be created with an Activity context.
     */
    private Context mContext;

    public CameraTextureView(Context context) {
        this(context, null);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        mSurface = surface;
        mWidth = width;
        mHeight = height;
        //因为Android6.0以上的权限是动态获取，所以需要做兼容
        new RxPermissions((Activity) mContext).request("android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        // The camera is opened off the main thread; the runnable reads mSurface,
                        // mWidth and mHeight when it runs.
                        new Thread(new OpenCameraRunnable()).start();
                    } else {
                        ToastUtil.toast("摄像头权限已被禁止，请通过【设置】-【应用管理】打开摄像头权限。");
                    }
                }, throwable -> {});
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CameraManager.getInstance().stopCamera();
        // Returning true tells TextureView it may release the SurfaceTexture now that the camera
        // has been stopped.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    //获取SurfaceTexture，用于开启预览
    @Override
    public SurfaceTexture getSurfaceTexture() {
        // Returns the texture saved in onSurfaceTextureAvailable, or null before it arrives.
        return mSurface;
    }

    private class OpenCameraRunnable implements Runnable {
        @Override
        public void run() {
            //打开相机
            CameraManager.getInstance().openCamera(mSurface, mWidth, mHeight);
        }
    }

}
