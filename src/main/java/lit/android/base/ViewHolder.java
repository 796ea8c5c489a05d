/*
 * Row holder for CommonAdapter. Inflating a layout creates one holder, which tags itself onto the
 * row's root view, so a recycled row gives back the same holder and its cache of child views.
 * getView looks a child up by id once and caches it, and the setters chain through that lookup.
 */
package lit.android.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * CommonAdapter的行, 缓存按id找到的子View
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the ListView adds the row itself; parent only supplies the
        // layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A non-null convertView must have been made by this class, since its tag is cast straight
        // to ViewHolder. layoutId is ignored on this path.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * A null resId shows defaultResId; so does a resource that fails to load.
     */
    public ViewHolder setImageByGlideResource(Context context, int viewId, Integer resId, int defaultResId) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(resId != null ? resId : defaultResId).error(defaultResId).into(iv);
        return this;
    }
}
