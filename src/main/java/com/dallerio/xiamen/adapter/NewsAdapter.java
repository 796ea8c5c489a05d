/*
 * Renders news rows with title, category name, release date formatted as yyyy-MM-dd through
 * DateUtils, and a rounded thumbnail loaded by Glide.
 */
package com.dallerio.xiamen.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.NewsArryEntity;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsArryEntity, BaseViewHolder> {


    public NewsAdapter(List<NewsArryEntity> list) {
        super(R.layout.item_news_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsArryEntity item) {

        helper.setText(R.id.news_name, item.getTitle())
                .setText(R.id.news_from, item.getCategoryName())
                .setText(R.id.news_time, DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getReleaseTime()));

        // A fixed imageView2 query suffix is appended to the image URL, so a null image still
        // yields a string starting with null; both loading and errors show the default picture.
        Glide.with(mContext)
                .load(item.getImage()+"?imageView2/0/w/400/h/300")
                .transform(new GlideRoundTransform(mContext, 5))
                .error(R.drawable.defaultpic)
                .placeholder(R.drawable.defaultpic)
                .into((ImageView) helper.getView(R.id.news_photo));

    }
}
