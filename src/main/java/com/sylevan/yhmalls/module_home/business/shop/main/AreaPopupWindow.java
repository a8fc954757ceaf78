/*
 * The constructor builds both lists and starts one request for the current city's areas. The
 * response goes to UI4Data, which fills the county list, picks one county and passes it to
 * showChildren to fill the trade-area list. Later county clicks call showChildren directly.
 * selectedChildArea is the only selection state: both methods read it to decide what is
 * highlighted, and only setSelectedChildArea changes it.
 */
package com.sylevan.yhmalls.module_home.business.shop.main;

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
import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.module_home.R;
import com.sylevan.yhmalls.module_home.api.HomeRepo;
import com.sylevan.yhmalls.module_home.bean.AreaRe;
import com.sylevan.yhmalls.module_home.bean.AreaResp;
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.AreaAdapter;
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.AreaChildAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * Trade-area picker of the shop list: counties on the left, the trade areas of the selected county
 * on the right. Picking a trade area notifies the listener and dismisses the popup. The areas of
 * the current city are loaded once, from the constructor.
 */
public class AreaPopupWindow extends PopupWindow {

    /**
     * Backing list of the county adapter. UI4Data clears and refills this same list in place.
     */
    private final List<AreaResp> areaList = new ArrayList<>();
    private final List<AreaRe> areaChildList = new ArrayList<>();
    private final AreaAdapter areaAdapter;
    private final AreaChildAdapter areaChildAdapter;
    private final MultiStateView multiStateView;
    /**
     * The trade area to highlight. It is null until setSelectedChildArea gets a value, and it is
     * never null after that.
     */
    private AreaRe selectedChildArea;
    private OnSelectedListener mOnSelectedListener;

    public AreaPopupWindow(Context context) {
        super(context);
        // Inflated with no parent, so the root's layout params are not applied; the popup sets its
        // own size below.
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_area, null);
        multiStateView = contentView.findViewById(R.id.msv_area);
        RecyclerView rcvMenu = contentView.findViewById(R.id.rcv_menu);
        rcvMenu.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false));
        areaAdapter = new AreaAdapter(BaseApplication.instance, R.layout.item_area_layout, areaList);
        RecyclerView rcvChildMenu = contentView.findViewById(R.id.rcv_child_menu);
        rcvChildMenu.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false));
        areaChildAdapter = new AreaChildAdapter(BaseApplication.instance, R.layout.item_child_area_layout, areaChildList);
        // The adapters take Kotlin function types, so these Java lambdas must return
        // Unit.INSTANCE.
        areaAdapter.setOnMenuClickListener((areaResp, position) -> {
            showChildren(areaResp);
            return Unit.INSTANCE;
        });
        // The listener runs before dismiss. The pick is not stored in selectedChildArea; only
        // setSelectedChildArea changes that.
        areaChildAdapter.setOnMenuClickListener(areaRe -> {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(areaRe);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        rcvMenu.setAdapter(areaAdapter);
        rcvChildMenu.setAdapter(areaChildAdapter);
        // The height is 60% of the screen height, truncated: a 2340 px screen gives 1404 px.
        setHeight((int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Transparent, so only the layout's own backgrounds show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        // Loading starts here. The response is delivered later on the main thread, so a selection
        // set right after construction still shapes the first view.
        loadData();
    }

    /**
     * Fills the right list with the trade areas of the county, the selected one highlighted.
     */
    private void showChildren(AreaResp areaResp) {
        areaChildList.clear();
        // A county with a null area list leaves the right list empty.
        if (areaResp.getAreaRes() != null) {
            areaChildList.addAll(areaResp.getAreaRes());
        }
        for (AreaRe areaRe : areaChildList) {
            // Matched by id with Objects.equals, so two null ids also count as a match; every
            // other item is cleared.
            areaRe.setSelected(selectedChildArea != null && Objects.equals(selectedChildArea.getId(), areaRe.getId()));
        }
        areaChildAdapter.setDatas(areaChildList);
    }

    private void loadData() {
        BoxLocation boxLocation = BaseApplication.getBoxLocation();
        String city = boxLocation.getCity();
        // When the stored location has no city, a fixed city name is used instead.
        if (city == null) {
            city = "上海市";
        }
        // The request runs on a new thread, and results come back on the main thread, where the
        // views are changed.
        HomeRepo.INSTANCE.loadCityTradeArea(city).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<AreaResp>>>() {
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<AreaResp>> baseResponse) {
                        // Any business code other than the success code is handled like a failed
                        // request: empty state plus an error toast.
                        if (baseResponse.getCode() == HttpBusinessCode.SUCCESS_CODE) {
                            UI4Data(baseResponse.getData());
                        } else {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                            BoxLifeToast.error("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gets the same empty state and toast as a bad business
                        // code.
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        BoxLifeToast.error("数据异常");
                    }

                    @Override
                    public void onComplete() {
                        // Disposes the held subscription once the stream has completed.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Selects the county of the selected trade area (the first county when none matches) and
     * shows its trade areas.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void UI4Data(List<AreaResp> list) {
        // Cleared before the empty check, so a null or empty response leaves no counties behind
        // the empty state.
        areaList.clear();
        if (list == null || list.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        areaList.addAll(list);
        int selected = 0;
        // The loop has no break, so when several counties share the selected county id, the last
        // one wins. With no selection or no match, index 0 stays. Example: matches at indexes 1
        // and 3 select 3.
        for (int i = 0; i < areaList.size(); i++) {
            if (selectedChildArea != null && Objects.equals(areaList.get(i).getCountyId(), selectedChildArea.getCountyId())) {
                selected = i;
            }
        }
        for (int i = 0; i < areaList.size(); i++) {
            areaList.get(i).setSelected(i == selected);
        }
        areaAdapter.setDatas(areaList);
        // selected is a valid index here because the list was checked to be non-empty above.
        showChildren(areaList.get(selected));
    }

    /**
     * Sets the trade area shown as selected; null keeps the current one.
     */
    public void setSelectedChildArea(AreaRe selectedArea) {
        // Null is ignored, so a selection can be replaced but never cleared.
        if (selectedArea == null) {
            return;
        }
        this.selectedChildArea = selectedArea;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(AreaRe selected);
    }
}
