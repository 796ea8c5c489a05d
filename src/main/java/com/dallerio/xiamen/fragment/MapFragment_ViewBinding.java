/*
 * Connects MapFragment's view fields to the views in its inflated layout by id, and sends clicks
 * on five of those views to MapFragment.onClick. Each lookup is required and type-checked, and the
 * description string names the field or method for the error message. The five clicked views are
 * kept in fields so unbind can remove their listeners. unbind clears all these references and may
 * run only once.
 */
package com.dallerio.xiamen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dallerio.xiamen.R;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind.
   */
  protected T target;

  /**
   * Holds the gyminfo view so unbind can remove its click listener; the next four fields do the
   * same for toSelf, llLookAll, search and search_map.
   */
  private View view2131296518;

  private View view2131297090;

  private View view2131296664;

  private View view2131296968;

  private View view2131296977;

  @UiThread
  public MapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
    target.venueGrade = Utils.findRequiredViewAsType(source, R.id.venue_grade, "field 'venueGrade'", TextView.class);
    target.venueAdr = Utils.findRequiredViewAsType(source, R.id.venue_adr, "field 'venueAdr'", TextView.class);
    target.venueInfo = Utils.findRequiredViewAsType(source, R.id.venue_info, "field 'venueInfo'", TextView.class);
    // gyminfo is both a field and a click source, so it is looked up once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.gyminfo, "field 'gyminfo' and method 'onClick'");
    target.gyminfo = Utils.castView(view, R.id.gyminfo, "field 'gyminfo'", LinearLayout.class);
    view2131296518 = view;
    // Debouncing listener, so a second tap that arrives in quick succession is ignored rather than
    // handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toSelf, "field 'toSelf' and method 'onClick'");
    target.toSelf = Utils.castView(view, R.id.toSelf, "field 'toSelf'", ImageView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.km = Utils.findRequiredViewAsType(source, R.id.km, "field 'km'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivLookAll = Utils.findRequiredViewAsType(source, R.id.ivLookAll, "field 'ivLookAll'", ImageView.class);
    target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tvLookAll, "field 'tvLookAll'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.searchTitle, "field 'searchTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llLookAll, "field 'llLookAll' and method 'onClick'");
    target.llLookAll = Utils.castView(view, R.id.llLookAll, "field 'llLookAll'", LinearLayout.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search and search_map only take clicks; no field of the fragment holds them.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_map, "method 'onClick'");
    view2131296977 = view;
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
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.venueName = null;
    target.venueGrade = null;
    target.venueAdr = null;
    target.venueInfo = null;
    target.gyminfo = null;
    target.toSelf = null;
    target.km = null;
    target.recyclerView = null;
    target.ivLookAll = null;
    target.tvLookAll = null;
    target.other = null;
    target.title = null;
    target.searchText = null;
    target.searchTitle = null;
    target.llLookAll = null;

    // Removing the listeners drops the views' references to the fragment before the fields are
    // cleared.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;

    this.target = null;
  }
}
