/*
 * Lists the ticket entries of an order with name, sport type and price. A row can expand to show a
 * QR code image and a verification code built from its entrance code. The expanded state lives in
 * each item's isShowQrc flag, which the toggle click rewrites before rebinding the whole list.
 * Expanding one row collapses all the others.
 */
package com.dallerio.xiamen.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.selbemex.library.util.DensityUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderField;

import java.util.List;

public class OrderThickesDetailAdapter extends BaseQuickAdapter<OrderField, BaseViewHolder> {

    /**
     * Side of the QR image in pixels, computed from 300dp on the first bind and reused afterwards.
     */
    private int qrCodePx;

    public OrderThickesDetailAdapter(List<OrderField> data) {
        super(R.layout.item_order_tickets, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderField item) {
        if (qrCodePx == 0) {
            qrCodePx = DensityUtil.dip2px(mContext, 300);
        }
        // Amounts are in cents, so 2550 shows as ￥25.5. The toggle link appears only for a ticket
        // that has not been entered and has a nonzero entrance code.
        helper.setText(R.id.tvTicketName, item.ticketName)
                .setText(R.id.tvTicketType, item.sportType)
                .setText(R.id.tvTicketPrice, "￥" + item.amount / 100.0)
                .setText(R.id.tvLookQrc, item.isShowQrc ? "收起入场码" : "查看入场码")
                .setVisible(R.id.tvLookQrc, !item.entranceStatus && item.entranceCode != 0);
        if (item.entranceCode != 0 && item.isShowQrc) {
            helper.getView(R.id.ticket_qr).setVisibility(View.VISIBLE);
            helper.setText(R.id.code_in, "验证码 " + item.entranceCode);
            Bitmap qrBitmap = QRCodeEncoder.encodeAsBitmap(item.entranceCode + "", qrCodePx, qrCodePx, null);
            ((ImageView) helper.getView(R.id.code_qr)).setImageBitmap(qrBitmap);
        } else {
            helper.getView(R.id.ticket_qr).setVisibility(View.GONE);
        }
        helper.getView(R.id.tvLookQrc).setOnClickListener(view -> {
            if (item.isShowQrc) {
                item.isShowQrc = !item.isShowQrc;
            } else {
                // Expanding a collapsed row sets only this position to true and every other item
                // to false.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).isShowQrc = (i == helper.getLayoutPosition());
                }
            }
            notifyDataSetChanged();
        });
    }
}
