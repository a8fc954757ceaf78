/*
 * Binds package items into horizontal cells that show an image, a name, an optional rank or
 * new-product badge, and an optional price. Each cell registers a child click on its frame.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ShopPackageOneRes

class ShopTemplateOneHorizontaladapter (ctx: Context,layoutId: Int,datas: MutableList<ShopPackageOneRes>?
): CommonAdapter<ShopPackageOneRes>(ctx,layoutId,datas) {
    override fun convert(holder: ViewHolder?, t: ShopPackageOneRes?,position: Int) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, t.mainImg,
                holder.getImageView(R.id.sdv_img)
            )
            holder.setText(R.id.tv_name,t.name?:"")
            // The badge is hidden first, so a recycled cell with a tag other than 1 or 2 shows no
            // leftover badge.
            holder.setVisible(R.id.tv_rank,View.GONE)
            // Tag 1 shows a rank badge built from sort, so sort 2 gives "NO.2", on the rank
            // background.
            if(t.tag == 1){
                holder.setText(R.id.tv_rank,"NO."+t.sort)
                holder.setBackgroundRes(R.id.tv_rank,R.drawable.ic_shop_detail_rank_back)
                holder.setVisible(R.id.tv_rank,View.VISIBLE)
            }
            // Tag 2 shows the "新品" badge on the new-product background.
            if(t.tag == 2){
                holder.setText(R.id.tv_rank,"新品")
                holder.setBackgroundRes(R.id.tv_rank,R.drawable.ic_shop_detail_newproduct_back)
                holder.setVisible(R.id.tv_rank,View.VISIBLE)
            }
            // A null price leaves the price view's visibility unchanged. A price of 0 hides it,
            // and any other value shows it, so 59 gives "¥59".
            if(t.price!=null){
                if(t.price == 0){
                    holder.getView<TextView>(R.id.tv_price).visibility = View.GONE
                }else{
                    holder.getView<TextView>(R.id.tv_price).visibility = View.VISIBLE
                    holder.setText(R.id.tv_price,"¥"+t.price.toString())
                }
            }
            holder.setOnItemChildClickListener(R.id.rl_frame)
        }
    }

}
