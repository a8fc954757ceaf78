/*
 * RecyclerView adapter that lists shops in a floor guide as RecordMall rows. Each row shows a
 * logo, name, tags, floor, an optional icon, average spend per person, a collected star and two
 * type labels. The owner fills it with addData, can drop one row with removeItemByIndex, or empty
 * it with clear. Each row's frame sends taps to one listener given at construction, with its
 * RecordMall as the view tag. Binding sets text or visibility in both branches for each view it
 * uses, so a recycled row keeps nothing visible from its previous shop.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sylevan.yhmalls.baselib.util.FrescoUtils;
import com.sylevan.yhmalls.baselib.util.MathUtils;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordMall;

import java.util.ArrayList;
import java.util.List;

public class FloorDataAdapter extends RecyclerView.Adapter<FloorDataAdapter.Holder> {
    private Activity activity;
    private List<RecordMall> mData = new ArrayList<>();
    private boolean isShowFloor = false;
    View.OnClickListener onClickListener;

    public FloorDataAdapter(Activity activity, View.OnClickListener onItemClick) {
        this.activity = activity;
        this.onClickListener = onItemClick;
    }

    /**
     * Appends the given rows to the existing list; call clear first to replace the contents.
     */
    public void addData(List<RecordMall> res) {
        mData.addAll(res);
        notifyDataSetChanged();
    }

    /**
     * index must lie between 0 and size minus 1, otherwise ArrayList.remove throws
     * IndexOutOfBoundsException; afterwards the whole list is rebound.
     */
    public void removeItemByIndex(int index) {
        mData.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setShowFloor(boolean isShow) {
        isShowFloor = isShow;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_shop_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrescoUtils.laodImg(holder.sdv_icon, mData.get(position).getLogo());
        holder.rl_frame.setTag(mData.get(position));
        holder.rl_frame.setOnClickListener(onClickListener);
        holder.tv_name.setText(mData.get(position).getShopName());
        // This first tags text is overwritten by the null check further down, which sets the final
        // value.
        holder.tv_tags.setText(mData.get(position).getSpecialTag());
        // An empty or null floor name hides the floor label. The text is still set, so the view
        // never keeps an old shop's floor.
        if (!TextUtils.isEmpty(mData.get(position).getMarketFloorName())) {
            holder.tv_floor.setVisibility(View.VISIBLE);
            holder.tv_floor.setText(mData.get(position).getMarketFloorName());
        } else {
            holder.tv_floor.setVisibility(View.GONE);
            holder.tv_floor.setText(mData.get(position).getMarketFloorName());
        }
        // A null tag becomes an empty string, so recycled rows do not show the previous shop's
        // tags.
        if (mData.get(position).getSpecialTag() != null) {
            holder.tv_tags.setText(mData.get(position).getSpecialTag());
        } else {
            holder.tv_tags.setText("");
        }
        // The extra icon is shown only when its URL is non-null. Otherwise the view is hidden, so
        // any image it loaded for an earlier row stays out of sight.
        if (mData.get(position).getIcon() != null) {
            FrescoUtils.laodImg(holder.sdv_icon_1, mData.get(position).getIcon());
            holder.sdv_icon_1.setVisibility(View.VISIBLE);
        } else {
            holder.sdv_icon_1.setVisibility(View.GONE);
        }
        // A spend that formats to exactly "0" shows the placeholder ¥--/人. Any other value is
        // parsed with Double.valueOf, formatted again and wrapped, so if formatting gives 35 the
        // row reads ¥35/人.
        if (MathUtils.formatDouble(mData.get(position).getSpend()).equals("0")) {
            holder.tv_average_spend.setText("¥--/人");
        } else {
            holder.tv_average_spend.setText("¥" + MathUtils.formatDouble(Double.valueOf(mData.get(position).getSpend())) + "/人");
        }
        // Only an iscollect of exactly 1 shows the star; any other value, including 0, hides it.
        if (mData.get(position).getIscollect() == 1) {
            holder.sdv_icon_star.setVisibility(View.VISIBLE);
        } else {
            holder.sdv_icon_star.setVisibility(View.GONE);
        }
        if (mData.get(position).getSecondTypeName() != null) {
            holder.tv_t1.setText(mData.get(position).getSecondTypeName());
        } else {
            holder.tv_t1.setText("");
        }
        if (mData.get(position).getLabelName() != null) {
            // Commas in the label names become spaces, so a,b,c shows as a b c.
            holder.tv_t2.setText(mData.get(position).getLabelName().replace(",", " "));
        } else {
            holder.tv_t2.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated item_floor_shop_layout, so each bind reuses them
     * without searching the view tree again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_icon;
        SimpleDraweeView sdv_icon_1;
        TextView tv_name;
        TextView tv_tags;
        TextView tv_floor;
        View rl_frame;
        View sdv_icon_star;
        View ll_feutrue;
        TextView tv_t1;
        TextView tv_t2;
        TextView tv_average_spend;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ll_feutrue = itemView.findViewById(R.id.ll_feutrue);
            rl_frame = itemView.findViewById(R.id.rl_frame);
            tv_average_spend = itemView.findViewById(R.id.tv_average_spend);
            tv_name = itemView.findViewById(R.id.tv_name);
            sdv_icon = itemView.findViewById(R.id.sdv_icon);
            tv_t1 = itemView.findViewById(R.id.tv_t1);
            tv_t2 = itemView.findViewById(R.id.tv_t2);
            tv_tags = itemView.findViewById(R.id.tv_tags);
            tv_floor = itemView.findViewById(R.id.tv_floor);
            sdv_icon_1 = itemView.findViewById(R.id.sdv_icon_1);
            sdv_icon_star = itemView.findViewById(R.id.sdv_icon_star);
        }
    }
}
