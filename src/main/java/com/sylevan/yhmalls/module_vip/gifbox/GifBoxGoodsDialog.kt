/*
 * Shows one GoodsDetailsBean in a bottom sheet. The layout is inflated in onCreateView, and all
 * fields are filled once in onViewCreated: first gallery image, SKU, name, points and price, plus
 * a vertical list of parameters parsed from the bean's JSON parameter string. Both the close icon
 * and the commit button only dismiss the dialog, so the dialog changes no state outside itself.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_vip.R

/**
 * Function: 礼品柜商品详情
 */
class GifBoxGoodsDialog(
    activity: Context,
    val detail: GoodsDetailsBean
) : BottomBaseDialog<GifBoxGoodsDialog>(activity) {

    override fun onCreateView(): View {
        // The layout is inflated with the application context and no parent. The views therefore
        // take the application's theme, and the root's layout_ attributes are not applied by this
        // call.
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.vip_dialog_goods,null, false)
    }

    /**
     * Nothing needs preparing before show, because every view is bound in onViewCreated.
     */
    override fun setUiBeforShow() {
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With a null view nothing is bound and no click listeners are set.
        if (view == null) return
        val ivClose = view.findViewById<View>(R.id.iv_close) as ImageView
        val btCommit = view.findViewById<View>(R.id.bt_commit) as Button
        val rvGifBoxGoods = view.findViewById<View>(R.id.rv_gif_box_goods) as RecyclerView
        val tvGoodsName = view.findViewById<View>(R.id.tv_goods_name) as TextView
        val tvGoodsName2 = view.findViewById<View>(R.id.tv_goods_name2) as TextView
        val tvNeedPoint = view.findViewById<View>(R.id.tv_need_point) as TextView
        val tvMoney = view.findViewById<View>(R.id.tv_money) as TextView
        val ivIcon = view.findViewById<View>(R.id.iv_icon) as ImageView
        val tvSku = view.findViewById<View>(R.id.tv_sku) as TextView

        if (detail.galleryImg.isNotEmpty()) {
            // galleryImg is a comma-separated URL list, and only the first entry is loaded. For
            // "a.jpg,b.jpg" only a.jpg is shown; an empty galleryImg skips loading and leaves the
            // icon as the layout defines it.
            val urlList = detail.galleryImg.split(",")
            ImageLoaderManager.getInstance().load(BaseApplication.instance, urlList[0], ivIcon)
        }
        tvSku.text = detail.sku
        tvGoodsName.text = detail.goodsName
        // integral 200 is shown as "200 积分", and originPrice 99.9 as "￥99.9".
        tvNeedPoint.text = "${detail.integral} 积分"
        tvMoney.text = "￥${detail.originPrice}"
        tvGoodsName2.text = detail.goodsName

        rvGifBoxGoods.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        // parameter holds a JSON array that is parsed into ParameterBean objects. Each object
        // becomes one row of GoodsParameterAdapter.
        val list = GsonUtil.jsonToArrayList(detail.parameter, ParameterBean::class.java) as ArrayList<ParameterBean>
        val mProAdapter = GoodsParameterAdapter(list)
        rvGifBoxGoods.adapter = mProAdapter

        /**
         * 关闭
         */
        ivClose.setOnClickListener {
            dismiss()
        }
        // The commit button behaves exactly like the close icon here.
        btCommit.setOnClickListener {
            dismiss()
        }
    }
}
