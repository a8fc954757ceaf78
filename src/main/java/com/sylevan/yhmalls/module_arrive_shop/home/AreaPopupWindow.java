/*
 * Shows a drop-down picker of trade areas: a left list of counties and a right list of the
 * sub-areas of whichever county is highlighted. The constructor builds both lists and sizes the
 * popup, then calls loadData. loadData fetches areas for the city in BaseApplication's stored
 * location off the main thread and hands them to UI4Data on the main thread. UI4Data and the
 * left-menu click both rebuild areaChildList from the chosen county and mark the child that
 * matches selectedChildArea by county id and id. Tapping a child reports it to the
 * OnSelectedListener and dismisses the popup.
 */
package com.sylevan.yhmalls.module_arrive_shop.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.bean.AreaInfo;
import com.sylevan.yhmalls.baselib.bean.ChildAreaInfo;
import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.module_arrive_shop.R;
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo;
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.AreaAdapter;
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.AreaChildAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class AreaPopupWindow extends PopupWindow {

    /**
     * Backing list for the left menu. The same list object is handed to AreaAdapter and refilled
     * in place, so it is never reassigned.
     */
    private final List<AreaInfo> areaList = new ArrayList<>();
    /**
     * Sub-areas of the highlighted county, shared with AreaChildAdapter and refilled whenever a
     * county is chosen or data arrives. Its entries are the same objects held in the county's own
     * list, so their selected flags stay on the county data.
     */
    private final List<ChildAreaInfo> areaChildList = new ArrayList<>();
    private final AreaAdapter areaAdapter;
    private final MultiStateView multiStateView;
    private final RecyclerView rcvMenu;
    private final RecyclerView rcvChildMenu;
    private AreaChildAdapter areaChildAdapter;
    /**
     * Child to highlight. It starts as a placeholder selection built here and is replaced only by
     * a non-null argument to setSelectedChildArea. UI4Data and the left-menu click both match
     * against its county id and id.
     */
    private ChildAreaInfo selectedChildArea = new ChildAreaInfo("",0L,-1L,"附近",true);

    public AreaPopupWindow(Context context) {
        super(context);
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_area, null);
        multiStateView = contentView.findViewById(R.id.msv_area);
        rcvMenu = contentView.findViewById(R.id.rcv_menu);
        rcvMenu.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false));
        areaAdapter = new AreaAdapter(BaseApplication.instance, R.layout.item_area_layout, areaList);
        // Runs when a county is tapped, with the county and its position.
        areaAdapter.setOnMenuClickListener(new Function2<AreaInfo, Integer, Unit>() {
            @Override
            public Unit invoke(AreaInfo areaInfo, Integer integer) {
                // Marks only the tapped position, unmarks every other county, and redraws the left
                // list.
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setSelected(i == integer);
                    areaAdapter.notifyDataSetChanged();
                }
                // A null county still moves the highlight above but leaves the right list
                // unchanged.
                if (areaInfo == null) {
                    return null;
                }
                // A county with no child list leaves the right menu empty.
                List<ChildAreaInfo> childAreaRes = areaInfo.getAreaRes();
                areaChildList.clear();
                if (childAreaRes != null) {
                    areaChildList.addAll(childAreaRes);
                }
                // The child adapter is assigned later in the constructor. Until then areaChildList
                // is refilled, but nothing is pushed to the adapter.
                if (areaChildAdapter == null) {
                    return null;
                }
                // Keeps the remembered child highlighted only when it lies in the tapped county.
                // Example: with a selection of id 7 in county 3, tapping county 3 marks child 7,
                // while tapping county 5 clears every child mark.
                if (selectedChildArea != null && selectedChildArea.getCountyId() == areaInfo.getCountyId()) {
                    for (int i = 0; i < areaChildList.size(); i++) {
                        areaChildList.get(i).setSelected((selectedChildArea.getId() == areaChildList.get(i).getId()));
                    }
                } else {
                    for (int i = 0; i < areaChildList.size(); i++) {
                        areaChildList.get(i).setSelected(false);
                    }
                }
                areaChildAdapter.setDatas(areaChildList);
                return null;
            }
        });
        rcvMenu.setAdapter(areaAdapter);
        rcvChildMenu = contentView.findViewById(R.id.rcv_child_menu);
        rcvChildMenu.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false));
        areaChildAdapter = new AreaChildAdapter(BaseApplication.instance, R.layout.item_child_area_layout, areaChildList);
        areaChildAdapter.setOnMenuClickListener(new Function1<ChildAreaInfo, Unit>() {
            @Override
            public Unit invoke(ChildAreaInfo childAreaInfo) {
                // The child is marked and reported only when a listener is set. selectedChildArea
                // itself is not updated here.
                if (mOnSelectedListener != null) {
                    childAreaInfo.setSelected(true);
                    mOnSelectedListener.onSelected(childAreaInfo);
                }
                // The popup closes on every child tap, with or without a listener.
                dismiss();
                return null;
            }
        });
        rcvChildMenu.setAdapter(areaChildAdapter);
        // Height is 60 percent of the screen height, cut to an int, so a 2000 px screen gives 1200
        // px.
        setHeight((int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        // The request starts last, once both adapters exist, because UI4Data pushes data into
        // both.
        loadData();
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    /**
     * Always reports MATCH_PARENT, whatever width the popup was given.
     */
    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Subscribing on a new thread keeps the request off the caller's thread. Results come back on
     * the main thread, where the views are touched.
     */
    private void loadData() {
       BoxLocation boxLocation = BaseApplication.getBoxLocation();
        String city = boxLocation.getCity();
        // A missing city falls back to a fixed city name, so the request is still sent.
        if(city==null){
            city = "上海市";
        }
        ArriveShopRepo.INSTANCE.loadCityTradeArea(city).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<AreaInfo>>>() {
                    private Disposable mDisposable;
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(@NonNull BaseResponse<List<AreaInfo>> baseResponse) {
                        // Only a SUCCESS result code reaches UI4Data. Any other code shows the
                        // empty state and an error toast, the same as a transport error.
                        if (HttpBusinessCode.SUCCESS.equals(baseResponse.getResultCode())) {
                            List<AreaInfo> result = baseResponse.getResult();
                            UI4Data(result);
                        } else {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                            BoxLifeToast.error("数据异常");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        BoxLifeToast.error("数据异常");
                    }

                    @Override
                    public void onComplete() {
                        // Disposes the subscription once the stream ends.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Fills the left menu from the response and restores the highlight for selectedChildArea.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void UI4Data(List<AreaInfo> list) {
        areaList.clear();
        // A null or empty list shows the empty state and returns before either adapter is updated,
        // even though areaList has already been cleared.
        if (list == null || list.size() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        areaList.addAll(list);
        // Marks the county whose id equals the remembered child's county id, loads its children,
        // and marks the child with the same id. If no county matches, areaChildList keeps its
        // earlier contents; if several match, the last one's children win. Example: remembered
        // child 12 in county 4 leaves county 4 marked and child 12 highlighted on the right.
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getCountyId() != selectedChildArea.getCountyId()) {
                areaList.get(i).setSelected(false);
            } else {
                areaList.get(i).setSelected(true);
                List<ChildAreaInfo> subChildAreaList = areaList.get(i).getAreaRes();
                areaChildList.clear();
                if (subChildAreaList != null) {
                    areaChildList.addAll(subChildAreaList);
                }
                for (int j = 0; j < areaChildList.size(); j++) {
                    areaChildList.get(j).setSelected(areaChildList.get(j).getId()==selectedChildArea.getId());
                }
            }
        }
        areaAdapter.setDatas(areaList);
        areaChildAdapter.setDatas(areaChildList);
    }

    /**
     * 设置当前选中的子商圈，为空时保持原选中项（默认为附近）
     *
     * @param selectedArea 当前选中的子商圈
     */
    public void setSelectedChildArea(ChildAreaInfo selectedArea) {
        // A null argument keeps the current selection. A non-null value made after the data has
        // loaded only takes effect on the next county tap.
        if (selectedArea == null) {
            return;
        }
        this.selectedChildArea = selectedArea;
    }

    private OnSelectedListener mOnSelectedListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    /**
     * Callback for the tapped sub-area. A tap made while no listener is set only dismisses the
     * popup.
     */
    public interface OnSelectedListener {
        void onSelected(ChildAreaInfo selected);
    }
}
