/*
 * Shows selected match photos combined in a PuzzleView and saves the combined picture as a JPEG
 * when the view is long-pressed. initData collects the photo URLs from the "checkList" extra and
 * hands them to the view. It then shows a progress dialog that a Handler dismisses after a fixed
 * second, and installs the long-press save. save writes a timestamp-named file under external
 * storage and broadcasts so the gallery picks it up. onDestroy asks the view to release its
 * bitmap.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchMienEntity;
import com.dallerio.xiamen.view.PuzzleView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

/**
 * 拼图界面
 */
public class MatchPuzzleActivity extends BaseActivity {
    /**
     * "what" value of the delayed message; handleMessage does not check it and dismisses the
     * dialog for any message.
     */
    private static final int DISMISS = 8888;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.puzzleView)
    PuzzleView puzzleView;
    private List<String> urlList = new ArrayList<>();

    /**
     * Created during construction on the main thread, so its messages run on the UI thread, where
     * the dialog may be dismissed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_match_puzzle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            List<MatchMienEntity> checkList = (List<MatchMienEntity>) getIntent().getExtras().getSerializable("checkList");

            // A null list returns before the dialog and the long-press listener are set up; with
            // no extras at all, both still run with an empty URL list.
            if (checkList == null) {
                return;
            }

            for (int i = 0; i < checkList.size(); i++) {
                urlList.add(checkList.get(i).getPhotoURL());
            }
            puzzleView.setImgUrl(urlList);
        }
        // The dialog closes after 1000 ms whether or not the images have finished loading.
        showProgressDialog("加载中...");
        handler.sendEmptyMessageDelayed(DISMISS, 1000);

        puzzleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                save();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

    }

    private void save() {
        Bitmap bitmap = puzzleView.getSaveBitmap();
        // With no bitmap nothing is written and no toast is shown.
        if (bitmap == null) {
            return;
        }
        File path = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!path.exists()) {
            path.mkdir();
        }
        // The name is the current time in milliseconds, so an existing file is removed only in the
        // rare case of a name clash.
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(path, name);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is JPEG's highest setting; any I/O failure is logged and the success
            // toast is skipped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            notifyFileSystemChanged(file);
            showToast("保存成功");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 通知系统刷新图库，使保存的图片显示在相册中
     *
     * @param file 已保存的图片文件
     */
    private void notifyFileSystemChanged(File file) {
        // From API 19 only the single file is scanned; older versions broadcast a mount event for
        // the whole external storage root.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        puzzleView.destroyBitmap();
    }

}
