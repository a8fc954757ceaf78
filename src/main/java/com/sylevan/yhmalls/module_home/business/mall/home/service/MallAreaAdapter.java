/*
 * Lists area names, one label per area. Each label carries its model as a tag, so the shared click
 * listener can tell which area was tapped. The label's text color shows whether that area's
 * isSelected flag is set. The list is public and is replaced as a whole by addData.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.bean.MallAreaModel;

import java.util.ArrayList;
import java.util.List;

public class MallAreaAdapter extends  RecyclerView.Adapter<MallAreaAdapter.Holder>{
  public List<MallAreaModel> mData = new ArrayList<>();
  View.OnClickListener onClickListener;

  public MallAreaAdapter(View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  /**
   * A null argument clears the list. An empty list is also accepted and leaves zero rows.
   */
  public void addData(List<MallAreaModel> data) {
    mData.clear();
    if (data != null){
      mData.addAll(data);
    }
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_area_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    // Unlike the floor adapters, the click listener is re-attached on every bind instead of once
    // per holder.
    holder.tv_area.setOnClickListener(onClickListener);
    holder.tv_area.setText(mData.get(position).name);
    holder.tv_area.setTag(mData.get(position));
    // The selected area gets one text color and all other areas get a second one.
    if (mData.get(position).isSelected){
      holder.tv_area.setTextColor(Color.parseColor("#65b1ff"));
    }
    else {
      holder.tv_area.setTextColor(Color.parseColor("#434343"));
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  public static class Holder extends RecyclerView.ViewHolder {
    View rl_frame;
    TextView tv_area;
    public Holder(@NonNull View itemView) {
      super(itemView);
      rl_frame = itemView;
      tv_area = itemView.findViewById(R.id.tv_area);
    }
  }
}
