/*
 * Binds the layout_pos_elder_avatar layout, holding its ConstraintLayout root, an ImageView and a
 * ShapeableImageView. inflate creates the tree and calls bind, and bind returns a binding only if
 * both children are found.
 */
package com.valrovex.alarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.alarmmodule.R;

public final class LayoutPosElderAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final ShapeableImageView userimage;

  /**
   * Arguments arrive in the order bind finds them: head_back first, then userimage.
   */
  private LayoutPosElderAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headBack, @NonNull ShapeableImageView userimage) {
    this.rootView = rootView;
    this.headBack = headBack;
    this.userimage = userimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosElderAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosElderAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pos_elder_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosElderAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // head_back is checked first, so if both children are absent the message names head_back and
    // userimage is never looked up.
    missingId: {
      id = R.id.head_back;
      ImageView headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.userimage;
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the root is not a ConstraintLayout, even
      // when both children exist.
      return new LayoutPosElderAvatarBinding((ConstraintLayout) rootView, headBack, userimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
