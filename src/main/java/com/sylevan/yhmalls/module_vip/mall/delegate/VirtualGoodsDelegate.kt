/*
 * Renders a Virtual item as a card whose pixel width is fixed when the delegate is built. Each
 * bind loads the image, sets the name, points and a struck-through value, and attaches a click
 * that routes to the point product detail screen with the item's ids.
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
import com.sylevan.yhmalls.module_vip.bean.Virtual
import kotlin.properties.Delegates

class VirtualGoodsDelegate : ItemViewDelegate<Any> {
    private var mWidth: Int by Delegates.notNull()

    init {
        // Width is half of the screen width minus 45dp in pixels, truncated by toInt; for example,
        // 1440 px at density 4 gives (1440 - 180) * 0.5 = 630.
        mWidth =
            ((ScreenUtil.getScreenWidth(BaseApplication.instance!!) - ScreenUtil.dip2px(
                BaseApplication.instance!!,
                45f
            )) * 0.5).toInt()
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_virtual_goods
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is Virtual
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        // Overrides the layout's width on every bind so recycled views keep the computed size.
        holder.itemView.layoutParams.width = mWidth
        // Only Virtual reaches here through isForViewType; a different type would throw
        // ClassCastException.
        val virtual = t as Virtual
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            virtual.mainImgUrl, holder.getImageView(R.id.riv_logo)
        )
        holder.setText(R.id.tv_name, virtual.goodsName)
        holder.setText(
            R.id.tv_points,
            "${if (virtual.minPoint > 0) virtual.minPoint else virtual.point}积分"
        )
        with(holder.getTextView(R.id.tv_value)) {
            text = "价值：${virtual.minOriginPrice}元"
            // paint is accessed with a safe call, so the antialias and strike-through flags are
            // skipped if it is null.
            paint?.apply {
                isAntiAlias = true
                flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        (holder.getView(R.id.id_cl_jump) as ConstraintLayout).setOnClickListener {
            ARouter.getInstance()
                .build("/mine/PointProductDetaileActivity")
                .withString("detail_id", virtual.id.toString())
                .withString("product_type", virtual.type.toString())
                .withString("goods_id", virtual.goodsId.toString())
                .withString("point_pay_type", virtual.payType.toString())
                .withString("point_from_where", "3")
                .withString("point_type", virtual.type.toString())
                .navigation()
        }
    }
}
