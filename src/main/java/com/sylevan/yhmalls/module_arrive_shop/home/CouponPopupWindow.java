/*
 * Shows a fixed list of four sort and filter options and reports the one the user taps. initDatas
 * builds the options before the view is inflated and marks either the passed-in option or, when
 * none is given, the default-sort option. Each bound row colors its text by its selected flag. A
 * tap moves the mark to that row, redraws the list and hands the option to the OnSelectedListener.
 */
package com.sylevan.yhmalls.module_arrive_shop.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter;
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.module_arrive_shop.R;
import com.sylevan.yhmalls.module_arrive_shop.bean.CouponFilterInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponPopupWindow extends PopupWindow {

    /**
     * Options in list order. Their ids 0 to 3 equal their positions, which lets initDatas match a
     * given id against positions.
     */
    List<CouponFilterInfo> couponFilterInfoList = new ArrayList<>();
    private CouponFilterInfo initSelectedCouponFilterInfo;

    public CouponPopupWindow(Context context, CouponFilterInfo selectedCouponFilterInfo) {
        super(context);
        // Options are built before the adapter is created, because the adapter is given this same
        // list.
        initDatas(selectedCouponFilterInfo);
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_coupon, null);
        RecyclerView rcv_pop_coupon = contentView.findViewById(R.id.rcv_pop_coupon);
        rcv_pop_coupon.setLayoutManager(new LinearLayoutManager(BaseApplication.instance,RecyclerView.VERTICAL,false));
        rcv_pop_coupon.setAdapter(new CommonAdapter<CouponFilterInfo>(BaseApplication.instance, R.layout.item_coupon_filter, couponFilterInfoList) {
            @Override
            protected void convert(ViewHolder holder, CouponFilterInfo o, int position) {
                // Rows with no holder or no item are left unbound.
                if(holder==null||o==null)return;
                TextView tv_filter_txt = holder.getTextView(R.id.tv_filter_txt);
                // Selected rows use the highlight text color; all other rows use the plain text
                // color.
                if(o.isSelected){
                    tv_filter_txt.setTextColor(0xffff2d51);
                }else{
                    tv_filter_txt.setTextColor(0xff333333);
                }
                tv_filter_txt.setText(o.name);
                // The listener is set again on each bind and captures this row's position and
                // option.
                tv_filter_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the mark to the tapped row before redrawing, so the colors change
                        // at once. The popup is not dismissed here.
                        resetDatas(position);
                        notifyDataSetChanged();
                        if(mOnSelectedListener!=null){
                            mOnSelectedListener.onSelected(o);
                        }
                    }
                });
            }
        });
        // Height is 60 percent of the screen height.
        setHeight((int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
    }

    private void initDatas(CouponFilterInfo selectedCouponFilterInfo){
        couponFilterInfoList.clear();
        // Default sort is marked when nothing was passed in.
        couponFilterInfoList.add(new CouponFilterInfo(0,"默认排序",selectedCouponFilterInfo==null));
        couponFilterInfoList.add(new CouponFilterInfo(1,"商场贴券",false));
        couponFilterInfoList.add(new CouponFilterInfo(2,"价格:由低到高",false));
        couponFilterInfoList.add(new CouponFilterInfo(3,"价格:由高到低",false));
        // Otherwise the option whose index equals the passed id is marked and all others are
        // cleared. An id outside 0 to 3 leaves none marked. Example: id 2 marks the low-to-high
        // price option.
        if(selectedCouponFilterInfo==null)return;
        for (int i = 0; i < couponFilterInfoList.size(); i++) {
            couponFilterInfoList.get(i).isSelected =(selectedCouponFilterInfo.id == i);
        }
    }

    /**
     * Marks only the given position and clears all others.
     */
    private void resetDatas(int position) {
        if(couponFilterInfoList==null)return;
        for (int i = 0; i < couponFilterInfoList.size(); i++) {
            couponFilterInfoList.get(i).isSelected = (i == position);
        }
    }

    public void setInitSelected(CouponFilterInfo initSelected) {
        this.initSelectedCouponFilterInfo = initSelected;
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    /**
     * Always reports MATCH_PARENT, regardless of the width that was set.
     */
    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private OnSelectedListener mOnSelectedListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    /**
     * Receives the tapped option on every tap, including a tap on the row that is already
     * selected.
     */
    public interface OnSelectedListener {
        void onSelected(CouponFilterInfo selected);
    }
}
