/*
 * Binds the item_base_dialog layout to final fields: a LinearLayout root with title, content, icon
 * and button views. Unlike the other binding classes here, one field, dialogContainer, is the root
 * itself rather than a child found by ID, so it and getRoot return the same object. Both inflate
 * overloads delegate to bind. bind checks eleven child IDs in order and throws with the name of
 * the first missing one; otherwise it constructs the holder.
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

public final class ItemBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Holds the same object as rootView. bind sets it from a cast of the root, not from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView imgTrackClosed;

  @NonNull
  public final LinearLayout llDoubleMenu;

  @NonNull
  public final LinearLayout llMainTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvSpannaable;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind passes the same LinearLayout as both rootView and dialogContainer, so the two fields
   * always agree for instances it creates.
   */
  private ItemBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnConfirm, @NonNull LinearLayout dialogContainer,
      @NonNull ImageView imgTitleIcon, @NonNull ImageView imgTrackClosed,
      @NonNull LinearLayout llDoubleMenu, @NonNull LinearLayout llMainTitle,
      @NonNull LinearLayout llTitle, @NonNull TextView tvContent, @NonNull TextView tvContentTwo,
      @NonNull TextView tvSpannaable, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.dialogContainer = dialogContainer;
    this.imgTitleIcon = imgTitleIcon;
    this.imgTrackClosed = imgTrackClosed;
    this.llDoubleMenu = llDoubleMenu;
    this.llMainTitle = llMainTitle;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvContentTwo = tvContentTwo;
    this.tvSpannaable = tvSpannaable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs as its
    // starting point. Any attachment happens only in the next step.
    View root = inflater.inflate(R.layout.item_base_dialog, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the exception can name the missing view.
    int id;
    // The labeled block lets each failed lookup skip straight to the error path. It is never left
    // by falling off its end, because the final statement returns.
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById searches only beneath rootView, so the
      // root is taken directly. This step cannot trigger the missing-view exception, but the cast
      // fails here for a non-LinearLayout root, after just two lookups have run.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.img_title_icon;
      // A view of another class under this ID throws ClassCastException at this assignment rather
      // than the missing-view exception.
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.img_track_closed;
      ImageView imgTrackClosed = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackClosed == null) {
        break missingId;
      }

      id = R.id.ll_doubleMenu;
      LinearLayout llDoubleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleMenu == null) {
        break missingId;
      }

      id = R.id.ll_main_title;
      LinearLayout llMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMainTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_two;
      TextView tvContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_spannaable;
      TextView tvSpannaable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpannaable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded when
      // dialogContainer was assigned.
      return new ItemBaseDialogBinding((LinearLayout) rootView, btnCancle, btnConfirm,
          dialogContainer, imgTitleIcon, imgTrackClosed, llDoubleMenu, llMainTitle, llTitle,
          tvContent, tvContentTwo, tvSpannaable, tvTitle);
    }
    // id names the lookup that broke out. If only tv_spannaable is absent, nine lookups succeed,
    // id is R.id.tv_spannaable, and the message ends with package:id/tv_spannaable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
