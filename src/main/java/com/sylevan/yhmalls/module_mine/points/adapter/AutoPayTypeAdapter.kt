/*
 * Binds each ScoreOrderManualBean into a payment-type row, with the showMallName flag choosing
 * between two forms of that row. When the flag is false, convert tightens the item padding, hides
 * the mall-name text and picks the deduction unit from baseType. When the flag is true, it shows
 * the mall-name text and deducts boxScore in 乐乐币. Set the flag through setIsShow before the list
 * is bound, or rebind the rows afterwards.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean

/**
 * 支付类型
 */
class AutoPayTypeAdapter(data: MutableList<ScoreOrderManualBean>?)

    : BaseQuickAdapter<ScoreOrderManualBean, BaseViewHolder>(R.layout.point_item_auto_pay,data) {

    /**
     * Read on every convert call, so it must be set before rows are bound; it defaults to the full
     * form.
     */
    var showMallName: Boolean = true


    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * old form until they are rebound.
     */
    fun setIsShow(isShow: Boolean){
        showMallName = isShow
    }

    override fun convert(helper: BaseViewHolder?, item: ScoreOrderManualBean?) {
        if(helper == null || item == null){
            return
        }


        helper.setText(R.id.tv_name, item.businessName)
        val tv_my_mall_name = helper.getView<TextView>(R.id.tv_my_mall_name)
        if(!showMallName){
            val fl_item = helper.getView<FrameLayout>(R.id.fl_item)
            // Compact form: 10dp top and bottom padding, converted to pixels, with no horizontal
            // padding.
            fl_item.setPadding(
                    0,
                    ScreenUtil.dip2px(BaseApplication.instance, 10f),
                    0,
                    ScreenUtil.dip2px(BaseApplication.instance, 10f))

            tv_my_mall_name.visibility = View.GONE

            // baseType 1 deducts score in 乐乐币 and any other value deducts it in 积分; the hidden
            // mall-name text is still filled in.
            if(item.baseType == 1){
                tv_my_mall_name.text = "${item.businessScore} 乐乐币"
                helper.setText(R.id.tv_sb_name, "-${item.score} 乐乐币")
            }else{
                tv_my_mall_name.text = "${item.businessScore} 乐乐币"
                helper.setText(R.id.tv_sb_name, "-${item.score} 积分")
            }
        }else{
            tv_my_mall_name.visibility = View.VISIBLE

            if(item.busienssType == 1){
                tv_my_mall_name.text = "${item.businessScore} 乐乐币"
                helper.setText(R.id.tv_sb_name, "-${item.boxScore} 乐乐币")
            }else{
                tv_my_mall_name.text = "${item.businessScore} 乐乐币"
                helper.setText(R.id.tv_sb_name, "-${item.boxScore} 乐乐币")
            }
        }


    }



}
