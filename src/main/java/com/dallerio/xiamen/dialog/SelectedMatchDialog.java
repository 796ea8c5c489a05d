/*
 * Shows a bottom-aligned list of SubjectEntity items. Tapping an item opens one of two activities,
 * chosen by the item's type, and then closes the dialog. The constructor inflates the layout and
 * binds the views. setListData must then run before the list shows anything: it sizes the window
 * from the screen height and item count, then installs the adapter and the item-click handling.
 * The cancel view only dismisses.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchApplyInformationActivity;
import com.dallerio.xiamen.activity.MatchTeamMemberActivity;
import com.dallerio.xiamen.adapter.SelectedMatchSubjectAdapter;
import com.dallerio.xiamen.model.entity.SubjectEntity;

import java.util.List;

public class SelectedMatchDialog extends Dialog {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private SelectedMatchSubjectAdapter adapter;

    public SelectedMatchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_selected_match);
        ButterKnife.bind(this);
    }

    public void setListData(List<SubjectEntity> list) {

        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);

        //获取window的WindowManager
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //用于获取屏幕属性
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // Half the screen height is both the cap on the window height and the base for the list
        // height limit below.
        int heightPixelsMax = metrics.heightPixels / 2;
        //获取window属性的布局
        WindowManager.LayoutParams param = win.getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Each row is assumed to be 60dp and 120dp is kept for the rest of the dialog. At density
        // 3 on a 1920px screen, the max is 960 and the limit is 960-360=600px. Four items need
        // 720px, which is over the limit, so the list is fixed at 600px and the window at 960px.
        // Three items need 540px, so the window wraps its content.
        if (dip2px(60) * list.size() > heightPixelsMax - dip2px(120)) {
            int heightPixelsPx = heightPixelsMax - dip2px(120);
            LinearLayout.LayoutParams linearParams;
            linearParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, heightPixelsPx);
            recyclerview.setLayoutParams(linearParams);
            param.height = heightPixelsMax;
        } else {
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        //window在全屏中底部
        win.setAttributes(param);

        adapter = new SelectedMatchSubjectAdapter(list);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapterNow, View view, int position) {

                // The item is read from the adapter passed to the callback, so position indexes
                // the list given to setListData.
                SubjectEntity info = (SubjectEntity) adapterNow.getData().get(position);

                Intent intent = new Intent();

                // Type 0 goes to the apply-information screen with id, type and the entity as
                // separate extras. Any other type goes to the team-member screen with only the
                // entity, wrapped in a Bundle.
                if (info.getType() == 0) {
                    intent.putExtra("id", info.getId());
                    intent.putExtra("type", info.getType());
                    intent.putExtra("info", info);

                    intent.setClass(getContext(), MatchApplyInformationActivity.class);
                    getContext().startActivity(intent);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    intent.putExtras(bundle);

                    intent.setClass(getContext(), MatchTeamMemberActivity.class);
                    getContext().startActivity(intent);
                }

                // Dismissing after startActivity closes the picker once navigation has begun.
                dismiss();

            }
        });


    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    private int dip2px(float dipValue) {
        // The +0.5 rounds to the nearest pixel instead of truncating. At density 2.625, 1dp
        // becomes 2.625+0.5=3.125, giving 3px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * ButterKnife's generated binding calls this for the cancel view.
     */
    @OnClick(R.id.cancel)
    public void onViewClicked(View view) {
        dismiss();
    }
}
