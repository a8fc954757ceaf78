/*
 * Shows a list of service devices, each row expanding into a dropdown with a horizontal strip of
 * floor figures and a large plan image. addData replaces the list, and each item's open flag
 * decides how it is bound; updateData keeps at most one item open. Binding an open row selects and
 * shows its first figure. Floor-chip taps and the left and right arrows then change the selection
 * in the nested SceneFloorAdapter, reload the image and store the current figure in the zoom
 * button's tag, which the zoom click reads to open the image viewer.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.FrescoUtils;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.business.image.ViewDataInfo;
import com.sylevan.yhmalls.module_home.business.image.ViewerHelper;
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketDeviceFigureResX;
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketFloorServiceDeviceResX;

import java.util.ArrayList;
import java.util.List;

public class SceneMallServiceAdapter  extends RecyclerView.Adapter<SceneMallServiceAdapter.Holder> {
    /**
     * Used to inflate rows and as the host for the image viewer.
     */
    FragmentActivity mContext;
    List<MarketFloorServiceDeviceResX> mData=new ArrayList<>();
    View.OnClickListener onClickListener;
    /**
     * Each holder builds its own horizontal strip and SceneFloorAdapter once, and recycled holders
     * reuse them for whatever row they are bound to next.
     */
    public static class Holder extends RecyclerView.ViewHolder{
         View rl_frame; SceneFloorAdapter floorAdapter;
         RecyclerView horizontalSelectedView;ImageView  imgDropdown,img_left,img_right;
         TextView device_name,device_detail;SimpleDraweeView ids,img;
        View rl_dropdown,img_zoom;
        public Holder(View convertView){
            super(convertView);
            this.rl_frame = itemView.findViewById(R.id.rl_frame);
            this.imgDropdown = itemView.findViewById(R.id.img_dropdown);
            this.img_left = itemView.findViewById(R.id.img_left);
            this.img_right = itemView.findViewById(R.id.img_right);
            this.ids = itemView.findViewById(R.id.ids);
            this.device_name = itemView.findViewById(R.id.device_name);
            this.device_detail = itemView.findViewById(R.id.device_detail);
            this.rl_dropdown = itemView.findViewById(R.id.rl_dropdown);
            this.img = itemView.findViewById(R.id.img);
            // The image spans the screen width minus 20dp, with height half of that: if dip2px
            // gives 60px on a 1080px screen, it is 1020 by 510.
            this.img.getLayoutParams().width =  ScreenUtil.getScreenWidth(BaseApplication.instance)- ScreenUtil.dip2px(BaseApplication.instance,20f);
            this.img.getLayoutParams().height =  (ScreenUtil.getScreenWidth(BaseApplication.instance)- ScreenUtil.dip2px(BaseApplication.instance,20f))/2;

            this.img_zoom = itemView.findViewById(R.id.img_zoom);
            this.horizontalSelectedView= itemView.findViewById(R.id.horizontalSelectedView);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(BaseApplication.instance);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.horizontalSelectedView.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, the inner horizontal list does not pass its scrolls to
            // the outer list.
            this.horizontalSelectedView.setNestedScrollingEnabled(false);
            this.horizontalSelectedView.setHasFixedSize(true);
            floorAdapter=new SceneFloorAdapter(BaseApplication.instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip's tag is its figure bean, whose position is the chip's index in the
                    // strip.
                    MarketDeviceFigureResX bean= (MarketDeviceFigureResX) v.getTag();
                    int position=bean.getPosition();
                    if (v.getId() == R.id.tv_floor) {
                        floorAdapter.updateData(position);
                        // The image tag keeps the index, and the zoom tag keeps the bean, so a
                        // zoom click shows the figure chosen here.
                        img.setTag(position);img_zoom.setTag(bean);
                        FrescoUtils.laodImg(img,bean.getPlaneFigure());
                    }

                }
            });
            this.horizontalSelectedView.setAdapter(floorAdapter);
        }
    }

    public SceneMallServiceAdapter(FragmentActivity context, View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
        this.mContext=context;
    }

    /**
     * 填充数据
     */
    public void addData(List<MarketFloorServiceDeviceResX> data){
        // Clearing first makes this a full replacement, so null or empty input leaves an empty
        // list.
        mData.clear();
        if(data!=null&&data.size()>0){
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    // 只展开指定位置的项
    public void updateData(int position){
        // Sets open on the item at position and clears it on every other item; a position outside
        // the list closes them all.
        for(int i=0;i<mData.size();i++){
            if(i==position){
                mData.get(i).setOpen(true);
            }else{
                mData.get(i).setOpen(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public SceneMallServiceAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneMallServiceAdapter.Holder(LayoutInflater.from(mContext).inflate(R.layout.item_mall_service_device_selector_layout,parent, false));
    }

    @Override
    public void onBindViewHolder(SceneMallServiceAdapter.Holder holder, final int position) {
        FrescoUtils.loadImg2(holder.ids, mData.get(position).getImgs());
        holder.device_name.setText(mData.get(position).getName());
        // Row clicks read the bound position back from this tag instead of the captured parameter.
        holder.rl_frame.setTag(position);//行更新
        holder.rl_dropdown.setTag(position);//场景更新
        holder.rl_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = Integer.parseInt(v.getTag().toString()); //onBind里设置的行号

                //表示你点击的 是 这个场景,
                if(mData.get(tag).isOpen()){
                    mData.get(tag).setOpen(false);
                    notifyDataSetChanged();
                    holder.imgDropdown.setImageResource(R.drawable.ic_shop_arrow_down);
                }else{
                    holder.imgDropdown.setImageResource(R.drawable.ic_shop_arrow_up);
                    mData.get(tag).setOpen(true);
                    // updateData already refreshes the whole list, and the rebind sets the arrow
                    // icon again from the open flag.
                    updateData(tag);
                    notifyDataSetChanged();
                    //默认选中第一个
                    if(mData.get(position).getMarketDeviceFigureResList()==null){
                        return;
                    }
                    // Clears the selected flag on every figure, then asks the strip adapter to
                    // select index 0.
                    for (int m= 0;mData.get(position).getMarketDeviceFigureResList().size()>m; m++) {
                        mData.get(position).getMarketDeviceFigureResList().get(m).setSelected(false);

                    }
                    holder.floorAdapter.updateData(0);
                }
            }
        });

        //没有图片列表时放大镜不占位，有图片列表时先隐藏

        if(mData.get(position).getMarketDeviceFigureResList()==null){
            holder.img_zoom.setVisibility(View.GONE);
        }else{
            holder.img_zoom.setVisibility(View.INVISIBLE);
        }
        holder.img_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查看大图
                // The figure comes from the zoom tag set while binding or on a selection change,
                // and it is wrapped in a one-entry list with id 1L for the viewer.
                MarketDeviceFigureResX figure = (MarketDeviceFigureResX) v.getTag();
                ViewDataInfo info=new ViewDataInfo(1L,figure.getPlaneFigure(),false,false);
                ArrayList<ViewDataInfo> infoList = new ArrayList<ViewDataInfo>();
                infoList.add(info);
                ViewerHelper.INSTANCE.provideImageViewerBuilder(mContext, info,infoList).show();

            }
        });

        // An open row shows the dropdown with its first figure selected, loaded and tagged for
        // zoom, and the zoom button.
        if(mData.get(position).isOpen()){//表示选中的项目
            holder.imgDropdown.setImageResource(R.drawable.ic_shop_arrow_up);
            holder.rl_dropdown.setVisibility(View.VISIBLE);//设备详情下拉
            if(mData.get(position).getMarketDeviceFigureResList()!=null&&!mData.get(position).getMarketDeviceFigureResList().isEmpty()){
                // Each bind of an open row marks figure 0, refills the strip from this item's list
                // and reloads figure 0's image.
                mData.get(position).getMarketDeviceFigureResList().get(0).setSelected(true);
                holder.img_zoom.setTag(mData.get(position).getMarketDeviceFigureResList().get(0));
                holder.img_zoom.setVisibility(View.VISIBLE);
                holder.floorAdapter.addData(mData.get(position).getMarketDeviceFigureResList());
                FrescoUtils.loadImg2(holder.img,mData.get(position).getMarketDeviceFigureResList().get(0).getPlaneFigure());
            }
        }else{
            holder.imgDropdown.setImageResource(R.drawable.ic_shop_arrow_down);
            // A closed row's strip is hidden but not cleared, so a recycled holder can still hold
            // another row's figures.
            holder.rl_dropdown.setVisibility(View.GONE);//隐藏详情，不添加数据
        }

        holder.img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//切换图片
                // Arrows do nothing with fewer than two figures; these listeners use the captured
                // bound position, not a tag.
                if(mData.get(position).getMarketDeviceFigureResList()!=null&&mData.get(position).getMarketDeviceFigureResList().size()>1){
                    int m=0;
                    // The scan keeps the last figure flagged selected; if that is index 0, the
                    // click stops at the left edge.
                    for (int j = 0; mData.get(position).getMarketDeviceFigureResList().size()>j; j++) {
                        if(mData.get(position).getMarketDeviceFigureResList().get(j).isSelected()){
                            m=j;
                            if(m==0)return;//已是最左边
                        }
                    }
                    // For example, with 3 figures and index 2 selected, m is 2 and the strip,
                    // scroll, image tag, zoom tag and image all move to index 1.
                    holder.floorAdapter.updateData(m-1);
                    holder.horizontalSelectedView.scrollToPosition(m-1);
                    holder.img.setTag(m-1);
                    holder.img_zoom.setTag(mData.get(position).getMarketDeviceFigureResList().get(m-1));
                    FrescoUtils.laodImg(holder.img,mData.get(position).getMarketDeviceFigureResList().get(m-1).getPlaneFigure());
                }
            }
        });
        holder.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//切换图片
                if(mData.get(position).getMarketDeviceFigureResList()!=null&&mData.get(position).getMarketDeviceFigureResList().size()>1){
                    int m=0;
                    // The scan finds the selected figure and stops the click if it is already the
                    // last one.
                    for (int j = 0; mData.get(position).getMarketDeviceFigureResList().size()>j; j++) {
                        if(mData.get(position).getMarketDeviceFigureResList().get(j).isSelected()){
                            m=j;
                            if(m==mData.get(position).getMarketDeviceFigureResList().size()-1)return;//已是最右边
                        }
                    }
                    // For example, with 3 figures and index 0 selected, everything moves to index
                    // 1; with index 2 selected, the scan has already returned.
                    holder.floorAdapter.updateData(m+1);
                    holder.horizontalSelectedView.scrollToPosition(m+1);
                    holder.img.setTag(m+1);
                    holder.img_zoom.setTag(mData.get(position).getMarketDeviceFigureResList().get(m+1));
                    FrescoUtils.laodImg(holder.img,mData.get(position).getMarketDeviceFigureResList().get(m+1).getPlaneFigure());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows mData, which only addData replaces.
        return mData.size();
    }
}
