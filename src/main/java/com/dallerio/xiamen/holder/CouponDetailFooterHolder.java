/*
 * Renders one info row below the coupon detail header; the row position decides which field of the
 * shared detail entity is shown and under which label. The constructor inflates the row and sizes
 * it to the full screen width with wrapped height. update is called with the row's position each
 * time the holder is bound.
 */
package com.dallerio.xiamen.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.CouponDetailEntity;
import com.dallerio.xiamen.model.entity.CouponVenueEntity;

import java.util.List;

public class CouponDetailFooterHolder extends RecyclerView.ViewHolder {

    private TextView remark;
    private TextView name;

    public CouponDetailFooterHolder(Context context) {
        super(View.inflate(context, R.layout.layout_coupon_detail_footer, null));

        remark = itemView.findViewById(R.id.remark);
        name = itemView.findViewById(R.id.name);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (manager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            itemView.setLayoutParams(params);
        }
    }

    /**
     * Only positions 1 to 3 set text; for any other position both views keep whatever an earlier
     * bind wrote.
     */
    public void update(CouponDetailEntity entity, int position) {

        if (position == 1) {
            name.setText("适用场馆");
            remark.setText(updateVenue(entity.getVenueList()));
        } else if (position == 2) {
            name.setText("使用时间");
            // The use period is shown as the start and end texts joined by " ~ ".
            String time = entity.getStartTimeText() + " ~ " + entity.getEndTimeText();
            remark.setText(time);
        } else if (position == 3) {
            name.setText("使用说明");
            remark.setText(entity.getProductDes());
        }

    }

    /**
     * Joins stadium names with the 、 separator, then cuts the single trailing separator: names A
     * and B build "A、B、" and return "A、B"; an empty list returns an empty string.
     */
    private String updateVenue(List<CouponVenueEntity> venueList) {

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < venueList.size(); i++) {
            builder.append(venueList.get(i).getStadiumName());
            builder.append("、");
        }

        if (builder.length() > 0) {
            return builder.toString().substring(0, builder.length() - 1);
        }

        return "";
    }
}
