/*
 * Binds the activity_main layout to typed fields. inflate always expands the layout without
 * attaching it, adds it to the parent only when asked, and then bind looks up the single
 * RichTextView child. The root view must be a ConstraintLayout, or the cast in bind fails.
 */
package com.valrovex.lonbonmarkdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.lonbonmarkdown.R;
import com.valrovex.richview.RichTextView;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RichTextView markDownText;

  private ActivityMainBinding(ConstraintLayout rootView,
      RichTextView markDownText) {
    this.rootView = rootView;
    this.markDownText = markDownText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout params on the root XML element are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view as the layout root instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // The labeled block sends a missing view to one error path, which names the absent ID by its
    // resource name.
    missingId: {
      id = R.id.markDownText;
      RichTextView markDownText = ViewBindings.findChildViewById(rootView, id);
      if (markDownText == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, markDownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
