/*
 * Prepares images for upload. getImage decodes a file at a reduced sample size and hands the
 * bitmap to compressImage, which re-encodes it as JPEG at lower and lower quality until it is
 * about 100 KB or less. getUpPath writes that result to a fixed file in the app cache directory
 * and returns its path, while saveBitmap writes a given bitmap at full quality to a second fixed
 * cache file. Because the file names are fixed, each call overwrites the file from the previous
 * call.
 */
package com.dallerio.xiamen.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUpHelp {

	public static ImageUpHelp instance = new ImageUpHelp();

	public String getUpPath(String path,Context mContext){
		File updir = mContext.getCacheDir();
		File upFile = new File(updir, "temp.png");
		try {
			ByteArrayOutputStream baos=getImage(path);
			OutputStream oStream = new FileOutputStream(upFile);
			BufferedOutputStream out = new BufferedOutputStream(oStream);
			out.write(baos.toByteArray());
			out.flush();
			out.close();
			oStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the partly written file is removed and null is returned.
			upFile.delete();
			return null;
		}

		return upFile.getAbsolutePath();
	}
	public String saveBitmap(Bitmap bitmap,Context mContext){
		File updir = mContext.getCacheDir();
		File upFile = new File(updir, "temp1.png");
		OutputStream oStream =null;
		try {
			oStream = new FileOutputStream(upFile);
		} catch (Exception e) {

		}
		// The content is JPEG even though the file is named temp1.png.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
		try {
			oStream.close();
		} catch (Exception e) {
		}
		return upFile.getAbsolutePath();
	}

	public ByteArrayOutputStream getImage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;
		float ww = 480f;
		int be = 1;
		// The longer side decides the divisor, using integer truncation. Example: 2000x1500 gives
		// 2000/480 = 4, and 1500x3000 gives 3000/800 = 3.
		if (w >= h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at least 1 when the division truncates to 0.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap);
	}

	public ByteArrayOutputStream compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The loop continues while the integer KB count is over 100, that is, at 103424 bytes or
		// more. Its first pass re-encodes at quality 100, because options drops only afterwards,
		// then uses 90, 80 and so on.
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		return baos;
	}

}
