/*
 * Shows one venue's name, address, phone, background image, sport projects and services, loaded
 * from the server by the venueId passed in the starting intent. initView inflates and binds the
 * layout; initData then reads the id and starts the request. The success callback stores the
 * response in entity and list, fills the views, and calls the two tag builders after both fields
 * are set. The click handler reads the stored entity, so taps that arrive before a response either
 * do nothing or show a toast.
 */
package com.dallerio.xiamen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.StadiumImageEntity;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.entity.VenueDetailEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.FluidLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lit.android.base.BaseActivity;

//场地详情
public class VenueDetailNoEnterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleName)
    TextView titleName;  //版式标题
    @BindView(R.id.ivBg)
    ImageView ivBg;   //背景图
    @BindView(R.id.tvAddress)
    TextView tvAddress;  //具体地址
    @BindView(R.id.tvTel)
    TextView tvTel;   //联系电话
    @BindView(R.id.flProject)
    FluidLayout flProject;  //运动项目
    @BindView(R.id.llProject)
    LinearLayout llProject;
    @BindView(R.id.flService)
    FluidLayout flService; //运动服务
    @BindView(R.id.llService)
    LinearLayout llService;

    /**
     * Read from the "venueId" extra and sent unchanged; it is null if the intent lacks that extra.
     */
    private String venueId;
    /**
     * Null until the first successful response; the image, address and phone clicks test for that.
     */
    private VenueDetailEntity entity;
    /**
     * Venue items from the response, read only by setProjectData.
     */
    private List<StadiumItemEntity> list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_no_enter_venue);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        venueId = getIntent().getStringExtra("venueId");
        getVenueDetail();
    }

    //获取场馆详情
    private void getVenueDetail() {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .getVenueDetail(venueId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<VenueDetailEntity>() {
                    @Override
                    public void success(VenueDetailEntity t) {
                        // Assigned before setServiceData runs, since that method reads this field
                        // rather than taking the response as a parameter.
                        entity = t;
                        dismissProgressDialog();
                        titleName.setText(t.getStadiumName());
                        tvAddress.setText(t.getAddress());
                        tvTel.setText(t.getTelephone());
                        // Only the first image is used as the background; a null or empty list
                        // leaves ivBg as laid out.
                        if (t.getImages() != null && t.getImages().size() > 0) {
                            //背景图
                            GlideUtils.loadUrlImage(getRcContext(), ((StadiumImageEntity) t.getImages().get(0)).getImageUrl(), ivBg);
                        }
                        // Must be set before setProjectData, which reads the field.
                        list = t.getSelStadiumItemInfoList();
                        setServiceData();
                        setProjectData();
                    }

                    // Closing the dialog here as well as in success means a request that ends
                    // without reaching success still leaves no dialog open, as long as finalized
                    // runs for it.
                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }

    //设置项目
    private void setProjectData() {
        // A null or empty list hides the whole project section and leaves flProject unset.
        if (list == null || list.size() == 0) {
            llProject.setVisibility(View.GONE);
            return;
        }
        List<String> project = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each label is projectshort, unless it is "" or "0", in which case sportType is used.
            // For example, projectshort "0" with sportType "Tennis" gives "Tennis". A null
            // projectshort matches neither test, so null is added.
            project.add("".equals(list.get(i).getProjectshort()) || "0".equals(list.get(i).getProjectshort())
                    ? list.get(i).getSportType()
                    : list.get(i).getProjectshort());
        }
        flProject.setData(project);
        flProject.setColor(R.drawable.bg_project_type, R.color.project_color);
    }


    //设置服务
    private void setServiceData() {
        // The style is applied before the empty check, so flService is styled even when its
        // section ends up hidden. Only null or "" hides the section, so a blank string such as " "
        // still shows a tag.
        flService.setColor(R.drawable.bg_service_type, R.color.service_color);
        //如果服务为空，将服务隐藏
        if (entity.getServices() == null || "".equals(entity.getServices())) {
            llService.setVisibility(View.GONE);
            return;
        }

        // Splitting on "/" turns "WiFi/Parking" into two tags. String.split drops trailing empty
        // pieces, so "WiFi/" gives one tag, while "/WiFi" keeps an empty first tag.
        if (entity.getServices().contains("/")) { //如果包含
            List<String> strings = Arrays.asList(entity.getServices().split("/"));
            flService.setData(strings);
        } else {
            // Without a slash, the whole string becomes the single tag.
            List<String> s = new ArrayList<>();
            s.add(entity.getServices());
            flService.setData(s);
        }
    }


    @OnClick({R.id.back, R.id.ivBg, R.id.llAddress, R.id.llPhone, R.id.tvOtherVenue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivBg:
                // Nothing opens until a response with at least one image has arrived.
                if (entity == null || entity.getImages() == null || entity.getImages().size() == 0) {
                    return;
                }
                Intent imgIntent = new Intent();
                imgIntent.setClass(VenueDetailNoEnterActivity.this, VenueFacilityImgActivity.class);
                Bundle bundle = new Bundle();
                // The entity list goes under "imgs" with no "type" extra, so
                // VenueFacilityImgActivity reads its default of -1 and treats the list as image
                // entities.
                bundle.putSerializable("imgs", (Serializable) entity.getImages());
                imgIntent.putExtras(bundle);
                startActivity(imgIntent);
                break;
            case R.id.llAddress:
                if (entity == null) {
                    showToast("暂无路线！");
                    return;
                }
                final String address = entity.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    AlertDialogUtils.alert(VenueDetailNoEnterActivity.this, "提示",
                            "将为您选择第三方地图进行路线查询,是否确定?", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Builds a geo URI from the stored coordinates with the
                                        // address as the query. For example, latitude 24.4,
                                        // longitude 118.1 and address "Main St" give
                                        // geo:24.4,118.1?q=Main St. The catch turns a failed
                                        // startActivity, such as when no app handles the URI, into
                                        // a toast.
                                        Uri mUri = Uri.parse("geo:" + entity.getLatitude() + "," + entity.getLongitude() + "?q=" + address);
                                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                                        startActivity(mIntent);
                                    } catch (Exception e4) {
                                        showToast("您未安装任何地图软件！");
                                    }
                                }
                            }, "取消", null);
                } else {
                    showToast("暂无路线！");
                }
                break;
            case R.id.llPhone:
                // A missing entity or empty number ignores the tap without any message, unlike the
                // address branch.
                if (entity == null || TextUtils.isEmpty(entity.getTelephone())) {
                    return;
                }
                // The lambda passed to showCallDialog only calls AppHelp.onTCAgentType with two
                // fixed labels and this activity.
                AlertDialogUtils.showCallDialog(VenueDetailNoEnterActivity.this, "提示",
                        entity.getTelephone(), (dialog, which) -> AppHelp.onTCAgentType("拨打电话", "拨打次数",
                                VenueDetailNoEnterActivity.this));
                break;
            default:
                break;
        }
    }
}
