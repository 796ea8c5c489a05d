/*
 * Shows one coach's profile together with the training courses linked to that coach. The coach id
 * arrives as the Launch extra and is read in initView. initData sets up the course list first and
 * only then sends the CoachItemInfo request, so the adapter exists when the response arrives. That
 * single response fills the avatar, level badge, teaching years, name, tag and introduction, the
 * institution image, name and address, and the course list. Tapping a course opens
 * TrainListInfoActivity with that course's id.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CoachItemInfo;
import com.dallerio.xiamen.model.vo.CourseInfo;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

public class CoachInfoActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.coach_img)
    CircleImageView coachImg;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.topimage)
    ImageView topimage;
    @BindView(R.id.inistitute_name)
    TextView inistituteName;
    @BindView(R.id.inistitute_address)
    TextView inistituteAddress;
    @BindView(R.id.tv_teaching_age)
    TextView tvTeachingAge;
    @BindView(R.id.tv_professional_level)
    TextView tvProfessionalLevel;
    @BindView(R.id.tv_self_introduction)
    TextView tvSelfIntroduction;
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    /**
     * Intent extra key shared by Launch and initView for the coach id.
     */
    public static final String Coach_Id = "coachId";
    private BaseQuickAdapter<CourseInfo, BaseViewHolder> mQuickAdapter;
    List<CourseInfo> courseList;//课程列表属性

    String coachId;

    /**
     * Maps a level number to its display text; loaded from AppDataManager in initData and looked
     * up with the coach's level.
     */
    private Map<Integer, String> coachLevelMap;//教练等级map

    public static void Launch(Activity context, String coachId) {
        Intent intent = new Intent(context, CoachInfoActivity.class);
        intent.putExtra(Coach_Id, coachId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coach_info);
        ButterKnife.bind(this);
        // Null if the activity was started without the Coach_Id extra; the value goes unchanged
        // into the CoachItemInfo request.
        coachId = getIntent().getStringExtra(Coach_Id);

    }

    @Override
    protected void initData() {
        super.initData();
        // Must come before the request, because success calls mQuickAdapter.setNewData and would
        // hit a null adapter otherwise.
        initCourse();
        coachLevelMap = AppDataManager.getInst().getCoachLevelMap();
        ApiService.getService(TrainFacade.class).CoachItemInfo(coachId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<CoachItemInfo>() {
                    @Override
                    public void success(CoachItemInfo coachItemInfo) {
                        courseList = coachItemInfo.getCourseList();
                        mQuickAdapter.setNewData(courseList);
                        // The avatar URL gets a query with width 400 and height 300 appended, e.g.
                        // "a.jpg" becomes "a.jpg?imageView2/0/w/400/h/300". The tx drawable shows
                        // while loading and on error.
                        Glide.with(CoachInfoActivity.this)
                                .load(coachItemInfo.getCoachInfo().getAvatar() + "?imageView2/0/w/" + 400 + "/h/" + 300)
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.tx)
                                .placeholder(R.drawable.tx)
                                .into(coachImg);
                        // Level 0 hides the badge. Levels 1, 2 and 3 each pick their own
                        // background. Any other nonzero level keeps the view's existing background
                        // but is still shown with its map text.
                        if (coachItemInfo.getCoachInfo().getLevel() != 0) {
                            switch (coachItemInfo.getCoachInfo().getLevel()) {
                                case 1:
                                    tvProfessionalLevel.setBackground(getDrawable(R.drawable.bg_r6_cj));
                                    break;
                                case 2:
                                    tvProfessionalLevel.setBackground(getDrawable(R.drawable.bg_r6_zj));
                                    break;
                                case 3:
                                    tvProfessionalLevel.setBackground(getDrawable(R.drawable.bg_r6_gj));
                                    break;
                                default:
                                    break;
                            }
                            tvProfessionalLevel.setVisibility(View.VISIBLE);
                            tvProfessionalLevel.setText(
                                    coachLevelMap.get(coachItemInfo.getCoachInfo().getLevel()));
                        } else {
                            tvProfessionalLevel.setVisibility(View.GONE);
                        }
                        // A nonzero teaching age is shown as years in the trade, e.g. 5 becomes
                        // "从业5年"; 0 hides the view.
                        if (coachItemInfo.getCoachInfo().getTeachingAge() != 0){
                            tvTeachingAge.setVisibility(View.VISIBLE);
                            tvTeachingAge.setText("从业"+coachItemInfo.getCoachInfo().getTeachingAge()+"年");
                        }else {
                            tvTeachingAge.setVisibility(View.GONE);
                        }
                        tvCoachName.setText(coachItemInfo.getCoachInfo().getName());
                        tvTag.setText(coachItemInfo.getCoachInfo().getTag());
                        tvSelfIntroduction.setText(coachItemInfo.getCoachInfo().getIntroduce());
                        // The institution's license image uses the same size suffix and falls back
                        // to the ai_logo drawable while loading or on error.
                        Glide.with(CoachInfoActivity.this)
                                .load(coachItemInfo.getInstitutionInfo().getLicenseUrl() + "?imageView2/0/w/" + 400 + "/h/" + 300)
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.ai_logo)
                                .placeholder(R.drawable.ai_logo)
                                .into(topimage);
                        inistituteName.setText(coachItemInfo.getInstitutionInfo().getName());
                        // Province, city, district and street address are joined in that order
                        // with no separator.
                        inistituteAddress.setText(coachItemInfo.getInstitutionInfo().getProvinceName()+
                                coachItemInfo.getInstitutionInfo().getCityName()+
                                coachItemInfo.getInstitutionInfo().getDistrictName()+
                                coachItemInfo.getInstitutionInfo().getAddress());
                    }
                });
    }

    public void initCourse() {
        recyleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the CoachItemInfo response supplies the rows.
        mQuickAdapter = new BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.coach_train_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, CourseInfo item) {
                // Each course image uses the same 400 by 300 query suffix as the avatar and is
                // transformed with GlideRoundTransform using 5 before it loads into the row's
                // photo view.
                Glide.with(CoachInfoActivity.this)
                        .load(item.getBackgroundHref() + "?imageView2/0/w/" + 400 + "/h/" + 300)
                        .centerCrop()
                        .dontAnimate()
                        .transform(new GlideRoundTransform(CoachInfoActivity.this, 5))
                        .error(R.drawable.tx)
                        .placeholder(R.drawable.tx)
                        .into((ImageView) helper.getView(R.id.photo));
                helper.setText(R.id.train_name,item.getTrainCourseName());//培训班名称
                helper.setText(R.id.train_address,item.getProvinceName()+
                item.getCityName()+
                item.getDistrictName()+
                item.getTrainPlace());//培训地点
                helper.setText(R.id.train_type,item.getTrainObject());//培训标签
                // Enrolment is shown as enrolled over limit, e.g. 12 and 30 give "12/30".
                helper.setText(R.id.train_num,item.getEnrolCount()+"/"+item.getLimitCount());


            }
        };
        recyleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's CourseInfo supplies the id passed under the "id" extra to
                // TrainListInfoActivity.
                CourseInfo obj = mQuickAdapter.getData().get(position);
                Intent intent = new Intent(CoachInfoActivity.this, TrainListInfoActivity.class);
                intent.putExtra("id",obj.getId());
                startActivity(intent);
            }
        });
        mQuickAdapter.openLoadAnimation(3);
        recyleView.setAdapter(mQuickAdapter);
        // Inflated with the RecyclerView's parent only for layout params and not attached; the
        // adapter shows it while there are no courses.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recyleView.getParent(), false);
        mQuickAdapter.setEmptyView(view);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
