/*
 * Shows a row of floor labels and highlights the selected one. addData replaces the list.
 * updateData moves the selection. onBindViewHolder draws each label and writes the item's index
 * back onto its model. One click listener is passed in from outside and shared by all rows. It
 * finds the tapped model through the label's tag and can read that model's position to call
 * updateData.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.bean.FloorsFiguresModel;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends  RecyclerView.Adapter<FloorAdapter.Holder>{
  List<FloorsFiguresModel> mData = new ArrayList<>();
  View.OnClickListener onClickListener;
  Context mContext;

  public FloorAdapter(Context context, View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    this.mContext = context;
  }

  /**
   * Replaces the whole list rather than appending. A null or empty argument leaves the adapter
   * empty, and every row is redrawn.
   */
  public void addData(List<FloorsFiguresModel> data) {
    mData.clear();
    if (data != null && data.size() > 0) {
      mData.addAll(data);
    }
    notifyDataSetChanged();
  }

  /**
   * Selects only the item at position and clears the flag on all others. An index outside the
   * list, such as -1, leaves nothing selected.
   */
  public void updateData(int position){
    for (int i = 0;i<mData.size();i++){
      if (i == position){
        mData.get(i).isSelected = true;
      }else {
        mData.get(i).isSelected = false;
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Goes straight to List.get, so an index outside 0..size-1 throws.
   */
  public FloorsFiguresModel getItemByIndex(int index){
    return mData.get(index);
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_floor_layout, parent, false));
    // The listener is attached once per holder, not on each bind. The tag set during binding is
    // what tells it which item was tapped.
    holder.tv_floor.setOnClickListener(onClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    holder.tv_floor.setText(mData.get(position).floor);
    holder.tv_floor.setTag(mData.get(position));
    // Only bound items get a position. The click handler relies on this value being set before a
    // tap can happen.
    mData.get(position).position = position;
    // A selected item gets the red shape with white text. Every other item gets a white background
    // with black text.
    if (mData.get(position).isSelected){
      holder.tv_floor.setBackgroundResource(R.drawable.shape_red_5_solid_red);
      holder.tv_floor.setTextColor(Color.parseColor("#ffffff"));
    }else {
      holder.tv_floor.setBackgroundColor(Color.parseColor("#ffffff"));
      holder.tv_floor.setTextColor(Color.parseColor("#000000"));
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  public static class Holder extends RecyclerView.ViewHolder {
    View rl_frame;
    TextView tv_floor;
    public Holder(@NonNull View itemView) {
      super(itemView);
      rl_frame = itemView;
      tv_floor = itemView.findViewById(R.id.tv_floor);
    }
  }
}
