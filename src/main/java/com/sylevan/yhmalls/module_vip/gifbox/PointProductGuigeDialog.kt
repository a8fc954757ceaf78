/*
 * Shows a bottom-sheet picker where the user chooses one value in each spec group of a points
 * product and then orders the matching stock entry. onViewCreated parses goodsDetail.models into
 * groups and flattens them into dataList as a title followed by that group's values. Each value's
 * status moves between UNABLED (no usable stock), NORMAL (pickable) and ENABLED (selected). After
 * every pick, dataCombination recomputes the other values and currentGoodsModel looks up the exact
 * stock entry, which the buy button passes to orderImp.jump.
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
 * goodsDetail supplies the stocks list, the models JSON and the product-level stock, price and
 * limit; orderImp receives the chosen stock entry.
 */
class PointProductGuigeDialog(
    activity: Context,
    var goodsDetail: NewGoodsDetail,
    val orderImp: OrderImp
) : BottomBaseDialog<PointProductGuigeDialog>(activity), View.OnClickListener {
    private val goodsModelList: MutableList<ProductModels> = ArrayList()
    private val goodsStockModelList: MutableList<GoodsStock> = ArrayList()
    /**
     * Flat adapter data, with a ProductModelsTitle per group followed by its ProductModelsContent
     * values; the adapter reads this same list, so status changes show after notifyDataSetChanged.
     */
    private var dataList: MutableList<Any> = ArrayList()
    /**
     * Holds at most one pick per group, keyed by item.id, which convrt fills with the group index;
     * a new pick in a group replaces the old one and resets it to NORMAL.
     */
    private val selectedModelsMap = HashMap<Int, ProductModelsContent>()
    /**
     * The stock entry whose sku equals the picked values joined by "-", or null while the picks
     * match no sku exactly.
     */
    private var currentStockMode: GoodsStock? = null
    private lateinit var leleBiPrice: TextView
    lateinit var stockText: TextView
    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance).inflate(
            R.layout.vip_layout_detail_point_product_guige, null, false
        )
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        if (view == null) {
            return
        }
        val imageView = view.findViewById<View>(R.id.riv_guige_img) as RoundedImageView
        leleBiPrice = view.findViewById<View>(R.id.tv_point_guige_origin_price) as TextView
        stockText = view.findViewById<View>(R.id.tv_guige_kucun_num) as TextView
        val xiangouNum = view.findViewById<View>(R.id.tv_point_guige_max_get) as TextView
        val ruleText = view.findViewById<View>(R.id.tv_guige_rule) as TextView
        // Product-level rule, price and stock show until the picks match a stock entry.
        ruleText.text = goodsDetail.useTypeName ?: ""
        leleBiPrice.text = goodsDetail.integral.toString()
        stockText.text = "${goodsDetail.stock}件"
        // The limit line shows only for a positive maxGet; otherwise both views keep their layout
        // visibility.
        if (goodsDetail.maxGet > 0) {
            (view.findViewById<View>(R.id.gui_line_2) as View).visibility = View.VISIBLE
            xiangouNum.visibility = View.VISIBLE
            xiangouNum.text = "限购${goodsDetail.maxGet}件"
        }
        (view.findViewById<View>(R.id.bt_product_guige_dialog_buy) as TextView).setOnClickListener(ClickProxy(this))
        val closeView = view.findViewById<View>(R.id.iv_product_guige_dialog_close) as ImageView
        closeView.setOnClickListener(ClickProxy(this))
        val imgs = goodsDetail.galleryImg.split(",")
        if (imgs.isNotEmpty()) {
            // The first gallery image stays until a matched stock entry with its own img replaces
            // it.
            ImageLoaderManager.getInstance().load(BaseApplication.instance, imgs[0], imageView)
        }
        val modeRecycler = view.findViewById<View>(R.id.rv_guige_recycler) as RecyclerView
        // Rows wrap onto new lines and start at the left.
        val flexboxLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        modeRecycler.layoutManager = flexboxLayoutManager
        //多规格商品
        val stocks = goodsDetail.stocks
        // Stocks must be loaded before convrt, since check reads goodsStockModelList to set each
        // value's first status.
        goodsStockModelList.clear()
        goodsStockModelList.addAll(stocks)
        val goodsModels = goodsDetail.models
        goodsModelList.clear()
        // models is a JSON string, parsed into one ProductModels per spec group.
        goodsModelList.addAll(GsonUtil.jsonToArrayList(goodsModels, ProductModels::class.java))
        convrt(goodsModelList)

        // Preselect every available spec value in turn
        for (item in dataList) {
            // Statuses change inside this loop, because dataCombination runs after each pick, so
            // each value is tested against the picks made before it. A later available value
            // replaces the earlier pick in its group, so with red and blue both available, red is
            // picked, then blue replaces it and red returns to NORMAL.
            if (item is ProductModelsContent &&
                item.status != ModelStatus.UNABLED
            ) {
                item.status = ModelStatus.ENABLED
                if (this.selectedModelsMap.containsKey(item.id)) {
                    this.selectedModelsMap.remove(item.id)?.status = ModelStatus.NORMAL
                }
                this.selectedModelsMap.put(item.id, item)
                this.dataCombination()
                currentStockMode = currentGoodsModel()
                // Image, stock and price change only when the picks so far match a sku exactly;
                // otherwise the earlier text stays.
                currentStockMode?.let { it ->
                    if (it.img.isNotEmpty() && it.img != "") {
                        ImageLoaderManager.getInstance()
                            .load(BaseApplication.instance, it.img, imageView)
                    }
                    stockText.text = "${it.stock}件"
                    leleBiPrice.text = it.integral.toString()
                }
            }
        }
        // The adapter shares dataList, so the status edits below reach it directly.
        val goodsModelsAdapter =
            ProductGuigeAdapter(dataList)
        goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                // Only taps on a value's text act; UNABLED values fall to the empty branch and are
                // ignored.
                if (R.id.tv_product_content == view?.id) {
                    val item = dataList[position]
                    if (item is ProductModelsContent) {
                        when (item.status) {
                            // Picking a NORMAL value selects it, drops the group's previous pick,
                            // then recomputes the statuses and the matched stock entry.
                            ModelStatus.NORMAL -> {
                                item.status = ModelStatus.ENABLED
                                if (this@PointProductGuigeDialog.selectedModelsMap.containsKey(item.id)) {
                                    this@PointProductGuigeDialog.selectedModelsMap.remove(item.id)?.status =
                                        ModelStatus.NORMAL
                                }
                                this@PointProductGuigeDialog.selectedModelsMap.put(item.id, item)
                                this@PointProductGuigeDialog.dataCombination()
                                currentStockMode = currentGoodsModel()
                                currentStockMode?.let { it ->
                                    if (it.img.isNotEmpty() && it.img != "") {
                                        ImageLoaderManager.getInstance()
                                            .load(BaseApplication.instance, it.img, imageView)
                                    }
                                    stockText.text = "${it.stock}件"
                                    leleBiPrice.text = it.integral.toString()
                                }
                                goodsModelsAdapter.notifyDataSetChanged()
                            }
                            // Tapping the picked value clears that group, recomputes from the
                            // remaining picks and shows the product's total stock again.
                            ModelStatus.ENABLED -> {
                                if (this@PointProductGuigeDialog.selectedModelsMap.containsKey(item.id)) {
                                    this@PointProductGuigeDialog.selectedModelsMap.remove(item.id)?.status =
                                        ModelStatus.NORMAL
                                }
                                this@PointProductGuigeDialog.dataCombination()
                                currentStockMode = currentGoodsModel()
                                stockText.text = "${goodsDetail.stock}件"
                                goodsModelsAdapter.notifyDataSetChanged()
                            }
                            else -> {}
                        }
                    }
                }
            }

        })
        modeRecycler.adapter = goodsModelsAdapter


    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Both views were registered through ClickProxy in onViewCreated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_product_guige_dialog_close -> dismiss()
            R.id.bt_product_guige_dialog_buy -> {
                // The product's total stock is checked, then the matched SKU's. Without a fully
                // matched SKU, currentStockMode is null and the tap does nothing.
                if (goodsDetail.stock > 0) {
                    currentStockMode?.let {
                        if (it.stock > 0) {
                            dismiss()
                            orderImp.jump(it)
                        } else {
                            BoxLifeToast.warn("商品存库存不足")
                        }
                    }

                } else {
                    BoxLifeToast.warn("商品存库存不足")
                }

            }
        }
    }

    /**
     * Group i becomes a title carrying i, followed by its values, each carrying i as its group and
     * a first status from check.
     */
    private fun convrt(list: List<ProductModels>) {
        dataList.clear()
        for (i in list.indices) {
            val productModels = list[i]
            val productModelsTitle =
                ProductModelsTitle(productModels.name, i)
            dataList.add(productModelsTitle)
            for (s in productModels.values) {
                val productModelsContent =
                    ProductModelsContent(i, s, ModelStatus.UNABLED)
                dataList.add(check(productModelsContent))
            }
        }
    }

    /**
     * A value starts NORMAL only if some stock's sku holds it as a whole "-"-separated part, has
     * stock > 0 and is not activeMaxGet. Otherwise it is UNABLED.
     */
    private fun check(content: ProductModelsContent): ProductModelsContent {
        content.status = ModelStatus.UNABLED
        for (model in goodsStockModelList) {
            // Both sides are wrapped in "-" so only whole parts match: for sku "红-XL", "-红-XL-"
            // contains "-XL-" but not "-L-".
            if ("-${model.sku}-".contains("-${content.content}-") && model.stock > 0 && !model.activeMaxGet
            ) {
                content.status = ModelStatus.NORMAL
                break
            }
        }
        return content
    }


    /**
     * This recomputes every unselected value against the stocks compatible with the selection of
     * the other groups. Selected values keep their ENABLED status.
     */
    private fun dataCombination() {
        for (item in dataList) {
            if (item !is ProductModelsContent) {
                continue
            }
            // This is an identity check, so only the picked object is skipped; other values of a
            // picked group are still recomputed.
            if (this.selectedModelsMap[item.id] === item) {
                continue
            }
            item.status = ModelStatus.UNABLED
            // Passing this value's own group as except ignores that group's pick, so a sibling of
            // the picked value stays NORMAL while switching to it would still match stock.
            val filter = filter(item.id)
            // When no stock matches, this value stays UNABLED and the loop moves on.
            if (filter.size == 0) {
                item.status = ModelStatus.UNABLED
                continue
            }
            // With picks {0: 红}, value XL in group 1 gets the stocks whose sku holds 红 and turns
            // NORMAL if one of them, say 红-XL, has stock above zero.
            var status = 0
            for (goodsStockMode in filter) {
                if ("-${goodsStockMode.sku}-".contains("-${item.content}-") && goodsStockMode.stock > 0
                ) {
                    status = 1
                }
            }
            item.status = if (status == 1) ModelStatus.NORMAL else ModelStatus.UNABLED
        }
    }

    /**
     * This returns the stocks whose sku holds every selected value (but the except group's) as a
     * whole "-"-separated part. With nothing selected, it returns all stocks.
     */
    private fun filter(except: Int = -1): List<GoodsStock> {
        val goodsStockModes = ArrayList<GoodsStock>()
        val skus = ArrayList<String>()
        // The except group's pick is left out, so the result lists stocks that fit every other
        // group's choice.
        for ((key, value) in selectedModelsMap) {
            if (key != except) value?.let { skus.add(it.content) }
        }
        for (item in goodsStockModelList) {
            // A stock is kept only if no picked value is missing from its sku; an empty skus list
            // keeps every stock.
            var status = 1
            for (skuItem in skus) {
                if (!"-${item.sku}-".contains("-$skuItem-")) {
                    status = 0
                }
            }
            if (status == 1) {
                goodsStockModes.add(item)
            }
        }
        return goodsStockModes
    }


    private fun currentGoodsModel(): GoodsStock? {
        // Joins the picks in map iteration order and puts "-" before every key but 0, so picks {0:
        // 红, 1: XL} give "红-XL"; with group 0 unpicked the string starts with "-".
        val s = StringBuffer()
        for ((key, value) in selectedModelsMap) {
            value?.let { it ->
                if (key == 0) {
                    s.append(it.content)
                } else {
                    s.append("-" + it.content)
                }
            }
        }
        // With nothing picked there is no stock entry to match.
        if (s.isEmpty()) {
            return null
        }
        // Equality is exact, so a partial pick such as 红 alone matches only a sku that is exactly
        // "红".
        for (item in goodsStockModelList) {
            if (item.sku == s.toString()) {
                return item
            }
        }
        return null
    }
}
