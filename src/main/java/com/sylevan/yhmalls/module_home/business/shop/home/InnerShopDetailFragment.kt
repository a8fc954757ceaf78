/*
 * Shows a horizontal strip of goods for a shop, as either reach items or normal goods. newInstance
 * packs a type flag and the matching list into the fragment arguments, and initArgus unpacks them
 * into one of two lists. initViews then picks the adapter and click target from the same flag.
 * type is a notNull delegate, so initArgus must run before initViews reads it, or an
 * IllegalStateException is thrown. Tapping a reach item navigates by route with its goods and
 * stock ids. Tapping a normal item opens NormalGoodsActivity with only its image.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.ReachShop
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.InnerGood
import com.sylevan.yhmalls.module_home.business.goods.NormalGoodsActivity
import com.sylevan.yhmalls.module_home.business.shop.adapter.InnerNormalAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.InnerReachAdapter

import java.io.Serializable
import kotlin.properties.Delegates

class InnerShopDetailFragment : BaseFragment() {

    // 1 shows reach goods, anything else shows normal goods
    private var type : Int by Delegates.notNull()
    private var innerGoodsList : MutableList<InnerGood> = mutableListOf()
    private var innerReachList : MutableList<ReachShop> = mutableListOf()
    companion object{
        const val TYPE_KEY = "TYPE_KEY"
        const val DATA_KEY = "DATA_KEY"
        // Only the list that matches type is stored. For example, newInstance(1, reach, goods)
        // keeps reach and drops goods. A null list stores no DATA_KEY, and the fragment then shows
        // an empty strip.
        fun newInstance(type: Int, reachData: MutableList<ReachShop>?, datas: List<InnerGood>?): InnerShopDetailFragment {
            val fragment = InnerShopDetailFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY,type)
            if(type == 1){
                // The cast throws ClassCastException if the passed list is not Serializable.
                reachData?.let { bundle.putSerializable(DATA_KEY, it as Serializable)}
            }else{
                datas?.let { bundle.putSerializable(DATA_KEY, it as Serializable)}

            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArgus(mArguments: Bundle) {
        // A missing TYPE_KEY gives -1, which falls into the normal-goods branch.
        type = mArguments.getInt(TYPE_KEY,-1)
        if(type == 1) {
            // Clearing first keeps items from being duplicated if arguments are read again for the
            // same instance.
            innerReachList.clear()
            // The unchecked cast trusts that newInstance stored a ReachShop list under DATA_KEY
            // for type 1.
            mArguments.getSerializable(DATA_KEY)?.let { innerReachList.addAll(it as MutableList<ReachShop>) }
        }else{
            innerGoodsList.clear()
            mArguments.getSerializable(DATA_KEY)?.let { innerGoodsList.addAll(it as MutableList<InnerGood>) }
        }
    }

    override fun setViewId(): Int {
        return R.layout.fragment_shop_detail_inner
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // requireView throws if the fragment has no view yet.
        val recycler : RecyclerView = requireView().findViewById(R.id.recyclerview_inner)
        recycler.layoutManager = LinearLayoutManager(getMContext(), RecyclerView.HORIZONTAL,false)
        if(type==1) {
            val adapter = InnerReachAdapter(getMContext(),
                R.layout.item_shop_inner_reach_detail,innerReachList)
            adapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, i: Int) {
                    when(view.id){
                        R.id.rl_frame -> {
                            // The goods id and stock id both come from the tapped item at index i
                            // of innerReachList.
                            ARouter.getInstance().build("/arrive/GoodsDetailActivity")
                                .withLong("GOODS_DETAIL_GOODS_ID",innerReachList[i].goodsId)
                                .withLong("GOODS_DETAIL_STOCK_ID", innerReachList[i].id)
                                .navigation()
                        }
                    }
                }
            })
            recycler.adapter = adapter
        }else{
            val adapter = InnerNormalAdapter(getMContext(),
                R.layout.item_shop_inner_detail,innerGoodsList)
            adapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, i: Int) {
                    when(view.id){
                        R.id.rl_frame -> {
                            // Only the item's image is passed on. NormalGoodsActivity receives no
                            // goods id.
                            val bundle = Bundle()
                            bundle.putString("img_key",innerGoodsList[i].img)
                            startActivity(bundle,NormalGoodsActivity::class.java)
                        }
                    }
                }
            })
            recycler.adapter = adapter
        }
    }

    override fun loadData() {

    }



}
