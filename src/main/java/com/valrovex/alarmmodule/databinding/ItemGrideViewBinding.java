/*
 * Wraps the item_gride_view layout and keeps direct references to its ConstraintLayout root, one
 * ImageView and four TextViews, so callers can fill the row without repeated id lookups. Instances
 * come only from bind, either called on an existing view or reached through inflate, which builds
 * the view tree first. bind resolves every child before it constructs the object, so a returned
 * binding never holds a null view.
 */
package com.valrovex.alarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.alarmmodule.R;

public final class ItemGrideViewBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the given root to that class, so a
   * layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodPressNotCheck;

  /**
   * Private so that the lookups in bind cannot be bypassed; its parameter order must match the
   * argument order of the constructor call at the end of bind.
   */
  private ItemGrideViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView tvBloodOxygen,
      @NonNull TextView tvBloodPressNotCheck) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodPressNotCheck = tvBloodPressNotCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, which
    // bind needs; the parent, if given, still supplies layout parameters. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_gride_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrideViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvBloodOxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tvBloodPressNotCheck;
      TextView tvBloodPressNotCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressNotCheck == null) {
        break missingId;
      }

      return new ItemGrideViewBinding((ConstraintLayout) rootView, imageView2, textView4, textView6,
          tvBloodOxygen, tvBloodPressNotCheck);
    }
    // Reached only by a break, with id still holding the lookup that failed. Example: imageView2
    // and textView4 are found but textView6 is not, so the message ends in id/textView6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
