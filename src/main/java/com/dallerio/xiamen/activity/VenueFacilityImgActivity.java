/*
 * Shows a list of image URLs in a paging view, read from the "imgs" extra in one of two forms
 * chosen by the "type" extra. It closes on back, or at once when the intent has no extras.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.StadiumImageEntity;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

public class VenueFacilityImgActivity extends BaseActivity {

    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;

    private List<StadiumImageEntity> imgs;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_venue_facility_imgs);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            //type为-1时传入的是场馆图片实体列表，否则传入的是图片地址列表
            int type = getIntent().getExtras().getInt("type", -1);
            // getInt returns -1 when "type" is absent, which is how the image click in
            // VenueDetailNoEnterActivity lands in this branch.
            if (type == -1) {
                imgs = (List<StadiumImageEntity>) getIntent().getExtras().getSerializable("imgs");
                List<String> imageUrls = new ArrayList<>();
                // Entities are reduced to their URLs so both branches hand setUsePath the same
                // kind of list.
                for (StadiumImageEntity imageEntity : imgs) {
                    imageUrls.add(imageEntity.getImageUrl());
                }
                withViewPager.setUsePath(imageUrls);
            } else {
                ArrayList<String> imgs = (ArrayList<String>) getIntent().getExtras().getStringArrayList("imgs");
                getIntent().getExtras().getInt("position", 0);
                withViewPager.setUsePath(imgs);
                // Auto scrolling is stopped only for the plain URL list form.
                withViewPager.stopAutoScroll();
            }
        } else {
            finish();
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }
}
