/*
 * Applies the same card binding as the other goods delegates to Coupon items with the coupon
 * layout. The width is fixed at construction, then each bind fills the image, name, points,
 * struck-through value and a click route.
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
import com.sylevan.yhmalls.module_vip.bean.Coupon
import kotlin.properties.Delegates

class VIPCouponDelegate : ItemViewDelegate<Any> {
    /**
     * Pixel width set once in init; Delegates.notNull throws IllegalStateException if it is read
     * earlier.
     */
    private var mWidth: Int by Delegates.notNull()

    init {
        // For example, a 720 px screen at density 2 turns 45dp into 90 px, so (720 - 90) * 0.5 =
        // 315.
        mWidth =
            ((ScreenUtil.getScreenWidth(BaseApplication.instance!!) - ScreenUtil.dip2px(
                BaseApplication.instance!!,
                45f
            )) * 0.5).toInt()
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_vip_coupon
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is Coupon
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        // A null holder or item skips binding and leaves the recycled view showing its previous
        // content.
        if (holder == null || t == null) return
        holder.itemView.layoutParams.width = mWidth
        val coupon = t as Coupon
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            coupon.mainImgUrl,
            holder.getImageView(R.id.riv_logo)
        )
        holder.setText(R.id.tv_name, coupon.goodsName)
        // Falls back to point whenever minPoint is zero or negative; for example, minPoint 200
        // wins over point 300.
        holder.setText(
            R.id.tv_points,
            "${if (coupon.minPoint > 0) coupon.minPoint else coupon.point}积分"
        )
        with(holder.getTextView(R.id.tv_value)) {
            text = "价值：${coupon.minOriginPrice}元"
            paint?.apply {
                isAntiAlias = true
                flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        (holder.getView(R.id.id_cl_jump) as ConstraintLayout).setOnClickListener {
            // Every extra is passed as a string. product_type and point_type both carry type, and
            // point_from_where is the fixed value 3.
            ARouter.getInstance()
                .build("/mine/PointProductDetaileActivity")
                .withString("detail_id", coupon.id.toString())
                .withString("product_type", coupon.type.toString())
                .withString("goods_id", coupon.goodsId.toString())
                .withString("point_pay_type", coupon.payType.toString())
                .withString("point_from_where", "3")
                .withString("point_type", coupon.type.toString())
                .navigation()
        }
    }
}
