/*
 * Binds the layout_alarm_info_view layout: a ConstraintLayout root with a RecyclerView, a
 * CardView, four ImageViews, a ShapeableImageView, two LinearLayouts and two TextViews, each
 * exposed as a public final field. inflate builds the view tree and passes it to bind. bind looks
 * up the eleven children in a fixed order and constructs the binding only after all are found;
 * otherwise it throws before any object exists. The fields are set once in the private constructor
 * and never reassigned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.alarmmodule.R;

public final class LayoutAlarmInfoViewBinding implements ViewBinding {
    /**
     * The root is held privately and handed out only through getRoot; callers attach or detach the
     * whole card through it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a RecyclerView despite the name; nothing here sets an adapter or layout manager,
     * and without a layout manager it lays out no items.
     */
    @NonNull
    public final RecyclerView alarmGridView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView imageElderBackGround;

    @NonNull
    public final ImageView imageFold;

    @NonNull
    public final ImageView imageview3;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Found under the resource id ll_tips, not llTips, as the lookup in bind shows.
     */
    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final TextView tvAlarmDesc;

    @NonNull
    public final TextView tvTips;

    /**
     * A ShapeableImageView, not a plain ImageView; the lookup in bind returns a generic view, so a
     * plain ImageView under this id would fail at assignment with a ClassCastException.
     */
    @NonNull
    public final ShapeableImageView userimage;

    /**
     * Twelve parameters in the same order as the lookups in bind; swapping two of the same type,
     * such as the two LinearLayouts, would compile but point the fields at the wrong views.
     */
    private LayoutAlarmInfoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView alarmGridView, @NonNull CardView card,
            @NonNull ImageView iconImage, @NonNull ImageView imageElderBackGround,
            @NonNull ImageView imageFold, @NonNull ImageView imageview3,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout llTips,
            @NonNull TextView tvAlarmDesc, @NonNull TextView tvTips,
            @NonNull ShapeableImageView userimage) {
        this.rootView = rootView;
        this.alarmGridView = alarmGridView;
        this.card = card;
        this.iconImage = iconImage;
        this.imageElderBackGround = imageElderBackGround;
        this.imageFold = imageFold;
        this.imageview3 = imageview3;
        this.linearLayout = linearLayout;
        this.llTips = llTips;
        this.tvAlarmDesc = tvAlarmDesc;
        this.tvTips = tvTips;
        this.userimage = userimage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlarmInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlarmInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the inflated ConstraintLayout
        // that bind casts; attaching, when requested, happens through addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_alarm_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlarmInfoViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Lookups stop at the first failure. Example: if both card and imageFold are absent, the
        // break happens at card and imageFold is never checked.
        missingId: {
            id = R.id.alarmGridView;
            RecyclerView alarmGridView = ViewBindings.findChildViewById(rootView, id);
            if (alarmGridView == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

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

            id = R.id.imageFold;
            ImageView imageFold = ViewBindings.findChildViewById(rootView, id);
            if (imageFold == null) {
                break missingId;
            }

            id = R.id.imageview3;
            ImageView imageview3 = ViewBindings.findChildViewById(rootView, id);
            if (imageview3 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.tvAlarmDesc;
            TextView tvAlarmDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmDesc == null) {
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

            return new LayoutAlarmInfoViewBinding((ConstraintLayout) rootView, alarmGridView, card,
                    iconImage, imageElderBackGround, imageFold, imageview3, linearLayout, llTips,
                    tvAlarmDesc, tvTips, userimage);
        }
        // getResourceName turns the numeric id back into a package:id/name string; if ll_tips were
        // missing, the message would end in id/ll_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
