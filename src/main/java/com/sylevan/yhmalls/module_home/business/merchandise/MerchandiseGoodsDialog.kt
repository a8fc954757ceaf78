/*
 * Shows a bottom sheet with the given goods in a two-column grid and opens the detail screen of
 * the goods the user taps. The constructor's goodsList backs both the adapter and the click
 * handler, so a click position indexes the same list. onCreateView inflates
 * dialog_merchandise_goods. onViewCreated wires the down-arrow dismiss button and the grid.
 * onStart fixes the window height to a share of the screen height.
 */
package com.sylevan.yhmalls.module_home.business.merchandise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.MerchandiseGoods
import com.sylevan.yhmalls.module_home.business.merchandise.adapter.MerchandiseGoodsAdapter
import com.sylevan.yhmalls.module_home.business.merchandise.detail.MerchandiseGoodsDetailActivity

class MerchandiseGoodsDialog(
    context: Context,
    var goodsList: List<MerchandiseGoods>
) : BottomBaseDialog<MerchandiseGoodsDialog?>(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(): View {
        return LayoutInflater.from(
            BaseApplication.instance
        ).inflate(R.layout.dialog_merchandise_goods, null, false)
    }

    override fun setUiBeforShow() {}

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Without a view there is nothing to wire, so no click handlers or adapter are set.
        if (view == null) return
        val imgDownArrow = view.findViewById<ImageView>(R.id.img_down_arrow)
        imgDownArrow.setOnClickListener(){
            dismiss()
        }
        val rcv = view.findViewById<RecyclerView>(R.id.rcv_goods)
        rcv.layoutManager = GridLayoutManager(BaseApplication.instance, 2)
        val adapter = MerchandiseGoodsAdapter(goodsList)
        adapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, pos: Int) {
                // Only clicks on rl_frame are handled, the child that
                // MerchandiseGoodsAdapter.convert registers; any other child id does nothing.
                if (R.id.rl_frame == view.id) {
                    val intent = Intent(
                        context,
                        MerchandiseGoodsDetailActivity::class.java
                    )
                    // The detail activity gets the goods id under "GOODS_ID_KEY". pos stays within
                    // goodsList because the adapter was built from that same list.
                    intent.putExtra(
                        "GOODS_ID_KEY",
                        goodsList[pos].goodsId
                    )
                    context.startActivity(intent)
                    // The sheet is closed once the detail screen is started.
                    this@MerchandiseGoodsDialog.dismiss()
                }
            }
        })
        rcv.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window exists. For example, a 2000 px screen height gives (2000
        // * 0.6f).toInt() = 1200 px.
        window?.attributes?.height =
            (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()

    }
}
