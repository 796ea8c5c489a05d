/*
 * Decides whether a server-reported version should be offered, shows the update dialog and
 * downloads the APK with progress. processNewVersion lets a newer mandatory update through every
 * time, and an optional one at most once every three days per version code. It reads the timestamp
 * that the dialog's cancel button writes. In checkNewVersion the submit button calls download,
 * whose Observable fetches the file on Schedulers.io and reports percentages to a Subscriber
 * observed on AndroidScheduler.mainThread(). The saved file in the public Downloads directory then
 * goes to FileUtils.install_Apk.
 */
package com.dallerio.xiamen.v3.model.domain;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.FileUtils;
import com.selbemex.library.util.LayoutTransitionUtil;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.VersionUtil;
import com.dallerio.xiamen.v3.R;
import com.dallerio.xiamen.v3.model.bean.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateManager {

    /**
     * Prefix only: the stored key appends the version code, so version 42 uses
     * "SHOW_VERSION_UPDATE42". Dismissing one version therefore does not silence the prompt for a
     * later one.
     */
    private static final String SHOW_VERSION_UPDATE = "SHOW_VERSION_UPDATE";

    /**
     * 检测是否是 需要更新的应用
     */
    public static boolean processNewVersion(VersionInfo versionInfo) {
        boolean isCheck = false;
        if (versionInfo == null || versionInfo.getLastVersion() == null)
            return false;
        VersionInfo.LastVersion lastVersion = versionInfo.getLastVersion();
        int newVersionCode = lastVersion.getAppVersionCode();
        int currentCode = VersionUtil.getVersionCode();
        String url = lastVersion.getUrl();
        // An empty URL or an installed code that is not lower ends the check before any timestamp
        // is read; installed 12 against server 12 returns false.
        if (TextUtils.isEmpty(url) || currentCode >= newVersionCode)
            return false;
        // A mandatory update skips the three-day throttle entirely.
        if (versionInfo.isIsNeedUpdate()) {
            isCheck = true;
        } else {
            // The default 0L means this version was never dismissed. The interval 1000*60*60*24*3
            // is 259,200,000 ms and fits in an int.
            Long on = SPUtils.get(App.INSTANCE, SHOW_VERSION_UPDATE + lastVersion.getAppVersionCode(), 0L);
            //三天提示一次
            if (on == 0 || System.currentTimeMillis() - on >= 1000 * 60 * 60 * 24 * 3) {
                isCheck = true;
            }
        }

        return isCheck;
    }

    /**
     * Unlike processNewVersion, this has no throttle and always shows a dialog: either an
     * already-latest notice or the update dialog.
     */
    public static void checkNewVersion(final Activity activity, final VersionInfo versionInfo) {

        if (versionInfo == null || versionInfo.getLastVersion() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("已是最新版");
            builder.show();
            return;
        }
        final VersionInfo.LastVersion lastVersion = versionInfo.getLastVersion();
        String url = lastVersion.getUrl();
        int newVersionCode = lastVersion.getAppVersionCode();
        int currentCode = VersionUtil.getVersionCode();
        // The update is offered only when a URL is present and the installed code is lower; the
        // non-short-circuit & evaluates both sides.
        boolean isUpdate = !TextUtils.isEmpty(url) & currentCode < newVersionCode;
        if (!isUpdate) {
            AlertDialogUtils.alert(activity, "已是最新版", TextUtils.isEmpty(lastVersion.getDescription()) ? "" : "新版内容:" + lastVersion.getDescription(), null, null);
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final ViewGroup updateView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_update_version, null);

        builder.setView(updateView);
        builder.setTitle("版本更新");

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // 点击外部不可关闭
        // A mandatory update cannot be dismissed with back, and outside touches never close the
        // dialog.
        dialog.setCancelable(!versionInfo.isIsNeedUpdate()); // 点击返回不可关闭
        // 设置描述内容
        ((TextView) updateView.findViewById(R.id.description)).setText(lastVersion.getDescription());

        TextView needUpdate = updateView.findViewById(R.id.need_update);
        final View cancel = updateView.findViewById(R.id.btnCancel);
        // A mandatory update hides the cancel button and shows the need_update notice instead.
        if (versionInfo.isIsNeedUpdate()) {
            cancel.setVisibility(View.GONE);
            needUpdate.setVisibility(View.VISIBLE);
        } else {
            needUpdate.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionInfo.isIsNeedUpdate()) {
                    ToastUtil.toast("为了更好使用本产品，请更新到最新版本！");
                    activity.finish();
                }
                // This timestamp, keyed by version code, is what processNewVersion compares to
                // keep the prompt away for three days.
                SPUtils.put(activity, SHOW_VERSION_UPDATE + lastVersion.getAppVersionCode(), System.currentTimeMillis());
                dialog.dismiss();
            }
        });
        final View submit = updateView.findViewById(R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The APK is written to the public Downloads directory, so external storage must
                // be mounted first.
                if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
                    ToastUtil.toast("SD卡不可用, 请插入SD卡");
                    dialog.dismiss();
                    return;
                }

                // Buttons are hidden and the dialog locked while downloading; onError restores
                // them.
                cancel.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                dialog.setCanceledOnTouchOutside(false); // 点击外部不可关闭
                dialog.setCancelable(false); // 点击返回不可关闭
                final ProgressBar progressBar = updateView.findViewById(R.id.progress);
                final TextView textView = updateView.findViewById(R.id.progress_text);
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                download(lastVersion, new Subscriber<Integer>() {

                   @Override
                    public void onCompleted() {
                        // Rebuilds the same file name as download: the text after the last '/', so
                        // ".../app-v2.apk" gives "app-v2.apk". The dialog is dismissed only when
                        // install_Apk returns false.
                        if (!FileUtils.install_Apk(getFile(lastVersion.getUrl()
                                .substring(lastVersion.getUrl().lastIndexOf("/") + 1)), activity)) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Submit comes back so the user can retry; cancel returns only for an
                        // optional update.
                        submit.setVisibility(View.VISIBLE);
                        if (!versionInfo.isIsNeedUpdate()) {
                            cancel.setVisibility(View.VISIBLE);
                        }
                        dialog.setCancelable(!versionInfo.isIsNeedUpdate());
                        AlertDialogUtils.alert(activity, "提示", "下载失败", null, null);
                    }


                    @Override
                    public void onNext(Integer integer) {
                        // Receives values from 0 to 100 computed in download.
                        progressBar.setProgress(integer);
                        textView.setText(integer + "%");
                    }
                });

            }
        });

        LayoutTransitionUtil.transition(activity, updateView);

        dialog.show();

    }


    /**
     * 获取本地文件
     */
    private static File getFile(String apkName) {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), apkName);
    }

    public static void download(final VersionInfo.LastVersion lastVersion, Subscriber<Integer> subscriber) {
        // Any earlier file with the same name is deleted before the new download writes it.
        final File file = getFile(lastVersion.getUrl().substring(lastVersion.getUrl().lastIndexOf("/") + 1));
        if (file.exists()) {
            file.delete();
        }
        // The body of call runs only once subscribed, and subscribeOn moves it onto the IO
        // scheduler.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(lastVersion.getUrl())
                        .build();
                InputStream is = null;
                OutputStream os = null;
                try {
                    Response response = client.newCall(request).execute();
                    // A response that is not successful reports an IOException carrying the HTTP
                    // code.
                    if (response.isSuccessful()) {
                        is = response.body().byteStream();
                        // OkHttp returns -1 when the length is unknown; then only the initial 0
                        // progress is sent.
                        long total = response.body().contentLength();
                        os = new FileOutputStream(file);
                        long sum = 0;
                        int len = 0;
                        byte[] buf = new byte[1024];
                        // 进度发送一次0
                        subscriber.onNext(0);
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            // 长度未知时不发送进度
                            if (total > 0) {
                                // Multiplying before dividing keeps integer precision: 512,000 of
                                // 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25.
                                subscriber.onNext((int) (sum * 100 / total));
                            }
                            os.write(buf, 0, len);
                        }
                        os.flush();
                        os.close();
                        is.close();
                    } else {
                        subscriber.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    // The streams are closed in finally as well, and any exception thrown by close
                    // is ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(subscriber);
    }



    /**
     * Enqueues the URL with the system DownloadManager into the "download" public directory under
     * versionName, with the APK MIME type and a completion notification. It returns the download
     * ID that enqueue gives back.
     */
    private static long downloadOld(String url, String versionName) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir("download", versionName);
        request.setDescription("上海体院App");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        DownloadManager downloadManager =
                (DownloadManager) App.INSTANCE.getSystemService(Context.DOWNLOAD_SERVICE);
        // 获取此次下载的ID
        long refernece = downloadManager.enqueue(request);
        return refernece;
    }

    private static UpdateManager mInstance;

    /**
     * Creates the instance lazily, checking again inside the class lock so two racing callers do
     * not both construct it.
     */
    public static UpdateManager getInst() {
        if (mInstance == null)
            synchronized (UpdateManager.class) {
                if (mInstance == null)
                    mInstance = new UpdateManager();
            }
        return mInstance;
    }

    private UpdateManager() {
    }

    /**
     * Only set and read through the accessors below.
     */
    private VersionInfo versionInfo;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
