/*
 * Shows the user's coupons on three swipeable pages, with a RadioGroup acting as the tabs.
 * initData builds one CouponFragment per page and sets the pager adapter. initListen keeps the
 * pager and the radio buttons in step, painting the checked button in the theme color. The back
 * button finishes the activity.
 */
package com.dallerio.xiamen.activity.about_user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.VenueFragmentAdapter;
import com.dallerio.xiamen.fragment.coupon.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

public class CouponActivity extends BaseActivity {
    /**
     * Filled only by initData, in page order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.all)
    RadioButton all;
    @BindView(R.id.not)
    RadioButton not;
    @BindView(R.id.already)
    RadioButton already;
    @BindView(R.id.orderSelecter)
    RadioGroup orderSelected;
    @BindView(R.id.viewpager)
    ViewPager  viewpager;

    @Override
    protected void initView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Creates three fragments with the arguments 1, 2 and 3, at pager positions 0, 1 and 2.
        for (int i = 1; i < 4; i++) {
            CouponFragment couponFragment = new CouponFragment(i);
            fragments.add(couponFragment);
        }

        VenueFragmentAdapter venueFragmentAdapter = new VenueFragmentAdapter(getSupportFragmentManager(), fragments);

        viewpager.setAdapter(venueFragmentAdapter);
        // The off-screen limit equals the fragment count (3), so all coupon pages stay alive while
        // swiping.
        viewpager.setOffscreenPageLimit(fragments.size());

    }


    @Override
    protected void initListen() {
        // A swipe checks the radio button at the same index. This relies on the RadioGroup's
        // children being RadioButtons in page order.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) orderSelected.getChildAt(position)).setChecked(true);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Every check change resets all buttons to black, then colours only the checked one.
        orderSelected.setOnCheckedChangeListener((radioGroup, i) -> {
            int childCount = radioGroup.getChildCount();
            // 重置颜色
            for (int i1 = 0; i1 < childCount; i1++) // 遍历RadioGroup里面所有的控件
            {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i1);
                radioButton.setTextColor(Color.BLACK);    // 改变字体颜色（重置）
            }

            RadioButton radioButton2 = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            // The checked button takes the color btn_theme_color, resolved through getRcContext.
            radioButton2.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
            // The tag must be a numeric string equal to the page index; for example, "2" shows the
            // third coupon page. Any other tag makes Integer.parseInt throw NumberFormatException.
            String tag = (String) radioButton2.getTag();
            viewpager.setCurrentItem(Integer.parseInt(tag));
        });


    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
