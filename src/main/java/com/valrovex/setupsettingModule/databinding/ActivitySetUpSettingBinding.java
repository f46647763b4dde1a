/*
 * Ties the views of the activity_set_up_setting layout to typed final fields. Callers obtain an
 * instance through inflate, which inflates the layout, optionally adds it to a parent and then
 * binds, or through bind on an already inflated root. Bind looks up each required child by id in a
 * fixed order. If any lookup fails, bind throws a NullPointerException naming that id instead of
 * returning a partial binding. The root must be a LinearLayout, and it also serves as the main
 * field.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrovex.setupsettingModule.R;
import com.valrovex.setupsettingModule.view.BgArrowView;

public final class ActivitySetUpSettingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BgArrowView bgArrowEdit;

  @NonNull
  public final BgArrowView bgArrowFunction;

  @NonNull
  public final ConstraintLayout clSetupTemplate;

  @NonNull
  public final ImageView iconSetupTemplateRight;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final Layer lySetupTemplateChoose;

  /**
   * Not looked up by id: bind takes it from the root itself, so main and getRoot() give the same
   * view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final TextView titleFunction;

  @NonNull
  public final TextView titlePhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvFlagSetupTemplate;

  @NonNull
  public final TextView tvSetupTemplateChoose;

  @NonNull
  public final TextView tvTitleSetupTemplate;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivitySetUpSettingBinding(@NonNull LinearLayout rootView,
      @NonNull BgArrowView bgArrowEdit, @NonNull BgArrowView bgArrowFunction,
      @NonNull ConstraintLayout clSetupTemplate, @NonNull ImageView iconSetupTemplateRight,
      @NonNull ImageView ivTipClose, @NonNull Layer lySetupTemplateChoose,
      @NonNull LinearLayout main, @NonNull RelativeLayout rlTip, @NonNull TextView titleEdit,
      @NonNull TextView titleFunction, @NonNull TextView titlePhoto, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvFlagSetupTemplate,
      @NonNull TextView tvSetupTemplateChoose, @NonNull TextView tvTitleSetupTemplate,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.bgArrowEdit = bgArrowEdit;
    this.bgArrowFunction = bgArrowFunction;
    this.clSetupTemplate = clSetupTemplate;
    this.iconSetupTemplateRight = iconSetupTemplateRight;
    this.ivTipClose = ivTipClose;
    this.lySetupTemplateChoose = lySetupTemplateChoose;
    this.main = main;
    this.rlTip = rlTip;
    this.titleEdit = titleEdit;
    this.titleFunction = titleFunction;
    this.titlePhoto = titlePhoto;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvFlagSetupTemplate = tvFlagSetupTemplate;
    this.tvSetupTemplateChoose = tvSetupTemplateChoose;
    this.tvTitleSetupTemplate = tvTitleSetupTemplate;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so root is the
    // inflated layout rather than the parent that an attaching inflate would return; passing
    // parent still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.activity_set_up_setting, parent, false);
    // parent is used whenever attachToParent is true, so callers passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order below, so if both rl_tip and vp are missing, only rl_tip is
    // reported; each id is assigned before its search so that a break leaves it pointing at the
    // failed view.
    missingId: {
      id = R.id.bgArrow_edit;
      BgArrowView bgArrowEdit = ViewBindings.findChildViewById(rootView, id);
      if (bgArrowEdit == null) {
        break missingId;
      }

      id = R.id.bgArrow_function;
      BgArrowView bgArrowFunction = ViewBindings.findChildViewById(rootView, id);
      if (bgArrowFunction == null) {
        break missingId;
      }

      id = R.id.cl_setup_template;
      ConstraintLayout clSetupTemplate = ViewBindings.findChildViewById(rootView, id);
      if (clSetupTemplate == null) {
        break missingId;
      }

      id = R.id.icon_setup_template_right;
      ImageView iconSetupTemplateRight = ViewBindings.findChildViewById(rootView, id);
      if (iconSetupTemplateRight == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.ly_setup_template_choose;
      Layer lySetupTemplateChoose = ViewBindings.findChildViewById(rootView, id);
      if (lySetupTemplateChoose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.title_edit;
      TextView titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.title_function;
      TextView titleFunction = ViewBindings.findChildViewById(rootView, id);
      if (titleFunction == null) {
        break missingId;
      }

      id = R.id.title_photo;
      TextView titlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (titlePhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_flag_setup_template;
      TextView tvFlagSetupTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagSetupTemplate == null) {
        break missingId;
      }

      id = R.id.tv_setup_template_choose;
      TextView tvSetupTemplateChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupTemplateChoose == null) {
        break missingId;
      }

      id = R.id.tv_title_setup_template;
      TextView tvTitleSetupTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetupTemplate == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all fields handed to the
      // constructor are non-null.
      return new ActivitySetUpSettingBinding((LinearLayout) rootView, bgArrowEdit, bgArrowFunction,
          clSetupTemplate, iconSetupTemplateRight, ivTipClose, lySetupTemplateChoose, main, rlTip,
          titleEdit, titleFunction, titlePhoto, toolbar, tvCenterTitle, tvFlagSetupTemplate,
          tvSetupTemplateChoose, tvTitleSetupTemplate, vp);
    }
    // getResourceName turns the numeric id into its full name, so a missing vp produces a message
    // ending in id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
