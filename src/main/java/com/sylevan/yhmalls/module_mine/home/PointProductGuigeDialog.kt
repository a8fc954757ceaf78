/*
 * Shows a bottom-sheet dialog where the user picks one value per spec group of a points product
 * and buys the matching stock entry. onViewCreated copies the stock entries and parses the models
 * JSON into groups. convrt flattens those groups into a mixed list of titles and values, and check
 * gives each value its first rating. Each selection or deselection updates selectedModelsMap,
 * dataCombination re-rates the other values through filter and skuHas, and currentGoodsModel looks
 * up the stock entry whose sku exactly equals the joined selection. That entry is kept in
 * currentStockMode, drives the shown image, stock and price, and is handed to orderImp.jump when
 * buy is pressed.
 */
package com.sylevan.yhmalls.module_mine.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsStock
import com.sylevan.yhmalls.baselib.bean.NewGoodsDetail
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.adapter.ProductGuigeAdapter
import com.sylevan.yhmalls.module_mine.home.bean.ModelStatus
import com.sylevan.yhmalls.module_mine.home.bean.ProductModelsContent
import com.sylevan.yhmalls.module_mine.home.bean.ProductModelsTitle
import com.sylevan.yhmalls.module_mine.order.bean.ProductModels

/**
 * goodsDetail supplies the goods-level stock, price, limit, gallery, stock entries and models
 * JSON, and orderImp receives the chosen stock entry.
 */
