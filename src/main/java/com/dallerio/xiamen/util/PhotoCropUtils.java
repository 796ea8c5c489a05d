/*
 * Lets the user pick a photo for cropping. choosePhoto shows a pop-up with camera and gallery
 * choices, and each choice starts the matching CropHelper intent for a result. The Activity and
 * Fragment overloads mirror each other; the Fragment variant delivers the result to the fragment's
 * onActivityResult. Callers must handle request code 128 for the camera and 130 for the gallery.
 */
package com.dallerio.xiamen.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selbemex.library.util.crop.CropHelper;
import com.selbemex.library.util.crop.CropParams;

import lit.android.view.photo_pop.PhotoPopView;

public class PhotoCropUtils {

    // 打开gallery
    private static void startGallery(final Activity activity, final CropParams cropParams) {
        // The URI is refreshed before the intent is built, so each launch carries the params'
        // refreshed URI instead of one left from an earlier pick.
        cropParams.refreshUri();
        Intent intent = CropHelper.buildGalleryIntent(cropParams);
        activity.startActivityForResult(intent, 130);
    }

    // 使用摄像头
    private static void startCameraForPhotoResult(final Activity activity, final CropParams cropParams) {
        cropParams.refreshUri();
        Intent intent = CropHelper.buildCameraIntent(cropParams);
        activity.startActivityForResult(intent, 128);
    }

    /**
     * 请求头像 从相册或摄像头获取图片
     */
    public static void choosePhoto(View v, final Activity activity, final CropParams cropParams) {
        PhotoPopView photoPopView = new PhotoPopView();
        photoPopView.showPopupWindow(v, activity, new PhotoPopView.OnPhotoPopListener() {
            @Override
            public void onPhoto() {
                startCameraForPhotoResult(activity, cropParams);
            }

            @Override
            public void onPicture() {
                startGallery(activity, cropParams);
            }
        });
    }

    /**
     * 请求头像 从相册或摄像头获取图片
     */
    public static void choosePhoto(View v, final Fragment fragment, final CropParams cropParams) {
        PhotoPopView photoPopView = new PhotoPopView();
        // The pop-up is anchored through fragment.getActivity(), so this must be called while the
        // fragment is attached.
        photoPopView.showPopupWindow(v, fragment.getActivity(), new PhotoPopView.OnPhotoPopListener() {
            @Override
            public void onPhoto() {
                startCameraForPhotoResult(fragment, cropParams);
            }

            @Override
            public void onPicture() {
                startGallery(fragment, cropParams);
            }
        });
    }

    // 打开gallery
    private static void startGallery(final Fragment fragment, final CropParams cropParams) {
        cropParams.refreshUri();
        Intent intent = CropHelper.buildGalleryIntent(cropParams);
        fragment.startActivityForResult(intent, 130);
    }

    // 使用摄像头
    private static void startCameraForPhotoResult(final Fragment fragment, final CropParams cropParams) {
        cropParams.refreshUri();
        Intent intent = CropHelper.buildCameraIntent(cropParams);
        fragment.startActivityForResult(intent, 128);
    }
}
