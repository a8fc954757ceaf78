/*
 * Shows a two-level category picker: a vertical list of parent categories and a three-column grid
 * of the highlighted parent's children. The constructor records the initially chosen child, wires
 * both adapters and sizes the popup, then calls loadData. loadData fetches the category tree off
 * the main thread and passes it to UI4Data on the main thread. UI4Data highlights the parent whose
 * id equals the chosen child's parent id, or the first parent and its first child when nothing was
 * chosen. Tapping a child reports it to the OnSelectedListener and dismisses the popup.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo;
import com.sylevan.yhmalls.baselib.bean.ChildArriveShopCategory;
import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.baselib.data.http.HttpBusinessCode;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.module_arrive_shop.R;
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo;
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.CategoryAdapter;
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.ChildCategoryAdapter;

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

public class CategoryPopupWindow extends PopupWindow {

    /**
     * Parent categories, shared with CategoryAdapter and refilled in place by UI4Data.
     */
    private ArrayList<ArriveShopCategoryInfo> dataList = new ArrayList<>();
    /**
     * Children of the highlighted parent, shared with ChildCategoryAdapter. Its entries are the
     * parent's own child objects, so their selected flags stay on the loaded data.
     */
    private final List<ChildArriveShopCategory> dataChildList = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private MultiStateView multiStateView;
    /**
     * Child to highlight. It may be null on entry, in which case UI4Data sets it to the first
     * child it finds. Child taps do not change it.
     */
    private ChildArriveShopCategory selectedChildArriveShopCategory;
    private RecyclerView rcvMenu;
    private RecyclerView rcvChildMenu;
    private ChildCategoryAdapter childCategoryAdapter;

    public CategoryPopupWindow(Context context, ChildArriveShopCategory selectedChildArriveShopCategory) {
        super(context);
        this.selectedChildArriveShopCategory = selectedChildArriveShopCategory;
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_category, null);
        multiStateView = contentView.findViewById(R.id.msv_category);
        rcvMenu = contentView.findViewById(R.id.rcv_left_category);
        rcvMenu.setLayoutManager(new LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false));
        categoryAdapter = new CategoryAdapter(dataList);
        // Runs when a parent category is tapped, with the item and its position.
        categoryAdapter.setOnLeftClickListener(new Function2<ArriveShopCategoryInfo, Integer, Unit>() {
            @Override
            public Unit invoke(ArriveShopCategoryInfo info, Integer pos) {
                // Marks only the tapped position and redraws the left list.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSelected(i == pos);
                    categoryAdapter.notifyDataSetChanged();
                }
                // A null item keeps the previous children on the right.
                if (info == null) {
                    return null;
                }
                List<ChildArriveShopCategory> childArriveShopCategoryList = info.getList();
                dataChildList.clear();
                if (childArriveShopCategoryList != null) {
                    dataChildList.addAll(childArriveShopCategoryList);
                }
                // The child adapter is created later in the constructor. Until then the list is
                // refilled but not shown.
                if (childCategoryAdapter == null) {
                    return null;
                }
                // Re-highlights the remembered child only when its parent id equals the tapped
                // parent's id. Example: with remembered child 21 under parent 2, tapping parent 2
                // marks child 21, while tapping parent 3 clears all child marks.
                if (CategoryPopupWindow.this.selectedChildArriveShopCategory != null
                        &&
                        CategoryPopupWindow.this.selectedChildArriveShopCategory.getParentId() == info.getId()) {
                    for (int i = 0; i < dataChildList.size(); i++) {
                        dataChildList.get(i).setSelected((CategoryPopupWindow.this.selectedChildArriveShopCategory.getId() == dataChildList.get(i).getId()));
                    }
                } else {
                    for (int i = 0; i < dataChildList.size(); i++) {
                        dataChildList.get(i).setSelected(false);
                    }
                }
                childCategoryAdapter.setDatas(dataChildList);
                return null;
            }
        });
        rcvMenu.setAdapter(categoryAdapter);
        rcvChildMenu = contentView.findViewById(R.id.rcv_child_category);
        // Children are laid out three to a row.
        rcvChildMenu.setLayoutManager(new GridLayoutManager(BaseApplication.instance, 3));
        childCategoryAdapter = new ChildCategoryAdapter(dataChildList);
        childCategoryAdapter.setOnMenuClickListener(new Function1<ChildArriveShopCategory, Unit>() {
            @Override
            public Unit invoke(ChildArriveShopCategory childArriveShopCategory) {
                // The tapped child is marked and reported only when a listener is set; the popup
                // is dismissed either way.
                if (mOnSelectedListener != null) {
                    childArriveShopCategory.setSelected(true);
                    mOnSelectedListener.onSelected(childArriveShopCategory);
                }
                dismiss();
                return null;
            }
        });
        rcvChildMenu.setAdapter(childCategoryAdapter);
        // Takes 60 percent of the screen height, so a 1600 px screen gives 960 px.
        setHeight((int) (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        // Loading starts only after both adapters exist, because UI4Data updates both.
        loadData();
    }

    /**
     * Fetches the whole category tree on a new thread and delivers it on the main thread.
     */
    private void loadData() {
        ArriveShopRepo.INSTANCE
                .loadArriveShopCategoryList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ArriveShopCategoryInfo>>>() {
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(@NonNull BaseResponse<List<ArriveShopCategoryInfo>> baseResponse) {
                        // Only a SUCCESS result code is shown. Other codes and transport errors
                        // both show the empty state with an error toast.
                        if (HttpBusinessCode.SUCCESS.equals(baseResponse.getResultCode())) {
                            List<ArriveShopCategoryInfo> result = baseResponse.getResult();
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
                        // Disposes the subscription when the stream completes.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }


    /**
     * Rebuilds both menus from the loaded tree and highlights the selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void UI4Data(List<ArriveShopCategoryInfo> list) {
        dataList.clear();
        // Null or empty data shows the empty state and skips the adapters. This check also ensures
        // that get(0) below has an element.
        if (list == null || list.size() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        dataList.addAll(list);
        // With no chosen child, the first parent is marked and its first child, if any, becomes
        // the selection. A first parent with no children leaves the selection null and the grid
        // empty.
        if (selectedChildArriveShopCategory == null) {
            // 未指定选中项时默认选中第一个分类及其第一个子分类
            ArriveShopCategoryInfo frontArriveShopCategoryInfo = dataList.get(0);
            frontArriveShopCategoryInfo.setSelected(true);
            dataChildList.clear();
            List<ChildArriveShopCategory> subChildDataList = frontArriveShopCategoryInfo.getList();
            if (subChildDataList != null && subChildDataList.size() > 0) {
                ChildArriveShopCategory frontChildArriveShopCategory = subChildDataList.get(0);
                frontChildArriveShopCategory.setSelected(true);
                selectedChildArriveShopCategory = frontChildArriveShopCategory;
            }
            if (subChildDataList != null) {
                dataChildList.addAll(subChildDataList);
            }
        } else {
            // Marks the parent whose id equals the chosen child's parent id, loads its children,
            // and marks the child with the same id. If no parent matches, the grid keeps whatever
            // it held, which is empty on first load.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() != selectedChildArriveShopCategory.getParentId()) {
                    dataList.get(i).setSelected(false);
                } else {
                    dataList.get(i).setSelected(true);
                    // A parent with no child list is treated as having no children, which gives an
                    // empty grid.
                    List<ChildArriveShopCategory> subChildDataList = dataList.get(i).getList() != null ? dataList.get(i).getList() : new ArrayList<ChildArriveShopCategory>();
                    dataChildList.clear();
                    dataChildList.addAll(subChildDataList);
                    // Marks are set on the same objects just added to dataChildList, so doing this
                    // after addAll still updates the grid's items.
                    for (int j = 0; j < subChildDataList.size(); j++) {
                        subChildDataList.get(j).setSelected(subChildDataList.get(j).getId() == selectedChildArriveShopCategory.getId());
                    }
                }
            }
        }
        categoryAdapter.setDatas(dataList);
        childCategoryAdapter.setDatas(dataChildList);
    }


    private OnSelectedListener mOnSelectedListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    /**
     * Receives the tapped child category.
     */
    public interface OnSelectedListener {
        void onSelected(ChildArriveShopCategory selected);
    }
}
