/*
 * Ties the basic_dialog_loading layout to typed fields: its LinearLayout root, the ll_dialog
 * container, the progress bar and the tv_bootom_desc text. inflate creates the layout and, if
 * asked, adds it to a parent before handing it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.setupsettingModule.R;

public final class BasicDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBootomDesc;

  private BasicDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDialog,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBootomDesc) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.progressBar = progressBar;
    this.tvBootomDesc = tvBootomDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually when attachToParent is true, so bind always
    // receives the layout's own root, never the parent; parent must then be non-null.
    View root = inflater.inflate(R.layout.basic_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicDialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order below decides which id is reported: if both progressBar and tv_bootom_desc are
    // absent, the message names progressBar.
    missingId: {
      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_bootom_desc;
      TextView tvBootomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBootomDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top view type fails here
      // with a ClassCastException.
      return new BasicDialogLoadingBinding((LinearLayout) rootView, llDialog, progressBar,
          tvBootomDesc);
    }
    // The numeric id is converted to its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
