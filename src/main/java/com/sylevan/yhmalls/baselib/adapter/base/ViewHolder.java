/*
 * Holds one row's view for MultiItemTypeAdapter and finds child views by id, caching each lookup
 * so later setters on the same id skip findViewById. Every setter returns the holder, so calls
 * chain. Child click wiring reads the listener from the adapter passed in at creation when the
 * click happens, so a listener set after rows exist still takes effect.
 */
package com.sylevan.yhmalls.baselib.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter;
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener;

/**
 * Row holder of MultiItemTypeAdapter: caches the child views it has looked up and sets them by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; entries last as long as the holder, which RecyclerView reuses for other
     * items of the same view type.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final MultiItemTypeAdapter<?> mAdapter;

    public ViewHolder(View itemView, MultiItemTypeAdapter<?> adapter) {
        super(itemView);
        mAdapter = adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id absent from the row gives null, which is stored and so looked up again next time;
        // the setters below then throw NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view class fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        // colorRes is a resource id resolved against the row's context, unlike setTextColor, which
        // takes a colour value.
        getTextView(viewId).setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * false hides the view with GONE.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setClickable(int viewId, boolean clickable) {
        getView(viewId).setClickable(clickable);
        return this;
    }

    /**
     * A click on this child reaches the adapter's EasyOnItemChildClickListener, if one is set at
     * click time, with the row's current position.
     */
    public ViewHolder setOnItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyOnItemChildClickListener listener = mAdapter.getEasyOnItemChildClickListener();
                if (listener != null) {
                    // The position is read at click time, so a row moved after binding reports its
                    // new index; it can be NO_POSITION while a layout update is pending.
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });
        return this;
    }
}
