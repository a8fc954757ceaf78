/*
 * Renders one row per floor, with a title made from the floor name and its format names over a
 * three-column grid of shops. The floor's isGridSpread flag decides the grid height and the label
 * on the toggle. Tapping a shop in the grid opens its detail screen. For a floor with more than
 * six shops, tapping the toggle while the floor is collapsed opens the more-shops screen and
 * passes the floor along; otherwise the tap changes the height and flips the flag. The host must
 * call setActivity before that launch can happen, and the context must be a SceneMallActivity.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketShopRes
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopLists
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallMoreShopActivity
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import java.io.Serializable

class SceneShopListAdapter(hopLists: List<ShopLists>?) : BaseQuickAdapter<ShopLists, BaseViewHolder>(R.layout.item_scene_shop_list, hopLists) {

    /**
     * Used only to launch the more-shops screen. If setActivity was never called, the safe call
     * makes that tap do nothing.
     */
    var mActivity: SceneMallActivity? = null
    /**
     * Scratch list that is cleared and given the tapped floor just before launch, so each bundle
     * carries exactly one ShopLists.
     */
    val mHopLists:MutableList<ShopLists> = arrayListOf()

    fun setActivity(activity: SceneMallActivity) {
        mActivity = activity
    }

    override fun convert(helper: BaseViewHolder?, item: ShopLists?) {
        if (helper == null || item == null) return
        // Each comma-separated format is followed by two spaces, so "A,B" becomes "A  B  ".
        val sb = StringBuffer()
        for (s in item.formatsName.split(",")) {
            sb.append("$s  ")
        }


                // The title is the floor name, five spaces, and then the formats string.
                helper.setText(R.id.tv_name, item.floorName + "     " + sb.toString())
                val rvChildShop = helper.getView<RecyclerView>(R.id.rv_child_shop)
                // A new grid manager and child adapter are created on every bind, so a recycled
                // row never shows another floor's shops.
                rvChildShop.layoutManager = GridLayoutManager(BaseApplication.instance, 3, GridLayoutManager.VERTICAL, false)
                val adapter = SceneCategoryAdapter(item.sceneMarketShopResList)
                rvChildShop.adapter = adapter
                val tvDownUp = helper.getView<TextView>(R.id.tv_grid_down_up)

                // mContext is cast to SceneMallActivity, so this adapter has to be hosted by that
                // activity or the click throws. The shop id goes under SHOP_ID_KEY.
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                        val shop = adapter!!.getItem(i)
                        shop as SceneMarketShopRes
                        val bundle = Bundle()
                        bundle.putString("SHOP_ID_KEY", shop.shopId)
                        (mContext as SceneMallActivity).startActivity(bundle, HomeShopDetailActivity::class.java)

                    }
                })


        // More than six shops means more than two rows of the three-column grid. Only then is the
        // toggle shown, and only then does the collapsed state get the fixed 307dp height.
        if (item.sceneMarketShopResList.size > 6) {
            //需要展开显示更多
            val layoutParams = rvChildShop.layoutParams
            tvDownUp.visibility = View.VISIBLE
            //判断当前布局状态
            if (item.isGridSpread) {
                //展开
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_up, 0)
                tvDownUp.setText("收起")
            } else {
                //折叠
                layoutParams.height = ScreenUtil.dip2px(BaseApplication.instance, 307f)
                tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
                tvDownUp.setText("更多商户")
            }
            // The flag keeps what was drawn, so binding again draws the same layout.
            rvChildShop.layoutParams = layoutParams
        } else {
            //隐藏更多按钮
            val layoutParams = rvChildShop.layoutParams
            // With six or fewer shops the toggle is hidden, and both branches below use
            // WRAP_CONTENT, so they differ only in the hidden icon and label.
            tvDownUp.visibility = View.GONE
            //判断当前布局状态
            if (item.isGridSpread) {
                //展开
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_up, 0)
                tvDownUp.setText("收起")
            } else {
                //折叠
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
                tvDownUp.setText("更多商户")
            }
            // For small floors the flag flips on every bind, so the next bind or click reads the
            // opposite state.
            item.isGridSpread = !item.isGridSpread
            rvChildShop.layoutParams = layoutParams
        }
        // The listener captures this row's item and rvChildShop, and it is replaced on each bind
        // so it always acts on the current floor.
        tvDownUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val layoutParams = rvChildShop.layoutParams
                if (item.sceneMarketShopResList.size > 6) {
                    // For a collapsed large floor, the tap opens the more-shops screen instead of
                    // expanding the grid here, and the flag is left unchanged.
                    if (!item.isGridSpread) {
                        mHopLists.clear()
                        mHopLists.add(item)
                        val bundle = Bundle()
                        bundle.putSerializable("sceneMarketShopResList", mHopLists as Serializable)
                        mActivity?.startActivity(bundle, SceneMallMoreShopActivity::class.java)
                    } else {
                        layoutParams.height = ScreenUtil.dip2px(BaseApplication.instance, 307f)
                        tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
                        tvDownUp.setText("更多商户")
                        item.isGridSpread = !item.isGridSpread
                    }
                    // The params are reassigned so the RecyclerView requests a new layout with the
                    // changed height.
                    rvChildShop.layoutParams = layoutParams
                } else {
                    //判断当前布局状态
                    if (item.isGridSpread) {
                        //展开
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_up, 0)
                        tvDownUp.setText("收起")
                    } else {
                        //折叠
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        tvDownUp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
                        tvDownUp.setText("更多商户")
                    }
                    // For small floors each tap flips the flag, but the height stays WRAP_CONTENT
                    // whichever branch runs.
                    item.isGridSpread = !item.isGridSpread
                    rvChildShop.layoutParams = layoutParams
                }
            }
        })


    }

}
