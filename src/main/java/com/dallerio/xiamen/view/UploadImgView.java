/*
 * Wraps an inflated upload row made of a remark label, a required marker and an image. Tapping the
 * image passes the tapped view and the current remark text to the registered UploadListener. Once
 * showImg has loaded a URL through Glide, isUpload reports true and getImageUrl returns that URL.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallerio.xiamen.R;

public class UploadImgView extends LinearLayout {
    private TextView remark;
    private TextView tvRequired;
    private ImageView img;
    private String imageUrl;
    /**
     * Kept only for getComment; nothing in this view displays it.
     */
    private String comment;
    private boolean isRequired;
    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
        // INVISIBLE rather than GONE, so the marker keeps its space and the row does not shift
        // when it is toggled.
        tvRequired.setVisibility(isRequired?VISIBLE:INVISIBLE);
    }

    public String getComment() {

        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    private UploadListener listener;

    public interface UploadListener{
        void onUpload(View view, String codeAndName);
    }

    public UploadImgView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.layout_upload_img, null);
        remark = view.findViewById(R.id.remark);
        tvRequired = view.findViewById(R.id.tv_required);
        img = view.findViewById(R.id.img);

        img.setOnClickListener(v -> {
            if (null != listener) {
                // The remark text is what arrives as codeAndName, so listeners tell rows apart by
                // their remark.
                listener.onUpload(v, getRemark());
            }
        });
        this.addView(view);
    }

    public void setRemark(String remarkText) {
        remark.setText(remarkText);
    }

    public String getRemark() {
        return remark == null ? "" : remark.getText().toString();
    }
    public void showImg(String imageUrl) {
        this.imageUrl = imageUrl;
        Glide.with(getContext()).load(imageUrl).into(img);
    }

    public boolean isUpload() {
        // True only for a non-null, non-empty URL; a null URL fails the equals check and is then
        // caught by the null test.
        return !"".equals(imageUrl) && imageUrl != null;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
