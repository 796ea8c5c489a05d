/*
 * Screen that lists match grades page by page for the subject passed as the "id" intent extra,
 * with an optional filter by an 11-character certificate number. initView inflates and binds the
 * layout. initData reads the id, loads the first list and watches the search field. Each load
 * builds a new pagination adapter whose page requests go to MatchFacade.getGradeByPhone using the
 * current id and certificateNo fields, so setting those fields before getGradeList runs decides
 * what is shown. Each row shows name, ranking and grade, plus a button that opens TestActivity
 * when a certificate is available.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchGradeEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class MatchCheckGradeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    /**
     * Replaced on every getGradeList call; the adapter reads id and certificateNo each time it
     * asks the server for a page.
     */
    private BasePaginationQuickAdapter<ActivityEvent, MatchGradeEntity, Void, BaseViewHolder> mAdapter;
    /**
     * Subject id from the intent; it stays null when the extra is absent, and then nothing loads
     * until the search field reaches a triggering length.
     */
    private String id;
    /**
     * Search filter; null means no filter, and it is only set in the text watcher below.
     */
    private String certificateNo;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_check_grade);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        if(getIntent().hasExtra("id")){
            id = getIntent().getStringExtra("id");
            getGradeList();
        }
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reloads only at exactly 11 characters or when the field is cleared, so partial
                // input such as 5 characters leaves the current list in place, and typing a 12th
                // character triggers nothing.
                if (editable.length() == 11 || editable.length() == 0) {
                    certificateNo = editable.toString();
                    // An empty field becomes null, so the has-filter flag sent with the request is
                    // false.
                    if (certificateNo.equals("")) certificateNo = null;

                    getGradeList();
                }
            }
        });

    }


    private void getGradeList() {
        showProgressDialog("正在加载中。。。");
        mAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchGradeEntity, Void, BaseViewHolder>(R.layout.item_check_grade, this, refreshlayout) {

            @Override
            public Observable<Pagination<MatchGradeEntity>> getServerPagination(int page, int pageSize, Void params) {
                return ApiService.getService(MatchFacade.class)
                        .getGradeByPhone(page, pageSize, id,certificateNo,certificateNo != null && !"".equals(certificateNo))
                        .map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, final MatchGradeEntity matchGradeEntity) {
                LogUtils.e(matchGradeEntity.toString());
                baseViewHolder.setText(R.id.name, matchGradeEntity.getSf734362())
                        .setText(R.id.ranking, matchGradeEntity.getSf811707())
                        .setText(R.id.grade, matchGradeEntity.getSf810713());
                // Only a downloadStatus of "1" enables the button; any other value shows a
                // placeholder label and disables it, so the listener set below only reacts for
                // entries with a certificate.
                if (matchGradeEntity.getDownloadStatus().equals("1")) {
                    baseViewHolder.setText(R.id.look, "查看");
                    baseViewHolder.getView(R.id.look).setEnabled(true);
                } else {
                    baseViewHolder.setText(R.id.look, "暂无证书");
                    baseViewHolder.getView(R.id.look).setEnabled(false);
                }
                // Set on every bind, so a recycled row's button always opens the entity currently
                // shown in it.
                baseViewHolder.getView(R.id.look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MatchCheckGradeActivity.this, TestActivity.class);
                        Bundle bundle = new Bundle();
                        // TestActivity receives the entity under "info" and the subject id, a
                        // String, under "subjectId".
                        bundle.putSerializable("info", matchGradeEntity);
                        bundle.putSerializable("subjectId", id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }.initPagination(recyclerview, new LinearLayoutManager(this));
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
        // Passes null because the adapter's parameter type is Void; page and page size come from
        // the adapter.
        mAdapter.loadServerData(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.colorAccent5);
    }

    /**
     * The back button only closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
