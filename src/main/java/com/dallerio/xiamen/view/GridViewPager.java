/*
 * Pages a list of items into grids. The adapter cuts the list into chunks of rows*cols and wraps
 * each chunk in a page whose view is a fully expanded GridView. Item views and clicks go to its
 * abstract methods, with the page number and the position within the page. setGridViewPageAdapter
 * collects every page's grid before installing the adapter, so onMeasure can measure all of them,
 * even unattached ones, and fix the pager height to the tallest one plus padding.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Description 按页显示网格的ViewPager
 */

public class GridViewPager extends ViewPager {

    /**
     * Grid views of all pages, filled by setGridViewPageAdapter; each call appends without
     * clearing.
     */
    private List<View> gridViews = new ArrayList<>();

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量child view的高度
        int max_height = 0;
        // With no grids, the height is only the vertical padding.
        for (int i = 0; gridViews != null && i < gridViews.size(); i++) {
            View view = gridViews.get(i);
            // 测量child viewd的宽度和高度
            view.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Each grid is measured with the pager's width and an unspecified height, so it
            // reports its full content height.
            int h = view.getMeasuredHeight();
            if (h > max_height) {
                max_height = h;
            }
        }
        // 连同padding值一起计算

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max_height + getPaddingBottom()
                + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    /**
     * 设置GridView包裹的Page的Adapter
     * @param adapter 数据模型
     * @param <T> Model数据类
     */
    public <T> void setGridViewPageAdapter(GridViewPagerAdapter<T> adapter) {
        // Only the pages built in the adapter's constructor are collected; an adapter built from
        // null or empty data adds none.
        for (Page<GridViewPagerChild<T>, Integer> page : adapter.getPages())
            gridViews.add(page.getPageView().getView());

        // Keeps two pages on each side of the current one alive.
        setOffscreenPageLimit(2);

        super.setAdapter(adapter);
    }


    /**
     * GridView that sizes itself to all its rows, for use as a pager page.
     */
    public static class WrapContentGridView extends GridView{

        public WrapContentGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 按内容高度完全展开
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, so with
            // AT_MOST the grid measures every row instead of scrolling.
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    /**
     * Page view holding one grid; subclasses supply the item views and the click handling.
     */
    private static abstract class GridViewPagerChild<T> implements PageView {
        private WrapContentGridView gv;
        private int size;

        public GridViewPagerChild(Context context, List<T> datas, int columns) {
            if (oldDataList == null) {
                oldDataList = new Vector<>();
                oldDataList.addAll(datas);
                // The item count is fixed here, so later changes to the source list do not change
                // getCount.
                size = oldDataList.size();
                gv = new WrapContentGridView(context);
                gv.setGravity(Gravity.CENTER);
                gv.setClickable(true);
                gv.setFocusable(true);

                gv.setNumColumns(columns);

                gv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return oldDataList == null ? 0 : size;
                    }

                    @Override
                    public Object getItem(int i) {
                        return oldDataList.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int position, View view, ViewGroup viewGroup) {
                        return getGridItemView(position, view, viewGroup);
                    }
                });
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                            long l) {
                        try {
                            // Clicks read from the grid's own copy while holding the Vector's
                            // lock; any exception from the handler is printed and swallowed.
                            synchronized (oldDataList) {
                                onGridItemClick(position, oldDataList.get(position));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        private Vector<T> oldDataList;


        @Override
        public View getView() {
            return gv;
        }

        /**
         * 初始化网格项视图
         *
         * @param position    索引位置
         * @param convertView 复用的视图
         * @return 网格项视图
         */
        public abstract View getGridItemView(int position, View convertView, ViewGroup parent);

        public abstract void onGridItemClick(int position, T obj);
    }

    public static abstract class GridViewPagerAdapter<T>
            extends BasePagerAdapter<GridViewPagerChild<T>, Integer> {

        public abstract View getItemView(final int pageNo, int position, View view,
                                         ViewGroup viewGroup, T t);

        public abstract void onItemClick(int position, T obj);

        public GridViewPagerAdapter(Context context, final List<T> datas, int rows, int cols) {
            super();
            // Null or empty data returns before setPages, so this constructor sets no pages.
            if (null == datas || datas.isEmpty())
                return;

            final int gridSize = rows * cols;
            // Float division rounded up: 10 items in 2 rows by 4 columns give ceil(1.25) = 2
            // pages.
            int pages = (int) Math.ceil((float) datas.size() / gridSize);
            List<Page<GridViewPagerChild<T>, Integer>> pageTemp = new ArrayList<>();

            for (int i = 0; i < pages; i++) {
                Page<GridViewPagerChild<T>, Integer> page = new Page<>();
                final int finalPageNo = i;
                // The page index is stored as the page's extra.
                page.setExtra(finalPageNo);

                // Page i covers indexes from i*gridSize up to the smaller of (i+1)*gridSize and
                // the list size, e.g. 8 to 10 for the last page above.
                List<T> subList = datas.subList(i * gridSize,
                        Math.min((i + 1) * gridSize, datas.size()));
                // The page's slice is copied, so getItemView reads this copy instead of the
                // subList view over the caller's list.
                final Vector<T> oldDataList = new Vector<>();
                oldDataList.addAll(subList);
                GridViewPagerChild<T> child = new GridViewPagerChild<T>(context, subList, cols) {
                            @Override
                            public View getGridItemView(int position, View convertView,
                                                        ViewGroup parent) {
                                // position counts within the page. The page number is passed
                                // separately, so a caller can rebuild the overall index as
                                // pageNo*rows*cols + position.
                                return getItemView(finalPageNo, position, convertView, parent,
                                        oldDataList.get(position));
                            }

                            @Override
                            public void onGridItemClick(int position, T obj) {
                                // Only the position within the page is passed on; the second item
                                // of any page arrives as 1.
                                onItemClick(position, obj);
                            }
                        };

                page.setPageView(child);

                pageTemp.add(page);
            }

            setPages(pageTemp);
        }

    }

}
