/*
 * Binds the fragment_site_photo layout to typed fields under a LinearLayout root: navigation
 * TextViews, a DeviceBarrierPositionView, a BGASortableNinePhotoLayout, a SwitchButton and three
 * more TextViews. The inflate overloads build the tree and pass it to bind. bind resolves the nine
 * child IDs one by one and stops at the first absent one, reporting its resource name; otherwise
 * it builds the holder. The btn_next, btn_previous, device_view and ll_bottom IDs are the same
 * R.id constants that FragmentAreaEditBinding binds, so both classes expose those views under the
 * same field names.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valrovex.setupsettingModule.R;
import com.valrovex.setupsettingModule.view.DeviceBarrierPositionView;
import com.suke.widget.SwitchButton;

public final class FragmentSitePhotoBinding implements ViewBinding {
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

  /**
   * Declared as library widget classes, so the views in the layout must be these exact classes or
   * subclasses of them.
   */
  @NonNull
  public final BGASortableNinePhotoLayout photoSelectLayout;

  @NonNull
  public final SwitchButton switchGrid;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleGrid;

  @NonNull
  public final TextView titleTip;

  /**
   * Private; only bind calls it, after confirming that all nine children exist.
   */
  private FragmentSitePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull DeviceBarrierPositionView deviceView,
      @NonNull LinearLayout llBottom, @NonNull BGASortableNinePhotoLayout photoSelectLayout,
      @NonNull SwitchButton switchGrid, @NonNull TextView title, @NonNull TextView titleGrid,
      @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.deviceView = deviceView;
    this.llBottom = llBottom;
    this.photoSelectLayout = photoSelectLayout;
    this.switchGrid = switchGrid;
    this.title = title;
    this.titleGrid = titleGrid;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come only from its own attributes, and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attach is false. This keeps bind
    // operating on the right view whether or not the caller asked to attach it.
    View root = inflater.inflate(R.layout.fragment_site_photo, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The nine lookups run in declaration order. For example, if title_grid and title_tip are both
    // missing, the block breaks at title_grid after seven successful lookups, and only that ID
    // appears in the exception.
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
      DeviceBarrierPositionView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.photoSelectLayout;
      // A view of another class under photoSelectLayout or switch_grid throws ClassCastException
      // at the assignment, not the missing-view exception.
      BGASortableNinePhotoLayout photoSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectLayout == null) {
        break missingId;
      }

      id = R.id.switch_grid;
      SwitchButton switchGrid = ViewBindings.findChildViewById(rootView, id);
      if (switchGrid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_grid;
      TextView titleGrid = ViewBindings.findChildViewById(rootView, id);
      if (titleGrid == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The root cast still throws
      // ClassCastException if rootView is not a LinearLayout.
      return new FragmentSitePhotoBinding((LinearLayout) rootView, btnNext, btnPrevious, deviceView,
          llBottom, photoSelectLayout, switchGrid, title, titleGrid, titleTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
