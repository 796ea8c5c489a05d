/*
 * Shows how many friends the user has invited and their points total, both fetched from UacFacade,
 * and lets them share an invite link through ShareUtils.shareUrl2WX. onCreate styles the status
 * bar, binds the views, registers with the default EventBus and then starts the request. The
 * success callback fills the two TextViews and stores the share URL, title and content in fields.
 * The share clicks read those fields and do nothing until all three are set. The result of a share
 * comes back later as a BaseResp event, which is shown as a toast.
 */
package com.dallerio.xiamen.activity.event;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.base.RcRxLifeActivity;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.ScreenUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.InviteFriendsInfo;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.util.ShareUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFriendsActivity extends RcRxLifeActivity {

    @BindView(R.id.tvPopulation)
    TextView tvPopulation;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    /**
     * All three stay null until the info request succeeds, so a tap before the response arrives,
     * or after a failed request, shares nothing.
     */
    private String shareUrl,
            shareTitle,
            shareContent;

    @Override
    public void onCreate(Bundle state) {
        ScreenUtils.setTranslucentStatus(this, R.color.white);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so on those versions dark icons
        // are drawn over the white bar. Older versions get only the fullscreen layout flag.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(state);
        setContentView(R.layout.activity_invite_friends);
        // Views must be bound before initData, because the success callback writes to tvPopulation
        // and tvIntegral.
        ButterKnife.bind(this);
        // Without this registration onHandleEvent never receives share results. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // The dialog is closed in the subscriber's finalized hook, not in success.
        showProgressDialog();
        ApiService.getService(UacFacade.class)
                .getInviteFriendsInfo()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<InviteFriendsInfo>() {
                    @Override
                    public void success(InviteFriendsInfo info) {
                        // The count gets the suffix "人", so an invite count of 5 shows as "5人".
                        // The points total is shown as a bare number.
                        String population=info.getInviteNum() + "人";
                        tvPopulation.setText(population);
                        tvIntegral.setText(String.valueOf(info.getIntegralTotal()));
                        InviteFriendsActivity.this.shareUrl = info.getUrl();
                        InviteFriendsActivity.this.shareTitle = info.getTitle();
                        InviteFriendsActivity.this.shareContent = info.getContent();
                    }

                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick({R.id.back, R.id.llShareWechat, R.id.llShareMoments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llShareWechat:
                // Returns early if any share field is still null.
                if (shareUrl == null || shareTitle == null || shareContent == null) return;
                // The last argument is false here and true for llShareMoments. Otherwise the two
                // calls are identical.
                ShareUtils.shareUrl2WX(getRcContext(), shareUrl, shareTitle, shareContent, false);
                break;
            case R.id.llShareMoments:
                if (shareUrl == null || shareTitle == null || shareContent == null) return;
                ShareUtils.shareUrl2WX(getRcContext(), shareUrl, shareTitle, shareContent, true);
                break;
        }
    }

    /**
     * Runs on the main thread so that showToast can touch the UI. Any errCode other than the three
     * listed falls to the default toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleEvent(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                showToast("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("分享被拒绝");
                break;
            default:
                showToast("分享返回");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bus no longer holds the destroyed activity and no longer calls
        // onHandleEvent on it.
        EventBus.getDefault().unregister(this);
    }
}
