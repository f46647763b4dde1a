/*
 * Binds the layout_map_info_view layout, keeping its ConstraintLayout root plus two ImageViews, a
 * LinearLayout, a TextView and a ShapeableImageView as public final fields. inflate builds the
 * view tree without attaching it, optionally adds it to a parent, and then calls bind. bind finds
 * the five children in a set order and constructs the binding only if none is missing; otherwise
 * it throws a NullPointerException naming the missing id.
 */
package com.valrovex.alarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.alarmmodule.R;

public final class LayoutMapInfoViewBinding implements ViewBinding {
    /**
     * Private, and typed as ConstraintLayout because bind casts the root to that class before
     * passing it in.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView imageElderBackGround;

    /**
     * Bound from the id ll_tips in bind.
     */
    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final TextView tvTips;

    /**
     * Must be a ShapeableImageView in the layout; a plain ImageView under this id fails with a
     * ClassCastException when bind assigns the lookup result.
     */
    @NonNull
    public final ShapeableImageView userimage;

    /**
     * Parameter order follows the lookups in bind; only bind calls this constructor.
     */
    private LayoutMapInfoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull ImageView imageElderBackGround,
            @NonNull LinearLayout llTips, @NonNull TextView tvTips,
            @NonNull ShapeableImageView userimage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.imageElderBackGround = imageElderBackGround;
        this.llTips = llTips;
        this.tvTips = tvTips;
        this.userimage = userimage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMapInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMapInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the view, so the inflated root is returned for
        // bind to cast; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_map_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMapInfoViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // A break skips the return and falls through to the throw, with id naming the failed
        // lookup; later children are never checked.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.imageElderBackGround;
            ImageView imageElderBackGround = ViewBindings.findChildViewById(rootView, id);
            if (imageElderBackGround == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.userimage;
            ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
            if (userimage == null) {
                break missingId;
            }

            return new LayoutMapInfoViewBinding((ConstraintLayout) rootView, iconImage,
                    imageElderBackGround, llTips, tvTips, userimage);
        }
        // Example: if every child but userimage exists, id is R.id.userimage and the message ends
        // in id/userimage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
