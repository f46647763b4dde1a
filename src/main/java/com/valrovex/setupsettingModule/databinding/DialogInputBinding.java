/*
 * Ties the dialog_input layout to typed fields: a name area in a ConstraintLayout, three EditTexts
 * for name and two tag values, their labels, confirm and refuse buttons, and a title, under a
 * LinearLayout root. inflate produces the layout, adds it to a parent only when attachToParent is
 * true, and passes it to bind. bind resolves each child by id in declaration order and stops at
 * the first one not found. It then throws a NullPointerException carrying that id's resource name,
 * so a returned binding always has every field set.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.setupsettingModule.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the name row; its EditText and label are bound separately as etNameValue and
   * titleAreaName, not through this field.
   */
  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final EditText etNameValue;

  @NonNull
  public final EditText etTagValue;

  @NonNull
  public final EditText etTagValueSecond;

  @NonNull
  public final TextView titleAreaName;

  @NonNull
  public final TextView titleTag;

  @NonNull
  public final TextView titleTagSecond;

  /**
   * Typed as Button, so the view at tv_confirm must be a Button or subclass; a plain TextView
   * there would fail the cast when bind assigns it.
   */
  @NonNull
  public final Button tvConfirm;

  /**
   * Also a Button, so the same type requirement applies to the view with id tv_refuse.
   */
  @NonNull
  public final Button tvRefuse;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, which passes views it has already checked for null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clName,
      @NonNull EditText etNameValue, @NonNull EditText etTagValue,
      @NonNull EditText etTagValueSecond, @NonNull TextView titleAreaName,
      @NonNull TextView titleTag, @NonNull TextView titleTagSecond, @NonNull Button tvConfirm,
      @NonNull Button tvRefuse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clName = clName;
    this.etNameValue = etNameValue;
    this.etTagValue = etTagValue;
    this.etTagValueSecond = etTagValueSecond;
    this.titleAreaName = titleAreaName;
    this.titleTag = titleTag;
    this.titleTagSecond = titleTagSecond;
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
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so bind receives the dialog's own root even
    // when a parent is given; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow the order below, so the first missing view wins: if et_name_value and
    // tv_title are both absent, only et_name_value is reported.
    missingId: {
      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.et_name_value;
      EditText etNameValue = ViewBindings.findChildViewById(rootView, id);
      if (etNameValue == null) {
        break missingId;
      }

      id = R.id.et_tag_value;
      EditText etTagValue = ViewBindings.findChildViewById(rootView, id);
      if (etTagValue == null) {
        break missingId;
      }

      id = R.id.et_tag_value_second;
      EditText etTagValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (etTagValueSecond == null) {
        break missingId;
      }

      id = R.id.title_area_name;
      TextView titleAreaName = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaName == null) {
        break missingId;
      }

      id = R.id.title_tag;
      TextView titleTag = ViewBindings.findChildViewById(rootView, id);
      if (titleTag == null) {
        break missingId;
      }

      id = R.id.title_tag_second;
      TextView titleTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleTagSecond == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The generic lookup infers Button from this declaration, which is why the layout's view
      // type must match.
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      Button tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast to LinearLayout, so a layout with
      // another top view type throws a ClassCastException here.
      return new DialogInputBinding((LinearLayout) rootView, clName, etNameValue, etTagValue,
          etTagValueSecond, titleAreaName, titleTag, titleTagSecond, tvConfirm, tvRefuse, tvTitle);
    }
    // getResourceName maps the saved numeric id to its name, so a missing tv_confirm yields a
    // message ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
