/*
 * Shows news search results as a paged list that reloads from the server for each new keyword.
 * initView inflates and binds the views, and setSearchData must come after it because initList
 * wires the adapter to the bound RecyclerView and refresh layout. The adapter is built once and
 * reused, and each request reads the latest keyword from liketitle. Tapping a row opens
 * RecommendActivity with the source link if that link parses, and otherwise opens
 * NewsDetailWebActivity with the stored content.
 */
package com.dallerio.xiamen.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.NewsDetailWebActivity;
import com.dallerio.xiamen.activity.RecommendActivity;
import com.dallerio.xiamen.model.entity.NewsArryEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.net.URI;
import java.net.URL;

import lit.android.base.BaseFragment;

import rx.Observable;

public class NewsSearchFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    /**
     * Created on the first search and kept for later ones, so every keyword after that only
     * triggers a reload.
     */
    private BasePaginationQuickAdapter<FragmentEvent, NewsArryEntity, String, BaseViewHolder> newsAdapter;
    //搜索内容
    private String liketitle;
    /**
     * Kept across view recreation so that initView returns the same hierarchy instead of inflating
     * it again.
     */
    private View baseView;
    Unbinder unbinder;
    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The view is inflated only once; later calls bind the same cached view again, as
        // onDestroyView unbinds it.
        if(baseView==null){
            baseView = inflater.inflate(R.layout.fragment_news_search, null);
        }
        unbinder = ButterKnife.bind(this, baseView);
        return baseView;
    }

    /**
     * Builds the adapter and click listener only on the first call, then on every call sets the
     * load animation and requests data for the current liketitle.
     */
    private void initList() {
        if (newsAdapter == null) {
            // The fragment is passed as the lifecycle owner (FragmentEvent type) and the refresh
            // layout lets the adapter drive pull-to-refresh and paging.
            newsAdapter = new BasePaginationQuickAdapter<FragmentEvent, NewsArryEntity, String, BaseViewHolder>(
                    R.layout.item_news_list,this,refreshLayout) {

                @Override
                protected void convert(BaseViewHolder viewHolder, NewsArryEntity vectorEntity) {
                    // Fills one row: title, category name, and the creation time in milliseconds
                    // formatted as year-month-day.
                    viewHolder.setText(R.id.news_name,vectorEntity.getTitle())
                            .setText(R.id.news_from,vectorEntity.getCategoryName())
                            .setText(R.id.news_time, DateUtils.timeMillisToDateStr("yyyy-MM-dd",vectorEntity.getCreatedTime()));

                    // A fixed query suffix is appended to the image address; the default picture
                    // shows while loading and on any failure.
                    Glide.with(getRcContext())
                            .load(vectorEntity.getImage()+"?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(getRcContext(),5))
                            .error(R.drawable.defaultpic)//异常时候显示的图片
                            .placeholder(R.drawable.defaultpic)//加载成功前显示的图片
                            .into((ImageView) viewHolder.getView(R.id.news_photo));
                }

                @Override
                public Observable<Pagination<NewsArryEntity>> getServerPagination(int currentPage, int pagesize, String condition) {
                    // Called by the adapter with the page number and size. The condition argument
                    // is ignored and the keyword is read from liketitle when the request is made,
                    // so a new search sends the new word without a new adapter.
                    return ApiService.getService(TenFacade.class)
                            .queryNewsList(currentPage,
                                    pagesize,
                                    null,
                                    null,
                                    liketitle,
                                    "1",
                                    "")
                            .map(new BaseRefFunc1<>());
                }
            }.initPagination(recyclerview, new LinearLayoutManager(getRcContext()));
            // Registered inside the null check, so one listener is added however many searches
            // run.
            recyclerview.addOnItemTouchListener(new OnItemClickListener(){
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The row position maps directly to the adapter's item list.
                    NewsArryEntity selectNewsEntity = newsAdapter.getItem(i);
                    String source=selectNewsEntity.getSource();
                    String content=selectNewsEntity.getContent();
                    try{
                        // Throws for a null source or one without a known protocol, which sends
                        // the tap to the content fallback below.
                        URL url = new URL(source);
                        // throws if the source is not a valid URI; then the content is shown instead
                        new URI(url.getProtocol(), url.getHost(), url.getPath(), url.getQuery(), null);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", source);
                        Intent intent = new Intent(getRcContext(), RecommendActivity.class);
                        intent.putExtra("push_bundle",bundle);
                        startActivity(intent);
                    }catch (Exception e){
                        // With no usable link and empty content, the tap does nothing.
                        if(content.isEmpty()){
                            return;
                        }else{
                            // The detail screen gets the content plus the same title, category and
                            // formatted date as the list row, and the news id.
                            Intent intent = new Intent(getRcContext(), NewsDetailWebActivity.class);
                            intent.putExtra("content",content);
                            intent.putExtra("title", selectNewsEntity.getTitle());
                            intent.putExtra("category", selectNewsEntity.getCategoryName());
                            intent.putExtra("time", DateUtils.timeMillisToDateStr("yyyy-MM-dd",selectNewsEntity.getCreatedTime()));
                            intent.putExtra("newsId", selectNewsEntity.getId());
                            startActivity(intent);
                        }
                    }

                }
            });
        }
        newsAdapter.openLoadAnimation(3);

        // The null condition is unused because getServerPagination takes the keyword from
        // liketitle.
        newsAdapter.loadServerData(null);
    }

    /**
     * Requires initView to have run, since initList builds the adapter on the bound views.
     */
    public void setSearchData(String searchWord){
        this.liketitle=searchWord;
        initList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set again by each initView.
        unbinder.unbind();
    }
}
