/*
 * Keeps the child views of one row once they are found by id, so later binds of a recycled row
 * skip the search. Every typed getter and setTextView goes through getView, which fills the cache
 * on first use.
 */
package com.torteren.secondmoveliveproject.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that looks views up by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // On a miss, or when an earlier search found no view for this id, getView searches
        // itemView again and caches whatever it finds.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public void setTextView(int id, String text) {
        getTextView(id).setText(text);
    }
}
