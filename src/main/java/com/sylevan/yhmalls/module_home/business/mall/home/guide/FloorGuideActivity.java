/*
 * Shows a mall's shops filtered by area, floor and format, where each choice drives the next
 * request. loadData fetches the areas, and its observer's onCompleted then loads the floors. The
 * floor observer picks the first floor and loads the format tabs for the current area and floor.
 * Selecting a tab resets paging and loads shop page 1. The three selections live in static fields
 * that initData clears, and both the click listeners and the observers read them. shopObserver and
 * the refresh layout page the shop list ten rows at a time.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.ClickProxy;
import com.sylevan.yhmalls.baselib.util.OffSetLinearLayoutManager;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.bean.Floor;
import com.sylevan.yhmalls.module_home.bean.FloorGuideInfo;
import com.sylevan.yhmalls.module_home.bean.Format;
import com.sylevan.yhmalls.module_home.business.mall.bean.FloorGuideBusBean;
import com.sylevan.yhmalls.module_home.business.mall.bean.Goodshop;
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordMall;
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean;
import com.sylevan.yhmalls.module_home.business.mall.home.search.MarketSearchActivity;
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @Description: 楼层导航
 */
public class FloorGuideActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the market id, which is then sent with every
     * request this screen makes.
     */
    public static final String M_MARKET_KEY = "M_MARKET_KEY";
    /**
     * Starts as "" and is replaced in initData by the extra, which Android returns as null when
     * the extra is absent.
     */
    private String mMarketId = "";
    private FloorGuideVM floorGuideVM;
    private RecyclerView recyclerViewArea;
    private FloorAreaAdaper floorAreaAdaper;
    private ImageView imgNodata;
    private LinearLayout llNoData;
    private TextView tvNodata;

    private RecyclerView rcvLeft;
    private FloorNumAdapter floorNumAdapter;
    private MagicIndicator magicIndicator;
    CommonNavigatorAdapter commonNavigatorAdapter;
    private FloorDataAdapter floorDataAdapter;
    private RecyclerView recyclerviewItem;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number sent with the shop request; every new tab selection and every
     * pull-to-refresh set it back to 1.
     */
    private int offsetPage = 1;
    /**
     * Page count taken from the last shop response; it starts at 2, so load more is allowed before
     * any response arrives. With pages = 3, load more requests pages 2 and 3 and then stops.
     */
    private int mTotalPage = 2;
    /**
     * Static so the adapters' listeners, the observers and loadShopData all share one selection; a
     * new screen inherits the values until initData clears them.
     */
    public static Floor selectedFloorModel;
    public static SceneMerchantBean selectedAreaModel;
    public static Format selectedFormatModel;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Static fields keep values from an earlier instance of this screen, so they are cleared
        // here before any request reads them.
        selectedFloorModel = null;
        selectedAreaModel = null;
        selectedFormatModel = null;
        Intent intent = getIntent();
        // Without an intent the extra is never read and mMarketId stays at its default.
        if (intent == null) {
            return;
        }
        mMarketId = intent.getStringExtra(M_MARKET_KEY);
        // Only shows a toast; loading still goes ahead with the same id.
        if ("".equals(mMarketId)) {
            BoxLifeToast.error("参数异常");
        }
    }

    @Override
    public int contentViewId() {
        return R.layout.activity_floor_guide_layout;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Scoped to this activity, so every LiveData below comes from the same FloorGuideVM.
        floorGuideVM = new ViewModelProvider(this).get(FloorGuideVM.class);
        findViewById(R.id.header_left).setOnClickListener(this);
        findViewById(R.id.rl_search).setOnClickListener(new ClickProxy(this));

        ((TextView) findViewById(R.id.tv_title)).setText("楼层导航");
        magicIndicator = findViewById(R.id.magic_indicator);
        rcvLeft = findViewById(R.id.recyclerview_left_menu);
        rcvLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Floor click: tapping the already selected Floor object (same reference) does nothing.
        // Otherwise the tapped floor becomes the selection, setSelected clears the flag on every
        // other row, and the format tabs are reloaded for the current area and this floor, with a
        // null area or floor id sent as "".
        floorNumAdapter = new FloorNumAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFloorModel != (Floor) v.getTag()) {
                    selectedFloorModel = (Floor) v.getTag();
                    selectedFloorModel.setSelected(true);
                    floorNumAdapter.setSelected(selectedFloorModel);
                    String areaId = selectedAreaModel != null ? selectedAreaModel.getId() : "";
                    String floorId = selectedFloorModel.getId() != null ? selectedFloorModel.getId() : "";
                    floorGuideVM.loadFormatByAreaIdFloorId(areaId, floorId, mMarketId).observe(FloorGuideActivity.this, mTabDataObserver);
                }
            }
        });
        rcvLeft.setAdapter(floorNumAdapter);
        recyclerViewArea = findViewById(R.id.recyclerViewArea);
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        floorAreaAdaper = new FloorAreaAdaper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an area reloads the floors for it. floorObserver then reselects the first
                // floor and reloads the format tabs, so floor and tab choices reset.
                SceneMerchantBean area = (SceneMerchantBean) v.getTag();
                area.setSelected(true);
                selectedAreaModel = area;
                floorAreaAdaper.updaeData(area);
                floorGuideVM.loadFloor(area.getId(), mMarketId).observe(FloorGuideActivity.this, floorObserver);
            }
        });
        recyclerViewArea.setAdapter(floorAreaAdaper);

        llNoData = findViewById(R.id.ll_no_data);
        imgNodata = findViewById(R.id.img_nodata_acti);
        tvNodata = findViewById(R.id.tv_nodata);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerviewItem = findViewById(R.id.recyclerview_item);

    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the chain: areas here, floors in mObserverArea.onCompleted, formats in
        // floorObserver, and shops when a tab is selected.
        floorGuideVM.marketDetailArea(mMarketId).observe(this, mObserverArea);
    }


    //区域数据
    private ResponseObserver mObserverArea = new ResponseObserver<List<SceneMerchantBean>>() {
        @Override
        public void value(@Nullable List<SceneMerchantBean> data) {
            // With no areas the strip is hidden and selectedAreaModel stays null (cleared in
            // initData), so later requests send "" as the area id.
            if (data == null || data.size() == 0) {
                recyclerViewArea.setVisibility(View.GONE);
            } else {
                recyclerViewArea.setVisibility(View.VISIBLE);
                // The first area is marked and stored as the selection before the strip is filled,
                // so the strip draws it highlighted.
                data.get(0).setSelected(true);
                selectedAreaModel = data.get(0);
                floorAreaAdaper.addData(data);
            }
        }

        @Override
        public void onCompleted() {
            // Requests floors with "" as the area id whatever value selected, unlike an area
            // click, which passes the clicked area's id.
            floorGuideVM.loadFloor("", mMarketId).observe(FloorGuideActivity.this, floorObserver);
        }
    };

    //查询楼层信息
    private ResponseObserver floorObserver = new ResponseObserver<FloorGuideInfo>() {
        @Override
        public void value(@Nullable FloorGuideInfo data) {
            // On a null response the floor list and the tabs keep their previous contents.
            if (data == null) {
                BoxLifeToast.error("服务异常");
                return;
            } else {
                // The first floor becomes the default selection. An empty floor list clears the
                // selection, so the format request below sends "" as the floor id.
                if (!data.getFloor().isEmpty()) {
                    data.getFloor().get(0).setSelected(true);
                    selectedFloorModel = data.getFloor().get(0);
                } else {
                    selectedFloorModel = null;
                }
                // Replaces every floor row; the new first floor is already flagged, so it draws as
                // selected.
                floorNumAdapter.addDatas(data.getFloor());
                String areaId = selectedAreaModel != null ? selectedAreaModel.getId() : "";
                String floorId = selectedFloorModel != null && selectedFloorModel.getId() != null ? selectedFloorModel.getId() : "";
                floorGuideVM.loadFormatByAreaIdFloorId(areaId, floorId, mMarketId).observe(FloorGuideActivity.this, mTabDataObserver);
            }
        }
    };

    private ResponseObserver mTabDataObserver = new ResponseObserver<List<Format>>() {
        @Override
        public void value(@Nullable List<Format> data) {
            super.value(data);
            // A null response leaves the current tabs and shop list as they are.
            if (data == null) {
                return;
            }

            // Rebuilds the tab navigator, the shop adapter and the refresh listener on every
            // format response.
            initIndicator(data);
        }
    };

    //店铺数据
    private ResponseObserver shopObserver = new ResponseObserver<Goodshop>() {
        // Page 1 clears the list and shows the empty view when there are no rows; later pages
        // append rows and ignore an empty page. mTotalPage is updated from each response.
        @Override
        public void value(@Nullable Goodshop data) {
            super.value(data);

            if (data == null) {
                return;
            }
            List<RecordMall> list = data.getRecords();
            mTotalPage = data.getPages();
            if (offsetPage == 1) {
                floorDataAdapter.clear();
                if (list != null && list.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    floorDataAdapter.addData(list);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    imgNodata.setImageResource(R.drawable.guanzhu_icon_kong);
                    tvNodata.setText("暂无数据");
                }
            } else {
                if (list != null) {
                    llNoData.setVisibility(View.GONE);
                    floorDataAdapter.addData(list);
                }
            }

        }

        @Override
        public void failed() {
            // Steps the page back so the next load more asks for the same page again. For example,
            // if page 3 fails, offsetPage goes back to 2 and the next load more requests 3 again.
            if (offsetPage > 1) offsetPage--;
        }
    };

    /**
     * Builds the shop request from the current selections. No area gives "". No floor gives "",
     * but a floor with a null id gives null. No format gives null, but a format with a null id
     * gives "".
     */
    private void loadShopData() {
        String floorId;
        if (selectedFloorModel != null) {
            floorId = selectedFloorModel.getId() == null ? null : selectedFloorModel.getId();
        } else {
            floorId = "";
        }
        String formatId;
        if (selectedFormatModel != null) {
            formatId = selectedFormatModel.getId() == null ? "" : selectedFormatModel.getId();
        } else {
            formatId = null;
        }
        String areaId;
        if (selectedAreaModel != null) {
            areaId = selectedAreaModel.getId() == null ? "" : selectedAreaModel.getId();
        } else {
            areaId = "";
        }

        // Requests 10 rows per page, with the current page number and the user id from AppUtil;
        // the third field is left null.
        FloorGuideBusBean model = new FloorGuideBusBean(
                areaId,
                formatId,
                null,
                mMarketId,
                floorId,
                offsetPage,
                10,
                AppUtil.getUserId()
        );
        floorGuideVM.loadMallFormat(model).observe(FloorGuideActivity.this, shopObserver);
    }

    /**
     * Creates a fresh navigator over the given formats. Each title view is tied to its Format, and
     * selecting a title drives the shop query.
     */
    private void initIndicator(List<Format> data) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false); // 不平分宽度，标题按内容自适应
        commonNavigator.setAdapter(commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.custom_item_tv_layout, null);
                final TextView titleText = customLayout.findViewById(R.id.tv_title);

                // getFirsttTypeName supplies the tab label; the Format is also stored as the
                // view's tag.
                titleText.setText(data.get(index).getFirsttTypeName());
                titleText.setTag(data.get(index));

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.WHITE);
                        titleText.setBackgroundResource(R.drawable.shape_selected);

                        // Reference check, so a repeated selection of the same Format object does
                        // not reset paging or reload shops. Tabs rebuilt from a new response hold
                        // different objects, so they reload.
                        if (selectedFormatModel != data.get(index)) {
                            selectedFormatModel = data.get(index);
                            offsetPage = 1;
                            loadShopData();
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#999999"));
                        titleText.setBackgroundResource(R.drawable.shape_unselector_bg);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No ViewPager is bound, so a click calls onPageSelected directly; the
                        // navigator then dispatches onSelected and onDeselected to the titles.
                        magicIndicator.onPageSelected(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is shown only by its title's colour and
                // background.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // A shop row click reads the row's RecordMall from the view tag and opens the shop detail
        // with its id under "SHOP_ID_KEY".
        floorDataAdapter = new FloorDataAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordMall shop = (RecordMall) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("SHOP_ID_KEY", shop.getId());
                startActivity(bundle, HomeShopDetailActivity.class);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only asks for the next page while pages remain. finishLoadMore is called
                // straight after the request is sent, not when its data arrives.
                if (offsetPage < mTotalPage) {
                    offsetPage++;
                    loadShopData();
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1 for the current selections; shopObserver clears the old
                // rows.
                offsetPage = 1;
                loadShopData();
                smartRefreshLayout.finishRefresh();
            }
        });
        // Nested scrolling and focus are turned off on the shop list, and it is marked as having a
        // fixed size.
        OffSetLinearLayoutManager layoutManager = new OffSetLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerviewItem.setLayoutManager(layoutManager);
        recyclerviewItem.setNestedScrollingEnabled(false);
        recyclerviewItem.setHasFixedSize(true);
        recyclerviewItem.setFocusable(false);
        recyclerviewItem.setAdapter(floorDataAdapter);
    }


    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // The back button closes the screen. Search opens MarketSearchActivity and passes the
        // market id under "MarketId".
        if (v.getId() == R.id.header_left) {
            finish();
        } else if (v.getId() == R.id.rl_search) {
            Bundle bundle = new Bundle();
            bundle.putString("MarketId", mMarketId);
            startActivity(bundle, MarketSearchActivity.class);
        }
    }

    @Override
    public boolean isGrayStatusBarTxtColor() {
        return true;
    }
}
