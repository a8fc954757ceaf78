/*
 * Screen that only gives BaseActivity its layout and adds no behavior of its own.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.service;

import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.sylevan.yhmalls.module_home.R;

public class PhotoGuideActivity extends BaseActivity {
  @Override
  public int contentViewId() {
    return R.layout.activity_photo_guide;
  }
}
