/*
 * Binds RecommendGoods into fixed-width items, each taking a third of the screen width minus a
 * margin, showing the main image, name and introduction, with the item root registered for child
 * clicks.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.RecommendGoods
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

/**商品推荐列表
 * */
class RecommendGoodsAdapter(ctx: Context, layoutId: Int, datas: MutableList<RecommendGoods>) :
    CommonAdapter<RecommendGoods>(ctx, layoutId, datas) {

    /**
     * Computed once per adapter: (screen width - ScreenUtil.dip2px(20f)) / 3, truncated to Int;
     * e.g. a width of 1080 and a dip2px result of 60 give 1020 / 3 = 340.
     */
    private val mWidth: Int =
        ((ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(
            BaseApplication.instance,
            20f
        ))/3f).toInt()

    override fun convert(holder: ViewHolder?, t: RecommendGoods?, position: Int) {
        if (null == t || null == holder) return
        val root = holder.getView(R.id.root_recommend) as LinearLayout
        // layoutParams can be null before the view is attached, so the width is set only when
        // params exist; otherwise the item keeps its layout width.
        val params: ViewGroup.LayoutParams? = root.layoutParams
        if (null != params) {
            params.width = mWidth
        }

        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.mainImg,
            holder.getImageView(R.id.riv_goods_logo)
        ) // logo
        holder.setText(R.id.tv_goods_name, t.name)  // 标题
        holder.setText(R.id.tv_goods_desc, t.introduce) // 简介描述
        // The whole item root is the click target, and the host matches it by root_recommend.
        holder.setOnItemChildClickListener(R.id.root_recommend) // 每项点击监听
    }
}
