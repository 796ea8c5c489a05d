/*
 * Wraps one shared android.hardware.Camera for a texture preview and still capture. openCamera
 * opens the camera and calls startPreview, which attaches the SurfaceTexture and runs initCamera
 * to choose preview and picture sizes and start the preview. takePicture shoots only while the
 * preview flag is set. The JPEG callback decodes the data, rotates it by camera facing and
 * mDeviceOrientation, and passes the Bitmap to the stored callback. Callers that use getInstance
 * share the handle, the flag and the callback, and after stopCamera, openCamera must run again
 * before preview or capture work.
 */
package com.dallerio.xiamen.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Build;

import com.dallerio.xiamen.util.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自定义的相机管理类
 */
public class CameraManager {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * Created lazily by getInstance, which is synchronized so callers on different threads get one
     * instance; the camera is opened from a worker thread.
     */
    private static CameraManager mCameraManager;

    private Camera mCamera;
    /**
     * Set whenever this class starts the preview and cleared on stop or capture; because
     * takePicture checks it, reStartPreview must run after a capture before the next one.
     */
    private boolean isPreviewing = false;
    private int mCurrentCameraFacing;
    private int mDeviceOrientation = 1;
    private ToneGenerator mToneGenerator;
    //拍照后调用
    private OnCameraActionCallback mOnCameraActionCallback;

    private byte[] mCameraData;

    public static synchronized CameraManager getInstance() {
        if (mCameraManager == null) {
            mCameraManager = new CameraManager();
        }
        return mCameraManager;
    }

    //打开相机
    public void openCamera(SurfaceTexture surfaceTexture, int width, int height) {
        // The front-facing constant is passed as the id to Camera.open(int), which exists only
        // from API 9; older releases open the default camera while mCurrentCameraFacing still says
        // front.
        mCurrentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mCamera = Camera.open(mCurrentCameraFacing); // attempt to get a Camera instance
        } else {
            mCamera = Camera.open(); // attempt to get a Camera instance
        }
        startPreview(surfaceTexture, width, height);
    }

    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        // 正在预览时停止预览
        if (isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
            return;
        }
        if (mCamera != null) {
            try {
                // 将SurfaceTexture设置为相机的预览
                mCamera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            initCamera(width, height);
        }
    }

    /**
     * Assumes openCamera has run; with no camera open, this and reStartPreview throw a
     * NullPointerException.
     */
    public void stopPreview() {
        mCamera.stopPreview();
        isPreviewing = false;
    }

    public void reStartPreview() {
        mCamera.startPreview();
        isPreviewing = true;
    }

    //释放照相机
    public void stopCamera() {
        // Clears the preview callback before releasing, and nulls the handle so a repeated call
        // does nothing and openCamera is needed to use the camera again.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    //初始化相机信息，如参数，方向，分辨率
    private void initCamera(int width, int height) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            //在相机可以提供的尺寸中选择一个比视图大的最小尺寸
            Camera.Size previewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), width, height);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            Camera.Size pictureSize = getOptimalSize(parameters.getSupportedPictureSizes(), width, height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Rotates only the on-screen preview for portrait; the JPEG bytes are not rotated by
            // this, so onPictureTaken rotates the bitmap itself.
            mCamera.setDisplayOrientation(90);
            // Continuous focus is set only when listed as supported, since setParameters rejects
            // unsupported values.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            //应用相机参数
            mCamera.setParameters(parameters);
            mCamera.startPreview();
            isPreviewing = true;
        }
    }

    /**
     * Picks the smallest-area size strictly larger than the view on both sides, matching the
     * view's long side against size.width. For example, a 1080x1920 view (w < h) needs width >
     * 1920 and height > 1080, so 1920x1080 is rejected and 2560x1440 beats 3264x2448 by area. If
     * none qualifies, the first listed size is used.
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        List<Camera.Size> bigEnough = new ArrayList<Camera.Size>();
        for (Camera.Size option : sizes) {
            if (w > h) {
                if (option.width > w && option.height > h) {
                    bigEnough.add(option);
                }
            } else {
                if (option.width > h && option.height > w) {
                    bigEnough.add(option);
                }
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    return Long.signum(lhs.width * lhs.height - rhs.width * rhs.height);
                }
            });
        } else {
            return sizes.get(0);
        }
    }

    //拍摄一张图片
    public void takePicture(OnCameraActionCallback onCameraActionCallback) {
        mOnCameraActionCallback = onCameraActionCallback;
        // Does nothing while the preview is stopped or the camera is closed, though the callback
        // is still stored.
        if (isPreviewing && (mCamera != null)) {
            mCamera.takePicture(mShutterCallback, null, mJpegPictureCallback);
            isPreviewing = false;
        }
    }

    private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            // 当快门按下时调用
        }
    };

    /**
     * 该函数在拍摄结束后被调用
     */
    private Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Without a callback the data is dropped undecoded. The back camera turns 90/180/270
            // degrees for mDeviceOrientation 1/2/3, and the front camera turns 270/180/90. Any
            // other value leaves the bitmap as decoded, so with the starting value 1 a front
            // picture is turned 270 degrees.
            if (mOnCameraActionCallback != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (mCurrentCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {      //后置摄像头
                    if (mDeviceOrientation == 1) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 90);
                    } else if (mDeviceOrientation == 2) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 180);
                    } else if (mDeviceOrientation == 3) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 270);
                    }
                } else if (mCurrentCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {     //前置摄像头
                    if (mDeviceOrientation == 1) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 270);
                    } else if (mDeviceOrientation == 2) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 180);
                    } else if (mDeviceOrientation == 3) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 90);
                    }
                }
                mOnCameraActionCallback.onTakePictureComplete(bitmap);
            }
        }
    };

    public interface OnCameraActionCallback {
        void onTakePictureComplete(Bitmap bitmap);
    }

}
