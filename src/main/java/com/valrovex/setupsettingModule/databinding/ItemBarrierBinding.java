/*
 * Maps the item_barrier layout onto final fields: a LinearLayout root with two ImageViews, two
 * inner LinearLayouts and five TextViews. Inflation goes through either inflate overload to bind,
 * which resolves nine child IDs in order. It returns a filled holder when all of them exist, and
 * otherwise throws a NullPointerException naming the first one missing. Each instance wraps a
 * single inflated tree, and its fields are final.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.setupsettingModule.R;

public final class ItemBarrierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivFall, ivStay, llFall and llStay are resolved by their own IDs. bind does not check whether
   * either ImageView sits inside one of the LinearLayouts.
   */
  @NonNull
  public final ImageView ivFall;

  @NonNull
  public final ImageView ivStay;

  @NonNull
  public final LinearLayout llFall;

  @NonNull
  public final LinearLayout llStay;

  @NonNull
  public final TextView tvBarrierName;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTitleArea;

  @NonNull
  public final TextView tvTitleWidth;

  @NonNull
  public final TextView tvWidth;

  /**
   * Private; bind is the only caller, and by then each of the nine children has been found.
   */
  private ItemBarrierBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFall,
      @NonNull ImageView ivStay, @NonNull LinearLayout llFall, @NonNull LinearLayout llStay,
      @NonNull TextView tvBarrierName, @NonNull TextView tvLength, @NonNull TextView tvTitleArea,
      @NonNull TextView tvTitleWidth, @NonNull TextView tvWidth) {
    this.rootView = rootView;
    this.ivFall = ivFall;
    this.ivStay = ivStay;
    this.llFall = llFall;
    this.llStay = llStay;
    this.tvBarrierName = tvBarrierName;
    this.tvLength = tvLength;
    this.tvTitleArea = tvTitleArea;
    this.tvTitleWidth = tvTitleWidth;
    this.tvWidth = tvWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrierBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflated root is returned regardless of attachToParent. Adding
    // it by hand afterwards keeps bind working on this root rather than on parent.
    View root = inflater.inflate(R.layout.item_barrier, parent, false);
    // Precondition: with attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrierBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The first missing ID ends the search. If tv_length is absent, the exception names tv_length,
    // and tv_title_area, tv_title_width and tv_width are never searched.
    missingId: {
      id = R.id.iv_fall;
      // The class of the found view is checked only at this assignment. A non-ImageView under
      // iv_fall throws ClassCastException, not the missing-view exception.
      ImageView ivFall = ViewBindings.findChildViewById(rootView, id);
      if (ivFall == null) {
        break missingId;
      }

      id = R.id.iv_stay;
      ImageView ivStay = ViewBindings.findChildViewById(rootView, id);
      if (ivStay == null) {
        break missingId;
      }

      id = R.id.ll_fall;
      LinearLayout llFall = ViewBindings.findChildViewById(rootView, id);
      if (llFall == null) {
        break missingId;
      }

      id = R.id.ll_stay;
      LinearLayout llStay = ViewBindings.findChildViewById(rootView, id);
      if (llStay == null) {
        break missingId;
      }

      id = R.id.tv_barrier_name;
      TextView tvBarrierName = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrierName == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_title_area;
      TextView tvTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArea == null) {
        break missingId;
      }

      id = R.id.tv_title_width;
      TextView tvTitleWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWidth == null) {
        break missingId;
      }

      id = R.id.tv_width;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      // The root is cast only here, after the child lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException only once all children are confirmed.
      return new ItemBarrierBinding((LinearLayout) rootView, ivFall, ivStay, llFall, llStay,
          tvBarrierName, tvLength, tvTitleArea, tvTitleWidth, tvWidth);
    }
    // getResourceName gives the full resource name of the form package:id/entry. It throws
    // Resources.NotFoundException if id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
