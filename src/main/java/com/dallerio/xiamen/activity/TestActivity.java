/*
 * Fills a grade-certificate screen from a MatchGradeEntity passed as the serializable "info"
 * extra. initView binds the six text views, and initData copies the entity's fields into them
 * behind fixed labels, with no network request.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchGradeEntity;

import lit.android.base.BaseActivity;

/**
 * 成绩证书
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.tv_match_name)
    TextView tvMatchName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.tv_certificate_no)
    TextView tvCertificateNo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grade_certificate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // There is no null check: if the intent lacks "info", the first getter call throws a
        // NullPointerException, and an extra of another type fails at the cast.
        MatchGradeEntity info = (MatchGradeEntity) getIntent().getSerializableExtra("info");
        tvMatchName.setText(info.getMatchName());
        tvSubject.setText("项目：" + info.getSubject());
        // getSf734362, getSf810713 and getSf811707 feed the name, grade and ranking views in that
        // order.
        name.setText("姓名：" + info.getSf734362());
        grade.setText("成绩：" + info.getSf810713());
        ranking.setText("名次：" + info.getSf811707());
        tvCertificateNo.setText("证书编号：" + info.getCertificateNo());
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }
}
