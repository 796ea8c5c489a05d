/*
 * Hosts an H5Fragment built from the Bundle under h5_activity_extra, and closes when that fragment
 * posts the same Bundle on the default EventBus. Back presses go to the fragment first; the
 * activity handles back normally only when goBack returns false.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.fragment.H5Fragment;
import com.dallerio.xiamen.model.vo.enums.H5ViewType;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * H5页面：装载 H5Fragment，参数在 "h5_activity_extra" 里
 */
public class H5Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    private H5Fragment h5Fragment;
    private Bundle args;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        args = getIntent().getBundleExtra("h5_activity_extra");
        // args must be present, since a missing extra makes this call throw NullPointerException.
        // A missing view type falls back to MATCH's title.
        H5ViewType h5ViewType = (H5ViewType) args.getSerializable("fragment_extra");
        title.setText(h5ViewType == null ? H5ViewType.MATCH.getText() : h5ViewType.getText());
        h5Fragment = new H5Fragment();
        h5Fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, h5Fragment).commit();
    }

    /**
     * H5Fragment 收到 action=close 时把自己的参数发过来
     */
    @Subscribe
    public void onAction(Bundle bundle) {
        // Compares by reference, not equality, so only the Bundle this activity gave its own
        // fragment closes it; other H5Activity instances on the bus ignore the event.
        if (bundle == args) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!h5Fragment.goBack()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.back)
    void onClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
