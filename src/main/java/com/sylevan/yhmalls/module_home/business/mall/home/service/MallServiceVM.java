/*
 * Exposes two HomeRepo requests as LiveData. Each repository call is wrapped by BaseLiveVM's
 * execute. The repository is the shared HomeRepo.INSTANCE returned by createRepo.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM;
import com.sylevan.yhmalls.module_home.api.HomeRepo;
import com.sylevan.yhmalls.module_home.bean.MallServiceResultModel;
import com.sylevan.yhmalls.module_home.business.mall.bean.ChildServer2Bean;

public class MallServiceVM extends BaseLiveVM<HomeRepo> {
  @Override
  public HomeRepo createRepo() {
    return HomeRepo.INSTANCE;
  }

  public LiveData<BaseResponse<MallServiceResultModel>> loadMallServiceDevice (@NonNull String id) {
    return execute(getMRepo().loadMallServiceDevice(id));
  }

  /**
   * MallServiceActivity observes this request, keyed by the market id.
   */
  public LiveData<BaseResponse<ChildServer2Bean>> getFacilitiesService (@NonNull String id) {
    return execute(getMRepo().getFacilitiesService(id));
  }

}
