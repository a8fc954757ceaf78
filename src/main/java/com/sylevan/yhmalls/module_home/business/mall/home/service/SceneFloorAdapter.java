/*
 * Works like FloorAdapter, but for MarketDeviceFigureResX models, and reaches their fields through
 * getters and setters. addData replaces the list, and updateData moves the single selection.
 * Binding writes each item's index into its model through setPosition. One shared click listener
 * is set on every label when the holder is created, and it finds the tapped model through the
 * label's tag.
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
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketDeviceFigureResX;

import java.util.ArrayList;
import java.util.List;

public class SceneFloorAdapter extends  RecyclerView.Adapter<SceneFloorAdapter.Holder>{
  List<MarketDeviceFigureResX> mData = new ArrayList<>();
  View.OnClickListener onClickListener;
  Context mContext;

  public SceneFloorAdapter(Context context, View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    this.mContext = context;
  }

  /**
   * A null or empty argument clears the list, and the whole list is redrawn.
   */
  public void addData(List<MarketDeviceFigureResX> data) {
    mData.clear();
    if (data != null && data.size() > 0) {
      mData.addAll(data);
    }
    notifyDataSetChanged();
  }

  /**
   * Selects only the item at position and deselects every other item. An out-of-range index leaves
   * nothing selected.
   */
  public void updateData(int position){
    for (int i = 0;i<mData.size();i++){
      if (i == position){
        mData.get(i).setSelected(true);
      }else {
        mData.get(i).setSelected(false);
      }
    }
    notifyDataSetChanged();
  }

  /**
   * List.get throws for any index outside 0..size-1.
   */
  public MarketDeviceFigureResX getItemByIndex(int index){
    return mData.get(index);
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_floor_layout, parent, false));
    // The listener is attached once per holder. Binding decides which model it sees by resetting
    // the tag.
    holder.tv_floor.setOnClickListener(onClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    holder.tv_floor.setText(mData.get(position).getFloor());
    holder.tv_floor.setTag(mData.get(position));
    // The index is stored on the model so a click handler can pass it to updateData. Only items
    // that have been bound carry a position.
    mData.get(position).setPosition(position);
    // The selected floor gets the red shape with white text. Every other floor gets a white
    // background with black text.
    if (mData.get(position).isSelected()){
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
