/*
 * Pages through guide images whose local file paths arrive as a serializable list, then forwards
 * to MainActivity. With no list, or an empty one, it skips straight to MainActivity. Both the
 * enter button and that shortcut go through toMain, which records firstCome and passes any
 * push_bundle on.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.util.SPUtils;
import com.dallerio.xiamen.R;

import java.io.File;
import java.util.ArrayList;

import lit.android.base.BaseActivity;

/**
 * 引导页：显示启动页下载到本地的引导图，进入后记下 firstCome
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extra must hold an ArrayList of local file path strings; each one is loaded as a
        // File for its page.
        ArrayList<String> imgPathList = (ArrayList<String>) getIntent().getSerializableExtra("imgPathList");
        if (imgPathList == null || imgPathList.isEmpty()) {
            toMain();
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgPathList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView for each page is added to the container and returned as the page
                // key, which is why isViewFromObject compares by identity and destroyItem removes
                // that same object.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(new File(imgPathList.get(position))).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.enter)
    void toMain() {
        SPUtils.put(mContext, "firstCome", true);
        Intent intent = new Intent(mContext, MainActivity.class);
        // A null push_bundle is passed on as a null extra, so MainActivity sees the same absence
        // that this activity saw.
        intent.putExtra("push_bundle", getIntent().getBundleExtra("push_bundle"));
        startActivity(intent);
        finish();
    }
}
