/*
 * Binds Normal items into a fixed-width card. The width is computed once per delegate. Each bind
 * fills the image, name, points and a struck-through value, then sets a click that opens a detail
 * route. The adapter picks this delegate through isForViewType before it calls convert.
 */
package com.sylevan.yhmalls.module_vip.mall.delegate

import android.graphics.Paint
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.Normal
import kotlin.properties.Delegates

class NormalGoodsDelegate : ItemViewDelegate<Any> {
    /**
     * Item width in pixels, computed once at construction; notNull throws if it is read before the
     * init block assigns it.
     */
    private var mWidth: Int by Delegates.notNull()

    init {
        // Half of the screen width left after 45dp. For example, a 1080 px screen at density 3
        // gives (1080 - 135) * 0.5 = 472 after truncation.
        mWidth =
            ((ScreenUtil.getScreenWidth(BaseApplication.instance!!) - ScreenUtil.dip2px(
                BaseApplication.instance!!,
                45f
            )) * 0.5).toInt()
    }

    override fun getItemViewLayoutId(): Int = R.layout.delegate_normal_goods

    override fun isForViewType(item: Any?, position: Int): Boolean = item is Normal

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        holder.itemView.layoutParams.width = mWidth
        // The cast relies on isForViewType admitting only Normal; any other type here would throw
        // ClassCastException.
        val normal = t as Normal
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            normal.mainImgUrl,
            holder.getImageView(R.id.riv_logo)
        )
        holder.setText(R.id.tv_name, normal.goodsName)
        // Shows minPoint when it is above zero, otherwise point; for example, minPoint 0 and point
        // 500 give 500积分.
        holder.setText(
            R.id.tv_points,
            "${if (normal.minPoint > 0) normal.minPoint else normal.point}积分"
        )
        with(holder.getTextView(R.id.tv_value)) {
            text = "价值：${normal.minOriginPrice}元"
            paint?.apply {
                isAntiAlias = true
                // OR keeps the existing paint flags, so repeated binds of a recycled view leave
                // strike-through set once.
                flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        (holder.getView(R.id.id_cl_jump) as ConstraintLayout).setOnClickListener {
            ARouter.getInstance()
                .build("/mine/PointProductDetaileActivity")
                .withString("detail_id", normal.id.toString())
                .withString("product_type", normal.type.toString())
                .withString("goods_id", normal.goodsId.toString())
                .withString("point_pay_type", normal.payType.toString())
                .withString("point_type", normal.type.toString())
                .withString("point_from_where", "3")
                .navigation()
        }
    }
}
