/*
 * Lists added members, each stored as a JSONArray of objects with comment and value fields, and
 * shows only the value of the field whose comment is the name label. Delete and edit taps are not
 * handled here: they post messages to the Handler given by the caller, carrying the row's layout
 * position.
 */
package com.dallerio.xiamen.adapter;

import android.os.Handler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchMemberAdapter extends BaseQuickAdapter<JSONArray, BaseViewHolder> {

    private Handler handler;

    public MatchMemberAdapter(List<JSONArray> list, Handler handler) {
        super(R.layout.item_add_member, list);
        this.handler = handler;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONArray item) {
        // Stays empty if no field carries the name comment; if several do, the last one wins. A
        // field missing either key throws a JSONException, which is caught so the loop moves on.
        String name = "";
        for (int i = 0; i < item.length(); i++) {
            try {
                JSONObject object = item.getJSONObject(i);
                String comment = object.getString("comment");
                String value = object.getString("value");

                if ("姓名".equals(comment)) {
                    name = value;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        helper.setText(R.id.memberInfo, name);
        // Delete posts what 2997 and edit posts what 3996, each with the position as obj; the
        // position is read at click time, not at bind time.
        helper.getView(R.id.imgDelete).setOnClickListener(v -> handler.sendMessage(handler.obtainMessage(2997, helper.getLayoutPosition())));
        helper.getView(R.id.tvCompile).setOnClickListener(v -> handler.sendMessage(handler.obtainMessage(3996, helper.getLayoutPosition())));
    }
}
