/*
 * Shows attachment entries as underlined file names taken from each URL string.
 */
package com.dallerio.xiamen.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;

import java.util.List;

public class NewsDetailWebAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsDetailWebAdapter(List<String> list) {
        super(R.layout.item_news_file, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // Example: a/b/report.pdf2 gives file report.pdf2, name report and type pdf, since digits
        // are stripped only from the last dot segment; report.v1.pdf also shows as report.pdf,
        // dropping the middle segments, and a name with no dot such as readme shows as
        // readme.readme.
        String[] fileTmp =item.split("/");
        String file = fileTmp[fileTmp.length - 1];
        String[] nameTmp = file.split("\\.");
        String name = nameTmp[0];
        String typeTmp = nameTmp[nameTmp.length - 1];
        String type = typeTmp.replaceAll("[0-9]", "");
        SpannableString spannableString = new SpannableString(name + "." + type);
        // The underline covers the whole text; no click handler is set on the row here.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);

    }
}
