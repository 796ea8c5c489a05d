/*
 * Shows a row of image URLs loaded by Glide with rounded corners, sizing each image view from the
 * screen width. The first bind measures the display once and caches the usable width in a field.
 * getLayoutParams then splits that width among all items, so each cell's size depends on the list
 * length at bind time.
 */
package com.dallerio.xiamen.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.util.UIUtils;

import java.util.List;

public class CommentListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Usable width in pixels, the screen width minus 30dp; zero means not yet measured, so convert
     * measures on its first call.
     */
    private int width = 0;

    public CommentListImgAdapter(List<String> list) {
        super(R.layout.item_comment_list_img, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (width == 0) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int screenWidth = outMetrics.widthPixels;
                width = screenWidth - UIUtils.dip2px(30, mContext);
            }
        }

        ImageView iv = helper.getView(R.id.img);

        iv.setLayoutParams(getLayoutParams(getData().size(), helper.getLayoutPosition()));

        Glide.with(mContext).load(item)
                .fitCenter()
                .transform(new GlideRoundTransform(mContext, 4))
                .into(iv);

    }

    private ViewGroup.MarginLayoutParams getLayoutParams(int listLength, int position) {
        ViewGroup.MarginLayoutParams lp;
        if (listLength > 1) {
            int space = UIUtils.dip2px((listLength - 1) * 8, mContext);
            // Example: with width 1000 px, 3 items and a density of 1, space is (3-1)*8 = 16 and
            // each square cell is (1000-16)/3 = 328 px.
            int itemWidth = (width - space) / listLength;
            lp = new ViewGroup.MarginLayoutParams(itemWidth, itemWidth);
            // Every item after the first gets a 5dp left margin.
            if (position != 0) {
                int leftSpace = UIUtils.dip2px(5, mContext);
                lp.leftMargin = leftSpace;
            }
        } else {
            // A single image spans the full width at a fixed 200dp height.
            lp = new ViewGroup.MarginLayoutParams(width, UIUtils.dip2px(200, mContext));
        }

        return lp;
    }

}
