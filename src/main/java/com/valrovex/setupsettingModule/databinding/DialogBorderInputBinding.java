/*
 * Ties the dialog_border_input layout to typed fields: an EditText for the value, a title_tag
 * label, confirm and refuse texts, and a dialog title, all under a LinearLayout root. inflate
 * creates the layout, adds it to a parent only when asked, and then calls bind. bind searches for
 * each child by id in a fixed order. It throws a NullPointerException naming the first id that is
 * absent, so a binding never exists with a null field.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.setupsettingModule.R;

public final class DialogBorderInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTagValue;

  @NonNull
  public final TextView titleTag;

  /**
   * Held as a TextView, so any TextView or subclass placed at tv_confirm satisfies the lookup.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances are built only by bind once every lookup has succeeded.
   */
  private DialogBorderInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etTagValue,
      @NonNull TextView titleTag, @NonNull TextView tvConfirm, @NonNull TextView tvRefuse,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etTagValue = etTagValue;
    this.titleTag = titleTag;
    this.tvConfirm = tvConfirm;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBorderInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBorderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, then added by hand, so the returned binding's root is
    // this layout rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_border_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBorderInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // et_tag_value is checked first, so if every view is missing, the exception names
    // et_tag_value.
    missingId: {
      id = R.id.et_tag_value;
      EditText etTagValue = ViewBindings.findChildViewById(rootView, id);
      if (etTagValue == null) {
        break missingId;
      }

      id = R.id.title_tag;
      TextView titleTag = ViewBindings.findChildViewById(rootView, id);
      if (titleTag == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout; another type would throw a
      // ClassCastException here instead of the missing-view exception.
      return new DialogBorderInputBinding((LinearLayout) rootView, etTagValue, titleTag, tvConfirm,
          tvRefuse, tvTitle);
    }
    // Builds the message from the id left by the failed lookup, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
