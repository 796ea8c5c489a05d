/*
 * Builds a booking grid of fields by time: a time header row, a column of field names, and one row
 * of blocks per field. refreshResources fills the header from the first field's periods. It then
 * adds one name block and one row of resource blocks for each field. It only appends views, so
 * deleteAllViews must run before refreshing again. The header and grid scroll views both report
 * scrolling here, and the other one is moved to the same offset. The select listener reaches only
 * blocks created after setOnResourceSelectListener is called.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbemex.library.ui.ObservableHorizontalScrollView;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.FieldResource;
import com.dallerio.xiamen.model.bean.StadiumResource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 说明： 预订场地时间多选见视图
 */
public class StadiumResourcesView extends LinearLayout implements ObservableHorizontalScrollView.ScrollViewListener {
    /**
     * Fifteen minutes in milliseconds, the width of one time slot; header block lengths count
     * these slots.
     */
    public static final long TIME_DISTANCE = 1000 * 60 * 15;

    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_field_name)
    LinearLayout llFieldName;
    @BindView(R.id.ll_field_resources)
    LinearLayout llFieldResources;
    @BindView(R.id.hsl_field_resources)
    ObservableHorizontalScrollView hslFieldResources;
    @BindView(R.id.hsl_time)
    ObservableHorizontalScrollView hslTime;

    private Context mContext;
    private OnSelectListener mOnSelectListener;

    public StadiumResourcesView(Context context) {
        this(context, null);
    }

    public StadiumResourcesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StadiumResourcesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_stadium_resources, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        hslFieldResources.setScrollViewListener(this);
        hslTime.setScrollViewListener(this);
    }

    /**
     * 刷新服场地资源布局
     *
     * @param resources 场地列表资源
     */
    public void refreshResources(List<StadiumResource> resources) {
        refreshTimeView(resources);
        refreshResourcesView(resources);
    }

    private void refreshResourcesView(List<StadiumResource> resources) {
        // index keeps counting across all fields, so each resource gets a position unique in the
        // whole grid; fields with 3 and 2 resources get positions 0 to 4.
        int index = 0;
        for (StadiumResource stadiumResource : resources) {
            // 1、填入场地名
            ResourcesBlockView resourcesBlockView = new ResourcesBlockView(mContext).setType(1);
            resourcesBlockView.setText(stadiumResource.field_name);
            resourcesBlockView.setEllipsize(TextUtils.TruncateAt.END);
            llFieldName.addView(resourcesBlockView);

            // 2、填入场地相关资源
            LinearLayout fieldResources = new LinearLayout(mContext);
            List<FieldResource> resourceList = stadiumResource.field_resource;
            for (FieldResource res : resourceList) {
                res.fieldName = stadiumResource.field_name;
                res.field_id = stadiumResource.field_id;
                res.position = index++;
                ResourcesBlockView block = new ResourcesBlockView(mContext);
                block.setBean(res);
                // Resources whose status is "free" become type 3 blocks and all others type 2;
                // box_no gives the block length.
                int type = res.resource_status.equals("free") ? 3 : 2;
                int length = res.box_no;
                block.setType(type).setLength(length);
                if (mOnSelectListener != null)
                    block.setOnSelectListener(mOnSelectListener);
                fieldResources.addView(block);
            }

            // 3、空白资源处理相关页
            if (fieldResources.getChildCount() == 0)
                fieldResources.addView(new ResourcesBlockView(mContext));

            // 4、 将场地相关资源布局填充
            llFieldResources.addView(fieldResources);
        }
    }

    private void refreshTimeView(List<StadiumResource> resources) {
        // The field header label is hidden first and shown again only once a positive time span is
        // found.
        findViewById(R.id.tvField).setVisibility(INVISIBLE);
        if (resources.size() == 0) return;
        // Only the first field's periods set the header span, from its first start to its last
        // end; other fields' periods are not read here.
        List<FieldResource> fieldResource = resources.get(0).field_resource;
        if (fieldResource.size() == 0) return;
        String startTime = fieldResource.get(0).start_period;
        String endTime = fieldResource.get(fieldResource.size() - 1).end_period;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long start = 0, end = 0;
        try {
            start = sdf.parse(startTime).getTime();
            end = sdf.parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // timeLength counts 15-minute slots; a parse failure leaves start and end at 0, which
        // gives 0 and an early return.
        int timeLength = (int) ((end - start) / TIME_DISTANCE);
        if (timeLength <= 0) return;
        else findViewById(R.id.tvField).setVisibility(VISIBLE);
        for (int i = 0; i < timeLength; ) {
            int length = (int) ((end - start) / TIME_DISTANCE);
            // The first block runs only to the next full hour: a start at :30 gets 2 slots and a
            // start at :45 gets 1. Later blocks take the remaining slots, capped at four, so
            // labels fall on the hour. Example 08:30 to 10:00: 6 slots, giving blocks 08:30 (2
            // slots) and 09:00 (4 slots).
            if (i == 0) {
                if (startTime.endsWith("00")) length = 4;
                else if (startTime.endsWith("15")) length = 3;
                else if (startTime.endsWith("30")) length = 2;
                else if (startTime.endsWith("45")) length = 1;
            }

            length = Math.min(length, 4);
            String tiem = sdf.format(new Date(start));
            ResourcesBlockView blockView = new ResourcesBlockView(mContext).setType(0);
            blockView.setText(tiem);
            blockView.setLength(length);
            llTime.addView(blockView);
            start = start + TIME_DISTANCE * length;
            i += length;
        }
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Mirrors scrolling so header and grid columns stay aligned; each view scrolls the other
        // to the same x and y.
        if (scrollView == hslTime)
            hslFieldResources.scrollTo(x, y);
        else if (scrollView == hslFieldResources)
            hslTime.scrollTo(x, y);
    }

    public void setOnResourceSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * 清空所有布局
     */
    public void deleteAllViews() {
        llFieldResources.removeAllViews();
        llFieldName.removeAllViews();
        llTime.removeAllViews();
    }

    public interface OnSelectListener {
        void onClick(ResourcesBlockView view);
    }
}
