/*
 * Binds the dialog_time_in_day layout to typed fields: four WheelView pickers, three TextViews and
 * four LinearLayouts under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves every child ID in a fixed order, then either builds the holder or throws with the name
 * of the first ID it could not find. An instance holds only these final references, set once from
 * one inflated view tree.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.valrovex.setupsettingModule.R;

public final class DialogTimeInDayBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which satisfies the ViewBinding contract. The public
   * fields below are children found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDataEnd;

  @NonNull
  public final LinearLayout llDataStart;

  @NonNull
  public final LinearLayout llDivide;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvHourEnd;

  @NonNull
  public final WheelView wvHourStart;

  @NonNull
  public final WheelView wvMinuteEnd;

  @NonNull
  public final WheelView wvMinuteStart;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogTimeInDayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llDataEnd,
      @NonNull LinearLayout llDataStart, @NonNull LinearLayout llDivide,
      @NonNull LinearLayout llTitle, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull WheelView wvHourEnd, @NonNull WheelView wvHourStart,
      @NonNull WheelView wvMinuteEnd, @NonNull WheelView wvMinuteStart) {
    this.rootView = rootView;
    this.llDataEnd = llDataEnd;
    this.llDataStart = llDataStart;
    this.llDivide = llDivide;
    this.llTitle = llTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.wvHourEnd = wvHourEnd;
    this.wvHourStart = wvHourStart;
    this.wvMinuteEnd = wvMinuteEnd;
    this.wvMinuteStart = wvMinuteStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeInDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than parent. bind therefore works on the right tree, while parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.dialog_time_in_day, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeInDayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Normal flow
    // never reaches the block's end, because the final statement returns.
    missingId: {
      id = R.id.ll_data_end;
      // findChildViewById searches only beneath rootView, so an ID set on the root itself would
      // not be found here.
      LinearLayout llDataEnd = ViewBindings.findChildViewById(rootView, id);
      if (llDataEnd == null) {
        break missingId;
      }

      id = R.id.ll_data_start;
      LinearLayout llDataStart = ViewBindings.findChildViewById(rootView, id);
      if (llDataStart == null) {
        break missingId;
      }

      id = R.id.ll_divide;
      LinearLayout llDivide = ViewBindings.findChildViewById(rootView, id);
      if (llDivide == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_hour_end;
      WheelView wvHourEnd = ViewBindings.findChildViewById(rootView, id);
      if (wvHourEnd == null) {
        break missingId;
      }

      id = R.id.wv_hour_start;
      WheelView wvHourStart = ViewBindings.findChildViewById(rootView, id);
      if (wvHourStart == null) {
        break missingId;
      }

      id = R.id.wv_minute_end;
      WheelView wvMinuteEnd = ViewBindings.findChildViewById(rootView, id);
      if (wvMinuteEnd == null) {
        break missingId;
      }

      id = R.id.wv_minute_start;
      WheelView wvMinuteStart = ViewBindings.findChildViewById(rootView, id);
      if (wvMinuteStart == null) {
        break missingId;
      }

      return new DialogTimeInDayBinding((ConstraintLayout) rootView, llDataEnd, llDataStart,
          llDivide, llTitle, tvLeft, tvRight, tvTitle, wvHourEnd, wvHourStart, wvMinuteEnd,
          wvMinuteStart);
    }
    // id still holds the ID of the lookup that failed. For example, if ll_divide is absent, the
    // first two lookups succeed, id is R.id.ll_divide at the break, and the message ends with a
    // name of the form package:id/ll_divide.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so an inflate call that reaches this point fails the
    // same way and needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
