/*
 * Typed view binding for item_layout: inflate builds the view tree and bind looks up the two
 * TextViews by id, failing fast if either is absent, then wraps them with the LinearLayout root so
 * callers reach the views through fields.
 */
package com.valrovex.familyhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.familyhelper.R;

public final class ItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewLeft;

    @NonNull
    public final TextView textViewRight;

    private ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLeft,
                              @NonNull TextView textViewRight) {
        this.rootView = rootView;
        this.textViewLeft = textViewLeft;
        this.textViewRight = textViewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself afterwards; passing
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the view id that was not found when the label is left
        int id;
        // Each failed lookup breaks out with id still holding that view's id, so the exception
        // names the first missing one, textViewLeft when both are absent.
        missingId: {
            id = R.id.textViewLeft;
            TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (textViewLeft == null) {
                break missingId;
            }

            id = R.id.textViewRight;
            TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
            if (textViewRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemLayoutBinding((LinearLayout) rootView, textViewLeft, textViewRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
