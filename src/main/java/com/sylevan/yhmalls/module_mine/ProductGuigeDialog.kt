/*
 * Bottom-sheet dialog where the user picks spec values for a goods item and buys the stock entry
 * that matches them. onViewCreated fills the header from the goods detail, copies its stocks and
 * parses its models JSON. convrt then flattens the models into title and value rows, which
 * ProductGuigeAdapter shows. selectedModelsMap holds the chosen value per id; after each change,
 * dataCombination recomputes which other values stay reachable and currentGoodsModel looks up the
 * sku equal to the joined choices. The buy button passes that entry to orderImp.jump when it has
 * stock.
 */
package com.sylevan.yhmalls.module_mine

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
import com.sylevan.yhmalls.module_mine.adapter.ProductGuigeAdapter
import com.sylevan.yhmalls.module_mine.home.OrderImp
import com.sylevan.yhmalls.module_mine.home.bean.ModelStatus
import com.sylevan.yhmalls.module_mine.home.bean.ProductModels
import com.sylevan.yhmalls.module_mine.home.bean.ProductModelsContent
import com.sylevan.yhmalls.module_mine.home.bean.ProductModelsTitle

class ProductGuigeDialog(activity: Context, goodsDetail: NewGoodsDetail, orderImp: OrderImp) :
    BottomBaseDialog<ProductGuigeDialog>(activity), View.OnClickListener {

    /**
     * Supplies the initial header text, the stock entries and the spec groups; its own stock is
     * shown again when a selection is cleared, and it must be positive before buying.
     */
    var goodsDetail: NewGoodsDetail = goodsDetail

    val orderImp: OrderImp = orderImp

    lateinit var discountPrice:TextView

    lateinit var stockText:TextView

    private lateinit var tvOriginPrice: TextView

    /**
     * Spec groups parsed from the goods' models JSON; a group's index here is the position convrt
     * attaches to its title and values.
     */
    private val goodsModelList: MutableList<ProductModels> = mutableListOf()

    /**
     * Each sku is value text joined by "-", so the availability checks wrap both sides in "-" to
     * match whole parts: "-red-L-" contains "-red-" but "-darkred-L-" does not.
     */
    private val goodsStockModelList: MutableList<GoodsStock> = mutableListOf()

    /**
     * Flat adapter data: each group's ProductModelsTitle followed by its ProductModelsContent
     * values, so click positions index straight into it.
     */
    private var dataList: MutableList<Any> = mutableListOf()
    /**
     * Current selection keyed by the value's id; putting a value under an id already present
     * replaces the earlier choice, which is reset to NORMAL.
     */
    private val selectedModelsMap = hashMapOf<Int, ProductModelsContent?>()

    /**
     * Stock entry whose sku exactly equals the joined selection, or null; the buy button only
     * proceeds when it is set and in stock.
     */
    private var currentStockMode:GoodsStock?=null

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.mine_layout_detail_product_guige, null, false)

    }

    override fun setUiBeforShow() {

    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        if (view == null) {
            return
        }

        val rivGuigeImg: RoundedImageView = view.findViewById(R.id.riv_guige_img)
        val tvGuigeRule: TextView = view.findViewById(R.id.tv_guige_rule)
        val tvGuigeMaxGet: TextView = view.findViewById(R.id.tv_guige_max_get)
        tvOriginPrice = view.findViewById(R.id.tv_guige_origin_price)
        discountPrice = view.findViewById(R.id.tv_guige_dihoujia)
        stockText = view.findViewById(R.id.tv_guige_kucun_num)

        // 初始化,默认展示
        tvGuigeRule.setText(
            "100乐乐币抵${goodsDetail!!.coinCost}元 " +
                    "最高可抵${goodsDetail!!.cashMaxPrice}元\n" +
                    "需要${goodsDetail!!.coinMax}乐乐币"
        )
        // Before any value is selected, the header shows goods-level prices and total stock; each
        // matched sku later overwrites them.
        tvOriginPrice.setText("¥${MathUtils.formatDouble(goodsDetail!!.originPrice)}")
        discountPrice.setText("折后价 ¥${MathUtils.formatDouble(goodsDetail!!.actualPrice)}")
        stockText.setText("${goodsDetail!!.stock}件")

        // The limit line and its divider are only made visible when maxGet is above zero;
        // otherwise they keep their layout visibility.
        if (goodsDetail!!.maxGet > 0) {
            val guigeLine2: View = view.findViewById(R.id.guige_line_2)
            guigeLine2.visibility = View.VISIBLE
            tvGuigeMaxGet.visibility = View.VISIBLE

            tvGuigeMaxGet.text = "限购${goodsDetail!!.maxGet}件"
        }

        val btProductGuigeDialogBuy: TextView = view.findViewById(R.id.bt_product_guige_dialog_buy)
        // Both buttons go through ClickProxy with this dialog as the handler, and onClick tells
        // them apart by view id.
        btProductGuigeDialogBuy.setOnClickListener(ClickProxy(this))
        val ivProductGuigeDialogClose: ImageView = view.findViewById(R.id.iv_product_guige_dialog_close)
        ivProductGuigeDialogClose.setOnClickListener(ClickProxy(this))

        // Only the first comma-separated gallery image is shown; a matched sku with its own image
        // replaces it.
        val imgList: List<String> = goodsDetail!!.galleryImg.split(",")
        if (imgList.isNotEmpty()) {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, imgList[0], rivGuigeImg)
        }

        val guigeRecycler: RecyclerView = view.findViewById(R.id.rv_guige_recycler)

        val fbLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
        fbLayoutManager.flexDirection = FlexDirection.ROW
        fbLayoutManager.flexWrap = FlexWrap.WRAP
        fbLayoutManager.justifyContent = JustifyContent.FLEX_START

        guigeRecycler.layoutManager = fbLayoutManager

        // Stocks must be copied before convrt runs, because check reads goodsStockModelList to
        // give each value its starting status.
        goodsDetail?.stocks?.apply {
            goodsStockModelList.clear()
            goodsStockModelList.addAll(this)
        }
        goodsDetail?.models?.apply {
            goodsModelList.clear()
            // models is parsed as a JSON array of ProductModels; both lists are cleared first, so
            // running this setup again replaces rather than appends.
            goodsModelList.addAll(GsonUtil.jsonToArrayList(this, ProductModels::class.java))

        }

        this.convrt(goodsModelList)

        /** 默认选中可用的规格 */
        this.dataList!!.forEach {
            // Each value still not UNABLED when reached is selected, displacing an earlier pick
            // under the same id, and availability is recomputed at once. Example with A,B under
            // one id, X,Y under another, and in-stock skus A-X and B-Y: picking A makes Y UNABLED,
            // B then replaces A and makes X UNABLED, so Y is picked and the walk ends on B and Y.
            if (it is ProductModelsContent) {
                val specValue: ProductModelsContent = it
                if (specValue.status != ModelStatus.UNABLED) {
                    specValue.status = ModelStatus.ENABLED
                    var content: ProductModelsContent?
                    if (selectedModelsMap.containsKey(specValue.id)) {
                        content = selectedModelsMap.remove(specValue.id)
                        content?.apply {
                            this.status = ModelStatus.NORMAL
                        }
                    }
                    selectedModelsMap[specValue.id] = it
                    dataCombination()
                    currentStockMode = currentGoodsModel()
                    currentStockMode?.apply {
                        // The image is only swapped when the sku has one; the text fields are
                        // refreshed from the matched sku each time.
                        if (img.isNotEmpty() && img != "") {
                            ImageLoaderManager.getInstance()
                                .load(BaseApplication.instance, img, rivGuigeImg)
                        }
                        stockText.setText("${stock}件")
                        tvOriginPrice.setText("¥${MathUtils.formatDouble(originPrice)}")
                        tvGuigeRule.setText(
                            "100乐乐币抵${coinCost}元 " +
                                    "最高可抵${cashMax}元\n" +
                                    "需要${coinMax}乐乐币"
                        )
                        discountPrice.setText("折后价 ¥${MathUtils.formatDouble(originDeduction)}")
                    }
                }
            }
        }

        val goodsModelsAdapter = ProductGuigeAdapter(dataList!!)
        goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(itemChildView: View, position: Int) {
                when (itemChildView.id) {
                    R.id.tv_product_content -> {
                        //选中事件
                        val obj = dataList!![position]
                        if (obj is ProductModelsContent) {
                            val specValue: ProductModelsContent = obj
                            // UNABLED values fall through to the empty branch, so they cannot be
                            // selected.
                            when (specValue.status) {
                                // Selecting replaces any value under the same id, recomputes the
                                // availability of the other values, then looks up the exact sku
                                // for the new selection.
                                ModelStatus.NORMAL -> {
                                    specValue.status = ModelStatus.ENABLED
                                    var content: ProductModelsContent?
                                    if (selectedModelsMap.containsKey(specValue.id)) {
                                        content = selectedModelsMap.remove(specValue.id)
                                        content?.apply {
                                            this.status = ModelStatus.NORMAL
                                        }
                                    }
                                    selectedModelsMap[specValue.id] = obj
                                    dataCombination()
                                    currentStockMode = currentGoodsModel()
                                    // While the selection matches no sku exactly, currentStockMode
                                    // is null and the header keeps its previous text.
                                    currentStockMode?.apply {
                                        if (img.isNotEmpty() && img != "") {
                                            ImageLoaderManager.getInstance()
                                                .load(BaseApplication.instance, img, rivGuigeImg)
                                        }
                                        stockText.setText("${stock}件")
                                        tvOriginPrice.setText("¥${MathUtils.formatDouble(originPrice)}")
                                        discountPrice.setText("折后价 ¥${MathUtils.formatDouble(originDeduction)}")
                                        tvGuigeRule.setText(
                                            "100乐乐币抵${coinCost}元 " +
                                                    "最高可抵${cashMax}元\n" +
                                                    "需要${coinMax}乐乐币"
                                        )
                                    }
                                    goodsModelsAdapter.notifyDataSetChanged()

                                }
                                // After the removal and recompute, only the stock text goes back
                                // to the goods total; prices, rule text and image keep their last
                                // values.
                                ModelStatus.ENABLED -> {
                                    //已选中--》取消选中状态
                                    var content: ProductModelsContent?
                                    if (selectedModelsMap.containsKey(specValue.id)) {
                                        content = selectedModelsMap.remove(specValue.id)
                                        content?.apply {
                                            this.status = ModelStatus.NORMAL
                                        }
                                    }

                                    dataCombination()
                                    currentStockMode = currentGoodsModel()
                                    stockText.setText("${goodsDetail!!.stock}件")

                                    goodsModelsAdapter.notifyDataSetChanged()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }

        })
        guigeRecycler.adapter = goodsModelsAdapter

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        when (v.id) {
            R.id.iv_product_guige_dialog_close -> dismiss()
            // With goods stock positive but no exact sku match, currentStockMode is null and the
            // tap does nothing, with no message.
            R.id.bt_product_guige_dialog_buy -> {

                // The goods' total stock is checked first, then the stock of the matched sku.
                if (goodsDetail!!.stock>0){
                    currentStockMode?.apply {
                        if (stock > 0) {
                            dismiss()
                            orderImp.jump(this)
                        } else {
                            BoxLifeToast.warn("商品存库存不足")
                        }
                    }
                }else{
                    BoxLifeToast.warn("商品存库存不足")
                }

            }
        }

    }

    /**
     * Groups [Color: red, blue] and [Size: S] become Title(Color,0), red, blue, Title(Size,1), S,
     * each value carrying its group position and a status from check.
     */
    private fun convrt(goodsModels: List<ProductModels>) {
        dataList.clear()
        val size:Int = goodsModels.size
        for (position in 0 until size) {
            val models: ProductModels = goodsModels[position]
            dataList.add(ProductModelsTitle(models.name, position))
            for (str in models.values) {
                var content: ProductModelsContent = ProductModelsContent(position, str, ModelStatus.UNABLED)
                this.dataList.add(check(content))
            }
        }
    }

    /**
     * A value starts NORMAL only if some sku has its text as a whole "-" separated part and that
     * sku has stock above zero. Otherwise it is UNABLED.
     */
    private fun check(content: ProductModelsContent): ProductModelsContent {
        //判断商品该规格是否有库存
        content.status = ModelStatus.UNABLED
        var isIn = false
        for (stock:GoodsStock in goodsStockModelList) {
            // The scan stops at the first in-stock sku that contains the value as a whole part; a
            // sku with stock of zero or below does not count.
            if ("-${stock.sku}-".contains("-${content.content}-") && stock.stock > 0) {
                isIn = true
                break
            }
        }
        if (isIn) {
            content?.status = ModelStatus.NORMAL
        }else{
            content?.status = ModelStatus.UNABLED
        }
        return content
    }

    /**
     * 根据已经选择的model 寻找其组合下的对象
     * 对其他对象进行排除
     */
    private fun dataCombination() {
        // For every unselected value, recompute its status against the stocks that match the
        // selections of the other groups. Selected values are skipped and keep their status.
        for (obj in dataList!!) {
            if (obj !is ProductModelsContent) {
                continue
            }
            var specValue: ProductModelsContent = obj
            //判断当前对象是否已选中
            if (selectedModelsMap[specValue.id] === specValue) {

                continue
            }
            specValue.status = ModelStatus.UNABLED
            //取出所选中属性，并找到库存中相同的model
            val modelList: List<GoodsStock> = this.filter(specValue.id)
            // When no stock matches the selections, this value is set UNABLED and the loop moves on.
            if (modelList.size == 0) {
                specValue.status = ModelStatus.UNABLED
                continue
            }
            //判断其他属性在该库存中是否存在，不存在->设置为不可用状态
            var isExist = false
            for (stock:GoodsStock in modelList) {
                // Example: with red selected under another id and stocks red-M (stock 0) and red-L
                // (stock 3), M stays UNABLED and L becomes NORMAL.
                if ("-${stock.sku}-".contains("-${specValue.content}-") && stock.stock > 0) {
                    isExist = true
                }
            }
            if (isExist) {
                specValue?.status = ModelStatus.NORMAL
            }else{
                specValue?.status = ModelStatus.UNABLED
            }

        }

    }

    /**
     * 获取包含所有已选属性的库存
     */
    private fun filter(except: Int = -1): List<GoodsStock> {
        // The default -1 keeps every selection. A stock is kept only if its sku contains each
        // remaining selected content as a whole part; stock counts are not checked here, and with
        // no selections every stock is returned.
        var res = mutableListOf<GoodsStock>()
        var conditions = mutableListOf<String>()
        for ((groupId,selected) in selectedModelsMap.entries) {
            if (selected!=null && groupId != except) {
                conditions.add(selected.content)
            }
        }

        for (stock in goodsStockModelList) {
            var flag = true
            for (condition in conditions) {
                if (!"-${stock.sku}-".contains("-$condition-")) {
                    flag = false

                }
            }
            if (flag)
                res.add(stock)
        }
        return res
    }

    private fun currentGoodsModel(): GoodsStock? {
        // Joins the selected contents with "-" in the map's iteration order, with no leading "-"
        // for the value under key 0, so {0: red, 1: L} iterated in that order gives "red-L".
        var skus = StringBuffer()
        for ((groupId,selected) in selectedModelsMap.entries) {
            if (selected!=null) {
                if (groupId ==0) {
                    skus.append(selected.content)
                }else{
                    skus.append("-"+selected.content)
                }
            }
        }
        if (skus.length==0) {
            return null
        }
        var currentGoodsModel:GoodsStock?=null
        for (stock in goodsStockModelList) {
            // Uses exact equality, unlike the part checks used for availability. The result
            // is null if no sku matches.
            if (stock.sku == skus.toString()) {
                currentGoodsModel = stock
                break
            }
        }
        return currentGoodsModel

    }
}
