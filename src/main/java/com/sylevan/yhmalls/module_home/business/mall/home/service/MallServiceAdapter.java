/*
 * Shows a list of devices as an accordion. Each row shows an icon, a name and a floors line.
 * Tapping a row opens a dropdown that holds a horizontal FloorAdapter of floor labels and a plan
 * image. Each row's open state lives in the model's isOpen flag, and updateData keeps at most one
 * row open. Tapping a floor label selects it and loads that floor's plane figure. The zoom control
 * opens an image viewer with the figure stored in its tag.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.FrescoUtils;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.bean.DeviceModel;
import com.sylevan.yhmalls.module_home.bean.FloorsFiguresModel;
import com.sylevan.yhmalls.module_home.business.image.ViewDataInfo;
import com.sylevan.yhmalls.module_home.business.image.ViewerHelper;

import java.util.ArrayList;
import java.util.List;

public class MallServiceAdapter extends RecyclerView.Adapter<MallServiceAdapter.Holder> {
    List<DeviceModel> mData = new ArrayList<>();
    View.OnClickListener onClickListener;
    FragmentActivity mContext;

    public MallServiceAdapter(FragmentActivity context, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.mContext = context;
    }

    /**
     * Replaces the whole list. A null or empty argument clears it.
     */
    public void addData(List<DeviceModel> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens only the row at position and closes all others. An index outside the list closes every
     * row.
     */
    public void updateData(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).isOpen = true;
            } else {
                mData.get(i).isOpen = false;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_mall_service_device_selector_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrescoUtils.loadImg2(holder.ids, mData.get(position).imgs);
        holder.device_name.setText(mData.get(position).name);
        holder.device_detail.setText(mData.get(position).floors);
        // The bind-time position is stored as a tag, and the click handler parses it back. This
        // stays accurate because every change redraws the whole list.
        holder.rl_frame.setTag(position);
        holder.rl_dropdown.setTag(position);
        holder.rl_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an open row closes it. Tapping a closed row opens it and, through
                // updateData, closes whichever row was open.
                int pos = Integer.parseInt(v.getTag().toString());
                if (mData.get(pos).isOpen) {
                    mData.get(pos).isOpen = false;
                    notifyDataSetChanged();
                } else {
                    mData.get(pos).isOpen = true;
                    updateData(pos);
                    notifyDataSetChanged();
                }
            }
        });
        holder.img_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the figure set when an open row was bound, or the one set by the
                // last floor tap.
                FloorsFiguresModel figuresModel = (FloorsFiguresModel) v.getTag();
                ViewDataInfo viewDataInfo = new ViewDataInfo(1L, figuresModel.planeFigure, false, false);
                ArrayList<ViewDataInfo> arrayList = new ArrayList<>();
                arrayList.add(viewDataInfo);
                ViewerHelper.INSTANCE.provideImageViewerBuilder(mContext,viewDataInfo,arrayList).show();
            }
        });


        // Each time an open row is bound, its first floor figure is marked selected, loaded into
        // the floor row and shown in the plan image. floorsFigures must therefore hold at least
        // one entry, or get(0) throws.
        if (mData.get(position).isOpen) {
            holder.rl_dropdown.setVisibility(View.VISIBLE);
            mData.get(position).floorsFigures.get(0).isSelected = true;
            holder.floorAdapter.addData(mData.get(position).floorsFigures);
            holder.img_zoom.setTag(mData.get(position).floorsFigures.get(0));
            FrescoUtils.loadImg2(holder.img, mData.get(position).floorsFigures.get(0).planeFigure);
        } else {
            holder.rl_dropdown.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        View rl_frame;
        SimpleDraweeView ids;
        TextView device_name;
        TextView device_detail;
        View rl_dropdown;
        SimpleDraweeView img;
        View img_zoom;
        RecyclerView horizontalSelectedView;
        FloorAdapter floorAdapter;


        public Holder(@NonNull View itemView) {
            super(itemView);
            rl_frame = itemView.findViewById(R.id.rl_frame);
            ids = itemView.findViewById(R.id.ids);
            device_name = itemView.findViewById(R.id.device_name);
            device_detail = itemView.findViewById(R.id.device_detail);
            rl_dropdown = itemView.findViewById(R.id.rl_dropdown);
            img = itemView.findViewById(R.id.img);
            // The plan image is the screen width minus 20dp wide and half that high. For example,
            // on a 1080px screen where 20dp is 60px, it is 1020px by 510px.
            img.getLayoutParams().width = ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(BaseApplication.instance, 20);
            img.getLayoutParams().height = (ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(BaseApplication.instance, 20)) / 2;
            img_zoom = itemView.findViewById(R.id.img_zoom);

            horizontalSelectedView = itemView.findViewById(R.id.horizontalSelectedView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.instance);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            horizontalSelectedView.setLayoutManager(linearLayoutManager);
            horizontalSelectedView.setNestedScrollingEnabled(false);
            horizontalSelectedView.setHasFixedSize(true);

            // Each holder owns its own FloorAdapter. This listener captures that holder's img and
            // img_zoom, so a floor tap only changes its own row. The tapped model's position,
            // written during floor binding, picks the selection in updateData. Only the inner
            // floor list is redrawn, not the device row.
            floorAdapter = new FloorAdapter(BaseApplication.instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloorsFiguresModel figuresModel = (FloorsFiguresModel) v.getTag();
                    int position = figuresModel.position;
                    if (v.getId() == R.id.tv_floor) {
                        floorAdapter.updateData(position);
                        img.setTag(position);
                        img_zoom.setTag(figuresModel);
                        FrescoUtils.laodImg(img, figuresModel.planeFigure);
                    }
                }
            });
            horizontalSelectedView.setAdapter(floorAdapter);
        }
    }
}
