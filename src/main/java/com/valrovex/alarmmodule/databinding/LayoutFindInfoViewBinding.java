/*
 * Binds the layout_find_info_view layout, exposing its ConstraintLayout root and six children: two
 * ImageViews, a LinearLayout, two TextViews and a ShapeableImageView. Callers either inflate a new
 * tree, which then goes through bind, or call bind on a view they already have. bind checks the
 * children in a fixed order and builds the binding only when every one exists, so each public
 * field is non-null for the whole life of the object.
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

public final class LayoutFindInfoViewBinding implements ViewBinding {
    /**
     * Stored privately and returned by getRoot with its concrete type, so callers get
     * ConstraintLayout methods without casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView imageElderBackGround;

    /**
     * Resolved from the id ll_tips in bind.
     */
    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final TextView tvDec;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final ShapeableImageView userimage;

    /**
     * Only bind calls this; the argument list must keep the order of the lookups, since the two
     * TextViews share a type and could be swapped unnoticed.
     */
    private LayoutFindInfoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull ImageView imageElderBackGround,
            @NonNull LinearLayout llTips, @NonNull TextView tvDec, @NonNull TextView tvTips,
            @NonNull ShapeableImageView userimage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.imageElderBackGround = imageElderBackGround;
        this.llTips = llTips;
        this.tvDec = tvDec;
        this.tvTips = tvTips;
        this.userimage = userimage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFindInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFindInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root rather than parent;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_find_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFindInfoViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Each null result breaks out of this labeled block, skipping the return below and leaving
        // id set to the child that was not found.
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

            id = R.id.tvDec;
            TextView tvDec = ViewBindings.findChildViewById(rootView, id);
            if (tvDec == null) {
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

            // The cast requires the root passed to bind to be a ConstraintLayout; binding a child
            // view instead of the layout root fails here even when all six lookups succeed.
            return new LayoutFindInfoViewBinding((ConstraintLayout) rootView, iconImage,
                    imageElderBackGround, llTips, tvDec, tvTips, userimage);
        }
        // Example: with iconImage and imageElderBackGround present but ll_tips absent, id is
        // R.id.ll_tips and the message ends in id/ll_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
