/*
 * A FrameLayout that inflates one layout holding two alternative panels, an error panel and an
 * empty panel, and shows one or the other according to a state value. Each constructor ends in
 * init, which inflates the layout, looks up the child views, applies any XML attributes and then
 * calls setState. The image, text and click-listener setters pass their values to the views of the
 * matching panel. The static factories build a view in code and, for the empty case, switch it
 * with the chainable setState.
 */
package com.selbemex.library.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbemex.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ErrorView extends FrameLayout {

    public final static int STATE_ERROR = 0;
    public final static int STATE_EMPTY = 1;
    ImageView errorImg;
    TextView errorText;
    LinearLayout errorLayout;
    ImageView emptyImg;
    TextView emptyText;
    RelativeLayout emptyLayout;
    private
    @State
    int mState;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

/**
 * Inflating with this as the root attaches the layout as a child, so the findViewById lookups
 * below succeed only after the inflate.
 */
private    void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_error, this);
        errorImg = (ImageView) findViewById(R.id.error_img);
        errorText = (TextView) findViewById(R.id.error_text);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);

        emptyImg = (ImageView) findViewById(R.id.empty_img);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

        // Each attribute is applied only when present, so the images and texts of the inflated
        // layout stay otherwise and the getResourceId fallbacks are never used.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ErrorView);
        if (array.hasValue(R.styleable.ErrorView_errorImg))
            setErrorImag(array.getResourceId(R.styleable.ErrorView_errorImg, R.drawable.img_error));
        if (array.hasValue(R.styleable.ErrorView_emptyImg))
            setEmptyImag(array.getResourceId(R.styleable.ErrorView_emptyImg, R.drawable.img_nodata));
        if (array.hasValue(R.styleable.ErrorView_errorText))
            setErrorText(array.getString(R.styleable.ErrorView_errorText));
        if (array.hasValue(R.styleable.ErrorView_emptyText))
            setEmptyText(array.getString(R.styleable.ErrorView_emptyText));
        // A missing state attribute yields 0, which is STATE_ERROR.
        mState = array.getInteger(R.styleable.ErrorView_state, 0);

        setState(mState);
        // Recycled only after the last read from the array.
        array.recycle();
    }

   public ErrorView setState(@State int state) {

        this.mState=state;
        // Any other value changes no visibility but is still stored and returned by getState.
        switch (state) {
            case STATE_ERROR:
                errorLayout.setVisibility(VISIBLE);
                emptyLayout.setVisibility(GONE);
                break;
            case STATE_EMPTY:
                errorLayout.setVisibility(GONE);
                emptyLayout.setVisibility(VISIBLE);
                break;
        }
        // Returns this so that calls can be chained, as in getEmptyView.
        return this;
    }


public int getState() {
        return mState;
    }


/**
 * The listener goes on the whole panel, so a tap anywhere in it triggers it.
 */
public void setOnErrorClickListener(OnClickListener onClickListener) {
        errorLayout.setOnClickListener(onClickListener);
    }

public void setOnEmptyClickListener(OnClickListener onClickListener) {
        emptyLayout.setOnClickListener(onClickListener);
    }

   public void setErrorImag(@DrawableRes int resID) {
        errorImg.setImageResource(resID);
    }

public void setEmptyImag(@DrawableRes int resID) {
        emptyImg.setImageResource(resID);
    }

public void setErrorText(String text) {
        errorText.setText(text);
    }

public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public static ErrorView getErrorView(Context context) {
        return new ErrorView(context);
    }

    public static ErrorView getEmptyView(Context context) {
        // The new view starts in STATE_ERROR because there are no attributes, then switches to the
        // empty panel.
        return getErrorView(context).setState(STATE_EMPTY);
    }

    // Converts 100dp to pixels
    private int dip2px() {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        return (int) (100.0f * scale + 0.5f);
    }



    @IntDef({STATE_ERROR, STATE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
