/*
 * Shows a looping banner: an AutoScrollViewPager with a row of indicator dots laid over it in a
 * FrameLayout. setPaths stores the URLs and builds n+2 page views, with a copy of the last image
 * in front and a copy of the first at the end. It then calls initViewPager to attach the adapter
 * and start on page 1, and initPoint to build n dots. On each page selection a copy is mapped to
 * the real page it shows and drawPot moves the highlight. When scrolling settles, the pager jumps
 * without animation to that real page, which makes the wrap seamless.
 */
package com.dallerio.xiamen.view.autoscrollviewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.view.LoopTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 带指示点的自动轮播viewpager
 */

public class WithPointViewPager extends FrameLayout {
    private Context mContext;
    private AutoScrollViewPager mViewPager;
    private LinearLayout mPoints;
    private List<View> pointViews;
    private List<View> imageViews;
    private List<String> imagePath;
    /**
     * selectPage is an adapter index where 1 is the first real image; lastSelectPage is the
     * 1-based number of the highlighted dot.
     */
    private int selectPage = 1;
    private int lastSelectPage = 1;
    public WithPointViewPager(Context context) {
        this(context, null);
    }

    public WithPointViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WithPointViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mContext = getContext();
        mViewPager = new AutoScrollViewPager(mContext);
        mPoints = new LinearLayout(mContext);
        mPoints.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        mPoints.setPadding(0,0,0,40);
        addView(mViewPager);
        addView(mPoints);
        setClipChildren(false);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager(boolean isScale) {
        mViewPager.setAdapter(new WPagerAdapter());
        // Page 0 is the copy of the last image, so index 1 is the first real one.
        mViewPager.setCurrentItem(1);
        mViewPager.setInterval(3000);
        if (isScale) { //如果需要大小
            mViewPager.setPageTransformer(false, new LoopTransformer());
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // Card height follows screen width; for widthPixels 1080: 1080*185/375 = 532 in
            // integer division, plus 10 gives 542.
            int androidHeight = metrics.widthPixels * 185 / 375 + 10;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,androidHeight);
            params.setMargins(UIUtils.dip2px(15,getContext()),0,UIUtils.dip2px(15,getContext()),0);
            mViewPager.setLayoutParams(params);
            mViewPager.setPageMargin(UIUtils.dip2px(8,getContext()));
            mViewPager.setClipChildren(false);
            mViewPager.setOffscreenPageLimit(3);
            // In card mode auto scroll starts even with a single image.
            mViewPager.startAutoScroll();
        }else {
            if (imagePath.size() > 1) mViewPager.startAutoScroll();  //大于1张图片的时候播放
        }
        // viewpager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each end copy is reported as the real page it copies instead of its own index,
                // and the dots follow that.
                if (position == imageViews.size() - 1) {
                    position = 1;
                } else if (position == 0) {
                    position = imageViews.size() - 2;
                }
                selectPage = position;
                // 画点
                drawPot(selectPage-1); 
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle; jumping from a copy to selectPage without animation hides the
                // wrap. With [A,B,C], landing on index 4 (copy of A) snaps to 1.
                if (state == 0) {
                    mViewPager.setCurrentItem(selectPage, false);
                }
            }
        });
    }

    /**
     * 初始化图片，
     * @param thumImageUrl
     */
    public void initImage(String thumImageUrl) {
        // isScale must already hold the new mode; setPaths assigns it before building any views.
        if (isScale){
            View view = View.inflate(getContext(), R.layout.home_banner_img, null);
            ImageView iv_clinic_avatar = view.findViewById(R.id.iv_clinic_avatar);
            Glide.with(mContext).load(thumImageUrl).error(R.drawable.defaultbg).into(iv_clinic_avatar);
            imageViews.add(view);

            view.setOnClickListener(v->{
                if (onPagerClickListener != null){
                    // selectPage-1 turns the adapter index into the 0-based position of the real
                    // image.
                    onPagerClickListener.onClick(selectPage-1);
                }
            });
        }else {
            ImageView imageView = new ImageView(mContext);
            // The default ratio of -1 stretches images with FIT_XY; setUsePath sets ratio to 1 and
            // leaves the ImageView's own scale type.
            if (ratio == -1){
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            Glide.with(mContext).load(thumImageUrl).error(R.drawable.defaultbg).into(imageView);
            imageViews.add(imageView);

            imageView.setOnClickListener(v->{
                if (onPagerClickListener != null){
                    onPagerClickListener.onClick(selectPage-1);
                }
            });
        }
    }

    /**
     * 根据滑动位置对相应的点进行状态设置
     *
     * @param position
     */
    private void drawPot(int position) {
        // No dots exist when initPoint returned early, such as for a single image outside card
        // mode.
        if (pointViews.size() == 0) {
            return;
        }
        //上一个点恢复成短点
        LinearLayout.LayoutParams lastItemParams = new LinearLayout.LayoutParams(15, 15);
        lastItemParams.setMargins(5, 0, 5, 0);
        // Shrinks the previous dot back to 15x15 before widening the new one, so only one dot is
        // ever 30 wide.
        pointViews.get(lastSelectPage-1).setLayoutParams(lastItemParams);
        pointViews.get(lastSelectPage-1).setSelected(false);

        //选择点变长点
        LinearLayout.LayoutParams currentItemParams = new LinearLayout.LayoutParams(30,15);
        currentItemParams.setMargins(5,0,5,0);
        pointViews.get(position).setLayoutParams(currentItemParams);
        pointViews.get(position).setSelected(true);

        //更新上次的选择position
        lastSelectPage = position+1;
    }

    /**
     * 初始化点
     */
    public void initPoint() {
        if (isScale){ //如果需要大小转换
            // Card mode builds dots even for one image; the normal mode below skips them when
            // there is only one.
            if (imagePath == null || imagePath.size() == 0) return;
        }else {
            if (imagePath == null || imagePath.size() == 1) return;
        }
        if (pointViews != null) {
            pointViews.clear();
            mPoints.removeAllViews();
        }
        pointViews = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            ImageView pointImageView = new ImageView(mContext);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.banner_dot_bg);
            pointImageView.setBackground(drawable);
            // The first dot starts wide and selected, which matches lastSelectPage being 1.
            pointImageView.setSelected(i == 0);
            pointViews.add(pointImageView);
            int currentWidth,currentHeight;
            currentWidth = currentHeight = 15;
            if (i == 0) currentWidth = 30;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(currentWidth, currentHeight);
            layoutParams.setMargins(5,0,5,0);
            pointImageView.setLayoutParams(layoutParams);
            mPoints.addView(pointImageView);
        }
    }

    class WPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Includes both end copies, so n images give n+2 pages.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Skips removal when the position is past the current list, as can happen after
            // imageViews has been rebuilt shorter.
            if (position < imageViews.size()) container.removeView(imageViews.get(position));
        }
    }

    /**
     * 设置当前位置
     * @param position 位置
     */
    public void setCurrentPosition(int position){
      if (mViewPager!= null){
          // Posted so it runs later on the UI thread; the position is an adapter index where 1 is
          // the first real image.
          mViewPager.post(() -> mViewPager.setCurrentItem(position));
      }
    }

    /**
     * 重置last position
     */
    public void ResetLastSelectPage(){
        // Call this after replacing the paths so drawPot un-highlights dot 1, the one initPoint
        // starts selected.
        this.lastSelectPage = 1;
    }

    /**
     * 设置图片地址
     * @param imagePath 图片集合
     */
    public void setPaths(List<String> imagePath) {
        setPaths(imagePath,false);

    }

    /**
     * 设置图片地址，isScale为true时使用带缩放效果的卡片样式，为false时默认是FITXY
     */
    public void setPaths(List<String> imagePath,boolean isScale) {
        // An empty list leaves the previous images, dots and mode unchanged.
        if(imagePath.size()<=0){
            return;
        }
        this.imagePath = imagePath;
        this.isScale = isScale;
        pointViews = new ArrayList<>();
        imageViews = new ArrayList<>();

        //首尾各多加一张图片，用于循环滑动
        initImage(imagePath.get(imagePath.size() - 1));
        // For [A,B,C] this yields views [C,A,B,C,A] at indices 0 to 4.
        for (String nextImagePath : imagePath) {
            initImage(nextImagePath);
        }
        initImage(imagePath.get(0));
        // The adapter is attached only after imageViews is complete, and the dots are built
        // afterwards from imagePath.
        initViewPager(isScale);
        initPoint();
    }

    private boolean isScale;
    public void setUsePath(List<String> imagePath) {
        // Must be set before setPaths, because initImage reads ratio while building the views.
        this.ratio = 1;
        setPaths(imagePath);
    }

    /**
     * 监听
     */
    onPagerClickListener onPagerClickListener;
    private int ratio = -1;
    public interface onPagerClickListener{
        void onClick(int position);
    }

    public void setOnPagerClickListener(WithPointViewPager.onPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    /**
     * 开始轮播，即可重新单独控制轮播
     */
    public void startAutoScroll(){
        // Starts scrolling regardless of the image count, unlike setPaths in the normal mode.
        mViewPager.startAutoScroll();
    }

    /**
     * 停止轮播
     */
    public void stopAutoScroll(){
        mViewPager.stopAutoScroll();
    }
}
