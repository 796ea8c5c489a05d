/*
 * Shows finished matches in the shared collect-list layout: the match name, a location built by
 * joining city, area and address, a fixed ended label, and hidden ticket and shop markers. The
 * cover image is loaded by Glide with rounded corners.
 */
package com.dallerio.xiamen.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MacthListEntity;

import java.util.List;

public class MatchOldAdapter extends BaseQuickAdapter<MacthListEntity, BaseViewHolder> {


    public MatchOldAdapter(List<MacthListEntity> list) {
        super(R.layout.item_collect_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MacthListEntity item) {

        // City, area and address are joined without separators, and any null part appears as the
        // text null.
        helper.setText(R.id.venue_name_top, item.getMatchName())
                .setText(R.id.venue_adr_top, item.getCity() + item.getArea() + item.getAddress())
                .setText(R.id.train_type, "已结束")
                .setVisible(R.id.self_ticket, false)
                .setVisible(R.id.self_shop, false);

        ImageView img = helper.getView(R.id.photo);
        // A null cover URL loads the fallback drawable directly; an empty string still takes the
        // URL branch.
        if (item.getBackgroundHref()==null){
            Glide.with(mContext).load(R.drawable.match_error)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into(img);
        }else {
            // A fixed imageView2 query suffix is appended to the URL, and both the loading phase
            // and a failed load show the same fallback drawable.
            Glide.with(mContext).load(item.getBackgroundHref()+"?imageView2/0/w/400/h/300")
                    .error(R.drawable.match_error)
                    .placeholder(R.drawable.match_error)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into((ImageView) helper.getView(R.id.photo));
        }

    }
}
