/*
 * Renders MallMerchantsBrandRe items in SecondBrandFormatAdapter as square logo cells loaded
 * through ImageLoaderManager, and forwards taps on the cell root to the holder's child-click
 * listener.
 */
package com.sylevan.yhmalls.module_home.business.brand.list.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.MallMerchantsBrandRe

class SecondFormatGridDelegate : ItemViewDelegate<Any> {
    /**
     * Four cells share the screen width less 60dp, and the value sets both sides so the logo is
     * square; at 1080px and density 3 that is (1080 - 180) / 4 = 225px.
     */
    private val mWidth = ((ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(BaseApplication.instance, 60F)) / 4F).toInt()
    override fun getItemViewLayoutId(): Int = R.layout.delegate_second_brand_grid

    override fun isForViewType(item: Any?, position: Int): Boolean = item is MallMerchantsBrandRe

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {

        t?.let {data ->
            holder?.let { h ->
                h.getImageView(R.id.iv_brand_logo).layoutParams.height = mWidth
                h.getImageView(R.id.iv_brand_logo).layoutParams.width = mWidth
                // The cast holds because isForViewType only accepts MallMerchantsBrandRe.
                ImageLoaderManager.getInstance().load(BaseApplication.instance,(data as MallMerchantsBrandRe).logo,h.getImageView(R.id.iv_brand_logo))
                h.setOnItemChildClickListener(R.id.second_root_view)
            }
        }
    }
}
