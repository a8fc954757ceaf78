/*
 * Bottom dialog that shows one points-redeemable coupon from a ProductDetaileBean and passes
 * confirmation to a CouponImp. BottomBaseDialog drives the lifecycle. onCreateView inflates the
 * layout, and onViewCreated fills the text fields from the bean and wires both buttons. onClick
 * routes the taps, and onStart resizes the window once it exists. The bean is only read here and
 * never changed.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ProductDetaileBean
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.imp.CouponImp

class PointCouponDialog(
    activity: Context,
    private val mProductDetailsBean: ProductDetaileBean,
    private val mCouponImp: CouponImp
) : BottomBaseDialog<PointCouponDialog>(activity), View.OnClickListener {
    /**
     * The view is inflated from the application context with a null parent, so the root's XML
     * layout params are not applied; the sizing comes from onStart.
     */
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_point_coupon_layout, null, false)
    }

    override fun setUiBeforShow() {}
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With no view, nothing is bound, and the buttons get no listeners.
        if (view == null){
            return
        }
        val okBt = view.findViewById<View>(R.id.bt_ok) as Button
        val cancelBt = view.findViewById<View>(R.id.bt_cancel) as Button
        val tv_name_c = view.findViewById<View>(R.id.tv_name_c) as TextView
        val tv_goodsName = view.findViewById<View>(R.id.tv_goodsName) as TextView
        val tv_coupon_type = view.findViewById<View>(R.id.tv_coupon_type) as TextView
        val tv_coupon_money = view.findViewById<View>(R.id.tv_coupon_money) as TextView
        val tv_need_count = view.findViewById<View>(R.id.tv_need_count) as TextView
        val tv_get_count = view.findViewById<View>(R.id.tv_get_count) as TextView
        val tv_num = view.findViewById<View>(R.id.tv_num) as TextView
        val tv_point = view.findViewById<View>(R.id.tv_point) as TextView
        // merType picks the issuer line. 600 shows a fixed label, and 300, 400 and 500 show the
        // market, brand or shop name. Any other value leaves the layout's own text.
        if (mProductDetailsBean.merType == 600) {
            tv_name_c.text = "示例百货"
        } else if (mProductDetailsBean.merType == 300) {
            tv_name_c.text = mProductDetailsBean.marketName
        } else if (mProductDetailsBean.merType == 400) {
            tv_name_c.text = mProductDetailsBean.brandName
        } else if (mProductDetailsBean.merType == 500) {
            tv_name_c.text = mProductDetailsBean.shopName
        }
        ImageLoaderManager.getInstance().load(BaseApplication.instance, mProductDetailsBean.detailImg, view.findViewById<View>(R.id.iv_icon) as ImageView)
        // totalCount and circulation are placed between fixed text; for example, a totalCount of
        // 12 puts 12 between the two parts of this label.
        tv_get_count.text = "已领取" + mProductDetailsBean.totalCount + "张"
        // favourType 200 and 100 each select a fixed label. Any other value leaves the coupon type
        // text unchanged.
        if (mProductDetailsBean.favourType == 200) {
            tv_coupon_type.text = "代金券"
        } else if (mProductDetailsBean.favourType == 100) {
            tv_coupon_type.text = "满减券"
        }
        tv_goodsName.text = mProductDetailsBean.name
        tv_coupon_money.text = mProductDetailsBean.price.toString() + "元"
        tv_need_count.text = "发行" + mProductDetailsBean.circulation + "张"
        tv_point.text = mProductDetailsBean.point.toString()
        // The quantity is fixed at one, and nothing in this dialog changes it.
        tv_num.text = "1"
        okBt.setOnClickListener(ClickProxy(this))
        cancelBt.setOnClickListener(ClickProxy(this))
    }

    /**
     * OK does not dismiss the dialog itself; what happens after confirming is up to
     * CouponImp.okListener. Cancel only dismisses. Other ids are ignored.
     */
    override fun onClick(v: View?) {
       if (v == null){
           return
       }
        when (v.getId()) {
            R.id.bt_ok -> mCouponImp.okListener()
            R.id.bt_cancel -> dismiss()
        }

    }

    /**
     * This runs after the window exists, so the height can be applied here. It is 60% of the
     * screen height, so 2000 px gives 1200 px. A null window skips the change.
     */
    override fun onStart() {
        super.onStart()
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
    }
}
