/*
 * Callbacks that CropHelper.handleResult uses. getCropParams supplies the shared settings, and
 * handleIntent has to start the given Intent for a result with the given request code so the flow
 * returns to handleResult.
 */
package com.selbemex.library.util.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * CropHelper.handleResult 的回调
 */
public abstract class DefaultCropHandler {

    public abstract CropParams getCropParams();

    /** 拍照/选图(及裁剪)完成, 不压缩时 **/
    public abstract void onPhotoCropped(Uri uri);

    /** 压缩完成 **/
    public abstract void onCompressed(Uri uri);

    /**
     * When the failure comes from an exception, the message may be null.
     */
    public abstract void onFailed(String message);

    /** 启动下一步(裁剪)的Intent **/
    public abstract void handleIntent(Intent intent, int requestCode);
}
