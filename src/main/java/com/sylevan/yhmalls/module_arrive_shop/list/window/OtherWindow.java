/*
 * Shows a popup list of four fixed sort options, one of which can be selected. The constructor
 * builds the options, marks the one whose id matches the given info, and binds them to a vertical
 * list. Tapping an option makes it the only selected one, redraws the list, passes it to the
 * listener and closes the popup.
 */
package com.sylevan.yhmalls.module_arrive_shop.list.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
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

public class OtherWindow extends PopupWindow {

    private OnSelectedListener mOnSelectedListener;
    private CouponFilterInfo initSelectedCouponFilterInfo;

    /**
     * The adapter reads this list directly, so the selection flags are changed in place and the
     * list is then redrawn.
     */
    List<CouponFilterInfo> couponFilterInfoList = new ArrayList<>();

    public OtherWindow(Context context, CouponFilterInfo couponFilterInfo) {
        super(context);
        initDatas(couponFilterInfo);

        ConstraintLayout layout = (ConstraintLayout) (LayoutInflater.from(context).inflate(R.layout.layout_popup_coupon, null));
        RecyclerView rcvPopCoupon = layout.findViewById(R.id.rcv_pop_coupon);
        rcvPopCoupon.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false));
        rcvPopCoupon.setAdapter(new CommonAdapter<CouponFilterInfo>(BaseApplication.instance, R.layout.item_coupon_filter, couponFilterInfoList) {
            @Override protected void convert(ViewHolder holder, CouponFilterInfo o, int position) {
                if (holder == null || o == null) return;
                TextView tv = holder.getTextView(R.id.tv_filter_txt);
                // The selected option is drawn in the highlight color, and the others in gray.
                if (o.isSelected) {
                    tv.setTextColor(0xffff2d51);
                } else {
                    tv.setTextColor(0xff333333);
                }
                tv.setText(o.name);
                // resetDatas runs before notifyDataSetChanged so the redraw shows the new single
                // selection. The listener then receives the tapped object itself, taken from
                // couponFilterInfoList.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        resetDatas(position);
                        notifyDataSetChanged();
                        if (mOnSelectedListener != null) {
                            mOnSelectedListener.onSelected(o);
                        }
                        dismiss();
                    }
                });
            }
        });

        setHeight((int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.3));
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layout);
    }

    /**
     * The options get ids 0 to 3 in list order, so the earlier choice is matched by comparing its
     * id with the list index. A null argument leaves all options unselected, and so does an id
     * outside 0 to 3.
     */
    private void initDatas(CouponFilterInfo couponFilterInfo) {
        couponFilterInfoList.clear();
        couponFilterInfoList.add(new CouponFilterInfo(0, "智能排序", false));
        couponFilterInfoList.add(new CouponFilterInfo(1, "人气优先", false));
        couponFilterInfoList.add(new CouponFilterInfo(2, "最新到店", false));
        couponFilterInfoList.add(new CouponFilterInfo(3, "补贴金额", false));
        if (couponFilterInfo == null) return;
        for (int i = 0; i < couponFilterInfoList.size(); i++) {
            couponFilterInfoList.get(i).isSelected = couponFilterInfo.id == i;
        }
    }

    /**
     * Selects exactly the option at position and clears the rest. For example, position 2 leaves
     * only the third option selected.
     */
    private void resetDatas(int position) {
        if (couponFilterInfoList == null) return;
        for (int i = 0; i < couponFilterInfoList.size(); i++) {
            couponFilterInfoList.get(i).isSelected = i == position;
        }
    }

    @Override public int getHeight() {
        return super.getHeight();
    }

    public void setInitSelected(CouponFilterInfo couponFilterInfo) {
        initSelectedCouponFilterInfo = couponFilterInfo;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    /**
     * Always reports MATCH_PARENT, whatever value is given to setWidth.
     */
    @Override public int getWidth() {
        return ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    public interface OnSelectedListener {
        void onSelected(CouponFilterInfo info);
    }
}
