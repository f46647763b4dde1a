// Stand-in for BaseRecyclerViewAdapterHelper v3's view holder (com.chad.library), which no
// registry serves: a RecyclerView.ViewHolder with setters for the views in its item layout.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        itemView.findViewById(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
