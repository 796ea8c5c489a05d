/*
 * Holds the settings CropHelper reads at each step. The constructor already assigns a new
 * timestamped cache file.
 */
package com.selbemex.library.util.crop;

import android.net.Uri;

/**
 * 取图参数: uri 为拍照/选图/裁剪结果存放的文件
 */
public class CropParams {
    public Uri uri;
    /** 取图后是否调用系统裁剪(1:1) **/
    public boolean isCrop = true;
    /** 是否压缩, 压缩结果由onCompressed返回 **/
    public boolean compress;
    /**
     * JPEG quality from 0 to 100, used only when compress is set.
     */
    public int compressQuality = 90;
    /** 按照片的EXIF方向转正 **/
    public boolean rotateToCorrectDirection;

    public CropParams() {
        refreshUri();
    }

    /**
     * 换一个新的文件, 每次取图前调用
     */
    public void refreshUri() {
        uri = CropHelper.buildUri();
    }
}
