/*
 * Gets images from the camera or gallery through onActivityResult, optionally through the system
 * crop activity, then applies optional EXIF rotation and JPEG compression. The caller starts the
 * camera or gallery Intent with REQUEST_CAMERA or REQUEST_PICK. handleResult copies a picked image
 * into params.uri, starts cropping through the handler with REQUEST_CROP when isCrop is set, and
 * on the last step hands a Uri to onPhotoCropped or onCompressed. Files live in the cache folder
 * cropper. getCropParams must return the same instance for the whole sequence, because its uri
 * names the file every step reads and writes.
 */
package com.selbemex.library.util.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.selbemex.library.basic.contextwrapper.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过系统相机, 相册与裁剪取图. 请求码: 拍照128, 相册130, 裁剪127
 */
public class CropHelper {
    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_PICK = 130;

    private static File cacheDir() {
        // Built on every call, so the folder is recreated if it has been removed.
        File dir = new File(App.INSTANCE.getCacheDir(), "cropper");
        dir.mkdirs();
        return dir;
    }

    static Uri buildUri() {
        // The millisecond timestamp gives each new CropParams its own file name.
        return Uri.fromFile(new File(cacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * The Uri handed to other apps: from N on a content Uri of the manifest's FileProvider
     * (authority <package>.fileprovider), which must share the cache folder "cropper".
     */
    private static Uri shareUri(Uri fileUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(App.INSTANCE, App.INSTANCE.getPackageName() + ".fileprovider",
                    new File(fileUri.getPath()));
        }
        return fileUri;
    }

    /**
     * The chosen image comes back as data.getData() and is copied into params.uri by handleResult.
     */
    public static Intent buildGalleryIntent(CropParams params) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public static Intent buildCameraIntent(CropParams params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to params.uri, so handleResult ignores the camera result's
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(params.uri));
        // The grants let the camera app write through the content Uri from N on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent buildCropIntent(CropParams params) {
        Uri uri = shareUri(params.uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1 by 1 keeps the crop selection square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false, the cropper writes to EXTRA_OUTPUT instead of returning a bitmap
        // in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The output is the same file as the input, so every route ends with the result at
        // params.uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Call from onActivityResult. Other request codes and cancelled results are ignored.
     */
    public static void handleResult(DefaultCropHandler handler, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK
                || (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP)) {
            return;
        }
        // It must be the instance used to build the earlier Intent; a new CropParams would point
        // at a different, empty file.
        CropParams params = handler.getCropParams();
        try {
            if (requestCode == REQUEST_PICK) {
                if (data == null || data.getData() == null) {
                    handler.onFailed("没有选择图片");
                    return;
                }
                // The picked image is copied into params.uri, so cropping and delivery work on a
                // local file, just as after the camera.
                copy(data.getData(), new File(params.uri.getPath()));
            }
            // After a pick or capture with isCrop set, cropping runs next and this method is
            // entered again with REQUEST_CROP, which then delivers. For example, camera with
            // isCrop true runs REQUEST_CAMERA, then REQUEST_CROP, then deliver.
            if (requestCode != REQUEST_CROP && params.isCrop) {
                handler.handleIntent(buildCropIntent(params), REQUEST_CROP);
            } else {
                deliver(handler, params);
            }
        } catch (IOException e) {
            // Errors from copying, writing and EXIF reading all end here; getMessage may be null.
            handler.onFailed(e.getMessage());
        }
    }

    private static void copy(Uri from, File to) throws IOException {
        try (InputStream in = App.INSTANCE.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            // Copies in 8 KB chunks; try-with-resources closes both streams even when a read or
            // write fails.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void deliver(DefaultCropHandler handler, CropParams params) throws IOException {
        File file = new File(params.uri.getPath());
        // Without compression or rotation, the file is handed over as it is, with no decode.
        if (!params.compress && !params.rotateToCorrectDirection) {
            handler.onPhotoCropped(params.uri);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // decodeFile gives null for a missing or undecodable file.
        if (bitmap == null) {
            handler.onFailed("图片读取失败");
            return;
        }
        if (params.rotateToCorrectDirection) {
            bitmap = rotate(bitmap, file);
        }
        // Compression writes a second file named compressed_ plus the original name and leaves the
        // original unchanged. Rotation alone rewrites the original at quality 100.
        File out = params.compress ? new File(cacheDir(), "compressed_" + file.getName()) : file;
        try (OutputStream os = new FileOutputStream(out)) {
            // With compression on, the default quality is 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, params.compress ? params.compressQuality : 100, os);
        }
        if (params.compress) {
            handler.onCompressed(Uri.fromFile(out));
        } else {
            handler.onPhotoCropped(params.uri);
        }
    }

    private static Bitmap rotate(Bitmap bitmap, File file) throws IOException {
        // A photo without an orientation tag reads as NORMAL, meaning no rotation.
        int orientation = new ExifInterface(file.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Mirrored and transposed orientations map to 0, so those photos are returned unrotated.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the rotated pixels; at 90 or 270 degrees the width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 删除取图产生的临时文件
     */
    public static void clearCacheDir() {
        // Deletes every file in the folder, including the file the current CropParams points at,
        // so a capture still in progress loses its file.
        for (File file : cacheDir().listFiles()) {
            file.delete();
        }
    }
}
