/*
 * Shows a popup for picking an area and then a floor inside one place. The constructor sets up a
 * vertical list of areas on the left and a three-column grid of floors on the right. It then calls
 * loadData, which fetches the place's areas and floors and fills either the floor grid alone or
 * both lists. Both paths try to restore the area and floor passed to the constructor. Tapping an
 * area swaps the grid's floors through the shared areaChildList. Tapping a floor records it,
 * reports the area and floor pair to the listener and closes the popup.
 */
package com.sylevan.yhmalls.module_arrive_shop.list.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.module_arrive_shop.R;
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo;
import com.sylevan.yhmalls.module_arrive_shop.bean.Area;
import com.sylevan.yhmalls.module_arrive_shop.bean.AreaFloor;
import com.sylevan.yhmalls.module_arrive_shop.bean.Floor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class AreaFloorWindow extends PopupWindow {

    /**
     * Backing list of the left adapter. UI4Data refills it in place, so the adapter keeps reading
     * the same list object.
     */
    private List<Area> areaList = new ArrayList<>();
    private final LeftAreaFloorAdapter leftAreaFloorAdapter;

    /**
     * Backing list of the right adapter, shared by the area-tap callback, data4OnlyFloors and
     * UI4Data. Each of them clears and refills it rather than replacing it, so the adapter's
     * reference stays valid.
     */
    private final List<Floor> areaChildList = new ArrayList<>();
    private final RightAreaFloorAdapter rightAreaFloorAdapter;


    /**
     * Used by data4OnlyFloors to stretch the floor grid across the full screen once the area
     * column is hidden.
     */
    private int screenWidth = ScreenUtil.getScreenWidth(BaseApplication.instance);

    private RecyclerView rcvMenu, rcvChildMenu;
    private MultiStateView multiStateView;

    /**
     * Seeded from the constructor so a previous choice can be shown again, then overwritten by
     * taps. The pair is what the listener receives.
     */
    private Area selectedAreaFloor;
    private Floor selectedChildAreaFloor;
    private OnSelectedListener mOnSelectedListener;

    /**
     * placeId is passed straight to loadData. Either selection may be null, which UI4Data treats
     * as having no earlier choice.
     */
    public AreaFloorWindow(Context context, Long placeId, Area selectedAreaFloor, Floor selectedChildAreaFloor) {
        super(context);
        this.selectedAreaFloor = selectedAreaFloor;
        this.selectedChildAreaFloor = selectedChildAreaFloor;

        ConstraintLayout layout = (ConstraintLayout) (LayoutInflater.from(context).inflate(R.layout.layout_popup_area_follor, null));
        multiStateView = layout.findViewById(R.id.msv_area_floor);

        //初始化|左
        rcvMenu = layout.findViewById(R.id.rcv_menu);
        rcvMenu.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false));
        leftAreaFloorAdapter = new LeftAreaFloorAdapter(areaList);
        // The area tap always empties the floor list first. A null area leaves the grid empty and
        // keeps the earlier selectedAreaFloor. Otherwise the area becomes selected and its floors,
        // if any, fill the grid.
        leftAreaFloorAdapter.setOnMenuClickListener(new Function2<Area, Integer, Unit>() {
            @Override
            public Unit invoke(Area areaFloor, Integer position) {
                areaChildList.clear();
                if (areaFloor == null) {
                    rightAreaFloorAdapter.setDatas(areaChildList);
                    return null;
                }
                AreaFloorWindow.this.selectedAreaFloor = areaFloor;

                List<Floor> datas = areaFloor.getFloors();
                if (datas != null && datas.size() > 0) areaChildList.addAll(datas);

                if (rightAreaFloorAdapter == null) return null;
                rightAreaFloorAdapter.setDatas(areaChildList);
                return null;
            }
        });
        rcvMenu.setAdapter(leftAreaFloorAdapter);

        //初始化|右
        rcvChildMenu = layout.findViewById(R.id.rcv_child_menu);
        // Floors show three per row.
        rcvChildMenu.setLayoutManager(new GridLayoutManager(BaseApplication.instance, 3));
        rightAreaFloorAdapter = new RightAreaFloorAdapter(areaChildList);
        // The tapped floor is stored before the listener is called, so the listener gets the
        // current area with this floor. The popup closes whether or not a listener is set.
        rightAreaFloorAdapter.setOnMenuClickListener(new Function1<Floor, Unit>() {
            @Override public Unit invoke(Floor floor) {
                AreaFloorWindow.this.selectedChildAreaFloor = floor;
                if (mOnSelectedListener == null) {
                    dismiss();
                } else {
                    mOnSelectedListener.onSelected(AreaFloorWindow.this.selectedAreaFloor, AreaFloorWindow.this.selectedChildAreaFloor);
                    dismiss();
                }
                return null;
            }
        });
        rcvChildMenu.setAdapter(rightAreaFloorAdapter);

        // Height is 30% of the screen height, for example 2000 px gives 600 px.
        setHeight((int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.3));
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layout);

        // Loading starts only after both adapters exist, because the response handlers write into
        // them.
        loadData(placeId);
    }

    /**
     * Runs the request on a new thread and handles the result on the main thread, where the views
     * and adapters can be changed. A success code with a result fills the lists, and every other
     * outcome shows the empty state.
     */
    private void loadData(Long placeId) {
        ArriveShopRepo.INSTANCE.getAreaAndFloor(placeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AreaFloor>>() {
                    // Kept from onSubscribe so the subscription can be disposed once the stream
                    // completes.
                    private Disposable mDisposable;

                    @Override public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override public void onNext(BaseResponse<AreaFloor> response) {
                        // Any result code other than success shows the empty state and an error
                        // toast, as onError does.
                        if (HttpBusinessCode.SUCCESS.equals(response.getResultCode())) {
                            AreaFloor result = response.getResult();
                            if (result == null) {
                                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                                return;
                            }

                            List<Area> datas = result.getArea();
                            // No areas means the place has floors only, so the area column is
                            // hidden. If there are no floors either, the empty state is shown
                            // instead.
                            if (datas == null || datas.size() == 0) {//只有楼层
                                rcvMenu.setVisibility(View.GONE);
                                List<Floor> floors = result.getFloors();
                                if (floors == null || floors.size() == 0) {
                                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                                    return;
                                }
                                // Sets a fresh three-column layout manager on the floor grid
                                // before it is filled.
                                rcvChildMenu.setLayoutManager(new GridLayoutManager(BaseApplication.instance, 3));
                                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                data4OnlyFloors(floors);
                                return;
                            }
                            rcvMenu.setVisibility(View.VISIBLE);
                            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            UI4Data(datas);
                        } else {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                            BoxLifeToast.error("数据异常");
                        }
                    }

                    @Override public void onError(Throwable e) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        BoxLifeToast.error("数据异常");
                    }

                    @Override public void onComplete() {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    private void data4OnlyFloors(List<Floor> datas) {
        // The cast expects the grid's parent to be a LinearLayout, or it throws. The width is
        // widened to the whole screen because the area column is gone.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rcvChildMenu.getLayoutParams();
        params.width = screenWidth;
        rcvChildMenu.setLayoutParams(params);

        areaChildList.clear();
        areaChildList.addAll(datas);

        // With no earlier floor, the first one is chosen. Calling get(0) is safe here because
        // loadData passes only a non-empty list. Otherwise only the floor whose id matches is
        // highlighted, and none is if no id matches. selectedAreaFloor is not changed on this
        // path.
        if (selectedChildAreaFloor == null) {
            selectedChildAreaFloor = areaChildList.get(0);
            selectedChildAreaFloor.setSelected(true);
        } else {
            for (int i = 0; i < areaChildList.size(); i++) {
                Floor areaFloor = areaChildList.get(i);
                areaFloor.setSelected(areaFloor.getFloorId() == selectedChildAreaFloor.getFloorId());
            }
        }
        rightAreaFloorAdapter.setDatas(areaChildList);
    }

    /**
     * Fills the area list and the floor grid, then highlights either the restored choice or the
     * first area and its first floor.
     */
    private void UI4Data(List<Area> datas) {
        areaList.clear();
        areaList.addAll(datas);

        // Restoring needs both an earlier area and an earlier floor. If only one was given, the
        // default first-area choice is used.
        if (selectedAreaFloor != null && selectedChildAreaFloor != null) {//数据回显
            for (int i = 0; i < areaList.size(); i++) {
                Area areaFloor = areaList.get(i);
                if (areaFloor == null) continue;
                // The area with the same place id loads its floors into the grid. It is marked
                // selected only when one of its floors matches the earlier floor id. Areas that
                // don't match are unmarked.
                if (selectedAreaFloor.getPlaceId() == areaFloor.getPlaceId()) {
                    List<Floor> floors = areaFloor.getFloors();
                    areaChildList.clear();
                    if (floors != null) areaChildList.addAll(floors);

                    for (int j = 0; floors != null && j < floors.size(); j++) {
                        Floor childAreaFloor = floors.get(j);
                        if (selectedChildAreaFloor.getFloorId() == childAreaFloor.getFloorId()) {
                            childAreaFloor.setSelected(true);
                            areaFloor.setSelected(true);
                        } else {
                            childAreaFloor.setSelected(false);
                        }
                    }
                } else {
                    areaFloor.setSelected(false);
                }
            }
        } else {
            // Calling get(0) is safe because loadData passes only a non-empty area list. For
            // example, with areas [A, B] and A's floors [1F, 2F], A and 1F are highlighted and
            // stored as the current selection.
            Area initAreaFloor = areaList.get(0);
            initAreaFloor.setSelected(true);
            selectedAreaFloor = initAreaFloor;

            areaChildList.clear();
            List<Floor> floors = initAreaFloor.getFloors();
            if (floors != null) areaChildList.addAll(floors);

            // If the first area has no floors, selectedChildAreaFloor keeps its earlier value.
            if (areaChildList != null && areaChildList.size() > 0) {
                Floor initChildAreaFloor = areaChildList.get(0);
                initChildAreaFloor.setSelected(true);
                selectedChildAreaFloor = initChildAreaFloor;
            }
        }
        // Both adapters get their lists only after the selected flags are set, so the rows show
        // the highlight when they are drawn.
        leftAreaFloorAdapter.setDatas(areaList);
        rightAreaFloorAdapter.setDatas(areaChildList);
    }

    /**
     * Always reports MATCH_PARENT, whatever value is given to setWidth.
     */
    @Override public int getWidth() {
        return ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Must be set before the user taps a floor to receive the choice.
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    /**
     * area
     */
    public interface OnSelectedListener {
        /**
         * The area may be null in floors-only mode when none was passed to the constructor.
         */
        void onSelected(Area selectedAreaFloor, Floor selectedChildAreaFloor);
    }
}
