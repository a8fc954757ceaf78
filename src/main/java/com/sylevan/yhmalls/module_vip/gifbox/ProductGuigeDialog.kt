/*
 * Lets the user pick one value per spec group of a product, shows the image, stock, prices and
 * coin rule of the matching stock entry, and passes that entry to orderImp on purchase.
 * onViewCreated fills the header from goodsDetail, copies its stocks, flattens the models JSON
 * into group titles and values, preselects values, then binds everything to a wrapping flexbox
 * RecyclerView. Picks are kept in selectedModelsMap keyed by value id. After each change,
 * dataCombination reruns before currentGoodsModel. The status of each value (UNABLED, NORMAL,
 * ENABLED) is the state the adapter draws and the click handler branches on.
 */
package com.sylevan.yhmalls.module_vip.gifbox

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
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.ModelStatus
import com.sylevan.yhmalls.module_vip.bean.ProductModels
import com.sylevan.yhmalls.module_vip.bean.ProductModelsContent
import com.sylevan.yhmalls.module_vip.bean.ProductModelsTitle

/**
 * goodsDetail supplies the product-wide values shown before any stock matches; orderImp receives
 * the chosen stock entry.
 */
class ProductGuigeDialog(activity: Context, var goodsDetail: NewGoodsDetail, val orderImp: OrderImp) :
    BottomBaseDialog<ProductGuigeDialog?>(activity), View.OnClickListener {
    private lateinit var tvOriginPrice: TextView
    lateinit var discountPrice: TextView
    lateinit var stockText: TextView

    //商品型号list
    private val goodsModelList: MutableList<ProductModels> = ArrayList()
    /**
     * Copy of goodsDetail.stocks; each sku is read as values joined by "-", and all matching in
     * this class relies on that form.
     */
    private val goodsStockModelList: MutableList<GoodsStock> = ArrayList()
    /**
     * Flat list of ProductModelsTitle and ProductModelsContent items whose indices are the adapter
     * positions used by the click listener.
     */
    private var dataList: MutableList<Any> = ArrayList()

    // 已选商品型号
    private val selectedModelsMap: HashMap<Int, ProductModelsContent?> = HashMap()
    /**
     * Stock entry whose sku equals the joined selection, or null while the selection matches none;
     * the buy button reads only this.
     */
    private var currentStockMode: GoodsStock? = null
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.vip_layout_detail_product_guige, null, false)
    }

    override fun onViewCreated(view: View?){
        super.onViewCreated(view)
        // Without a view there is nothing to bind.
        view?:return
        val rivGuigeImg = view.findViewById<RoundedImageView>(R.id.riv_guige_img)
        tvOriginPrice = view.findViewById(R.id.tv_guige_origin_price)
        discountPrice = view.findViewById<TextView>(R.id.tv_guige_dihoujia)
        stockText = view.findViewById<TextView>(R.id.tv_guige_kucun_num)
        val tvGuigeMaxGet = view.findViewById<TextView>(R.id.tv_guige_max_get)
        val tvGuigeRule = view.findViewById<TextView>(R.id.tv_guige_rule)
        // Product-wide coin rule, replaced by the matched stock's values once a selection matches.
        tvGuigeRule.text =
            "100乐乐币抵${goodsDetail.coinCost}元 最高可抵${goodsDetail.cashMaxPrice}元\n需要${goodsDetail.coinMax}乐乐币"
        tvOriginPrice.text = "¥" + MathUtils.formatDouble(goodsDetail.originPrice)
        discountPrice.text = "折后价 ¥" + MathUtils.formatDouble(goodsDetail.actualPrice)
        stockText.text = goodsDetail.stock.toString()+"件"
        // The limit line stays in its layout state unless maxGet is positive.
        if (goodsDetail.maxGet > 0) {
            view.findViewById<View>(R.id.guige_line_2).visibility = View.VISIBLE
            tvGuigeMaxGet.visibility = View.VISIBLE
            tvGuigeMaxGet.text = "限购${goodsDetail.maxGet}件"
        }
        val btBuy = view.findViewById<TextView>(R.id.bt_product_guige_dialog_buy)
        val ivClose = view.findViewById<ImageView>(R.id.iv_product_guige_dialog_close)
        // Both views route to onClick through ClickProxy, which tells them apart by id.
        btBuy.setOnClickListener(ClickProxy(this))
        ivClose.setOnClickListener(ClickProxy(this))

        // galleryImg is comma-separated and only the first entry is loaded.
        val imgList = goodsDetail.galleryImg.split(",")
        if (imgList.isNotEmpty()) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, imgList[0],rivGuigeImg)
        }


        //型号选择recycler
        //1.创建对应的容器
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_guige_recycler)
        //2.直接创建FlexboxLayoutManager实例即可
        val flexboxLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager

        // Stocks must be loaded before convrt, because check reads goodsStockModelList to set each
        // value's first status.
        goodsStockModelList.clear()
        goodsStockModelList.addAll(goodsDetail.stocks)
        goodsModelList.clear()
        // Each parsed ProductModels gives one group name and its list of values.
        val modelsList = GsonUtil.jsonToArrayList(goodsDetail.models, ProductModels::class.java)
        goodsModelList.addAll(modelsList)
        convrt(goodsModelList)
        // Preselects every value not UNABLED when reached, so a later pick under the same id
        // replaces an earlier one, and each dataCombination call can disable values still ahead.
        // Example: stocks red-S and blue-M; red is picked and M disabled, then blue replaces red
        // and re-enables M, S is now UNABLED and skipped, M is picked, and currentGoodsModel finds
        // blue-M.
        dataList.forEach { item ->
            if (item is ProductModelsContent) {
                if (item.status != ModelStatus.UNABLED) {
                    item.status = ModelStatus.ENABLED
                    // The previous pick under this id goes back to NORMAL so only one value per id
                    // stays ENABLED.
                    if (selectedModelsMap.containsKey(item.id)) {
                        val previous = selectedModelsMap.remove(item.id)
                        if (previous != null) {
                            previous.status = ModelStatus.NORMAL
                        }
                    }
                    selectedModelsMap[item.id] = item
                    //重新计算规格状态。
                    dataCombination()

                    // 判断是否能选成对应的商品。
                    currentStockMode = currentGoodsModel()
                    // Header fields change only when the selection matches a stock entry exactly.
                    currentStockMode?.also { stockItem ->
                        if (stockItem.img.isNotEmpty() && stockItem.img != "") {
                            ImageLoaderManager.getInstance().load(BaseApplication.instance, stockItem.img,rivGuigeImg)
                        }
                        stockText.text = stockItem.stock.toString() + "件"
                        tvOriginPrice.text =
                            "¥" + MathUtils.formatDouble(stockItem.originPrice)
                        tvGuigeRule.text =
                            "100乐乐币抵${stockItem.coinCost}元 最高可抵${stockItem.cashMax}元\n需要${stockItem.coinMax}乐乐币"
                        // The discounted price shown for a stock entry comes from originDeduction.
                        discountPrice.text = "折后价 ¥" + MathUtils.formatDouble(stockItem.originDeduction)
                    }
                }
            }
        }
        val goodsModelsAdapter = ProductGuigeAdapter(dataList)
        goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            // Only taps on a value view count; position indexes dataList directly since the
            // adapter was built on it.
            override fun onClick(view: View, position: Int) {
                if (R.id.tv_product_content == view.id) {
                    val item = dataList[position]
                    if (item is ProductModelsContent) {
                        // UNABLED values fall to the empty branch, so tapping them does nothing.
                        when (item.status) {
                            // A NORMAL tap selects the value, replacing any pick under the same
                            // id.
                            ModelStatus.NORMAL -> {
                                item.status = ModelStatus.ENABLED
                                if (selectedModelsMap.containsKey(item.id)) {
                                    val previous = selectedModelsMap.remove(item.id)
                                    if (previous != null) {
                                        previous.status = ModelStatus.NORMAL
                                    }
                                }
                                selectedModelsMap.put(item.id, item)
                                //重新计算规格状态。
                                dataCombination()

                                // 判断是否能选成对应的商品。
                                currentStockMode = currentGoodsModel()
                                currentStockMode?.also { stockItem ->
                                    if (stockItem.img.isNotEmpty() && stockItem.img != "") {
                                        ImageLoaderManager.getInstance().load(BaseApplication.instance, stockItem.img,rivGuigeImg)
                                    }
                                    stockText.text = stockItem.stock.toString() + "件"
                                    tvOriginPrice.text =
                                        "¥" + MathUtils.formatDouble(stockItem.originPrice)
                                    discountPrice.text = "折后价 ¥" + MathUtils.formatDouble(stockItem.originDeduction)
                                    tvGuigeRule.text =
                                        "100乐乐币抵${stockItem.coinCost}元 最高可抵${stockItem.cashMax}元\n需要${stockItem.coinMax}乐乐币"
                                }
                                // Statuses of many items may have changed, so the whole list is
                                // redrawn.
                                goodsModelsAdapter.notifyDataSetChanged()
                            }
                            // An ENABLED tap deselects the value, leaving its id with no pick.
                            ModelStatus.ENABLED -> {
                                if (selectedModelsMap.containsKey(item.id)) {
                                    val previous = selectedModelsMap.remove(item.id)
                                    if (previous != null) {
                                        previous.status = ModelStatus.NORMAL
                                    }
                                }
                                dataCombination()
                                currentStockMode = currentGoodsModel()
                                // Only the stock text reverts to the product-wide count; image,
                                // prices and rule keep the last matched values.
                                stockText.text = goodsDetail.stock.toString() + "件"
                                goodsModelsAdapter.notifyDataSetChanged()
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        })
        recyclerView.adapter = goodsModelsAdapter
    }

    override fun setUiBeforShow() {}
    protected override fun onStart() {
        super.onStart()
    }

    /**
     * Handles the close icon and buy button registered through ClickProxy.
     */
    override fun onClick(v: View?) {
        v?:return
        when(v.id){
            R.id.iv_product_guige_dialog_close -> {
                dismiss()
            }
            R.id.bt_product_guige_dialog_buy -> {
                // This checks the product-wide stock, then the matched stock. With no match, the
                // tap is silently ignored.
                if (goodsDetail.stock > 0) {
                    val stockMode = currentStockMode
                    if(stockMode != null && stockMode.stock > 0) {
                        // The dialog is dismissed before orderImp takes over with the chosen
                        // entry.
                        this.dismiss()
                        orderImp.jump(stockMode)
                    } else if (stockMode != null) {
                        BoxLifeToast.warn("商品存库存不足")
                    }
                } else {
                    BoxLifeToast.warn("商品存库存不足")
                }
            }
        }
    }

    /**
     * Rebuilds dataList as each group title followed by its values, passing the group index i as
     * the first argument. Example: groups Color[red, blue] and Size[S, M] give Title(Color,0),
     * red, blue, Title(Size,1), S, M.
     */
    private fun convrt(list: List<ProductModels>) {
        dataList.clear()
        for (i in list.indices) {
            val productModels = list[i]
            val productModelsTitle = ProductModelsTitle(productModels.name, i)
            dataList.add(productModelsTitle)
            val strings = productModels.values
            for (s in strings) {
                val productModelsContent = ProductModelsContent(i, s, ModelStatus.UNABLED)
                dataList.add(check(productModelsContent))
            }
        }
    }

    /**
     * Sets the value's starting status from stock alone, ignoring other selections. Wrapping both
     * sides in dashes keeps parts exact: "-XL-red-" contains "-red-" but not "-L-", so L is not
     * counted as available through an XL sku.
     */
    private fun check(productModelsContent: ProductModelsContent): ProductModelsContent {
        productModelsContent.status = ModelStatus.UNABLED
        for (goodsStock in goodsStockModelList) {
            // A value counts as available if any sku holding it as a "-" separated part has
            // stock above zero.
            if ("-${goodsStock.sku}-".contains("-${productModelsContent.content}-") && goodsStock.stock > 0) {
                productModelsContent.status = ModelStatus.NORMAL
                break
            }
        }
        return productModelsContent
    }

    /**
     * Recomputes every unselected value against the selections of the other groups. Selected
     * values keep ENABLED.
     */
    private fun dataCombination() {
        dataList.forEach { item ->
            if (item !is ProductModelsContent) return@forEach
            // The selected value itself is skipped by identity, so it keeps ENABLED.
            if (selectedModelsMap[item.id] === item) return@forEach
            item.status = ModelStatus.UNABLED
            //计算筛选出来的属性
            val filterStocks = filter(item.id)
            if (filterStocks.size == 0) {
                item.status = ModelStatus.UNABLED
                return@forEach
            }
            var isNormal = false
            for (stock in filterStocks) {
                // The value stays NORMAL if any sku left by the filter contains it with stock
                // above zero.
                if ("-${stock.sku}-".contains("-${item.content}-") && stock.stock > 0) {
                    isNormal = true
                }
            }
            if (!isNormal) {
                //设置作为不能搭配的item显示的样式
                item.status = ModelStatus.UNABLED
            } else {
                item.status = ModelStatus.NORMAL
            }
        }
    }

    /**
     * Returns the stocks whose sku contains every selected value but the except group's. With no
     * selections, it returns all stocks. Stock counts are not checked here.
     */
    private fun filter(except: Int = -1): List<GoodsStock> {
        val filterList: MutableList<GoodsStock> = ArrayList()
        val selectedModels: MutableList<String> = ArrayList()
        for ((key, value) in selectedModelsMap) {
            if (value != null && key != except) {
                selectedModels.add(value.content)
            }
        }
        for (stock in goodsStockModelList) {
            var fit = true
            for (model in selectedModels) {
                // With picks blue and M, sku "blue-M" is kept because "-blue-M-" contains both
                // "-blue-" and "-M-"; "red-M" is dropped.
                if (!"-${stock.sku}-".contains("-$model-")) {
                    fit = false
                }
            }
            if (fit) {
                filterList.add(stock)
            }
        }
        return filterList
    }

    /**
     * Joins the picked contents in the map's iteration order, with "-" before every one but key
     * 0's, and returns the stock whose sku equals the result exactly. Example: {0: blue, 1: M}
     * builds "blue-M". An empty map returns null.
     */
    private fun currentGoodsModel(): GoodsStock? {
        val sbBuffer = StringBuffer()
        for ((key, value) in selectedModelsMap) {
            if (value != null) {
                if (key == 0) {
                    sbBuffer.append(value.content)
                } else {
                    sbBuffer.append("-" + value.content)
                }
            }
        }
        if (sbBuffer.length == 0) {
            return null
        } else {
            for (goodsStockModel in goodsStockModelList) {
                if (goodsStockModel.sku == sbBuffer.toString()) {
                    return goodsStockModel
                }
            }
        }
        return null
    }
}
