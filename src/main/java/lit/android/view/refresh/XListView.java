/*
 * ListView that shows pull-to-refresh by resizing a header row and load-more by a footer row, both
 * plain TextViews added in the constructor. onTouchEvent grows the header as the finger drags down
 * at the top of the list. On release past the refresh height, it pins the header, sets
 * mPullRefreshing and calls onRefresh. Load-more starts from a footer tap or, with auto load on,
 * when scrolling stops on the last row, and sets mPullLoading. Both flags stay set until the
 * caller clears them with stopRefresh and stopLoadMore.
 */
package lit.android.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新, 上拉(或滑到底部自动)加载更多的ListView. 总有一个头部和一个底部View.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag distance is divided by this, so the header grows 1 px for every 1.8 px of finger
     * travel.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final float mDensity;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mShowFoot = true;
    /**
     * Footer height in pixels, 50 dp by default; 150 px at density 3.0.
     */
    private int mFootHeight;
    private String mRefreshTime = "";
    /**
     * -1 means no drag is being tracked.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mFootHeight = (int) (50 * mDensity);
        mHeaderView = createText(context);
        setHeaderHeight(0);
        // Both rows are added as non-selectable items, so the header is always position 0 and the
        // footer always the last position; getCount includes both.
        addHeaderView(mHeaderView, null, false);
        mFooterView = createText(context);
        mFooterView.setText("查看更多");
        mFooterView.setOnClickListener(v -> startLoadMore());
        addFooterView(mFooterView, null, false);
        updateFooter();
        super.setOnScrollListener(this);
    }

    private TextView createText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        // Height starts at 0, so both rows stay hidden until sized.
        tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    private int refreshHeight() {
        return (int) (60 * mDensity);
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0, so dragging back up past the top only closes the header.
        height = Math.max(0, height);
        mHeaderView.getLayoutParams().height = height;
        mHeaderView.requestLayout();
        String time = mRefreshTime.isEmpty() ? "" : "\n最后更新: " + mRefreshTime;
        if (mPullRefreshing) {
            mHeaderView.setText("正在刷新..." + time);
        } else {
            // The label flips at the refresh height of 60 dp, which is 180 px at density 3.0.
            mHeaderView.setText((height >= refreshHeight() ? "松开刷新" : "下拉刷新") + time);
        }
    }

    private void updateFooter() {
        // A hidden or disabled footer collapses to 0 px instead of being removed, so the list's
        // item count stays the same.
        boolean show = mShowFoot && mEnablePullLoad;
        mFooterView.getLayoutParams().height = show ? mFootHeight : 0;
        mFooterView.setText(mPullLoading ? "正在加载..." : "查看更多");
        mFooterView.requestLayout();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    /** 底部的高度, 单位dp **/
    public void setFootMaxHeight(int height) {
        mFootHeight = (int) (height * mDensity);
        updateFooter();
    }

    public void showFootView(boolean show) {
        mShowFoot = show;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        // Re-applies the current height only to redraw the label with the new time.
        setHeaderHeight(mHeaderView.getLayoutParams().height);
    }

    /**
     * Shows the refreshing header only; the caller starts the load itself.
     */
    public void autoRefresh() {
        mPullRefreshing = true;
        setHeaderHeight(refreshHeight());
        setSelection(0);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        updateFooter();
    }

    private void startLoadMore() {
        // Blocks a second load while one is running, and any load while the footer is disabled or
        // hidden.
        if (mPullLoading || !mEnablePullLoad || !mShowFoot) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down starts tracking from this point, so its delta is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                // Resizing happens only at the top of the list and when not already refreshing. An
                // open header resizes in both directions; a closed one opens only on a downward
                // drag. At density 3.0, a 90 px drag down adds 50 px. Returning true keeps the
                // list from scrolling meanwhile.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    setHeaderHeight(height + (int) (deltaY / OFFSET_RADIO));
                    return true;
                }
                break;
            default:
                // Any other action, such as UP or CANCEL, ends the drag and decides between
                // refreshing and closing.
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getLayoutParams().height >= refreshHeight()) {
                    mPullRefreshing = true;
                    setHeaderHeight(refreshHeight());
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    // A short pull springs closed; while refreshing, the header stays at the
                    // refresh height.
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