class PointProductGuigeDialog(
    activity: Context,
     var goodsDetail: NewGoodsDetail,
    val orderImp: OrderImp
) :
    BottomBaseDialog<PointProductGuigeDialog>(activity), View.OnClickListener {

    /**
     * Spec groups parsed from goodsDetail.models; convrt reads them once to build dataList.
     */
    private val goodsModelList= mutableListOf<ProductModels>()
    /**
     * Copy of goodsDetail.stocks; every rating and the final sku lookup search this list.
     */
    private val goodsStockModelList= mutableListOf<GoodsStock>()
    //渲染数据集合 ,会有类型不一致问题
    private var dataList:MutableList<Any> =mutableListOf<Any>()
    /**
     * Holds the selected value for each item.id, so picking a second value with the same id
     * replaces the first. filter, dataCombination and currentGoodsModel all read it, and null
     * values are skipped.
     */
    private val selectedModelsMap=HashMap<Int,ProductModelsContent?>()
    lateinit var stockText:TextView
    /**
     * Stock entry whose sku equals the joined selection, or null while none matches; the buy
     * button depends on it.
     */
    private var currentStockMode: GoodsStock? = null
    private lateinit var leleBiPrice: TextView
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.mine_layout_detail_point_product_guige,
            null,
            false
        )
    }
    override fun setUiBeforShow() {

    }
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?: return

        //规格主图
        val rivGuigeImg = view.findViewById<RoundedImageView>(R.id.riv_guige_img)!!
        //乐乐币
        leleBiPrice= view.findViewById(R.id.tv_point_guige_origin_price)
        //库存
        stockText= view.findViewById(R.id.tv_guige_kucun_num)
        //最大可购买数
        val tvPointGuigeMaxGet = view.findViewById<TextView>(R.id.tv_point_guige_max_get)
        //商品使用规则
        val tvMallGuigeRule = view.findViewById<TextView>(R.id.tv_guige_rule)
        tvMallGuigeRule.text = goodsDetail.useTypeName ?: ""

        leleBiPrice.text = goodsDetail.integral.toString()
        // The goods-level stock stays shown until a sku is matched.
        stockText.text = goodsDetail.stock.toString()+"件"
        // The purchase limit and its divider are made visible only for a positive maxGet.
        if (goodsDetail.maxGet>0){
            val topLine = view.findViewById<View>(R.id.gui_line_2)
            topLine.visibility = View.VISIBLE
            tvPointGuigeMaxGet.visibility = View.VISIBLE
            tvPointGuigeMaxGet.text = "限购${goodsDetail.maxGet}件"
        }

        val btProductGuigeDialogBuy = view.findViewById<TextView>(R.id.bt_product_guige_dialog_buy)
        btProductGuigeDialogBuy.setOnClickListener(ClickProxy(this))
        val ivProductGuigeDialogClose = view.findViewById<ImageView>(R.id.iv_product_guige_dialog_close)
        ivProductGuigeDialogClose.setOnClickListener(ClickProxy(this))

        // The first comma-separated gallery image is shown until a matched stock entry supplies
        // its own image.
        var galleryImages = goodsDetail.galleryImg.split(",")
        if (galleryImages.isNotEmpty()){
            ImageLoaderManager.getInstance().load(BaseApplication.instance,galleryImages.get(0),rivGuigeImg)
        }

        var guigeRecycler = view.findViewById<RecyclerView>(R.id.rv_guige_recycler)
        // Wrapping flex rows let value chips of different widths flow left to right.
        var layoutManager = FlexboxLayoutManager(BaseApplication.instance)
        layoutManager.flexDirection= FlexDirection.ROW
        layoutManager.flexWrap= FlexWrap.WRAP
        layoutManager.justifyContent=JustifyContent.FLEX_START
        guigeRecycler.layoutManager=layoutManager
        //填入规格库存数据
        val stocks = goodsDetail.stocks
        // Stock entries must be loaded before convrt runs, because check rates each value against
        // them.
        goodsStockModelList?.clear()
        goodsStockModelList.addAll(stocks)

        var models = goodsDetail.models
        goodsModelList.clear()
        goodsModelList.addAll(GsonUtil.jsonToArrayList(models,ProductModels::class.java))
        // Each model group becomes a title followed by its values, so dataList mixes two item
        // types.
        convrt(goodsModelList)
        // Preselects values. Each value still selectable when the loop reaches it is selected,
        // replacing any earlier pick with the same id, and the others are re-rated. Each id
        // therefore ends with its last selectable value, and when the joined key matches a sku,
        // that entry's image, stock and price are shown.
        for ( item  in dataList){
            if (item is ProductModelsContent){
                if (item.status != ModelStatus.UNABLED){
                    item.status = ModelStatus.ENABLED
                    if (selectedModelsMap.containsKey(item.id)){
                        selectedModelsMap.remove(item.id)?.status=ModelStatus.NORMAL
                    }
                    selectedModelsMap.put(item!!.id,(item))
                    dataCombination()
                    currentStockMode = currentGoodsModel()
                    currentStockMode?.let {
                        if (it.img.isNotEmpty() && it.img != "") {
                            ImageLoaderManager.getInstance()
                                .load(BaseApplication.instance, it!!.img, rivGuigeImg)
                        }
                        stockText.text = it?.stock.toString()+"件"
                        leleBiPrice.text = it.integral.toString()
                    }
                }
            }
        }
        // The adapter shares dataList, so status changes made in place appear after
        // notifyDataSetChanged.
        val goodsModelsAdapter = ProductGuigeAdapter(dataList)
        goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                when (view!!.id) {
                    R.id.tv_product_content -> {
                        val item: Any? = dataList[position]
                        if (item is ProductModelsContent){
                            when(item.status){
                                // A free value becomes selected and displaces the previous pick of
                                // its id, which is reset to NORMAL. The others are then re-rated
                                // and the sku is looked up again; the image, stock and price
                                // change only when a sku matches.
                                ModelStatus.NORMAL->{
                                    item.status = ModelStatus.ENABLED
                                    if (selectedModelsMap.containsKey(item.id)){
                                        selectedModelsMap.remove(item.id)?.status=ModelStatus.NORMAL
                                    }
                                    selectedModelsMap.put(item!!.id,(item))
                                    dataCombination()
                                    currentStockMode = currentGoodsModel()
                                    currentStockMode?.let {
                                        if (it.img.isNotEmpty() && it.img != "") {
                                            ImageLoaderManager.getInstance()
                                                .load(BaseApplication.instance, it!!.img, rivGuigeImg)
                                        }
                                        stockText.text = it?.stock.toString()+"件"
                                        leleBiPrice.text = it.integral.toString()
                                    }
                                    goodsModelsAdapter.notifyDataSetChanged()
                                }
                                // Tapping a selected value clears it and recomputes
                                // currentStockMode from the remaining picks. The stock text
                                // returns to the goods level, while price and image keep their
                                // last values. Taps on UNABLED values do nothing.
                                ModelStatus.ENABLED->{
                                    if (selectedModelsMap.containsKey(item.id)){
                                        selectedModelsMap.remove(item.id)?.status=ModelStatus.NORMAL
                                    }
                                    dataCombination()
                                    currentStockMode = currentGoodsModel()
                                    stockText.text = goodsDetail.stock.toString()+"件"
                                    goodsModelsAdapter.notifyDataSetChanged()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        })
        guigeRecycler.setAdapter(goodsModelsAdapter)
    }
    override fun onStart() {
        super.onStart()
    }


    override fun onClick(v: View?) {
        v?: return
        when(v!!.id){
            R.id.iv_product_guige_dialog_close ->{
                // Closing only dismisses the dialog; orderImp is not called.
                dismiss()
            }
            R.id.bt_product_guige_dialog_buy ->{
                // Checks the goods-level stock, then the matched sku's. Without a full sku match in
                // currentStockMode, the user is asked to pick the specs.
                if (goodsDetail.stock>0){
                    currentStockMode?.let {
                        if (it.stock > 0) {
                            dismiss()
                            orderImp.jump(it)
                        } else {
                            BoxLifeToast.warn("商品存库存不足")
                        }
                    }
                    if (currentStockMode == null) {
                        BoxLifeToast.warn("请选择商品规格")
                    }
                }else{
                    BoxLifeToast.warn("商品存库存不足")
                }
            }
        }
    }
    /**
     * Flattens the groups. For example, [Color:[Red,Blue], Size:[L]] becomes [Title(Color,0), Red,
     * Blue, Title(Size,1), L], with the group index i passed to the title and to each of its
     * values.
     */
    private fun convrt(data:MutableList<ProductModels>) {
        dataList?.clear()
        for (i in 0..data.size-1){
            val productModels = data.get(i)
            dataList?.add(ProductModelsTitle(productModels.name,i))
            for (content in productModels.values){
                dataList?.add(check(ProductModelsContent(i, content,ModelStatus.UNABLED)))
            }
        }
    }
    /**
     * A value starts as selectable only if some stock entry with stock > 0 and no activeMaxGet has
     * a sku that holds its text as one of its "-"-separated parts.
     */
    private fun check(item: ProductModelsContent): ProductModelsContent {
        item.status = ModelStatus.UNABLED
        // Unlike dataCombination, an entry flagged activeMaxGet never makes a value selectable
        // here.
        for (temp in goodsStockModelList){
            if (skuHas(temp.sku, item.content) && (temp.stock>0) && !temp.activeMaxGet){
                item.status = ModelStatus.NORMAL
                break;
            }
        }
        return item;
    }
    /**
     * Matches whole "-"-separated parts only. For sku "Red-L", content "Red" matches by prefix and
     * "L" by suffix, while "Re" matches nothing.
     */
    private fun skuHas(sku: String, content: String): Boolean {
        return sku == content || sku.startsWith("$content-") ||
            sku.endsWith("-$content") || sku.contains("-$content-")
    }
    /**
     * Selected values keep their state. All others are re-rated against the stock entries that
     * match the selection of the other groups.
     */
    private fun dataCombination() {
        for (item in dataList){
            if (item is ProductModelsContent){
                // The identity check skips only the exact selected object, so other values with
                // the same id are still re-rated.
                if (selectedModelsMap[item.id] === item){
                    continue
                }
                item.status = ModelStatus.UNABLED
                val filter = filter(item.id)
                // With no matching stock every unselected item is marked UNABLED.
                if (filter.size == 0){
                    item.status = ModelStatus.UNABLED
                    continue
                }
                var isChecked = false
                // For stocks "Red-L" (5) and "Blue-L" (0) with L selected, filter(0) returns both
                // entries; Red becomes NORMAL, while Blue matches only a zero-stock entry and
                // becomes UNABLED.
                for (temp in filter){
                    if (skuHas(temp.sku, item.content) && temp.stock>0){
                        isChecked = true;
                        break;
                    }
                }
                item.status = (if (isChecked) ModelStatus.NORMAL else ModelStatus.UNABLED)
            }
        }
    }
    /**
     * Returns the stock entries whose sku contains every selected value but the except group's.
     * With nothing selected, every entry is returned.
     */
    private fun filter(except: Int = -1): MutableList<GoodsStock> {
        // With {0:Red, 1:L} selected, filter(1) uses the single condition "Red" and keeps every
        // entry whose sku has a "Red" part.
        var stockList = mutableListOf<GoodsStock>()
        var conditionList = mutableListOf<String>()
        for (entry in selectedModelsMap.entries){
            var key = entry.key
            var value = entry.value
            if (key != except) value?.let {
                conditionList?.add(it.content)
            }
        }
        // An entry is kept only if it matches every condition.
        for (temp in goodsStockModelList){
            var stockCheck = true
            for (condition in conditionList){
                if (!(skuHas(temp.sku, condition))){
                    stockCheck = false
                }
            }
            if (stockCheck){
                stockList.add(temp)
            }
        }
        return stockList
    }
    /**
     * Joins the selected contents in the map's entry order. With {0:Red, 1:L} the key is "Red-L".
     */
    private fun currentGoodsModel() :GoodsStock?{
        var key = StringBuffer()
        for (entry in selectedModelsMap.entries){
            var keyName = entry.key
            var value = entry.value
            value?.let {
                // Only the value keyed 0 is written without a leading "-".
                if (keyName == 0){
                    key.append(it!!.content)
                }else{
                    key.append("-"+it!!.content)
                }
            }
        }
        // With nothing selected there is nothing to look up.
        if (key.isEmpty()){
            return null
        }
        for (temp in goodsStockModelList){
            // Exact equality is required, so a selection covering fewer groups than the sku
            // returns null.
            if (temp.sku == key.toString()){
                return temp
            }
        }
        return null
    }

}
