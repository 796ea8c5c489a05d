/*
 * Shows the photos of one match as a paged three-column grid loaded from MatchFacade.getMienList,
 * under a header with the total photo count and the preview count, and lets the user pick up to
 * nine photos to pass to MatchPuzzleActivity. initView binds the views, then initData reads the
 * "id" and "matchName" extras and calls getMienList. getMienList builds a new adapter and item
 * click listener every time it runs, including after each search by certificate number. Selection
 * only works in edit mode, which ll_fluid turns on; isEdit, checkList and checkNum are shared by
 * the click listener, the refresh callback and onViewClicked.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchMienEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import lit.android.base.BaseActivity;

import rx.Observable;

public class MatchMienActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.search_texts)
  EditText searchTexts;
  @BindView(R.id.num)
  TextView num;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refreshlayout)
  PaginationSwipeRefreshLayout refreshlayout;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tvSearch)
  TextView tvSearch;
  @BindView(R.id.tvSubjectName)
  TextView tvSubjectName;
  @BindView(R.id.tv_preview_num)
  TextView tvPreviewNum;
  @BindView(R.id.ll_fluid)
  LinearLayout llFluid;
  private BasePaginationQuickAdapter<ActivityEvent, MatchMienEntity, Void, BaseViewHolder> mAdapter;
  private RecyclerView.OnItemTouchListener itemTouchListener;
  private String id;
  /**
   * Search filter sent with every page request. It is null until the search button is first
   * pressed, and after that it holds the text field's content, which may be empty.
   */
  private String certificateNo;
  /**
   * Last total shown in the header; convert compares against it so the header text is rebuilt only
   * when the count changes.
   */
  private int total = 0;
  private int previewNum = 0;
  @BindView(R.id.ok)
  TextView ok;
  @BindView(R.id.ll_fluid_state)
  LinearLayout llFluidState;
  private boolean isEdit = false;
  /**
   * The item click listener keeps this equal to checkList.size(), and the refresh callback resets
   * it to 0; it never goes above 9.
   */
  private int checkNum = 0;
  private ArrayList<MatchMienEntity> checkList = new ArrayList<>();

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setContentView(R.layout.avtivity_match_mien);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {
    super.initData();
    id = getIntent().getStringExtra("id");
    String matchName = getIntent().getStringExtra("matchName");
    tvSubjectName.setText(matchName);
    ok.setText("确定拼图（0/9）");

    setTotalText();
    getMienList();
  }

  private void setTotalText() {
    String s = "总共" + total + "张";
    SpannableString spannableString = new SpannableString(s);
    // The colour span covers only the number. With total 12 the text is 总共12张, i is 2 and i1 is 4,
    // so characters 2 and 3 ("12") are coloured.
    int i = s.indexOf("共") + 1;
    int i1 = s.indexOf("张");
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(), R.color.mien_preview_num)), i, i1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    num.setText(spannableString);

    String s1 = "预览次数  " + previewNum;
    SpannableString spannableString1 = new SpannableString(s1);
    // Here the span runs from just after 数 to the end of the text, so it covers the two spaces as
    // well as the count.
    int i2 = s1.indexOf("数") + 1;
    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(), R.color.mien_preview_num)), i2, s1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    tvPreviewNum.setText(spannableString1);
  }

  private void getMienList() {
    showProgressDialog("正在加载中。。。");
    // A fresh adapter replaces any earlier one on every call, so a search reloads the grid with
    // the new certificateNo.
    mAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchMienEntity, Void, BaseViewHolder>(R.layout.item_match_mie, this, refreshlayout) {
      @Override
      public Observable<Pagination<MatchMienEntity>> getServerPagination(int pageIndex, int pageSize, Void aVoid) {
        return ApiService.getService(MatchFacade.class).getMienList(pageIndex, pageSize, id, certificateNo).map(new BaseRefFunc1<>());
      }

      @Override
      protected void convert(BaseViewHolder helper, MatchMienEntity item) {
        // The header is refreshed only when pagination's total differs from the cached total.
        // previewNum is read only in that case, and only when the count map is present.
        if (null != pagination && total != pagination.getTotalCount()) {
          total = pagination.getTotalCount();
          if (pagination.getCountResultMap() != null) {
            previewNum = pagination.getCountResultMap().getStylePv();
          }
          setTotalText();
        }
        WindowManager wm = (WindowManager) getRcContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Square cell size: screen width minus 20dp, split in three, less 5px. At 1080px wide and
        // density 3, dip2px(20) is 60, (1080 - 60) / 3 = 340, and 340 - 5 = 335px.
        int itemWidth = (width - dip2px(20)) / 3 - 5;
        ImageView img = helper.getView(R.id.img);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        img.setLayoutParams(layoutParams);
        ImageView state = helper.getView(R.id.state);
        state.setSelected(item.isCheck());
        // The tick icon reflects each item's isCheck but shows only in edit mode, which is why
        // toggling isEdit calls notifyDataSetChanged.
        state.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (item.getPhotoURL() != null && !TextUtils.isEmpty(item.getPhotoURL())) {
          Glide.with(getRcContext()).load(item.getPhotoURL()).error(R.drawable.defaultpic).
              placeholder(R.drawable.defaultpic).into(img);
        } else {
          GlideUtils.loadResImage(getRcContext(), R.drawable.defaultpic, img);
        }
      }
    }.initPagination(recyclerview, new GridLayoutManager(this, 3));
    // Each call adds a new touch listener, so the previous one is removed first; otherwise a
    // single tap would be handled once for every listener added so far.
    if (itemTouchListener != null) {
      recyclerview.removeOnItemTouchListener(itemTouchListener);
    }
    itemTouchListener = new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isEdit) {
          return;
        }
        // The flag is flipped before the limit check. If it turned true while nine photos are
        // already picked, it is set back to false and nothing else changes.
        mAdapter.getData().get(position).setCheck(!mAdapter.getData().get(position).isCheck());
        if(mAdapter.getData().get(position).isCheck()){
          if (checkNum==9) {
            mAdapter.getData().get(position).setCheck(false);
            showToast("最多只能选择9张图片");
            return;
          }
          checkList.add(mAdapter.getData().get(position));
          checkNum++;
        }else{
          // Unchecking removes the entity from checkList by ArrayList's equals comparison.
          checkList.remove(mAdapter.getData().get(position));
          checkNum--;
        }
        String text = "确定拼图（" + checkNum + "/9）";
        ok.setText(text);
        mAdapter.notifyDataSetChanged();
      }
    };
    recyclerview.addOnItemTouchListener(itemTouchListener);
    // On refresh the selection list and counter are cleared and the button label goes back to 0/9.
    mAdapter.setOnRefreshEvent(() -> {
      checkList.clear();
      checkNum=0;
      String text = "确定拼图（" + checkNum + "/9）";
      ok.setText(text);
    });
    // The adapter's extra parameter type is Void, so null is passed; the request takes id and
    // certificateNo from the fields.
    mAdapter.loadServerData(null);
    mAdapter.notifyDataSetChanged();
  }

  @OnClick({R.id.back, R.id.tvSearch, R.id.ll_fluid, R.id.ok, R.id.cancel, R.id.tvFaceRecognition})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.tvSearch:
        certificateNo = searchTexts.getText().toString();
        getMienList();
        break;
      case R.id.ll_fluid:
        // This branch only enters edit mode; tapping it while already in edit mode does nothing.
        if (!isEdit) {
          isEdit = !isEdit;
          mAdapter.notifyDataSetChanged();
          llFluidState.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.cancel:
        // cancel flips isEdit rather than setting it to false, and checkList and checkNum are left
        // as they are.
        isEdit = !isEdit;
        mAdapter.notifyDataSetChanged();
        llFluidState.setVisibility(View.GONE);
        break;
      case R.id.ok://去拼图吧
        // At least one photo must be picked. The selected entities go to MatchPuzzleActivity as a
        // serializable list under the key "checkList".
        if (checkList.size()==0) {
          showToast("请选择图片");
          return;
        }
        Intent intent = new Intent(this,MatchPuzzleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkList",checkList);
        intent.putExtras(bundle);
        startActivity(intent);
        break;
      case R.id.tvFaceRecognition:
        startActivity(new Intent(this,FaceRecognitionActivity.class));
        break;
    }
  }

  private int dip2px(float dpValue) {
    // Converts dp to pixels rounded to the nearest whole pixel. For example, 20dp at density 2.75
    // is 55.0, adding 0.5 gives 55.5, and the cast truncates it to 55.
    final float scale = getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }
}
