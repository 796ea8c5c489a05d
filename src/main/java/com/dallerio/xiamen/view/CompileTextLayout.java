/*
 * Builds one form row from an ApplyInformationEntity. The row has a label from its comment, a
 * required marker when its state is 2, and one field whose behavior depends on the entity type.
 * The field can be free text, email, a single-choice dialog over the comma-separated options in
 * its value, or a date, time or area picker handed to the AreaClickListener. The chosen option
 * index lives in checkedItem, where -1 means none. The owning form validates the row with
 * isRequired, isNullPoint and getToastMsg, serializes it with getStrValue, and restores it with
 * setValue.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.ApplyInformationEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：可编辑的TextView
 */
public class CompileTextLayout extends LinearLayout {
    //信息
    private TextView name;
    //红色星号
    private TextView tvRequired;
    //右上角功能按钮
    private TextView rightBtn;
    //信息内容
    private EditText information;
    //右边向右箭头
    private ImageView imgMore;
    //单选值
    private String[] datas;
    //选择的item
    private int checkedItem = -1;
    //构造时传入的实体
    private ApplyInformationEntity entity;
    //设置日期的点击事件
    private AreaClickListener areaClickListener;
    //身份证输入时的监听器
    private IdCardTextWatch idCardTextWatch;
    /**
     * Type codes read from the entity. Code 2, the single-choice dialog, is tested by number in
     * setDate, and only the date and time codes are public.
     */
    public static final int TYPE_DATE = 3;   // 选择日期
    private final int TYPE_INPUT = 1;   // 输入

    private final int TYPE_PROVINCE = 5;   // 下拉菜单 省
    private final int TYPE_CITY = 6;     // 下拉菜单 市

    private final int TYPE_ADDRESS = 7;    // 详细地址
    private final int TYPE_COUNTRY = 8;    // 下拉菜单 国家
    private final int TYPE_EMAIL = 9;      //邮箱
    public static final int TYPE_TIME = 10;      // 选择时间

    /**
     * Date, time and area picking is delegated here; each method receives the row's EditText along
     * with the label or area data.
     */
    public interface AreaClickListener {
        void showAreasDialog(String type, EditText information);

        void showDateDialog(EditText information, String comment);

        void showTimeDialog(EditText information, String comment);

        void getAreas(String areaId, EditText information, int type);
    }

    /**
     * Added as a text watcher only to the certificate-number field; checkCardNum is also called
     * when the ID-card option is picked in the choice dialog.
     */
    public interface IdCardTextWatch extends TextWatcher {
        void checkCardNum();
    }

    public CompileTextLayout(Context context, ApplyInformationEntity entity, AreaClickListener areaClickListener, IdCardTextWatch cardTextWatch) {
        super(context);
        this.entity = entity;
        this.areaClickListener = areaClickListener;
        idCardTextWatch = cardTextWatch;
        init();
    }

    //初始化View
    private void init() {
        // Inflated without a parent and then added, so the layout's root becomes the single child
        // of this LinearLayout.
        View inflate = inflate(getContext(), R.layout.layout_edit_text, null);
        name = inflate.findViewById(R.id.name);
        tvRequired = inflate.findViewById(R.id.tv_required);
        information = inflate.findViewById(R.id.information);
        imgMore = inflate.findViewById(R.id.img_more);
        rightBtn = inflate.findViewById(R.id.rightBtn);
        addView(inflate);
        //解析数据
        setDate();
    }

