/*
 * Shows one institute's details, fetched by the id in the "instituteId" intent extra. initView
 * inflates the layout and binds the view fields through ButterKnife. initData then requests the
 * institute item, unwraps the response and fills every bound view in the subscriber's success
 * callback. That callback writes to the bound fields, so initData relies on initView having run
 * first. The back button only finishes the activity.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.InstituteItemBean;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

/**
 * 协会简介
 */
public class InstitutionAboutActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.instituteName)
    TextView instituteName;
    @BindView(R.id.instite_type)
    TextView instituteType;
    @BindView(R.id.instite_num)
    TextView instituteNum;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.address)
    TextView address;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_institution_about);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The id extra is passed on unchanged, and BaseRefFunc1 turns the raw response into the
        // InstituteItemBean that the subscriber receives.
        ApiService.getService(TenFacade.class).queryInstituteItemList(getIntent().getStringExtra("instituteId"))
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<InstituteItemBean>() {
                    @Override
                    public void success(InstituteItemBean item) {
                        // If the logo URL fails to load, Glide shows R.drawable.ic_lancher in its
                        // place.
                        Glide.with(InstitutionAboutActivity.this).load(item.getLogo()).error(R.drawable.ic_lancher).into(image);
                        instituteName.setText(item.getTitle());
                        instituteType.setText(item.getTag());
                        // The label is joined with plain string concatenation, so a null object
                        // from getSignCount would appear as the text null after the label.
                        instituteNum.setText("会员数量：" + item.getSignCount());
                        username.setText("负责人：" + item.getPrincipal());
                        tel.setText("联系电话：" + item.getPhone());
                        // City, district, street and detail address are joined with no separator,
                        // and any null part shows up as the text null inside the line.
                        address.setText(item.getCityName() + item.getDistrictName() + item.getStreetName() + item.getAddress());
                    }
                });
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }
}
