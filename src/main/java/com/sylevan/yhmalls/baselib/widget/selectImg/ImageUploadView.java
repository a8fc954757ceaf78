/*
 * A RecyclerView that shows an image grid through PicAdapter, set up from XML attributes for the
 * maximum image count, the column count and the add-tile image. Either initConfig or setData
 * creates the adapter, and both reuse it once it exists. initConfig also sets the grid layout
 * manager and attaches the adapter. The listener setters and refresh work on that shared adapter.
 */
package com.sylevan.yhmalls.baselib.widget.selectImg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.R;

import java.util.List;

public class ImageUploadView extends RecyclerView {

    PicAdapter mPicAdapter;
    private int maxCount;
    private int spanCount;
    private int resourceId;
    PicAdapter.OnAddPicClickListener mListener;
    PicAdapter.OnDelListener mDelListener;

    public ImageUploadView(Context context) {
        this(context, null, 0);
    }

    public ImageUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, spanCount stays 0. initConfig then uses 1, because
        // GridLayoutManager rejects span counts below 1.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageUploadView);
        // A max_count of 0 makes PicAdapter fall back to its DEFAULT_MAX_COUNT of 2. row_count
        // becomes the number of grid columns.
        maxCount = typedArray.getInt(R.styleable.ImageUploadView_max_count, 0);
        spanCount = typedArray.getInt(R.styleable.ImageUploadView_row_count, 0);
        // The placeholder attribute defaults to R.drawable.load, so PicAdapter's own fallback
        // applies only when attrs is null and resourceId stays 0.
        resourceId = typedArray.getResourceId(R.styleable.ImageUploadView_placeholder_src, R.drawable.load);
        typedArray.recycle();
    }

    /**
     * Call this before setOnAddPicClickListener or setOnDelListener, which both use the adapter
     * created here.
     */
    public ImageUploadView initConfig(){
        // Each call sets a new layout manager. The adapter is kept, so data passed to setData
        // earlier survives.
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), Math.max(1, spanCount), GridLayoutManager.VERTICAL, false);
        setLayoutManager(gridManager);
        if (mPicAdapter == null) {
            // mListener is usually still null here; the listener reaches the adapter later through
            // setOnAddPicClickListener.
            mPicAdapter = new PicAdapter(getContext(), mListener, maxCount, resourceId);
        }
        setAdapter(mPicAdapter);
        return this;
    }


    /**
     * Throws NullPointerException if neither initConfig nor setData has created the adapter yet.
     */
    public void setOnAddPicClickListener(PicAdapter.OnAddPicClickListener listener) {
        mListener = listener;
        mPicAdapter.setOnAddPicListener(listener);
    }


    public void setOnDelListener(PicAdapter.OnDelListener OnDelListener) {
        mDelListener = OnDelListener;
        mPicAdapter.setOnDelListener(OnDelListener);
    }

    public ImageUploadView setData(List<String> data) {
        if (mPicAdapter == null) {
            mPicAdapter = new PicAdapter(getContext(), mListener, maxCount, resourceId);
        }
        // The adapter keeps this list itself, not a copy, and deletions remove from it. Nothing is
        // redrawn until refresh is called or the view is attached through initConfig.
        mPicAdapter.setData(data);
        return this;
    }

    public void refresh() {
        if (mPicAdapter == null) {
            return;
        }
        mPicAdapter.notifyDataSetChanged();
    }
}
