/*
 * RecyclerView adapter that shows a row of category labels from MarketFormatsResChild items and
 * highlights the selected one. The owner replaces the whole list with addDatas, then calls
 * updateData with a tapped item to move the highlight. Each row sends taps to one listener given
 * at construction, with the row's item set as the view tag. Selection is stored on the item
 * objects themselves, so the objects passed into addDatas are the ones that get marked.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.bean.MarketFormatsResChild;
import com.sylevan.yhmalls.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class MallCategoryAdapter extends RecyclerView.Adapter<MallCategoryAdapter.Holder> {
    Context context;
    View.OnClickListener clickListener;
    List<MarketFormatsResChild> mDatas = new ArrayList<>();

    public MallCategoryAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Replaces rather than appends: the old items are cleared first, and a null list leaves the
     * adapter empty.
     */
    public void addDatas(List<MarketFormatsResChild> datas) {
        mDatas.clear();
        if (datas != null)
            mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Matches by formats name, not by identity, so every item sharing that name becomes selected
     * and all others are deselected. For example, with names A, B, C and data named B, only B
     * stays selected.
     */
    public void updateData(MarketFormatsResChild data) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getFormatsName().equals(data.getFormatsName())) {
                mDatas.get(i).setSelected(true);
            } else {
                mDatas.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_category_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Listener and tag are set again on each bind because recycled holders move between items;
        // the tag is how the listener learns which item was tapped.
        holder.rl_frame.setOnClickListener(clickListener);
        holder.rl_frame.setTag(mDatas.get(position));
        holder.tv_category.setText(mDatas.get(position).getFormatsName());
        if (mDatas.get(position).isSelected()) {
            holder.tv_category.setTextColor(Color.parseColor("#ff2442"));
            holder.tv_category.setBackgroundResource(R.drawable.shape_cycler_red_bg_drawable);
        } else {
            holder.tv_category.setTextColor(Color.parseColor("#999999"));
            holder.tv_category.setBackgroundResource(R.drawable.shape_cycler_qianhui_drawable);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_category;
        View rl_frame;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rl_frame = itemView.findViewById(R.id.rl_frame);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }
}
