/*
 * Binds the fragment_area_edit layout to final fields: a LinearLayout root holding two TextView
 * buttons, a DeviceBarrierPositionView, a bottom LinearLayout and a RecyclerView. Callers can
 * inflate through either overload or bind a tree that already exists. Every path ends in bind,
 * which checks the five IDs in a fixed order and throws on the first one missing.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.setupsettingModule.R;
import com.valrovex.setupsettingModule.view.DeviceBarrierPositionView;

public final class FragmentAreaEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final DeviceBarrierPositionView deviceView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rv;

  private FragmentAreaEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull DeviceBarrierPositionView deviceView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.deviceView = deviceView;
    this.llBottom = llBottom;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. The add happens below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_area_edit, parent, false);
    // Precondition: a true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The lookup order btn_next, btn_previous, device_view, ll_bottom, rv decides which ID is
    // reported when several are missing. With both rv and btn_next absent, the message names
    // btn_next.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.device_view;
      // The view's class is checked only at this assignment. If the view under device_view is not
      // a DeviceBarrierPositionView, this line throws ClassCastException instead of the
      // missing-view exception.
      DeviceBarrierPositionView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, even when all five children exist.
      return new FragmentAreaEditBinding((LinearLayout) rootView, btnNext, btnPrevious, deviceView,
          llBottom, rv);
    }
    // getResourceName itself throws Resources.NotFoundException if id does not belong to the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
