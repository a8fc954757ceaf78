package com.sylevan.yhmalls.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate;
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder;
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list whose rows are drawn by the registered ItemViewDelegates: each
 * item goes to the first delegate whose isForViewType accepts it. Child views that a delegate
 * registers with ViewHolder.setOnItemChildClickListener report to easyOnItemChildClickListener.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private EasyOnItemChildClickListener easyOnItemChildClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    /**
     * The view type is the index of the delegate that takes the item.
     */
    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate takes the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new ViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list (kept by reference, not copied) and redraws every row; null empties it.
     */
    @SuppressWarnings("unchecked")
    public void setDatas(List<? extends T> datas) {
        mDatas = (List<T>) datas;
        notifyDataSetChanged();
    }

    public EasyOnItemChildClickListener getEasyOnItemChildClickListener() {
        return easyOnItemChildClickListener;
    }

    public void setEasyOnItemChildClickListener(EasyOnItemChildClickListener easyOnItemChildClickListener) {
        this.easyOnItemChildClickListener = easyOnItemChildClickListener;
    }
}
