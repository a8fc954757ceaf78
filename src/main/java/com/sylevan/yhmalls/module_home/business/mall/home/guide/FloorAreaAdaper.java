/*
 * RecyclerView adapter listing SceneMerchantBean areas by name; the selected area gets a highlight
 * text colour and a visible divider. The caller appends rows with addData, empties them with
 * clearData, and moves the selection with updaeData. Taps on a row's text go to one listener given
 * at construction, which can read the row's bean from the view tag.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.guide;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean;

import java.util.ArrayList;
import java.util.List;

public class FloorAreaAdaper extends RecyclerView.Adapter<FloorAreaAdaper.Holder> {

    List<SceneMerchantBean> mData = new ArrayList<>();
    View.OnClickListener onClickListener;
    int type;

    public FloorAreaAdaper(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Appends to the current list rather than replacing it, so call clearData first to reload. A
     * null list adds nothing but still triggers a refresh.
     */
    public void addData(List<SceneMerchantBean> datas) {
        if (datas != null) mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts the passed bean in place of each item with the same id and deselects all the rest, so
     * whether the match ends up selected depends on the passed bean's own flag. For ids 1, 2, 3
     * and a selected bean with id 2, only position 1 shows as selected afterwards.
     */
    public void updaeData(SceneMerchantBean model) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == model.getId()) {
                mData.set(i, model);
            } else {
                mData.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is attached once per created holder. The tag is refreshed in
        // onBindViewHolder because holders are reused across rows.
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_area_layout, parent, false));
        holder.tv_area.setOnClickListener(onClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv_area.setText(mData.get(position).getMarketAreaName());
        holder.tv_area.setTag(mData.get(position));
        if (mData.get(position).isSelected()) {
            holder.tv_area.setTextColor(Color.parseColor("#EC604C"));
            holder.view_divider.setVisibility(View.VISIBLE);
        } else {
            holder.tv_area.setTextColor(Color.parseColor("#999999"));
            holder.view_divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_area;
        View view_divider;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_area = itemView.findViewById(R.id.tv_area);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }

}
