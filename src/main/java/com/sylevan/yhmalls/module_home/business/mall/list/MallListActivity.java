/*
 * Shows a paged list of malls for the user's city, with two drop-down filters: an area picker and
 * a sort picker. load() builds a MallMarketBean from the stored location, the selected sub-area,
 * the selected sort id and mPage. mallObserver then replaces mallList on page 1 and appends to it
 * on later pages. Pull-to-refresh, each filter choice and every onResume reset mPage to 1 before
 * calling load(), while load-more advances mPage up to allPage. loadData fills areaList, which the
 * area popup reads when opened; the two popups close each other and share dimView as a backdrop.
 */
package com.sylevan.yhmalls.module_home.business.mall.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.adapter.SmartFilterAdapter;
import com.sylevan.yhmalls.baselib.adapter.base.SmartFilterInfo;
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener;
import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.bean.NewMallBean;
import com.sylevan.yhmalls.baselib.bean.RecordMall;
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.ClickProxy;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation;
import com.sylevan.yhmalls.baselib.widget.DimView;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.bean.AreaRe;
import com.sylevan.yhmalls.module_home.bean.AreaResp;
import com.sylevan.yhmalls.module_home.business.mall.bean.MallMarketBean;
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity;
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.AreaAdapter;
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.AreaChildAdapter;
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.MallAdapter;
import com.sylevan.yhmalls.module_home.business.mall.search.MallSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class MallListActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Its two load methods return streams that this activity observes with itself as the lifecycle
     * owner: one for areas, one for mall pages.
     */
    MarketListVM marketListVM = new MarketListVM();


    private TextView rbArea, rbSmartFilter;
    private RecyclerView rcvMall;
    private MultiStateView multiStateView;
    private SmartRefreshLayout smartRefreshLayout;
    private DimView dimView;

    private AreaAdapter areaAdapter;
    private AreaChildAdapter areaChildAdapter;
    private final List<AreaResp> areaList = new ArrayList<>();
    private final List<AreaRe> areaChildList = new ArrayList<>();
    /**
     * Guards the one-time copy of the first area's sub-areas into areaChildList; after that,
     * areaChildList changes only in the area menu's click handler.
     */
    private boolean areaChildSeeded = false;

    private final List<SmartFilterInfo> smartFilterInfoList = new ArrayList<>();
    private SmartFilterAdapter smartFilterAdapter;

    /**
     * Backing list shared with mallAdapter; item clicks index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private final List<RecordMall> mallList = new ArrayList<>();

    private MallAdapter mallAdapter;

    /**
     * mPage is the page the next load() requests; allPage is the total page count from the latest
     * response and bounds load-more.
     */
    private int mPage = 1;
    private int allPage = 1;

    /**
     * Replaces areaList with the fetched areas, and a null result leaves it empty. The adapters
     * see the new list only when the area popup is next opened.
     */
    private final ResponseObserver areaObserver = new ResponseObserver<ArrayList<AreaResp>>() {
        @Override
        public void value(ArrayList<AreaResp> value) {
            areaList.clear();
            if (value != null) areaList.addAll(value);
        }
    };

    private ResponseObserver<NewMallBean> mallObserver = new ResponseObserver<NewMallBean>() {
        @Override
        public void value(NewMallBean value) {
            // allPage is taken from every response, so the load-more bound follows the latest
            // total.
            allPage = value.getPages();
            // Page 1 means a refresh, a new filter or a resume, so old rows are dropped; any later
            // page is appended. Example: pages 1 and 2 with 10 records each leave 20 rows.
            if (mPage == 1) {
                //刷新
                mallList.clear();
                if (value.getRecords() != null) mallList.addAll(value.getRecords());
            } else {
                if (value.getRecords() != null) mallList.addAll(value.getRecords());
            }


            if (mallAdapter != null) {
                mallAdapter.setDatas(mallList);
            }
        }

        @Override
        public void failed() {
            // Undoes the increment made by onLoadMore so the same page is requested again next
            // time; page 1 is never lowered. Example: a failed request for page 3 leaves mPage at
            // 2.
            if (mPage > 1) mPage--;
        }

        @Override
        public void onCompleted() {
            // Ends the LOADING state that load() sets before each request.
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    };
    private LinearLayout mLl_area, mLl_smart_filter;

    /**
     * Starting area selection; its county id and id go into every load() until a sub-area is
     * picked in the area popup.
     */
    private AreaRe selectedChildArea = new AreaRe("", "", "", "", "", null, "", 0, null, 0, 0, 0, "", 0, "", "", 0, "", 0, true);

    /**
     * Same instance as the first entry in smartFilterInfoList, so sort id 1 is sent until the user
     * picks another option.
     */
    private SmartFilterInfo selectedSmartFilterInfo = new SmartFilterInfo(true, "默认排序", 1);

    private BoxLocation boxLocation;

    @Override
    public int contentViewId() {
        return R.layout.activity_mall_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // Cleared first so a repeated initData does not duplicate the three sort options; their
        // ids 1, 2 and 3 are the values load() sends as the sort field.
        smartFilterInfoList.clear();
        smartFilterInfoList.add(selectedSmartFilterInfo);
        smartFilterInfoList.add(new SmartFilterInfo(false, "距离优先", 2));
        smartFilterInfoList.add(new SmartFilterInfo(false, "人气优先", 3));

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        rbArea = findViewById(R.id.rb_area);
        rbSmartFilter = findViewById(R.id.rb_smart_filter);

        mLl_area = findViewById(R.id.ll_area);
        mLl_smart_filter = findViewById(R.id.ll_smart_filter);

        mLl_area.setOnClickListener(new ClickProxy(this));
        mLl_smart_filter.setOnClickListener(new ClickProxy(this));

        dimView = findViewById(R.id.dim_view);
        multiStateView = findViewById(R.id.msv_mall);
        smartRefreshLayout = findViewById(R.id.smart_mall);
        rcvMall = findViewById(R.id.rcv_mall);

        //获取定位信息
        boxLocation = BaseApplication.getBoxLocation();

        // mallAdapter is built over mallList itself, and mallObserver later passes the same list
        // back through setDatas.
        rcvMall.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mallAdapter = new MallAdapter(this, R.layout.item_mall_list, mallList);
        mallAdapter.setEasyOnItemChildClickListener(new EasyOnItemChildClickListener() {
            @Override
            public void onClick(View v, int position) {
                int i = v.getId();
                if (R.id.rl_frame == i) {
                    Bundle bundle = new Bundle();
                    // Passes the mall id as a string under MALL_KEY; the position comes from the
                    // adapter and indexes mallList directly.
                    bundle.putString("MALL_KEY", "" + mallList.get(position).getId());
                    startActivity(bundle, HomeMallActivity.class);
                }
            }
        });
        rcvMall.setAdapter(mallAdapter);

        dimView.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.header_left).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.ll_search).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MallSearchActivity.class);
            }
        }));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so mallObserver clears the list before adding the new
                // records.
                mPage = 1;
                load();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops once the last requested page reached the total. Example: with allPage 3,
                // mPage 3 ends loading, while mPage 2 moves to 3 and loads that page.
                if (mPage >= allPage) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mPage++;
                    load();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // First list request, using the default area selection, sort id 1 and page 1.
        load();

    }

    @Override
    public void loadData() {
        // Falls back to a fixed city name when the location has no city; load() uses the same
        // fallback, so area and mall requests target the same city.
        String city = boxLocation.getCity() == null ? "上海市" : boxLocation.getCity();
        marketListVM.loadCityTradeArea(city).observe(this, areaObserver);

    }


    private void load() {
        // Shown until mallObserver's onCompleted switches the view back to CONTENT.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Request fields in order: city with the same fallback, longitude, latitude, the selected
        // county id and sub-area id, a null field, the selected sort id, the page, a fixed page
        // size of 10, and the user id.
        MallMarketBean bean = new MallMarketBean(
                boxLocation.getCity() == null ? "上海市" : boxLocation.getCity(),
                boxLocation.getLongitude(),
                boxLocation.getLatitude(),
                selectedChildArea.getCountyId(),
                selectedChildArea.getId(),
                null,
                selectedSmartFilterInfo.getId(),
                mPage,
                10,
                AppUtil.getUserId());
        marketListVM.loadMarketList(bean).observe(this, mallObserver);

    }

    @Override
    public void onClickEvent(View v) {

        // A new SmartFilterAdapter is built on each tap, so the smart window's getChildView always
        // finds one already set.
        if (v.getId() == R.id.ll_smart_filter) {
            //展示popup 菜单：
            smartFilterAdapter = new SmartFilterAdapter(this, R.layout.item_mall_filter_smart, smartFilterInfoList);
            showSmartWindow();


        } else if (v.getId() == R.id.ll_area) {
            //展示popup 菜单：
            if (areaAdapter == null) {
                // Created once over areaList with the first area marked; later opens only push the
                // current areaList through setDatas.
                areaAdapter = new AreaAdapter(BaseApplication.instance, R.layout.item_area_layout, areaList);
                areaAdapter.setInitIndex(0);
            } else {
                areaAdapter.setDatas(areaList);
            }

            // The child list is seeded from the first area's sub-areas once, the first time the
            // popup opens with areas loaded, to match setInitIndex(0).
            if (!areaChildSeeded && areaList.size() > 0) {
                areaChildSeeded = true;
                areaAdapter.setInitIndex(0);
                // If reading the first area throws, the exception is swallowed and the
                // child list stays empty.
                try {
                    List<AreaRe> areaRes = areaList.get(0).getAreaRes();
                    if (areaRes != null) {
                        areaChildList.clear();
                        areaChildList.addAll(areaRes);
                    }
                } catch (Exception exception) {
                }
            }
            // Created lazily over areaChildList and refreshed on later opens; it must exist before
            // showPopup, because getChildView attaches it to the second list.
            if (areaChildAdapter == null) {
                areaChildAdapter = new AreaChildAdapter(BaseApplication.instance, R.layout.item_child_area_layout, areaChildList);
            } else {
                areaChildAdapter.setDatas(areaChildList);
            }
            showPopup();
        } else if (v.getId() == R.id.dim_view) {
            // Tapping the backdrop closes whichever popup is open; that popup's dismiss listener
            // then hides dimView.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (smartWindow != null && smartWindow.isShowing()) {
                smartWindow.dismiss();
            }
        } else if (v.getId() == R.id.header_left) {
            this.finish();
        }
    }

    /**
     * Rebuilt on each open; each one carries a dismiss listener that hides dimView.
     */
    CommonPopupWindow popupWindow;
    CommonPopupWindow smartWindow;

    private void showPopup() {

        // Only one drop-down is open at a time: the sort window is closed first, and a tap while
        // the area window is already showing does nothing.
        if (smartWindow != null && smartWindow.isShowing()) {
            smartWindow.dismiss();
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // Height is 60% of the screen, e.g. 2000 px gives 1200. Passing this activity as the view
        // interface routes layout_mall_filter to getChildView, which wires up both area lists.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_mall_filter)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6))
                .setAnimationStyle(R.style.AnimDownFilter)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dimView.setVisibilityWithAlphaAnim(View.GONE);
            }
        });
        // The backdrop fades in before the popup drops down below the area tab.
        dimView.setVisibilityWithAlphaAnim(View.VISIBLE);
        popupWindow.showAsDropDown(rbArea);

    }

    private void showSmartWindow() {

        // Mirror of showPopup: the area popup is closed first, and a tap while the sort window is
        // already showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (smartWindow != null && smartWindow.isShowing()) {
            return;
        }

        // Fixed height of 136 dp converted to pixels; its own ViewInterface fills the sort list
        // instead of this activity's getChildView.
        smartWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_smart_filter)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dip2px(BaseApplication.instance, 136.0F))
                .setAnimationStyle(R.style.AnimDownFilter)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View rootView, int layoutResId) {
                        RecyclerView rcv = rootView.findViewById(R.id.rcv_smart);
                        rcv.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false));
                        if (smartFilterAdapter == null) {
                            smartFilterAdapter = new SmartFilterAdapter(BaseApplication.instance, R.layout.item_mall_filter_smart, smartFilterInfoList);
                        }
                        rcv.setAdapter(smartFilterAdapter);
                        smartFilterAdapter.setEasyOnItemChildClickListener(new EasyOnItemChildClickListener() {
                            @Override
                            public void onClick(View v, int position) {

                                if (v.getId() == R.id.tv_smart_filter) {
                                    if (smartFilterAdapter != null) {
                                        // update(position) moves the selection mark in the adapter
                                        // before the window closes.
                                        smartFilterAdapter.update(position);
                                    }
                                    smartWindow.dismiss();
                                    // The new sort is applied by the load() that follows, starting
                                    // again from page 1.
                                    selectedSmartFilterInfo = smartFilterInfoList.get(position);
                                    rbSmartFilter.setText(selectedSmartFilterInfo.getName());
                                    mPage = 1;
                                    load();
                                }
                            }
                        });
                    }
                })
                .setOutsideTouchable(false)
                .create();
        smartWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dimView.setVisibilityWithAlphaAnim(View.GONE);
            }
        });
        dimView.setVisibilityWithAlphaAnim(View.VISIBLE);
        smartWindow.showAsDropDown(rbSmartFilter);

    }


    @Override
    public void getChildView(View view, int layoutResId) {
        if (view == null) {
            return;
        }

        // Only the area layout is handled here; the sort window uses its own interface.
        if (layoutResId == R.layout.layout_mall_filter) {

            RecyclerView menuLeftRecyclerView = (RecyclerView) view.findViewById(R.id.rcv_menu);
            menuLeftRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            // areaAdapter is set in onClickEvent before showPopup, which is the only place this
            // popup is built.
            menuLeftRecyclerView.setAdapter(areaAdapter);

            // Clicking an area swaps the second list to that area's sub-areas and decides which
            // row, if any, stays highlighted.
            areaAdapter.setOnMenuClickListener(new Function2<AreaResp, Integer, Unit>() {
                @Override
                public Unit invoke(AreaResp areaResp, Integer integer) {
                    if (areaResp == null) return null;
                    List<AreaRe> areaRes = areaResp.getAreaRes();

                    //刷新area逻辑
                    areaChildList.clear();
                    if (areaRes == null) {
                    } else {
                        areaChildList.addAll(areaRes);
                    }
                    if (areaChildAdapter == null) return null;

                    //判断是否选中刷新
                    if (selectedChildArea == null) {
                        areaChildAdapter.setIndex(-1);
                    } else {
                        // The highlight is kept only when the saved sub-area's county id matches
                        // the clicked area's; otherwise index -1 clears it.
                        if (selectedChildArea.getCountyId() == areaResp.getCountyId()) {
                            //选中过才遍历
                            for (int i = 0; i < areaRes.size(); i++) {
                                // Matches by object identity, so a row is marked only when
                                // selectedChildArea is the same instance held in this area's list.
                                if (selectedChildArea == areaRes.get(i)) {
                                    areaChildAdapter.setIndex(i);
                                    break;
                                }
                            }
                        } else {
                            areaChildAdapter.setIndex(-1);
                        }
                    }
                    // Pushes the swapped child list to the adapter after the highlight index is
                    // set.
                    areaChildAdapter.setDatas(areaChildList);

                    return null;
                }
            });


            RecyclerView childMenuLeftRecyclerView = (RecyclerView) view.findViewById(R.id.rcv_child_menu);
            childMenuLeftRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            childMenuLeftRecyclerView.setAdapter(areaChildAdapter);
            areaChildAdapter.setOnMenuClickListener(new Function1<AreaRe, Unit>() {
                @Override
                public Unit invoke(AreaRe areaRe) {
                    // Stores the pick for later load() calls, shows its name on the area tab and
                    // reloads from page 1, then closes the popup.
                    selectedChildArea = areaRe;
                    //刷新主列表数据
                    rbArea.setText(selectedChildArea.getName());
                    mPage = 1;
                    load();

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return null;
                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, including from a mall page or search, reloads from page 1
        // and replaces the list with fresh results for the current filters.
        mPage = 1;
        load();
    }
}
