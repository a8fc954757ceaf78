/*
 * Binds package items into vertical cells that show an image, a name, an optional rank or
 * new-product badge, and a price in a fixed accent color. Each cell registers a child click on its
 * frame.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.view.View

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ShopPackageOneRes

class ShopTemplateOneVerticalAdapter (ctx: Context,layoutId: Int,datas: MutableList<ShopPackageOneRes>?
): CommonAdapter<ShopPackageOneRes>(ctx,layoutId,datas) {

    override fun convert(holder: ViewHolder?, t: ShopPackageOneRes?,position: Int) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, t.mainImg,
                holder.getImageView(R.id.iv_vertical)
            )
            holder.setText(R.id.tv_vertical_name,t.name?:"")
            // The badge is hidden before the tag checks, so tags other than 1 and 2 show no badge,
            // even on a recycled cell.
            holder.setVisible(R.id.tv_vertical_rank,View.GONE)
            // Tag 1 gives "NO." followed by sort, for example "NO.1", on the rank background. Tag
            // 2 gives "新品" on the new-product background.
            if(t.tag == 1){
                holder.setText(R.id.tv_vertical_rank,"NO."+t.sort)
                holder.setBackgroundRes(R.id.tv_vertical_rank,R.drawable.ic_shop_detail_rank_back)
                holder.setVisible(R.id.tv_vertical_rank,View.VISIBLE)
            }
            if(t.tag == 2){
                holder.setText(R.id.tv_vertical_rank,"新品")
                holder.setBackgroundRes(R.id.tv_vertical_rank,R.drawable.ic_shop_detail_newproduct_back)
                holder.setVisible(R.id.tv_vertical_rank,View.VISIBLE)
            }

            // The price is always shown with a "¥" prefix, with no zero or null check, unlike the
            // horizontal variant.
            holder.setText(R.id.tv_tag,"¥"+t.price)
            holder.setTextColor(R.id.tv_tag,mContext.getColor(R.color.FF1010))
            holder.setOnItemChildClickListener(R.id.rl_frame)
        }
    }
    
}
