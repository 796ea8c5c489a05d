/*
 * Shows a full-screen pop-up for choosing a WeChat share target and forwards the choice to a
 * ShareWeiXin callback. showPopupWindow inflates the layout and wires its click targets only on
 * first use, then reuses the same window on later calls. Choosing friend or moments calls the
 * callback without dismissing the pop-up, so the callback or dissmis must close it.
 */
package com.dallerio.xiamen.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dallerio.xiamen.R;

/**
 * 弹出微信分享选择
 * 
 */

public class ShowChooseShareUtils implements View.OnClickListener {

    private Context context;
    private LinearLayout cancel;
    private LinearLayout ll_friend, ll_quan;// 微信朋友、微信朋友圈

    private PopupWindow popWindow;
    private ImageView friend, quan;
    private RelativeLayout rl_main;
    private ShareWeiXin shareWeiXin;

    public ShowChooseShareUtils(Context context, ShareWeiXin shareWeiXin) {
        this.context = context;
        this.shareWeiXin = shareWeiXin;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // rl_main, the root background, falls through to default and dismisses like cancel. The
        // friend and quan image views are never given a listener, so only their enclosing layouts
        // react.
        switch (id) {
            case R.id.ll_friend:
                shareWeiXin.weixin_friend(view);
                break;
            case R.id.ll_quan:
                shareWeiXin.weixin_quan(view);
                break;
            case R.id.cancel:
                popWindow.dismiss();
                break;
            default:
                popWindow.dismiss();
                break;
        }
    }

    /**
     * Does nothing before the first showPopupWindow, when no window exists yet.
     */
    public void dissmis() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * 弹出微信分享popupWindow
     */

    public void showPopupWindow(View v) {
        if (popWindow == null) {
            View view = View.inflate(context, R.layout.pop_select_share, null);
            popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        // These settings are reapplied on every show. The background drawable is set so that
        // touches outside the content can dismiss the window.
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centered in the window that holds v, with zero offsets; v supplies the window to attach
        // to.
        popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void initPop(View view) {
        rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
        cancel = (LinearLayout) view.findViewById(R.id.cancel);
        friend = (ImageView) view.findViewById(R.id.iv_friend);
        quan = (ImageView) view.findViewById(R.id.iv_quan);
        ll_friend = (LinearLayout) view.findViewById(R.id.ll_friend);
        ll_quan = (LinearLayout) view.findViewById(R.id.ll_quan);
        // initPop runs right after popWindow is assigned, so onClick sees a non-null window when
        // reached through showPopupWindow.
        ll_friend.setOnClickListener(this);
        ll_quan.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 微信分享
     */
    public interface ShareWeiXin {
        void weixin_friend(View view);// 好友分享

        void weixin_quan(View view);// 朋友圈
    }

}
