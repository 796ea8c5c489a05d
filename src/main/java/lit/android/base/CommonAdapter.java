/*
 * ListView adapter backed by the list the caller passes in. getView reuses or inflates a row
 * through ViewHolder, records the row index in position, and hands the holder and item to convert.
 * setDatas and addAll change that same list in place, then refresh the ListView.
 */
package lit.android.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView通用Adapter, 子类在convert中绑定每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    /** 正在绑定的行 **/
    protected int position;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        // Set just before convert so that convert can read which row it binds. It holds only the
        // last row bound.
        this.position = position;
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void setDatas(List<T> datas) {
        // Copying into the existing list keeps the adapter on its own list. When the same list is
        // passed, the copy is skipped, because clearing it first would leave nothing to add back;
        // the call then only refreshes.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
