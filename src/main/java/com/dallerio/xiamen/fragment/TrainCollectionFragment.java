/*
 * Shows the user's saved training courses as a paged, pull-to-refresh list, and opens a course's
 * detail screen on tap. initView builds the layout and binds recyclerview and refreshLayout.
 * initData then hands both to a pagination adapter: getServerPagination fetches each page from
 * TrainFacade and convert fills one row. The adapter field is shared by initData and the click
 * listener, which reads the tapped item from it.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.ScreenUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.TrainListInfoActivity;
import com.dallerio.xiamen.model.entity.SaveEntity;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.FragmentEvent;

import lit.android.base.BaseFragment;

import rx.Observable;

public class TrainCollectionFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;

    private BasePaginationQuickAdapter<FragmentEvent, SaveEntity,String, BaseViewHolder> trainAdapter;

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_collect, null);
        View statusBar = new View(getActivity());
        // A full-width spacer as tall as the status bar, inserted at index 0 so the list starts
        // below it; the cast needs the inflated root to be a ViewGroup.
        ViewGroup.MarginLayoutParams statusBarLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusHeight(getActivity())
        );
        statusBar.setLayoutParams(statusBarLayoutParams);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        ((ViewGroup) view).addView(statusBar, 0);
        // Binding fills recyclerview and refreshLayout, which initData passes to the adapter, so
        // initView must run before initData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // initPagination attaches the adapter to recyclerview with a vertical linear layout and
        // returns it, so the result can be stored in the field.
        trainAdapter = new BasePaginationQuickAdapter<FragmentEvent, SaveEntity,String, BaseViewHolder>(R.layout.item_collect_list,this,refreshLayout){

            @Override
            public Observable<Pagination<SaveEntity>> getServerPagination(int pageIndex, int pageSize, String queryKey) {
                return ApiService.getService(TrainFacade.class)
                        .getSaveList(pageIndex, pageSize, "1")
                        .map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, SaveEntity item) {
                // The address parts are joined with no separator: city "X", district "Y" and place
                // "Z" give "XYZ". The ticket and shop markers of the shared row layout are always
                // hidden here.
                helper.setText(R.id.venue_name_top,item.getObjectBean().getTrainCourseName())
                      .setText(R.id.venue_adr_top,item.getObjectBean().getCityName() +item.getObjectBean().getDistrictName()+ item.getObjectBean().getTrainPlace())
                      .setText(R.id.train_type,item.getObjectBean().getSportTypeName())
                      .setVisible(R.id.self_ticket,false)
                      .setVisible(R.id.self_shop,false);
                ImageView imageView= helper.getView(R.id.photo);
                // Both branches load an image, so a recycled row does not keep the previous item's
                // picture; a null or empty link falls back to defaultpic.
                if (item.getObjectBean().getBackgroundHref()!=null&&!TextUtils.isEmpty(item.getObjectBean().getBackgroundHref())){
                    // A fixed query suffix is appended to the link, and corners are rounded with
                    // radius 5. defaultpic shows while the image loads and if loading fails.
                    Glide.with(getActivity())
                            .load(item.getObjectBean().getBackgroundHref()+"?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(getActivity(), 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.photo));
                }else {
                    GlideUtils.loadResImage(getActivity(),R.drawable.defaultpic,imageView);
                }
            }
        }.initPagination(recyclerview,new LinearLayoutManager(getActivity()));
        trainAdapter.openLoadAnimation();
        // Starts the first page load; the null key is never read by getServerPagination.
        trainAdapter.loadServerData(null);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, and the course's objectId is passed as the
                // "id" extra.
                SaveEntity listEntity =trainAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), TrainListInfoActivity.class);
                intent.putExtra("id", listEntity.getObjectId());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
