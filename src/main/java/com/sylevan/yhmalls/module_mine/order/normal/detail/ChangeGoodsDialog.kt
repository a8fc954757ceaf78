/*
 * Bottom dialog for choosing a product variant. It flattens the stock list and the option groups
 * parsed from goodsDetail.models into one title-and-value list, shown in a wrapping flexbox grid.
 * Each value carries a status: UNABLED (not available), NORMAL (selectable) or ENABLED (picked),
 * and selectedModelsMap holds at most one pick per group index. Every pick or unpick runs
 * dataCombination to recompute the other values against the stocks, then currentGoodsModel to find
 * the stock whose sku equals the joined picks. Confirm passes that stock to orderImp.jump only
 * when its stock is above zero.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.ChangeGoodsSKUBean
import com.sylevan.yhmalls.module_mine.order.bean.ModelStatus.ENABLED
import com.sylevan.yhmalls.module_mine.order.bean.ModelStatus.NORMAL
import com.sylevan.yhmalls.module_mine.order.bean.ModelStatus.UNABLED
import com.sylevan.yhmalls.module_mine.order.bean.ProductModels
import com.sylevan.yhmalls.module_mine.order.bean.ProductModelsContent
import com.sylevan.yhmalls.module_mine.order.bean.ProductModelsTitle
import com.sylevan.yhmalls.module_mine.order.bean.Stock

class ChangeGoodsDialog(
        activity: Context,
        var goodsDetail: ChangeGoodsSKUBean,
        val orderImp: OrderImp
) : BottomBaseDialog<ChangeGoodsDialog>(activity), View.OnClickListener {
    private var currentStockMode: Stock? = null//当前选中规格对应的库存
    private val goodsModelList: MutableList<ProductModels> = ArrayList()         //拆分后的规格，包含颜色，尺码等等
    private val goodsStockModelList: MutableList<Stock> = ArrayList()            //商品各规格的库存
    /**
     * Keyed by group index, the id that convrt gives each value, so a new pick in a group replaces
     * that group's old pick.
     */
    private val selectedModelsMap = HashMap<Int, ProductModelsContent>()//已选中的规格
    private var dataList: MutableList<Any> = ArrayList() //列表展示的标题与规格数据


    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.apply_change_goods_dialog, null, false)
    }

    override fun setUiBeforShow() {

    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view ?: return
        // Both controls go through ClickProxy to this dialog's onClick.
        view.findViewById<Button>(R.id.bt_change_goods_dialog_confirm).setOnClickListener(ClickProxy(this))
        view.findViewById<ImageView>(R.id.iv_change_goods_dialog_close).setOnClickListener(ClickProxy(this))
        val rv = view.findViewById<RecyclerView>(R.id.rv_change_goods_recycler)
        val flexboxLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        rv.layoutManager = flexboxLayoutManager


        // The stock list must be filled before convrt, because check reads goodsStockModelList to
        // set each value's first status.
        goodsStockModelList.clear()
        goodsStockModelList.addAll(goodsDetail.stocks)
        goodsModelList.clear()
        goodsModelList.addAll(GsonUtil.jsonToArrayList(goodsDetail.models, ProductModels::class.java))
        convrt(goodsModelList)
        // Preselects values: each value that is still not UNABLED when reached becomes its group's
        // pick and replaces any earlier pick. dataCombination judges a group's values only against
        // the other groups' picks. So each group ends on its last value that is still selectable
        // given the picks already made for earlier groups.
        for (data in dataList) {
            if (data !is ProductModelsContent) {
                continue
            }
            if (data.status === UNABLED) {
                continue
            }
            data.status = ENABLED
            if (selectedModelsMap.containsKey(data.id)) selectedModelsMap.remove(data.id)?.let {
                it.status = NORMAL
            }
            selectedModelsMap[data.id] = data
            dataCombination()
            currentStockMode = currentGoodsModel()

        }
        // The adapter shares dataList, so status changes made below show up after
        // notifyDataSetChanged.
        val goodsModelsAdapter = ChangeGoodsAdapter(dataList)
        goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(childView: View, position: Int) {
                if (R.id.tv_models_content == childView.id) {
                    val data = dataList[position]
                    if (data !is ProductModelsContent) {
                        return
                    }
                    // A NORMAL value is picked, an ENABLED value is unpicked, and taps on UNABLED
                    // values are ignored.
                    when (data.status) {
                        NORMAL -> {
                            data.status = ENABLED
                            // The group's old pick is reset to NORMAL before the new one is
                            // stored; dataCombination then recomputes its real status.
                            if (selectedModelsMap.containsKey(data.id)) selectedModelsMap.remove(data.id)?.let {
                                it.status = NORMAL
                            }
                            selectedModelsMap[data.id] = data
                            dataCombination()
                            currentStockMode = currentGoodsModel()
                            currentStockMode?.let {
                                //商品选择
                            }
                            // A full refresh is needed because dataCombination may change the
                            // status of any value, not only the tapped one.
                            goodsModelsAdapter.notifyDataSetChanged()
                        }
                        ENABLED -> {
                            if (selectedModelsMap.containsKey(data.id)) selectedModelsMap.remove(data.id)?.let {
                                it.status = NORMAL
                            }
                            dataCombination()
                            // After an unpick, currentStockMode is null unless the remaining picks
                            // alone equal some sku.
                            currentStockMode = currentGoodsModel()
                            goodsModelsAdapter.notifyDataSetChanged()
                        }
                        else -> return
                    }
                }
            }
        })
        rv.adapter = goodsModelsAdapter
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onClick(v: View?) {
        v ?: return

        when (v.id) {
            R.id.iv_change_goods_dialog_close -> {
                dismiss()
            }
            R.id.bt_change_goods_dialog_confirm -> {
                // Nothing happens until the picks join into an existing sku.
                currentStockMode ?: return
                currentStockMode?.let {
                    if (it.stock > 0) {
                        // The dialog is dismissed before the chosen stock is passed to
                        // orderImp.jump.
                        dismiss()
                        orderImp.jump(it)
                    } else {
                        BoxLifeToast.warn("商品存库存不足")
                    }

                }
            }
        }
    }


    /**
     * Builds dataList as, for each group i, a ProductModelsTitle followed by that group's values,
     * each tagged with i. For example, groups Color[Red, Blue] and Size[M] give Title(Color,0),
     * Red, Blue, Title(Size,1), M.
     */
    private fun convrt(goodsModelList: List<ProductModels>) {
        dataList.clear()
        for (i in goodsModelList.indices) {
            val group = goodsModelList[i]
            dataList.add(ProductModelsTitle(group.name, i))
            for (value in group.values) {
                dataList.add(check(ProductModelsContent(i, value, UNABLED)))
            }
        }
    }

    /**
     * 校验数据的有效性
     */
    private fun check(productModelsContent: ProductModelsContent): ProductModelsContent {
        // A value starts UNABLED. It becomes NORMAL if any stock whose sku contains its text
        // (as a whole "-"-separated part) has stock above zero.
        productModelsContent.status = UNABLED
        for (stockModel in goodsStockModelList) {
            // With sku "Red-XL", the value "XL" matches because "-Red-XL-" contains "-XL-", while
            // "X" does not match.
            if (("-" + stockModel.sku + "-").contains("-" + productModelsContent.content + "-")) {
                if (stockModel.stock > 0) {
                    productModelsContent.status = NORMAL
                    break
                }
            }
        }
        return productModelsContent
    }

    /**
     * 对数据进行组合
     */
    private fun dataCombination() {
        // The value that is its group's current pick (the same object) keeps ENABLED. Every other
        // value is recomputed, including the unpicked values in groups that have a pick.
        for (data in dataList) {
            if (data !is ProductModelsContent) continue
            if (selectedModelsMap[data.id] === data) {
                continue
            }
            data.status = UNABLED
            // Passing the value's own group as except judges it only against the other groups'
            // picks, so switching within a group stays possible.
            val filter = filter(data.id)
            // If no stock contains the other groups' picks, this value stays UNABLED and the pass
            // moves on to the next value.
            if (filter.size == 0) {
                data.status = UNABLED
                continue
            }
            //匹配可选属性
            var isChecked = false
            // A value is NORMAL if any stock that matches the other groups' picks also contains
            // this value and has stock above zero.
            for (stockModel in filter) {
                if (("-" + stockModel.sku + "-").contains("-" + data.content + "-")) {
                    if (stockModel.stock > 0) isChecked = true
                }
            }
            data.status = if (isChecked) NORMAL else UNABLED
        }
    }

    /**
     * 筛选出包含全部已选属性的库存
     */
    private fun filter(except: Int = -1): List<Stock> {
        // except defaults to -1, which matches no group index, so by default every pick is
        // required.
        val filterList = ArrayList<Stock>()
        val matchList = ArrayList<String>()
        for ((key, statusModel) in selectedModelsMap) {

            // For example, picks {0: Red, 1: XL} with except 1 give matchList [Red], so stocks
            // Red-M and Red-XL pass and Blue-XL does not.
            if (statusModel != null && key != except) {
                matchList.add(statusModel.content)
            }
        }
        // A stock is kept only if its sku contains every picked text but the except group's. With
        // nothing picked, every stock is kept.
        for (stockModel in goodsStockModelList) {
            var isMatch = true
            for (match in matchList) {
                if (!("-" + stockModel.sku + "-").contains("-" + match + "-")) {
                    isMatch = false
                }
            }
            if (isMatch) filterList.add(stockModel)
        }
        return filterList
    }

    /**
     * 拼接属性的sku
     * 主要用来获取返回商品库存信息
     *
     * @return 当前库存信息
     */
    private fun currentGoodsModel(): Stock? {
        // Joins the picks with "-", writing group 0's value without a leading dash, in the map's
        // iteration order. For example, picks {0: Red, 1: XL} give "Red-XL".
        val sb = StringBuffer()
        for ((key, statusModel) in selectedModelsMap) {
            if (statusModel != null) {
                if (key == 0) {
                    sb.append(statusModel.content)
                } else {
                    sb.append("-" + statusModel.content)
                }
            }
        }
        if (sb.isEmpty()) {
            return null
        }
        // Only an exact sku match counts, so a partial pick returns null unless some sku consists
        // of just those values.
        for (goodsModel in goodsStockModelList) {
            if (goodsModel.sku == sb.toString()) {
                return goodsModel
            }
        }
        return null
    }


}
