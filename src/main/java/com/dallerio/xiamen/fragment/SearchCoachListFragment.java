/*
 * Shows a paged list of coaches for a search keyword; nothing loads until search(text) passes the
 * keyword through the adapter to the server request. Each row shows the name, institution and tag,
 * plus teaching age and level when they are non-zero, the avatar and up to four sport icons.
 * Tapping a row opens the coach info screen with that coach's id. initView must run before
 * initData, because the adapter needs the bound views. search must not be called before initData
 * has created the adapter.
 */
package com.dallerio.xiamen.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.CoachInfoActivity;
import com.dallerio.xiamen.model.bean.CoachInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import lit.android.base.BaseFragment;

import rx.Observable;

public class SearchCoachListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;

    private BasePaginationQuickAdapter<FragmentEvent, CoachInfo, String, BaseViewHolder> stadiumListAdapter;
    /**
     * Replaced in initView by the map from AppDataManager; its keys are the sport codes split from
     * each coach's sportType, and its values are given to Glide as images.
     */
    private Map<String, Integer> subjectImgs = new HashMap<>();

    @Override
    protected View initView(LayoutInflater inflater, Bundle bundle) {
        // Inflated without a parent; ButterKnife then binds the views by id from this root.
        View view = inflater.inflate(R.layout.activity_search_rest, null);
        ButterKnife.bind(this, view);
        subjectImgs = AppDataManager.getInst().getSubjectImgs();
        return view;
    }

    @Override
    protected void initData() {
        AppDataManager.getInst().getCurrentLocation();
        // Uses refreshLayout and recyclerview, so it relies on initView having bound them.
        stadiumListAdapter = new BasePaginationQuickAdapter<FragmentEvent, CoachInfo, String, BaseViewHolder>(
                R.layout.item_serach_coach_list, this, refreshLayout) {

            @Override
            public Observable<Pagination<CoachInfo>> getServerPagination(int page, int pageSize, String keyword) {
                // The keyword given to search reaches the server here, together with the adapter's
                // page number and page size.
                return ApiService.getService(TrainFacade.class).getCoachList(page, pageSize, keyword)
                        .map(new BaseRefFunc1<>());
            }


            @Override
            protected void convert(BaseViewHolder helper, CoachInfo item) {
                helper.setText(R.id.venue_name_top, item.getName())
                        .setText(R.id.venue_range_top, item.getInstitutionName())
                        .setText(R.id.venue_adr_top, item.getTag());

                TextView tv_teaching_age = helper.getView(R.id.tv_teaching_age);
                // A teaching age of 0 hides the label; 5 shows "从业5年".
                if (item.getTeachingAge() == 0) {
                    tv_teaching_age.setVisibility(View.GONE);
                } else {
                    tv_teaching_age.setVisibility(View.VISIBLE);
                    tv_teaching_age.setText("从业" + item.getTeachingAge() + "年");
                }

                // 教练等级（0：无，1：初级，2：中级，3：高级）
                TextView tv_level = helper.getView(R.id.tv_professional_level);
                // Level 0 hides the badge. Levels 1 to 3 pick a background, and the text is looked
                // up in the coach level map by the same number.
                if (item.getLevel() == 0) {
                    tv_level.setVisibility(View.GONE);
                } else {
                    switch (item.getLevel()) {
                        case 1:
                            tv_level.setBackground(SearchCoachListFragment.this.mContext.getDrawable(R.drawable.bg_r6_cj));
                            break;
                        case 2:
                            tv_level.setBackground(SearchCoachListFragment.this.mContext.getDrawable(R.drawable.bg_r6_zj));
                            break;
                        case 3:
                            tv_level.setBackground(SearchCoachListFragment.this.mContext.getDrawable(R.drawable.bg_r6_gj));
                            break;
                    }
                    tv_level.setVisibility(View.VISIBLE);
                    tv_level.setText(AppDataManager.getInst().getCoachLevelMap().get(item.getLevel()));
                }

                // The avatar URL gets a size query appended and is drawn with corners rounded by
                // 5, with the default picture as placeholder and on error.
                Glide.with(SearchCoachListFragment.this.mContext)
                        .load(item.getAvatar() + "?imageView2/0/w/400/h/300")
                        .transform(new GlideRoundTransform(SearchCoachListFragment.this.mContext, 5))
                        .error(R.drawable.defaultpic)
                        .placeholder(R.drawable.defaultpic)
                        .into((ImageView) helper.getView(R.id.photo));


                // The icon row is cleared, and refilled only when sportType is non-empty.
                LinearLayout llSportTypeContent = helper.getView(R.id.ll_sport_type_content);
                // Rows are recycled, so the icons of the row's previous coach have to be removed
                // before new ones are added.
                llSportTypeContent.removeAllViews();
                if (TextUtils.isEmpty(item.getSportType()))
                    return;
                // Example: "1,2,3,4,5" splits into 5 codes, and the loop stops at 4, so only the
                // first four icons show.
                String[] ss = item.getSportType().split(",");

                // 最多显示4个运动项目图标
                for (int i = 0; i < (ss.length > 4 ? 4 : ss.length); i++) {
                    View view = View.inflate(getRcContext(), R.layout.item_project_img, null);

                    ImageView sportImg = view.findViewById(R.id.sportImg);
                    // Each icon is looked up in subjectImgs by the code exactly as it appears in
                    // the string.
                    Glide.with(getRcContext()).load(subjectImgs.get(ss[i])).into(sportImg);

                    llSportTypeContent.addView(view);
                }
            }
        }.initPagination(recyclerview, new LinearLayoutManager(getActivity())); // 直接初始化分页

        // 开启动画
        stadiumListAdapter.openLoadAnimation(3);

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's loaded items, and the coach id from that item
                // goes to the launched screen.
                CoachInfo venueInfo = stadiumListAdapter.getItem(position);
                CoachInfoActivity.Launch(SearchCoachListFragment.this.mContext, venueInfo.getId());
            }
        });

    }


    /**
     * 根据搜索条件加载教练列表
     *
     * @param text 搜索条件
     */
    public void search(String text) {
        // The text becomes the keyword argument of getServerPagination, so the adapter must
        // already exist when this is called.
        stadiumListAdapter.loadServerData(text);
    }

}
