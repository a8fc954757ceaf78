/*
 * Copies the "webUrl" and "newToken" string extras from the launching intent into the matching
 * public fields of the target SearchWebActivity.
 */
package com.sylevan.yhmalls.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchWebActivity substitute = (SearchWebActivity)target;
    // With no extras bundle, or with the key absent, the field keeps the value it already had,
    // because that value is passed as the default.
    substitute.webUrl = substitute.getIntent().getExtras() == null ? substitute.webUrl : substitute.getIntent().getExtras().getString("webUrl", substitute.webUrl);
    substitute.newToken = substitute.getIntent().getExtras() == null ? substitute.newToken : substitute.getIntent().getExtras().getString("newToken", substitute.newToken);
  }
}
