package com.dallerio.xiamen.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.FieldResource;
import com.dallerio.xiamen.model.domain.shoppingcart.CartGoods;
import com.dallerio.xiamen.util.AmountUtil;

/**
 * 场地预订表格中的一格。type：0 时间刻度，1 场地名，2 已被预订，3 可预订，4 已选中（在购物车中），其他为空白格。
 * 宽度按长度计，一个长度为15分钟。
 */
public class ResourcesBlockView extends TextView implements CartGoods {

    /**
     * 一个长度（15分钟）的宽度，dp
     */
    private static final int UNIT_WIDTH = 20;
    /**
     * 场地名列宽，与布局中 tvField 的宽度一致，dp
     */
    public static final int NAME_WIDTH = 80;
    private static final int ROW_HEIGHT = 48;
    private static final int TIME_HEIGHT = 24;

    public int type = -1;
    private int length = 4;
    private FieldResource bean;

    public ResourcesBlockView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setSingleLine();
        refreshView();
    }

    public ResourcesBlockView setType(int type) {
        this.type = type;
        refreshView();
        return this;
    }

    public void setLength(int length) {
        this.length = length;
        refreshView();
    }

    public void setBean(FieldResource bean) {
        this.bean = bean;
    }

    public FieldResource getBean() {
        return bean;
    }

    public void setOnSelectListener(StadiumResourcesView.OnSelectListener listener) {
        setOnClickListener(v -> listener.onClick(this));
    }

    private void refreshView() {
        int width = type == 1 ? NAME_WIDTH : length * UNIT_WIDTH;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(width), dp(type == 0 ? TIME_HEIGHT : ROW_HEIGHT));
        if (type != 0) params.setMargins(0, 0, 1, 1);
        setLayoutParams(params);
        int background = R.color.transparent;
        int textColor = R.color.black;
        switch (type) {
            case 0:
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textColor = R.color.gray;
                break;
            case 1:
                background = R.color.bg_ui;
                break;
            case 2:
                background = R.color.gray_hint;
                textColor = R.color.white;
                setText("已预订");
                break;
            case 3:
                background = R.color.white;
                if (bean != null) setText(AmountUtil.convertCNPrice(bean.price));
                break;
            case 4:
                background = R.color.theme_color;
                textColor = R.color.white;
                setText("已选");
                break;
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), background));
        setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
