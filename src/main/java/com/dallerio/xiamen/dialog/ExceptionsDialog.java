/*
 * Shows disclaimer HTML from a SubjectEntity in a web view above an agreement checkbox and an OK
 * label, then reports the checkbox state through OnReadBack when OK is tapped. Callers run
 * initDate before show, because show reads the checkbox and the click handler uses the stored
 * readBack. If the box is unchecked at show time, a Timer ticks once a second on a background
 * thread. Each tick posts a message to the Handler, which counts down from 10 and unlocks OK at
 * zero. dismiss cancels the timer, and the next show builds a fresh one.
 */
package com.dallerio.xiamen.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SubjectEntity;
import com.dallerio.xiamen.view.ScrollWebView;

import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ExceptionsDialog extends Dialog {
    @BindView(R.id.match_state)
    ScrollWebView matchState;
    @BindView(R.id.cbReadAgreement)
    CheckBox cbReadAgreement;
    private OnReadBack readBack;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * show replaces this before each countdown, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private Timer timer =new Timer();
    private int countDown =10;
    /**
     * Uses the looper of the thread that builds the dialog, so label updates from timer ticks run
     * on that thread. Trace: the first tick takes 10 to 9 and shows 确定（9s）, and the tenth tick
     * reaches 0, stops the timer and makes OK clickable and selected.
     */
    private Handler handler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            countDown--;
            if (countDown<=0){
                timer.cancel();
                tvOk.setClickable(true);
                tvOk.setSelected(true);
                tvOk.setText("确定");
            }else {
                tvOk.setText("确定（" +countDown +"s）");
            }
            return false;
        }
    });

    /**
     * Builds a new task for each countdown, since a TimerTask can be scheduled only once.
     */
    private TimerTask getTimerTask(){
        return new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    public ExceptionsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_exceptions);
        ButterKnife.bind(this);

        // A tap anywhere on the ll_checkBox row flips the checkbox.
        findViewById(R.id.ll_checkBox).setOnClickListener(view -> cbReadAgreement.setChecked(!cbReadAgreement.isChecked()));

        initWebView();
    }

    /**
     * A null or empty disclaimer leaves the web view's current content in place. The checkbox is
     * set here so that show can read it.
     */
    public ExceptionsDialog initDate(SubjectEntity subjectEntity,boolean isCheck,OnReadBack readBack){
        String disclaimerHtml = subjectEntity.getDisclaimerHtml();
        if (!TextUtils.isEmpty(disclaimerHtml)) {
            matchState.loadDataWithBaseURL(null, getNewContent(disclaimerHtml), "text/html", "UTF-8", null);
        }
        cbReadAgreement.setChecked(isCheck);
        this.readBack =readBack;
        return this;
    }

    /**
     * Jsoup wraps the input in a full html/head/body document. Every img gets width 100% and
     * height auto so pictures fit the view width.
     */
    private String getNewContent(String htmlText) {

        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void show() {
        // When unchecked, the countdown restarts with its first tick one second away. When
        // checked, OK works at once.
        if (!cbReadAgreement.isChecked()) {
            timer.cancel();
            timer = new Timer();
            countDown = 10;
            timer.schedule(getTimerTask(), 1000, 1000);
            tvOk.setText("确定（10s）");
        } else {
            tvOk.setText("确定");
        }
        tvOk.setSelected(cbReadAgreement.isChecked());
        tvOk.setClickable(cbReadAgreement.isChecked());

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }

        // Calling show while the dialog is visible resets the label and countdown but does not
        // show the window a second time.
        if (!isShowing()) {
            super.show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = matchState.getSettings();
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptEnabled(true);
        //支持viewport，按宽视口布局
        settings.setUseWideViewPort(true);
        //内容缩放至适应屏幕宽度
        settings.setLoadWithOverviewMode(true);

        settings.setTextZoom(255);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);


    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        // Dismissing first stops any running countdown before the callback runs.
        dismiss();
        readBack.onBack(cbReadAgreement.isChecked());
    }

    @Override
    public void dismiss() {
        timer.cancel();
        super.dismiss();
    }

    public interface OnReadBack {
        void onBack(boolean isRead);
    }
}
