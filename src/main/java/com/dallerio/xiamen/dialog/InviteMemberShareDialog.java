package com.dallerio.xiamen.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dallerio.xiamen.R;

/**
 * 团队报名邀请：队员扫描二维码加入团队
 */
public class InviteMemberShareDialog extends CardQRImgDialog {

    public InviteMemberShareDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        ((TextView) findViewById(R.id.tv_hint)).setText("邀请队员扫描二维码加入团队报名");
    }
}
