/*
 * Binds the puzzle screen's title, back button and PuzzleView from a root view, and sends back
 * clicks to the no-argument onViewClicked. Required-view lookups throw and name the field when a
 * view is missing or has the wrong type. unbind clears the three fields, detaches the back
 * listener and the target, and throws on a second call.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.PuzzleView;

public class MatchPuzzleActivity_ViewBinding<T extends MatchPuzzleActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  @UiThread
  public MatchPuzzleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // Debounced, so rapid repeat taps finish the activity once; the clicked view is not passed on,
    // because the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.puzzleView = Utils.findRequiredViewAsType(source, R.id.puzzleView, "field 'puzzleView'", PuzzleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.puzzleView = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
