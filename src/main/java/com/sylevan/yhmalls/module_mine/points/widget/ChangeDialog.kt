/*
 * Bottom sheet for a points product where the user picks one value per spec group and sees the
 * matching stock entry's image, stock count and points price. onViewCreated parses
 * goodsDetail.models into a flat dataList of group titles and values for a flexbox RecyclerView,
 * rates each value against the stock skus with check, then preselects values. Each pick or unpick
 * updates selectedModelsMap, reruns dataCombination (which uses filter to disable values no stock
 * can pair with the other picks) and then currentGoodsModel to find the exact sku. The buy button
 * reads tvStock's text and only hands currentStockMode to mOrderImp when that count is above zero.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.annotation.SuppressLint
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
import com.sylevan.yhmalls.baselib.bean.ProductDetaileBean
import com.sylevan.yhmalls.baselib.bean.Stock2
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.GoodsModelsAdapter
import com.sylevan.yhmalls.module_mine.points.bean.GoodsModels
import com.sylevan.yhmalls.module_mine.points.bean.GoodsModelsContent
import com.sylevan.yhmalls.module_mine.points.bean.GoodsModelsTitle
import com.sylevan.yhmalls.module_mine.points.bean.ModelStatus
import com.sylevan.yhmalls.module_mine.points.imp.OrderImp

class ChangeDialog(activity: Context, var goodsDetail: ProductDetaileBean, private var mOrderImp: OrderImp) : BottomBaseDialog<ChangeDialog>(activity), View.OnClickListener{


    /**
     * Shows the matched stock count; onClick parses this text as a Long to decide whether buying
     * is allowed, so it must always hold a number.
     */
    private lateinit var tvStock:TextView
    /**
     * Spec groups parsed from the models JSON; convrt turns each into a title followed by its
     * values.
     */
    private val goodsModelList  = mutableListOf<GoodsModels>()
    /**
     * Stock entries copied from goodsDetail.stocks; their sku strings are matched against value
     * contents joined with "-".
     */
    private val goodsStockModelList  = mutableListOf<Stock2>()
    /**
     * Flat list shared with GoodsModelsAdapter: status changes made here show up after
     * notifyDataSetChanged, with no copy in between.
     */
    private var dataList  = mutableListOf<Any>()
    /**
     * Current pick per group, keyed by the value's id, so a group holds at most one pick; a pick
     * that gets replaced is reset to NORMAL.
     */
    private val selectedModelsMap  = HashMap<Int,GoodsModelsContent?>()
    /**
     * Stock entry whose sku equals the joined picks, or null while picks are incomplete or match
     * nothing; this is what the buy button sends.
     */
    private var currentStockMode: Stock2? = null

    override fun onCreateView(): View {
        // Inflated with the application context and no parent view.
        return LayoutInflater.from(BaseApplication.instance).inflate(R.layout.dialog_change_layout, null, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?.let{
            val sdv = view.findViewById<View>(R.id.sdv) as RoundedImageView
            tvStock = view.findViewById<View>(R.id.tv_ziti_kucun) as TextView
            val tvPriceSymbol = view.findViewById<View>(R.id.tv_price_symbol) as TextView
            // Until a stock entry matches, the price shows the product's maxPoint.
            tvPriceSymbol.text = goodsDetail.maxPoint.toString() + "乐乐币"

            (view.findViewById<View>(R.id.tv_just_buy) as TextView).setOnClickListener(ClickProxy(this))
            (view.findViewById<View>(R.id.img_down_arrow) as ImageView).setOnClickListener(ClickProxy(this))
            // The first comma-separated gallery entry is the cover; a matched stock entry with a
            // non-empty img replaces it.
            val galleryImgArray = goodsDetail.galleryImg.split(",")
            if (galleryImgArray.isNotEmpty()) {
                ImageLoaderManager.getInstance().load(BaseApplication.instance, galleryImgArray[0], sdv)
            }

            val rcvModels = view.findViewById<View>(R.id.rcv_models) as RecyclerView
            val flexboxLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
            //设置排列方向为水平方向排列
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            //设置是否系那换行
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            //设置子view 居左
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            rcvModels.layoutManager = flexboxLayoutManager
            val tmpDataList = goodsDetail.stocks
            // Stocks must be loaded before convrt runs, because check rates each value against
            // goodsStockModelList.
            goodsStockModelList.clear()
            goodsStockModelList.addAll(tmpDataList)
            val modelsJson = goodsDetail.models
            goodsModelList.clear()
            val tmpGoodsModelList = GsonUtil.jsonToArrayList(modelsJson, GoodsModels::class.java)
            goodsModelList.addAll(tmpGoodsModelList)
            convrt(goodsModelList)
            for (data in dataList) {
                if (data is GoodsModelsContent) {
                    if (data.status != ModelStatus.UNABLED) {
                        data.status = ModelStatus.ENABLED
                        selectedModelsMap.remove(data.id)?.let { previousPick ->
                            previousPick.status = ModelStatus.NORMAL
                        }
                        selectedModelsMap[data.id] = data
                        dataCombination()
                        currentStockMode = currentGoodsModel()
                        currentStockMode?.let {
                            if (it.img.isNotEmpty() && it.img != "") {
                                ImageLoaderManager.getInstance().load(BaseApplication.instance, it.img, sdv)
                            }
                            tvStock.text = it.stock.toString()
                            tvPriceSymbol.text = "${it.integral}乐乐币"
                        }
                    }
                }
            }
            // The adapter gets the same dataList instance, and the click handler below indexes it
            // by adapter position.
            val goodsModelsAdapter = GoodsModelsAdapter(dataList)
            goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(v: View, position: Int) {
                    if (R.id.tv_models_content == v.id) {
                        val data = dataList[position]
                        if (data !is GoodsModelsContent) {
                            return
                        }
                        // NORMAL means selectable, ENABLED means picked, and any other status
                        // (such as UNABLED) ignores the click.
                        when (data.status) {
                            ModelStatus.NORMAL -> {
                                data.status = ModelStatus.ENABLED
                                selectedModelsMap.remove(data.id)?.let { previousPick ->
                                    previousPick.status = ModelStatus.NORMAL
                                }
                                selectedModelsMap[data.id] = data
                                dataCombination()

                                //刷新数据
                                currentStockMode = currentGoodsModel()
                                // The stock is reset to "0" before the lookup, so a partial or
                                // unmatched pick set reads as out of stock and the buy button
                                // shows a warning.
                                tvStock.text = "0"
                                currentStockMode?.let {
                                    if (it.img.isNotEmpty() && it.img != "") {
                                        ImageLoaderManager.getInstance().load(BaseApplication.instance, it.img, sdv)
                                    }
                                    tvStock.text = it.stock.toString()
                                    tvPriceSymbol.text = "${it.integral}乐乐币"
                                }
                                goodsModelsAdapter.notifyDataSetChanged()
                            }
                            ModelStatus.ENABLED -> {
                                // Unpicking: remove returns this same value, which goes back to
                                // NORMAL; image and price keep their last shown values.
                                selectedModelsMap.remove(data.id)?.let { previousPick ->
                                    previousPick.status = ModelStatus.NORMAL
                                }
                                dataCombination()
                                //刷新数据
                                currentStockMode = currentGoodsModel()
                                //刷新数据
                                tvStock.text = "0"
                                goodsModelsAdapter.notifyDataSetChanged()
                            }
                            else -> {
                            }
                        }

                    }
                }

            })
            rcvModels.adapter = goodsModelsAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // After super.onStart the window height is forced to 60% of the screen; for example, a
        // 2000 px screen gives 1200 px.
        window?.attributes?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance)*0.6f).toInt()
    }

    override fun setUiBeforShow() {

    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.img_down_arrow -> dismiss()
                R.id.tv_just_buy -> {
                    // Zero or a reset stock count blocks the order and shows the warning instead.
                    if(tvStock.text.toString().toLong() > 0 ){
                        goodsDetail?.let { goodsDetail ->
                            currentStockMode?.let { stockMode ->
                                dismiss()
                                // The stock entry in goodsStockModelList is filled in place with
                                // the product's name, type, platform and delivery data before
                                // jump; a null marketName becomes "".
                                stockMode.goodsName = goodsDetail.name
                                stockMode.type = goodsDetail.type.toInt()
                                stockMode.platform = goodsDetail.platform
                                stockMode.deliveryType = goodsDetail.deliveryType
                                stockMode.marketName = goodsDetail.marketName ?: ""
                                mOrderImp.jump(stockMode)
                            }
                        }
                    }else{
                        //商品数量 库存都减为0
                        BoxLifeToast.warn("请选择完整属性")
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * 数据数据加工,转为所需要的数据格式
     * @param data
     */
    private fun convrt(data: MutableList<GoodsModels>) {
        // Example: groups Color [Red, Blue] and Size [L] become Title(Color, 0), Red, Blue,
        // Title(Size, 1), L, with every value given index i and rated by check.
        dataList.clear()
        for (i in 0 until data.size) {
            val goodsModels = data[i]
            dataList.add(GoodsModelsTitle(goodsModels.name, i))
            for (s in goodsModels.values) {
                dataList.add(check(GoodsModelsContent(i, s, ModelStatus.UNABLED)))
            }
        }
    }
    /**
     * 检查每个商品属性 在库存商品属性列表中是否存在
     */
    private fun check(content: GoodsModelsContent): GoodsModelsContent {
        // A value is NORMAL only if some stock sku holds it as a whole "-"-separated part, e.g.
        // "Red" matches sku "Red-L", but "L" does not match "Red-XL".
        content.status = ModelStatus.UNABLED
        for (mode in goodsStockModelList) {
            if ("-${mode.sku}-".contains("-${content.content}-")) {
                content.status = ModelStatus.NORMAL
                break
            }
        }
        return content
    }

    /**
     * 每次修改选中的商品 属性，剔除无效属性
     */
    private fun dataCombination() {
        // Re-rates every value not picked: a value stays NORMAL only if some stock holding the
        // picks of the other groups also contains it. Picked values keep their status.
        for (data in dataList) {
            if (data !is GoodsModelsContent) continue
                // A picked value is skipped so it keeps ENABLED.
                if (selectedModelsMap[data.id] === data) continue
                    data.status = ModelStatus.UNABLED
            val pass = filter(data.id)
            // When no stock holds those picks, this value is disabled and the loop moves on.
            if (pass.isEmpty()) {
                data.status = ModelStatus.UNABLED
                continue
            }
            // Example: stocks Red-L, Blue-L and Red-XL with picks Red and L. For the value XL,
            // filter drops the Size pick, leaving Red-L and Red-XL, and Red-XL contains XL, so XL
            // stays NORMAL.
            var isExit = false
            for (mode in pass) {
                if ("-${mode.sku}-".contains("-${data.content}-")) {
                    isExit = true
                }
            }
            if (isExit) {
                data.status = ModelStatus.NORMAL
            } else {
                data.status = ModelStatus.UNABLED
            }

        }
    }

    /**
     * 筛选出包含全部已选属性的库存商品
     */
    private fun filter(except: Int = -1): MutableList<Stock2> {
        // Returns stock entries whose sku holds every picked value (but the except group's) as a
        // whole "-"-separated part; with nothing picked, every entry passes.
        val pass = mutableListOf<Stock2>()
        // Contents of all picks outside the except group; a null entry adds nothing.
        val list = mutableListOf<String>()
        for ((key, value) in selectedModelsMap) {
            if (key != except) value?.let {
                list.add(it.content)
            }

        }
        for (data in goodsStockModelList) {
            var isExit = true
            for (d in list) {
                if (!"-${data.sku}-".contains("-$d-")) {
                    isExit = false
                }
            }
            if (isExit) {
                pass.add(data)
            }
        }
        return pass
    }

    /**
     * 按已选属性拼出 sku，查找对应的库存商品
     */
    private fun currentGoodsModel(): Stock2? {
        // Joins the picked contents in the map's iteration order: the key-0 value is written bare
        // and every other value gets a leading "-", so picks {0: Red, 1: L} give "Red-L".
        val sb = StringBuffer()
        for ((id, value) in selectedModelsMap) {
            value?.let {
                if (id == 0) {
                    sb.append(it.content)
                } else {
                    sb.append("-"+it.content)
                }
            }
        }
        // With nothing picked there is no sku to match.
        if (sb.isEmpty()) {
            return null
        }
        // An exact equality match, so a pick set missing any group matches no entry and yields
        // null.
        for (stockMode in goodsStockModelList) {
            if (stockMode.sku == sb.toString()) {
                return stockMode
            }
        }
        return null
    }
}
