/*
 * Backs the vertical floor list: addDatas replaces all rows, setSelected marks one floor, and
 * binding draws each row from its floor's selected flag. Row 0 is drawn as a 45dp row without
 * format text. Every other row is 70dp and lists the floor's two format names on separate lines,
 * and a selected row gets the highlight background. Each row view carries its Floor as a tag and
 * shares the activity's click listener, which reads that tag to pick a floor.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.bean.Floor;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 楼层列表的数据
 */
public class FloorNumAdapter extends RecyclerView.Adapter<FloorNumAdapter.Holder> {

    List<Floor> mList = new ArrayList<>();
    Context context;
    View.OnClickListener onClickListener;
    /**
     * Written while binding a selected row other than row 0.
     */
    Floor selectedFloorModel = null;


    public FloorNumAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.onClickListener = listener;

    }


    /**
     * Clears first, so null or empty input leaves the list empty. The elements are copied into
     * this adapter's own list rather than the caller's list being kept.
     */
    public void addDatas(List<Floor> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, not a copy, so changes to it affect what is drawn.
     */
    public List<Floor> getItems() {
        return mList;
    }


    /**
     * Marks each row whose id matches m's id by == and clears the flag on every other row, then
     * redraws all rows.
     */
    public void setSelected(Floor m) {
        for (Floor f : mList) {
            if (f.getId() == m.getId()) {
                f.setSelected(true);
            }else{
                f.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView tv_floor;
        TextView tv_floor_yetai;
        View rl_frame;

        View img_nor;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rl_frame = itemView;
            tv_floor = (TextView) rl_frame.findViewById(R.id.tv_floor);
            tv_floor_yetai = (TextView) rl_frame.findViewById(R.id.tv_floor_yetai);
            img_nor = rl_frame.findViewById(R.id.img_nor);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_num_layout, parent, false);
        return new Holder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag lets the shared listener know which Floor was tapped.
        holder.rl_frame.setTag(mList.get(position));
        holder.rl_frame.setOnClickListener(onClickListener);
        // Appending "" turns the name into text before it is set.
        holder.tv_floor.setText( mList.get(position).getMarketFloorName()+"");//楼层
        String one = mList.get(position).getFormatOne()==null?"":mList.get(position).getFormatOne();
        String two =mList.get(position).getFormatTwo()==null?"":mList.get(position).getFormatTwo();
        // Row 0 gets no format text; every other row shows format one and format two on two lines,
        // with a null value shown as blank.
        if (position != 0) {
            holder.tv_floor_yetai.setText(one+"\n"+two);//楼层的业态
        } else {

            holder.tv_floor_yetai.setText("");//楼层的业态
        }

        // Hidden first because a recycled holder may still show it; only a selected row other than
        // row 0 shows it again.
        holder.img_nor.setVisibility(View.GONE);
        if (mList.get(position).isSelected()) {
            if (position == 0) {//第0项不显示业态
                // Heights are set on the layout params at every bind because a holder can be
                // reused between row 0 and other rows.
                holder.rl_frame.getLayoutParams().height = ScreenUtil.dip2px(context, 45);
                holder.tv_floor.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_floor_yetai.setVisibility(View.GONE);
            } else {//楼层
                holder.rl_frame.getLayoutParams().height = ScreenUtil.dip2px(context, 70);
                selectedFloorModel=mList.get(position);
                holder.tv_floor.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_floor_yetai.setVisibility(View.VISIBLE);
                holder.tv_floor_yetai.setTextColor(Color.parseColor("#ffffff"));
                holder.img_nor.setVisibility(View.VISIBLE);

            }
            holder.rl_frame.setBackgroundColor(Color.parseColor("#ff5442"));
        }else{
            //未选中
            if(position ==0){
                holder.rl_frame.getLayoutParams().height = ScreenUtil.dip2px(context, 45);
                holder.tv_floor.setTextColor(Color.parseColor("#707070"));
                holder.tv_floor_yetai.setVisibility(View.GONE);
                holder.rl_frame.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                holder.rl_frame.getLayoutParams().height = ScreenUtil.dip2px(context, 70);
                holder.tv_floor_yetai.setVisibility(View.VISIBLE);
                holder.tv_floor.setTextColor(Color.parseColor("#696969"));
                holder.tv_floor_yetai.setTextColor(Color.parseColor("#999999"));
                holder.rl_frame.setBackgroundColor(Color.parseColor("#F3F5F9"));

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
