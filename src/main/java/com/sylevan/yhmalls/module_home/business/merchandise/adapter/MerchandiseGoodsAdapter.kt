/*
 * Binds each MerchandiseGoods to an item_goods_merchandise grid cell: main image, name, minimum
 * price and, for favour types 1 to 3, a second price row. It registers rl_frame as a child-click
 * target, so an owner such as MerchandiseGoodsDialog gets the tap together with the item position.
 */
package com.sylevan.yhmalls.module_home.business.merchandise.adapter

import android.view.View
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.BigdecimalUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.MerchandiseGoods

class MerchandiseGoodsAdapter(goodsList: List<MerchandiseGoods>):
    CommonAdapter<MerchandiseGoods>(BaseApplication.instance,R.layout.item_goods_merchandise,goodsList) {

    override fun convert(holder: ViewHolder?, t: MerchandiseGoods?, position: Int) {
        if (holder == null) return
        // A null holder or item leaves the cell unbound.
        if (t == null) return
        val iv =holder.getImageView(R.id.simpleDraweeView)
        ImageLoaderManager.getInstance().load(BaseApplication.instance,t.mainImgUrl,iv)
        holder.setText(R.id.tvtitle,t.name)
        // minPrice is shown as its string form after the ￥ sign; for example, 12.5 becomes
        // "￥12.5".
        holder.setText(R.id.tvjifen,"￥${t.minPrice}")
        var priceView : LinearLayout
        // favourType 1, 2 or 3 shows llvipprice, with favourMinPrice passed through
        // BigdecimalUtils.getDouble. Any other value hides it. Both branches set the visibility,
        // so the row's state depends only on the current item.
        when(t.favourType){
            1, 2, 3 -> {
                priceView = holder.getView(R.id.llvipprice) as LinearLayout
                priceView.visibility = View.VISIBLE
                holder.setText(R.id.tvvipprice,"￥${BigdecimalUtils.getDouble(t.favourMinPrice)}")
            }
            else -> {
                priceView = holder.getView(R.id.llvipprice) as LinearLayout
                priceView.visibility = View.GONE
            }
        }
        holder.setOnItemChildClickListener(R.id.rl_frame)
    }
}
