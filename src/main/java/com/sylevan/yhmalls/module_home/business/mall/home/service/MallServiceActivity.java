/*
 * Shows one market's service facilities: opening hours, traffic information and a list of devices.
 * initData reads the market id from the intent. initView sets up the views and a
 * SceneMallServiceAdapter. loadData asks MallServiceVM for the market's facilities, and the
 * observer stores the result and fills the screen through data4UI. When the market has areas,
 * tapping the area header opens a popup of those areas. Choosing one swaps the device list to that
 * area. The popup depends on mallServiceResultModel, so it can only list areas after a non-null
 * response has arrived.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver;
import com.sylevan.yhmalls.baselib.util.ClickProxy;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.business.mall.bean.ChildServer2Bean;
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketAreaRes2;

public class MallServiceActivity extends BaseActivity {

    public static final String M_MARKET_KEY = "M_MARKET_KEY";
    private String mMarketId = "";
    private MallServiceVM mallServiceVM;
    private TextView tvArea;
    private TextView lines;
    PopupWindow areaPopupWindow;
    private ImageView areaArrow;
    private SceneMallServiceAdapter mallServiceAdapter;
    private ChildServer2Bean mallServiceResultModel;
    private TextView tvSalseTime;
    private RecyclerView recyclerView;
    private RelativeLayout rlArea;

    /**
     * A null response shows an error toast and leaves the screen empty. Otherwise the data is kept
     * for the area popup and pushed into the views.
     */
    private ResponseObserver facilitiesObserver = new ResponseObserver<ChildServer2Bean>(){

        @Override
        public void value(ChildServer2Bean data) {
            super.value(data);
            if (data == null){
                BoxLifeToast.error("服务异常");
            }
            else {
                mallServiceResultModel = data;
                data4UI(data);
            }
        }
    };

    /**
     * A null intent returns early and mMarketId keeps its initial value. A missing or empty extra
     * shows an error toast and finishes the activity.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null)
            return;
        mMarketId = intent.getStringExtra(M_MARKET_KEY);
        if (mMarketId == null || mMarketId.isEmpty()) {
            BoxLifeToast.error("参数异常");
            finish();
        }
    }

    @Override
    public int contentViewId() {
        return R.layout.activity_mall_service;
    }

    @Override
    public boolean isGrayStatusBarTxtColor() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        TextView tvTitle;

        // The ViewModel comes from ViewModelProvider scoped to this activity, so the same instance
        // survives configuration changes.
        mallServiceVM = new ViewModelProvider(this).get(MallServiceVM.class);
        // onClickEvent below branches on these two ids: header_left and rl_area.
        findViewById(R.id.header_left).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.rl_area).setOnClickListener(new ClickProxy(this));
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText("服务设施");

        tvSalseTime = findViewById(R.id.tv_salse_time);
        lines = findViewById(R.id.lines);
        rlArea = findViewById(R.id.rl_area);
        tvArea = findViewById(R.id.tv_area);
        areaArrow = findViewById(R.id.imgarrow);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.instance,LinearLayoutManager.VERTICAL,false));
        // Item clicks are handed a listener that does nothing.
        mallServiceAdapter = new SceneMallServiceAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView.setAdapter(mallServiceAdapter);


    }

    @Override
    public void loadData() {
        super.loadData();
        // The observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
        mallServiceVM.getFacilitiesService(String.valueOf(mMarketId))
            .observe(this,facilitiesObserver);
    }

    /**
     * Fills the screen in two cases. If areas exist, it shows the first area's devices, marks that
     * area selected and puts its name in the header. For example, areas [A, B] give A's devices
     * and the header "A". If there are no areas, it hides the area header and shows the
     * market-level device list instead.
     */
    private void data4UI(ChildServer2Bean data){
        tvSalseTime.setText("周一至周日  " + data.getOpenTimes() + "-" + data.getCloseTimes());
        lines.setText(data.getTraffic());
        if (data.getMarketAreaResList()!= null && data.getMarketAreaResList().size()>0) {
            mallServiceAdapter.addData(data.getMarketAreaResList().get(0).getMarketFloorServiceDeviceResList());
            // This flag is set on the stored model that the popup later lists, so the first area
            // starts out selected there.
            data.getMarketAreaResList().get(0).setSelected(true);
            tvArea.setText(data.getMarketAreaResList().get(0).getMarketAreaName());
        }
        else {
            rlArea.setVisibility(View.GONE);
            mallServiceAdapter.addData(data.getMarketFloorServiceDeviceResList());
        }
    }


    @Override
    public void onClickEvent(View view) {
        super.onClickEvent(view);
        if (view.getId() == R.id.header_left) {
            finish();
        } else if (R.id.rl_area == view.getId()) {
            if (areaPopupWindow == null) {
                showAreaPopup();
            } else if (!areaPopupWindow.isShowing()) {
                showAreaPopup();
            } else if (areaPopupWindow.isShowing()) {
                areaPopupWindow.dismiss();
            }
        }
    }

    /**
     * Builds a new PopupWindow on every open rather than reusing the old one. If a popup is
     * already showing, it is dismissed instead. Tapping the popup's ll_frame also dismisses it.
     */
    private void showAreaPopup() {
        if (areaPopupWindow != null && areaPopupWindow.isShowing()) {
            areaPopupWindow.dismiss();
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mall_area, null);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        view.findViewById(R.id.ll_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPopupWindow.dismiss();
            }
        });

        // The last constructor argument makes the popup focusable.
        areaPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaArrow.setImageResource(R.drawable.ic_shop_arrow_down);
            }
        });
        // The arrow points up while open. Once an area list exists, the dismiss listener set above
        // is replaced by another one that also resets the arrow.
        areaArrow.setImageResource(R.drawable.ic_shop_arrow_up);
        // The adapter starts with no data. The area list is added only after the popup has been
        // shown.
        SceneMallAreaAdapter areaGridViewAdapter = new SceneMallAreaAdapter(null);
        areaGridViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes into this adapter's own list. Choosing an area updates the
                // header text, replaces the device list, moves the adapter's highlight and closes
                // the popup.
                MarketAreaRes2 area = (MarketAreaRes2) adapter.getItem(position);
                tvArea.setText(area.getMarketAreaName());
                mallServiceAdapter.addData(area.getMarketFloorServiceDeviceResList());
                areaGridViewAdapter.setPoint(position);
                areaGridViewAdapter.notifyDataSetChanged();
                areaPopupWindow.dismiss();
                // The arrow is set down here and again by the dismiss listener.
                areaArrow.setImageResource(R.drawable.ic_shop_arrow_down);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setFocusable(false);
        recyclerview.setAdapter(areaGridViewAdapter);

        areaPopupWindow.setTouchable(true);
        // 设置允许在外点击消失
        areaPopupWindow.setOutsideTouchable(true);
        // This 100dp width overrides the MATCH_PARENT width passed to the constructor.
        areaPopupWindow.setWidth(ScreenUtil.dip2px(this, 100));
        // Before any data has loaded, the popup is built but never shown, and the arrow is turned
        // back down. Because the popup is not showing, the next header tap builds a new one.
        if (mallServiceResultModel == null) {
            areaArrow.setImageResource(R.drawable.ic_shop_arrow_down);
            return;
        }
        if (mallServiceResultModel.getMarketAreaResList() != null) {
            int count = mallServiceResultModel.getMarketAreaResList().size();
            // The height is 40dp per area. For example, 3 areas give 120dp, converted to pixels.
            // An empty area list gives height 0, but the popup is still shown.
            areaPopupWindow.setHeight(count * ScreenUtil.dip2px(this, 40));
            areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    areaArrow.setImageResource(R.drawable.ic_shop_arrow_down);
                }
            });
            // 设置透明背景
            // A non-null background lets outside touches dismiss the popup. ColorDrawable(0) is
            // fully transparent.
            areaPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // The popup opens directly below the area header.
            areaPopupWindow.showAsDropDown(rlArea);

            areaGridViewAdapter.addData(mallServiceResultModel.getMarketAreaResList());

        }

    }
}
