/*
 * Binds a list of image URI strings to grid tiles, plus an add tile after the last picture while
 * the list is below the limit. The limit is maxCount, or DEFAULT_MAX_COUNT when maxCount is 0.
 * Picture tiles load their URI with Glide and have a delete area that removes the entry from the
 * list and notifies the RecyclerView. The add tile calls OnAddPicClickListener. The list comes
 * from setData by reference and is changed in place on delete.
 */
package com.sylevan.yhmalls.baselib.widget.selectImg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevan.yhmalls.baselib.R;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {

    /**
     * Image used for the add tile when no resource id was given (mResId is 0).
     */
    @DrawableRes
    public static final int DEFAULT_PLACEHOLDER = R.drawable.baocuo_icon_xxx;

    protected OnItemClickListener mItemClickListener;

    protected OnDelListener mOnDelListener;

    private OnAddPicClickListener mOnAddPicClickListener;

    private List<String> mUris = new ArrayList<>();
    /**
     * 最大张数
     */
    private int maxCount;
    private Context context;
    private int mResId;
    /**
     * Limit used when maxCount is 0, as it is after the two-argument constructor.
     */
    public static final int DEFAULT_MAX_COUNT = 2;

    public static final int TYPE_CAMERA = 1;

    public static final int TYPE_PICTURE = 2;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * The add listener stays null here. It must be set through setOnAddPicListener before the add
     * tile is tapped, because the click handler calls it without a null check.
     */
    public PicAdapter(Context context, int maxCount, int mResId) {
        this.context = context;
        this.maxCount = maxCount;
        this.mResId = mResId;
    }

    /**
     * maxCount and mResId stay 0, so the limit is 2 and the add tile shows DEFAULT_PLACEHOLDER.
     */
    public PicAdapter(Context context, OnAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    public PicAdapter(Context context, OnAddPicClickListener listener, int maxCount, int mResId) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
        this.maxCount = maxCount;
        this.mResId = mResId;
    }

    public void setOnAddPicListener(OnAddPicClickListener listener) {
        this.mOnAddPicClickListener = listener;
    }

    public void setOnDelListener(OnDelListener listener) {
        this.mOnDelListener = listener;
    }

    /**
     * The list is kept by reference. It must be non-null for getItemCount and mutable for
     * deletion.
     */
    public void setData(List<String> data) {
        this.mUris = data;
    }


    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicViewHolder viewHolder, final int position) {

        // Position equal to the list size is the add tile; see isShowAddItem.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(mResId == 0 ? DEFAULT_PLACEHOLDER : mResId);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//点击list的Icon执行操作
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE hides the delete area but keeps its space, so the add tile has the same
            // layout as picture tiles.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 记录当前的position
                    int currentPostion = viewHolder.getAdapterPosition();
                    // 判断当前的位置是否为-1，如果为-1则不操作
                    if (currentPostion != -1) {
                        // The index is read at click time, because earlier removals shift rows.
                        // The list given to setData must be mutable, or this remove throws.
                        // A full grid shows no add tile; after this removal it shows one again.
                        boolean wasFull = getItemCount() == mUris.size();
                        String removedUri = mUris.remove(currentPostion);
                        //    通知点击的那一项移除数据
                        notifyItemRemoved(currentPostion);
                        // Example: with a limit of 3 and 3 URIs the count is 3 with no add tile.
                        // After one removal the list holds 2 and the count is still 3, so the add
                        // tile is inserted at index 2 to keep the notified count equal to
                        // getItemCount.
                        if (wasFull) notifyItemInserted(mUris.size());
                        // Rebinds the rows from the removed index onward, so each one captures its
                        // new bind-time position for Glide and the delete callback.
                        notifyItemRangeChanged(currentPostion, mUris.size());
                        if (mOnDelListener != null) {
                            // position is the index captured at bind time, while removedUri comes
                            // from the click-time index.
                            mOnDelListener.onDelClick(position, removedUri);
                        }
                    }
                }
            });

            // Picture rows only exist for positions below the list size, so this get stays in
            // range.
            Glide.with(context).load(mUris.get(position)).into(viewHolder.mImg);

            // The click handler is attached only if a listener exists at bind time. A listener set
            // later takes effect when rows are bound again.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the current position at click time instead of the captured one,
                        // since rows may have shifted.
                        int position = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(position, view);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 0 the limit is 2. One URI gives a count of 2 (picture plus add
        // tile), and two URIs give 2 with no add tile.
        return mUris.size() < (maxCount == 0 ? DEFAULT_MAX_COUNT : maxCount) ? mUris.size() + 1 : mUris.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;// 末尾的添加图片条目
        } else {
            return TYPE_PICTURE;// 已选图片的条目
        }
    }

    /**
     * The add tile sits one past the last picture. When the list is full, getItemCount ends before
     * that index, so this never matches.
     */
    private boolean isShowAddItem(int position) {
        int size = mUris.size() == 0 ? 0 : mUris.size();
        return position == size;
    }

    /**
     * Holds the image view and the delete area of one tile; the same layout serves both view
     * types.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;

        PicViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            ll_del = itemView.findViewById(R.id.ll_del);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnDelListener {
        /**
         * Receives the bind-time position of the deleted tile and the URI that was removed from
         * the list.
         */
        void onDelClick(int position, String uri);
    }
}