    //解析数据，处理输入方式
    private void setDate() {
        //信息
        name.setText(entity.getComment());
        // The right button starts hidden and is shown below only for particular input labels.
        rightBtn.setVisibility(GONE);
        //红色星号
        tvRequired.setVisibility(entity.getState() == 2 ? VISIBLE : INVISIBLE);
        String comment = entity.getComment();
        int type = entity.getType();
        String remarks = entity.getRemarks();

        //输入框
        if (type == TYPE_INPUT) {
            information.setHint(remarks);
            information.setFocusable(true);
            information.setFocusableInTouchMode(true);

            // Phone-number labels get an 11-character limit and a phone keyboard.
            if ("手机号".equals(comment) || comment.contains("电话")) {
                information.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                information.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            // The name label gets a fill-in button and video-related labels get a guide button;
            // the owner attaches actions with setRightBtnClickListener and tells them apart with
            // getRightText.
            if ("姓名".equals(comment)) {
                rightBtn.setText("一键填写");
                rightBtn.setVisibility(VISIBLE);
            }
            if (comment.contains("抖音") || comment.contains("视频")) {
                rightBtn.setText("指南");
                rightBtn.setVisibility(VISIBLE);
            }

            if ("证件号码".equals(comment)) {
                information.addTextChangedListener(idCardTextWatch);
            }

            imgMore.setVisibility(INVISIBLE);
        }
        //选项框
        else if (type == 2) {
            information.setFocusable(false);
            information.setFocusableInTouchMode(false);

            // Options come from the comma-separated value: "A,B" gives two options, and an empty
            // value gives one empty option.
            datas = entity.getValue().split(",");
            imgMore.setVisibility(VISIBLE);

            // An empty remarks is checked first, so the certificate-type preselection is reached
            // only when remarks is non-empty. It fills in the first option and sets checkedItem to
            // 0 so the row already counts as filled.
            if ("".equals(remarks) && datas != null && datas.length > 0) {
                information.setHint("请选择" + comment);
            } else if ("证件类型".equals(comment)) {
                String firstData = datas[0];
                information.setText(firstData);
                checkedItem = 0;
            } else {
                information.setHint(remarks);
            }
            // The field is not focusable, so a tap opens the choice dialog instead of the
            // keyboard.
            information.setOnClickListener(v -> showDialog());
        }
        //输入框,点击弹出日期框
        else if (type == TYPE_DATE) {
            information.setFocusable(false);
            information.setFocusableInTouchMode(false);
            imgMore.setVisibility(VISIBLE);
            datas = entity.getValue().split(",");

            if ("".equals(remarks) && datas != null && datas.length > 0) {
                information.setHint("请选择" + comment);
            } else {
                information.setHint(remarks);
            }
            information.setOnClickListener(v -> areaClickListener.showDateDialog(information, comment));
        }
        //省、市
        else if (type == TYPE_PROVINCE || type == TYPE_CITY) {
            setFocusableByCountry(true);
        }
        //国家
        else if (type == TYPE_COUNTRY) {
            information.setFocusable(false);
            information.setFocusableInTouchMode(false);
            datas = entity.getValue().split(",");
            imgMore.setVisibility(VISIBLE);

            if (TextUtils.isEmpty(remarks) && datas != null && datas.length > 0) {
                information.setHint("请选择" + comment);
            } else {
                information.setHint(remarks);
            }
            information.setOnClickListener(v -> areaClickListener.showAreasDialog(comment, information));
        }
        else if (type == TYPE_ADDRESS) {
            information.setHint(remarks);
            information.setFocusable(true);
            information.setFocusableInTouchMode(true);
            imgMore.setVisibility(INVISIBLE);
        }
        //邮箱
        else if (type == TYPE_EMAIL) {
            information.setHint(remarks);
            information.setFocusable(true);
            information.setFocusableInTouchMode(true);
            imgMore.setVisibility(INVISIBLE);
        }
        //输入框，点击弹出时间选择框
        else if (type == TYPE_TIME) {
            information.setFocusable(false);
            information.setFocusableInTouchMode(false);
            imgMore.setVisibility(VISIBLE);
            datas = entity.getValue().split(",");

            if ("".equals(remarks) && datas != null && datas.length > 0) {
                information.setHint("请选择" + comment);
            } else {
                information.setHint(remarks);
            }
            information.setOnClickListener(v -> areaClickListener.showTimeDialog(information, comment));
        }
    }

    /**
     * 根据国家，判断市、省是否可输入
     *
     * @param isChecked true-可直接输入，并可点击选择地区；false-不可输入
     */
    public void setFocusableByCountry(boolean isChecked) {
        // true makes the field typeable, hides the arrow and makes a tap open the area dialog;
        // false makes it pick-only, shows the arrow and prefixes the hint. A false call keeps any
        // click listener set by an earlier true call.
        information.setFocusable(isChecked);
        information.setFocusableInTouchMode(isChecked);
        imgMore.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
        datas = entity.getValue().split(",");
        String remarks = entity.getRemarks();
        String comment = entity.getComment();

        if (TextUtils.isEmpty(remarks) && datas != null && datas.length > 0) {
            String str = isChecked ? "" : "请选择";
            information.setHint(str + comment);
        } else {
            information.setHint(remarks);
        }
        if (isChecked) {
            information.setOnClickListener(v -> areaClickListener.showAreasDialog(comment, information));
        }
    }

    //单选弹框
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择" + entity.getComment());
        // checkedItem preselects the previous pick, or nothing at -1; choosing writes the option
        // text into the field and stores its index.
        builder.setSingleChoiceItems(datas, checkedItem, (dialog, which) -> {
            dialog.dismiss();
            String selectedCard = datas[which];
            information.setText(selectedCard);
            checkedItem = which;

            //判断证件类型
            if (selectedCard.equals("身份证") && idCardTextWatch != null) {
                idCardTextWatch.checkCardNum();
            }
        });
        builder.show();
    }

