/*
 * Deletes everything under the app's external cache directory, recursing into subfolders before
 * removing each entry. The cache directory itself is kept.
 */
package lit.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 清除外部cache下的内容(/mnt/sdcard/android/data/包名/cache)
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        // A null directory (no external cache) or a plain file ends the recursion.
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        // Children are emptied first, because File.delete does not remove a directory that still
        // has entries.
        for (File item : directory.listFiles()) {
            deleteFilesByDirectory(item);
            item.delete();
        }
    }
}
