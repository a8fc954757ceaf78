/*
 * Wraps HomeRepo calls for the floor guide screen, with one method per request. Each method passes
 * the repository call through BaseLiveVM.execute and returns LiveData that the activity observes,
 * chaining areas, floors, formats, then paged shops.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.guide;

import androidx.lifecycle.LiveData;

import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM;
import com.sylevan.yhmalls.module_home.api.HomeRepo;
import com.sylevan.yhmalls.module_home.bean.FloorGuideInfo;
import com.sylevan.yhmalls.module_home.bean.Format;
import com.sylevan.yhmalls.module_home.business.mall.bean.Goodshop;
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean;

import java.util.List;

/**
 * @Description: 楼层导航
 */
public class FloorGuideVM  extends BaseLiveVM<HomeRepo> {

    @Override
    public HomeRepo createRepo() {
        // Uses the shared HomeRepo instance rather than creating one.
        return HomeRepo.INSTANCE;
    }

    /**
     * 区域列表
     * @param marketId 商场id
     */
    public LiveData<BaseResponse<List<SceneMerchantBean>>> marketDetailArea(String marketId) {
        return execute(getMRepo().marketDetailArea(marketId));
    }

    public LiveData<BaseResponse<FloorGuideInfo>> loadFloor(String areaId,String marketId){
        return execute(getMRepo().loadFloor(areaId,marketId));
    }

    public LiveData<BaseResponse<List<Format>>> loadFormatByAreaIdFloorId(String areaId,String floorId,String marketId){
        return execute(getMRepo().loadFormatByAreaIdFloorId(areaId,floorId,marketId));
    }

    /**
     * Takes the body as Object; the activity passes a FloorGuideBusBean holding the paging values
     * and current selections.
     */
    public LiveData<BaseResponse<Goodshop>> loadMallFormat(Object reqBody){
        return execute(getMRepo().loadMallFormat(reqBody));
    }



}
