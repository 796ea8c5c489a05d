/*
 * Renders each MatchProductsBean as an item_material_product row that shows only its product name;
 * it keeps no state and handles no clicks.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.MatchProductsBean;

import java.util.List;

public class MaterialProductAdapter extends BaseQuickAdapter<MatchProductsBean, BaseViewHolder> {

    public MaterialProductAdapter(List<MatchProductsBean> list) {
        super(R.layout.item_material_product, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchProductsBean item) {
        helper.setText(R.id.tv_name,item.getProductName());
    }
}
