/*
 * Binds each VipRecord to one row of the vip_item_vip_follow layout. convert shows one of two logo
 * views depending on types, then fills the name and coin text. It also toggles the quota notice,
 * the follow icon and the not-authorized label from the record's flags. Rows are recycled, so each
 * toggled view gets its visibility set in both branches.
 */
package com.sylevan.yhmalls.module_vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_vip.bean.VipRecord

class VIPFollowAdapter(datas: MutableList<VipRecord>?) :
    BaseQuickAdapter<VipRecord, BaseViewHolder>(R.layout.vip_item_vip_follow, datas) {
    override fun convert(helper: BaseViewHolder?, item: VipRecord?) {
        // A null holder or item returns early and leaves the row as it was.
        if (helper ==null||item==null ){
            return
        }
        val sdLogo = helper.getView<CircleImageView>(R.id.civ_logo)
        val icon = helper.getView<ImageView>(R.id.icon_logo)
        val auth= helper.getView<TextView>(R.id.tv_not_auth)

        // A types value of 1 loads the logo into the plain ImageView. Any other value, 0 included,
        // uses the circular view, so only one logo view is ever visible.
        if (item.types==1){
            icon.visibility= View.VISIBLE
            sdLogo.visibility= View.GONE
            ImageLoaderManager.getInstance().load(BaseApplication.instance, item.logo,icon)
        }else{
            sdLogo.visibility= View.VISIBLE
            icon.visibility= View.GONE
            ImageLoaderManager.getInstance().load(BaseApplication.instance, item.logo,sdLogo)
        }

        // A null name becomes an empty string, so a recycled row never keeps the previous record's
        // name.
        helper.setText(R.id.tv_name,item.name?:"")
        // The integral value gets a fixed suffix, so 120 shows as "120乐乐币".
        helper.setText(R.id.tv_integral_count,item.integral.toString()+"乐乐币")
        val vip= helper.getView<TextView>(R.id.v_vip_bg)
        if (item.quotaFlag){
            vip.visibility= View.VISIBLE
            vip.text = "当前商场设置积分额度已用尽,请联系该商场客服"
        }else{
            vip.visibility= View.GONE
        }
        val iffollow= helper.getView<ImageView>(R.id.iv_follow)
        // Both conditions must hold. For example, types 2 with collectNousage 1 shows the icon,
        // while types 1 never does.
        if (item.collectNousage==1&&item.types!=1){
            iffollow.visibility=View.VISIBLE
        }else{
            iffollow.visibility=View.GONE
        }
        // The label appears only when the flag is exactly false.
        if(item.authorizationFlag == false){
            auth.visibility=View.VISIBLE
        }else{
            auth.visibility=View.GONE
        }
    }
}
