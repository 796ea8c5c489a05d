/*
 * Connects SettingActivity's view fields to the views under a root view, and sends clicks on eight
 * views to the activity's onClick, whose switch picks the action by view id. The constructor looks
 * each view up by id and type and stores it on the target; for each clickable view it also keeps
 * its own reference and attaches a listener. unbind later clears the target's fields, removes
 * those listeners and drops the target, and it may run only once. The radio buttons, radio group,
 * edit text and button are bound as fields only, with no listeners.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * Each of these holds one clicked view for unbind to detach; the back and mark views are held
     * only here, since the activity has no fields for them.
     */
    private View view2131296774;
    private View view2131296397;
    private View view2131297349;
    private View view2131296380;
    private View view2131296266;
    private View view2131296339;
    private View view2131296314;
    private View view2131296781;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is
        // missing, and castView throws if the view is not a TextView, so layout mismatches fail at
        // bind time.
        view = Utils.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'onClick'");
        target.loginout = Utils.castView(view, R.id.loginout, "field 'loginout'", TextView.class);
        view2131296774 = view;
        // DebouncingOnClickListener ignores further clicks, on any such listener, until the main
        // thread has finished the current one, so a quick double tap reaches onClick once; the
        // activity's own isClick flag adds a longer guard on some taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.version_info = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'version_info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
        target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cachSize = Utils.findRequiredViewAsType(source, R.id.cachSize, "field 'cachSize'", TextView.class);
        target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", TextView.class);
        view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
        target.version = Utils.castView(view, R.id.version, "field 'version'", LinearLayout.class);
        view2131297349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cleanCache, "field 'cleanCache' and method 'onClick'");
        target.cleanCache = Utils.castView(view, R.id.cleanCache, "field 'cleanCache'", LinearLayout.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
        target.about = Utils.castView(view, R.id.about, "field 'about'", LinearLayout.class);
        view2131296266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These are fields only: no listener is attached to the radio group or the select button
        // here.
        target.xmdebug = Utils.findRequiredViewAsType(source, R.id.xmdebug, "field 'xmdebug'", RadioButton.class);
        target.debug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'debug'", RadioButton.class);
        target.release = Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", RadioButton.class);
        target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", RadioButton.class);
        target.changeApi = Utils.findRequiredViewAsType(source, R.id.change_api, "field 'changeApi'", RadioGroup.class);
        target.apiEditText = Utils.findRequiredViewAsType(source, R.id.api_edit_text, "field 'apiEditText'", EditText.class);
        target.selectApi = Utils.findRequiredViewAsType(source, R.id.selectApi, "field 'selectApi'", Button.class);
        target.llLocalApi = Utils.findRequiredViewAsType(source, R.id.ll_local_api, "field 'llLocalApi'", LinearLayout.class);
        target.llChangeApi = Utils.findRequiredViewAsType(source, R.id.ll_change_api, "field 'llChangeApi'", LinearLayout.class);
        // cancelAccount is both a field and a click target; SettingActivity shows or hides it
        // according to the login state.
        view = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancelAccount' and method 'onClick'");
        target.cancelAccount = Utils.castView(view, R.id.cancel_account, "field 'cancelAccount'", LinearLayout.class);
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view is bound for its click only.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mark, "method 'onClick'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All eighteen view fields on the target are cleared, so code that runs after unbind must
        // not use them.
        target.loginout = null;
        target.version_info = null;
        target.comment = null;
        target.cachSize = null;
        target.news = null;
        target.version = null;
        target.cleanCache = null;
        target.about = null;
        target.xmdebug = null;
        target.debug = null;
        target.release = null;
        target.local = null;
        target.changeApi = null;
        target.apiEditText = null;
        target.selectApi = null;
        target.llLocalApi = null;
        target.llChangeApi = null;
        target.cancelAccount = null;

        // Each listener captures the target, so removing it stops the view from keeping the
        // activity reachable.
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131297349.setOnClickListener(null);
        view2131297349 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296266.setOnClickListener(null);
        view2131296266 = null;
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;

        // Cleared last, so any later unbind throws.
        this.target = null;
    }
}
