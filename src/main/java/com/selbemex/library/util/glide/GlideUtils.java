/*
 * Loads images into ImageViews with Glide from a network URL, an app resource id or a local file
 * path, each with a plain and a circular variant. Every loader applies the same placeholder and
 * error color and a cross-fade. The circular ones also add a GlideCircleTransform built from the
 * caller's context. Resource ids are first turned into android.resource URIs by resourceIdToUri.
 */
package com.selbemex.library.util.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbemex.library.R;

public class GlideUtils {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    /**
     * 把drawableId转Uri
     */
    public static Uri resourceIdToUri(Context context, int drawableId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + drawableId);
    }

    /**
     * 加载网络图片
     */
    public static void loadUrlImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl)
                .placeholder(R.color.glide_default)
                .error(R.color.glide_default)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载 Resource 图片
     */
    public static void loadResImage(Context context, int resId, ImageView imageView) {
        // Loads the resource through its android.resource URI rather than the raw int id.
        Glide.with(context).load(resourceIdToUri(context, resId))
                .placeholder(R.color.glide_default)
                .error(R.color.glide_default)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载手机图片
     */
    public static void loadLocalImage(Context context, String filePath, ImageView imageView) {
        Glide.with(context).load("file://" + filePath)
                .placeholder(R.color.glide_default)
                .error(R.color.glide_default)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载网络圆形图片
     */
    public static void loadCircleImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl)
                .placeholder(R.color.glide_default)
                .error(R.color.glide_default)
                .crossFade()
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 加载 Resource 圆形图片
     */
    public static void loadCircleResImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resourceIdToUri(context, resId))
                .placeholder(R.color.glide_default)
                .error(R.color.glide_default)
                .crossFade()
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 加载手机圆形图片
     */
    public static void loadCircleLocalImage(Context context, String filePath, ImageView imageView) {
        Glide.with(context).load("file://" + filePath)
                .placeholder(R.color.glide_default)
                .error(R.color.glide_default)
                .crossFade()
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }
}
