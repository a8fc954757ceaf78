/*
 * Binds each Record to an item_goods_stock row. The row shows the location as marketName plus
 * deviceName, the product image and name, and a price whose form depends on payType. It also shows
 * the original value with a strike-through, the due date, the order id, and a state icon chosen
 * from state. Data comes in through the BaseQuickAdapter constructor list, and convert runs once
 * for each visible row.
 */
package com.sylevan.yhmalls.module_mine.get_goods.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.get_goods.bean.Record

class GoodsStockAdapter(datas: List<Record>?) : BaseQuickAdapter<Record, BaseViewHolder>(com.sylevan.yhmalls.module_mine.R.layout.item_goods_stock, datas) {

    override fun convert(helper: BaseViewHolder?, item: Record?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_addre,item.marketName+item.deviceName)
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.goodsImg,helper.getView<ImageView>(R.id.iv_goods_img))
            helper.setText(R.id.tvname,item.goodsName)
            // For payType 300, the price is integralValue followed by a unit label, and platform
            // 400 or 500 picks the second label.
            if(item.payType==300){
                //积分
                helper.setText(R.id.tv_price,item.integralValue.toString()+" "+if(item.platform!=400&&item.platform!=500)"积分" else "乐乐币")

            }else if(item.payType==100){
                //现金
                if(item.integralValue==0){
                    // If integralValue is 0, only the formatted cash amount is shown after the
                    // yuan sign.
                    helper.setText(R.id.tv_price,"¥"+MathUtils.formatDouble(item.oughtToAmount))
                }else{
                    // Otherwise the cash part and the integral part are joined with a plus sign;
                    // for example, oughtToAmount 10.0 with integralValue 5 gives the cash text,
                    // then "+5", then the unit.
                    helper.setText(R.id.tv_price,"¥"+MathUtils.formatDouble(item.oughtToAmount)+"+"+item.integralValue+"乐乐币")
                }

            }else{
                //现金
                helper.setText(R.id.tv_price,"¥"+MathUtils.formatDouble(item.oughtToAmount))
            }

            val orPrice: TextView = helper.getView<TextView>(R.id.tv_orprice)
            // toLong() drops the fraction, so an originalPrice of 19.9 shows as 19.
            orPrice.text = "价值￥" + item.originalPrice.toLong()
            setMiddleLine(orPrice)
            helper.setText(R.id.tv_days,"到期时间："+item.takeDueDate)
            // A null id is shown as an empty string after the label.
            helper.setText(R.id.tv_orderNo,"订单编号："+(item.id?:""))

            // Only states 300, 600 and 2000 set an icon; for any other state this call leaves
            // img_status unchanged.
            when(item.state){

                300->{
                    helper.getView<ImageView>(R.id.img_status).setImageResource(R.drawable.three_icon_daiti)
                }
                600->{
                    helper.getView<ImageView>(R.id.img_status).setImageResource(R.drawable.three_icon_xiangqingyiti)
                }
                2000->{
                    helper.getView<ImageView>(R.id.img_status).setImageResource(R.drawable.three_icon_xiangqingyguoqi)
                }
            }

        }
    }

    /**
     * 加线 中间横线
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) return
        val mPaint = textview.paint
        if (mPaint != null) {
            // Assigning the flags replaces all existing paint flags with only strike-through and
            // anti-alias.
            mPaint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }

}