    public boolean isRequired() {
        return entity.getState() == 2;
    }

    /**
     * Text-based types count as empty when the field has no text. Any other type, including the
     * choice dialog, counts as empty only while checkedItem is -1, so a choice row preselected at
     * index 0 passes.
     */
    public boolean isNullPoint() {
        int type = entity.getType();
        if (type == TYPE_INPUT || type == TYPE_EMAIL
                || type == TYPE_DATE || type == TYPE_PROVINCE || type == TYPE_CITY
                || type == TYPE_ADDRESS || type == TYPE_COUNTRY || type == TYPE_TIME) {
            return information.getText().toString().isEmpty();
        }

        return checkedItem == -1;
    }

    public String getToastMsg() {
        // Typed fields also take focus so the user lands on the missing one; every other type asks
        // the user to choose.
        if (entity.getType() == TYPE_INPUT || entity.getType() == TYPE_EMAIL) {
            information.requestFocus();
            return "请输入" + entity.getComment();
        }
        return "请选择" + entity.getComment();
    }

    public String getStrValue() {
        // Joins label, text and type with commas: label A, text x and type 1 give "A,x,1". Commas
        // inside the text are not escaped.
        return entity.getComment() + "," + information.getText().toString() + "," + entity.getType();
    }

    /**
     * Expects JSON with "comment" and "value" keys, and sets the text only when comment equals
     * this row's label. Bad JSON or a missing key is printed and leaves the row unchanged.
     */
    public void setValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            String id = jsonObject.getString("comment");
            if (name.getText().toString().equals(id)) {
                String valueStr = jsonObject.getString("value");
                information.setText(valueStr);
            }

            // Then, for non-input types with options, the current text is matched against them and
            // checkedItem is set to the last equal index, so a restored choice passes isNullPoint.
            // Text that matches no option keeps the old index.
            if (entity.getType() != TYPE_INPUT && datas != null) {
                for (int i = 0; i < datas.length; i++) {
                    if (information.getText().toString().equals(datas[i])) {
                        checkedItem = i;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置签名文本
    public void setSignValue(String path) {
        information.setText(path);
    }

    public String getSignValue() {
        return information.getText().toString();
    }

    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    public String getRemarkText() {
        return name.getText().toString();
    }

    public String getRightText() {
        // Returns an empty string while the button is hidden, so callers can tell which action, if
        // any, the row offers.
        return rightBtn.getVisibility() == VISIBLE ? rightBtn.getText().toString() : "";
    }

    public void setRightBtnClickListener(OnClickListener onClickListener) {
        rightBtn.setOnClickListener(onClickListener);
    }
}
