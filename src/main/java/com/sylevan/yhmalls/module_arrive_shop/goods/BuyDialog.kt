/*
 * Bottom-sheet dialog where the user picks one value per spec group of a goods item, sets a
 * quantity and goes on to order it. convrt flattens the models JSON into dataList: a title row per
 * group, each followed by its values. GoodsModelsAdapter draws that list in a wrapping flexbox.
 * selectedModelsMap holds the chosen value per group. After each change, dataCombination greys out
 * values that no stock entry can combine with the other groups' choices, and currentGoodsModel
 * looks up the stock entry whose sku equals the joined choices. That entry, kept in
 * currentStockMode, and the stock number in tvStock decide whether the buy button opens
 * OrderActivity.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BlGoodStock
import com.sylevan.yhmalls.baselib.bean.GoodsDetail
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.BigdecimalUtils
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.gson.GsonUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsModels
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsModelsContent
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsModelsTitle
import com.sylevan.yhmalls.module_arrive_shop.bean.ModelStatus
import com.sylevan.yhmalls.module_arrive_shop.goods.adapter.GoodsModelsAdapter
import com.sylevan.yhmalls.module_arrive_shop.order.OrderActivity

public class BuyDialog(context: Context, var goodsDetail: GoodsDetail,promoteId:Long) : BottomBaseDialog<BuyDialog>(context),
    View.OnClickListener {


    /**
     * Spec groups parsed from goodsDetail.models; a group's list index becomes the id of every
     * value row built from it.
     */
    private val goodsModelList: MutableList<GoodsModels> = mutableListOf()
    /**
     * Stock entries of the goods; each sku is a dash-joined string of values, matched segment by
     * segment through skuHas.
     */
    private val goodsStockModelList: MutableList<BlGoodStock> = mutableListOf()
    /**
     * Flat adapter rows, GoodsModelsTitle and GoodsModelsContent objects in group order; the
     * adapter and the click handler both index it by position.
     */
    private var dataList: MutableList<Any> = mutableListOf()
    /**
     * Chosen value per group, keyed by group index, so picking a value replaces the earlier pick
     * of its group; picked rows carry status ENABLED.
     */
    private val selectedModelsMap = HashMap<Int, GoodsModelsContent>()

    val priceColor = Color.parseColor("#ff1010")
    private lateinit var tvStock: TextView
    /**
     * Purchase quantity; the minus button never takes it below 1.
     */
    private var mNums: Int = 1;
    private lateinit var tvNums: TextView

    /**
     * Sent to OrderActivity as the "goodsId" extra.
     */
    private var mPromoteId:Long = -1


    init {
        mPromoteId = promoteId
    }

    override fun setUiBeforShow() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_size_layout, null, false)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        if (view == null) return
        val goodsImg = view.findViewById<View>(R.id.sdv) as RoundedImageView
        tvStock = view.findViewById<View>(R.id.tv_ziti_kucun) as TextView
        val tvPrice = view.findViewById<View>(R.id.tv_price) as SpanTextView
        val tvRiS = view.findViewById<View>(R.id.tv_ris) as TextView
        val tvOriginPrice = view.findViewById<View>(R.id.tv_origin_price) as TextView
        (view.findViewById<View>(R.id.tv_add) as TextView).setOnClickListener(ClickProxy(this))
        (view.findViewById<View>(R.id.tv_sub) as TextView).setOnClickListener(ClickProxy(this))
        (view.findViewById<View>(R.id.tv_just_buy) as TextView).setOnClickListener(ClickProxy(this))
        tvNums = view.findViewById<View>(R.id.tv_nums) as TextView
        tvNums.setText(mNums.toString())
        (view.findViewById<View>(R.id.img_down_arrow) as ImageView).setOnClickListener(ClickProxy(this))
        // With a shop coupon, promotePrice minus the coupon quota is shown as the subsidized price
        // and the full promotePrice appears struck through; without one, only the in-store price
        // is shown and the original-price view is hidden.
        goodsDetail.goShopCoupon?.let { shopCoupon ->
            tvRiS.setText("补贴价")
            // The rounded text must contain a '.', since it[1] is read; for example "49.90" shows
            // "49" at the default size and "." and "90" at size 14 in priceColor.
            BigdecimalUtils.roundByScale(
                goodsDetail.promotePrice-shopCoupon.quota
            ).split(".").let {
                tvPrice.clearText()
                tvPrice.addText(it[0])
                    .addDiffSizeText(".", priceColor, 14)
                    .addDiffSizeText(it[1], priceColor, 14)
            }
            tvOriginPrice.visibility = View.VISIBLE
            tvOriginPrice.text = "￥" + BigdecimalUtils.roundByScale(goodsDetail.promotePrice)
            setMiddleLine(tvOriginPrice)
        } ?: kotlin.run {

            tvRiS.setText("到店价")
            BigdecimalUtils.roundByScale(
                goodsDetail.promotePrice
            ).split(".").let {
                tvPrice.clearText()
                tvPrice.addText(it[0])
                    .addDiffSizeText(".", priceColor, 14)
                    .addDiffSizeText(it[1], priceColor, 14)
            }
            tvOriginPrice.visibility = View.GONE
        }
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance, goodsDetail.mainImg, goodsImg)
        val rcvModels = view.findViewById<View>(R.id.rcv_models) as RecyclerView
        // Wrapping row layout, so value rows flow left to right and break onto new lines.
        val flexboxLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        rcvModels.layoutManager = flexboxLayoutManager

        //库存数据
        // Stock entries must be loaded before convrt runs, since check() reads goodsStockModelList
        // to set each value's status.
        goodsStockModelList.clear()
        goodsStockModelList.addAll(goodsDetail.blGoodStockList)

        //规格数据
        val json = goodsDetail.models
        goodsModelList.clear()
        goodsModelList.addAll(GsonUtil.jsonToArrayList(json, GoodsModels::class.java))

        convrt(goodsModelList)
        // Preselection: each value still selectable when the loop reaches it is picked in turn,
        // replacing any earlier pick in its group, and dataCombination then re-greys later values
        // against the picks so far. The dialog therefore opens with, in each group, the last value
        // that was selectable at its turn, and with the stock and image of the matching entry if
        // currentGoodsModel finds one.
        for (datum in dataList) {
            if (datum is GoodsModelsContent) {
                if (datum.status != ModelStatus.UNABLED) {
                    datum?.let {
                        it.status = ModelStatus.ENABLED
                        // Setting the replaced pick back to NORMAL keeps a single ENABLED value
                        // per group; dataCombination then recomputes that value's status.
                        if (selectedModelsMap.containsKey(datum.id)) {
                            val clickContent: GoodsModelsContent? =
                                selectedModelsMap.remove(datum.id)
                            clickContent?.status = ModelStatus.NORMAL
                        }
                        selectedModelsMap[datum.id] = datum

                        dataCombination()

                        //匹配规格
                        currentStockMode = currentGoodsModel()
                        currentStockMode?.let {
                            if (it.img.isNotEmpty() && it.img != "") {
                                ImageLoaderManager.getInstance()
                                    .load(BaseApplication.instance, it.img, goodsImg)
                            }
                            tvStock.text = it.stock.toString()
                        }
                    }
                }
            }
        }

        val goodsModelsAdapter = GoodsModelsAdapter(dataList)
        goodsModelsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {

                    // Tapping a NORMAL value picks it, and tapping the picked (ENABLED) value
                    // clears its group. Greyed UNABLED values ignore taps.
                    R.id.tv_models_content -> {
                        val data = dataList[position]
                        if (data is GoodsModelsContent) {
                            data?.let {
                                when (it.status) {
                                    ModelStatus.NORMAL -> {
                                        //重新选择，切库存不为0的
                                        it.status = ModelStatus.ENABLED
                                        if (selectedModelsMap.containsKey(it.id)) {
                                            val clickContent: GoodsModelsContent? =
                                                selectedModelsMap.remove(it.id)
                                            clickContent?.status = ModelStatus.NORMAL

                                        }

                                        selectedModelsMap[it.id] = data
                                        //重新组装数据
                                        dataCombination()

                                        //获取条件之下的规格（商品）
                                        currentStockMode = currentGoodsModel()
                                        // The stock text is reset to "0" so that, when no stock
                                        // entry matches, the buy button shows the warning instead
                                        // of ordering.
                                        tvStock.text = "0"
                                        currentStockMode?.let { modes ->
                                            if (modes.img.isNotEmpty() && modes.img != "") {
                                                ImageLoaderManager.getInstance().load(
                                                    BaseApplication.instance,
                                                    modes.img,
                                                    goodsImg
                                                )
                                            }
                                            tvStock.text = modes.stock.toString()
                                        }
                                        // Every row is redrawn, since dataCombination may change
                                        // the status of any value.
                                        goodsModelsAdapter.notifyDataSetChanged()

                                    }

                                    ModelStatus.ENABLED -> {
                                        // The removed entry is the tapped value itself, which goes
                                        // back to NORMAL and leaves its group with no pick.
                                        if (selectedModelsMap.containsKey(it.id)) {
                                            //切换，切库存不为0的
                                            val clickContent: GoodsModelsContent? =
                                                selectedModelsMap.remove(it.id)
                                            clickContent?.status = ModelStatus.NORMAL

                                        }

                                        dataCombination()

                                        //获取条件之下的规格（商品）
                                        currentStockMode = currentGoodsModel()
                                        // Stock "0" blocks buying until the group is picked again,
                                        // whatever currentStockMode now holds.
                                        tvStock.text = "0"
                                        goodsModelsAdapter.notifyDataSetChanged()
                                    }

                                    else -> {

                                    }
                                }

                            }

                        }


                    }
                }
            }

        })
        rcvModels.adapter = goodsModelsAdapter


    }

    /**
     * Stock entry matching the full current selection, or null; the buy button reads its id for
     * the "stockId" extra.
     */
    private var currentStockMode: BlGoodStock? = null

    override fun onStart() {
        super.onStart()
        //设置窗口高度为屏幕高度60%
        val window = window
        if (window != null) {
            val params: WindowManager.LayoutParams? = window.attributes
            params?.height = (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.img_down_arrow -> {
                dismiss()
            }

            R.id.tv_add -> {
                tvNums.setText((++mNums).toString())
            }

            R.id.tv_sub -> {
                if (mNums <= 1) return
                tvNums.setText((--mNums).toString())

            }

            R.id.tv_just_buy -> {

                //判断是否登录
                if (!AppUtil.isLogin()){
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }

                // Buying depends on the shown stock number, which the tap handlers reset to "0"
                // whenever a selection changes; the text must parse as a Long. A positive stock
                // with a null currentStockMode does nothing.
                val stock = tvStock.text.toString()
                if (stock.trim().toLong()>0) {


                    //传递购买的东西到下一个页面

                    //提交订单
                    currentStockMode?.let {
                        // OrderActivity gets the promote id as "goodsId", the matched stock
                        // entry's id as "stockId" and the main image as "icon".
                        val intent: Intent = Intent(context, OrderActivity::class.java)
                        intent.putExtra("goodsId", mPromoteId)
                        intent.putExtra("stockId", it.id)
                        intent.putExtra("icon",goodsDetail.mainImg)
                        context.startActivity(intent)
                        dismiss()
                    }


                }else{
                    BoxLifeToast.warn("请选择完整属性")
                }
            }
        }
    }

    //规格分组数据处理，本地规格数据
    private fun convrt(list: MutableList<GoodsModels>) {
        // Rebuilds dataList from the parsed groups; each content row's id is its group index, and
        // check sets its starting status. For example, color [red, blue] and size [XL] give title
        // 0, red, blue, title 1, XL, with value ids 0, 0, 1.
        dataList.clear()
        for (i in list.indices) {
            dataList.add(GoodsModelsTitle(list[i].name, i + 0))
            for (componentListPos in list[i].values.indices) {
                dataList.add(
                    check(
                        GoodsModelsContent(
                            i,
                            list[i].values[componentListPos],
                            ModelStatus.UNABLED
                        )
                    )
                )
            }
        }
    }

    //重新分组
    /**
     * 库存为前提
     *
     * @param data
     */
    private fun check(data: GoodsModelsContent): GoodsModelsContent {
        // A value starts UNABLED and becomes NORMAL once any stock sku holds it as a segment; the
        // labeled return stops the scan at the first match.
        data.status = ModelStatus.UNABLED
        run lit@{
            goodsStockModelList.forEach {
                if (skuHas(it.sku, data.content)) {
                    data.status = ModelStatus.NORMAL
                    return@lit
                }
            }
        }
        return data
    }


    /**
     * 数据重新组装
     */
    private fun dataCombination() {
        //选择之后，其他id
        //获取点中之后，还剩下的模型
        for (datum in dataList) {

            if (datum is GoodsModelsContent) {
                // The identity check skips the row stored as its group's pick, so it stays
                // ENABLED; every other value is recomputed from scratch. filterExcept ignores the
                // row's own group, so sibling values stay selectable as alternatives.
                if (selectedModelsMap[datum.id] === datum) {
                    continue
                }
                datum.status = ModelStatus.UNABLED
                // filterExcept：返回包含其他组全部已选规格的库存
                val filterMerchandises = filterExcept(datum.id)
                // If no stock entry holds the other groups' selected values, this value is greyed
                // and the loop moves on.
                if (filterMerchandises.isEmpty()) {
                    datum.status = ModelStatus.UNABLED
                    continue
                }
                //前提filterMerchandises，不管是不是当前库存下的规格不处理，所以不能用过滤器
                //如果全部和filterMerchandises的商品名称相同就不置灰。大家都算是一样的商品，只有部分不同肯定就不置灰。
                var isEnable: Boolean = false
                //匹配是否是这个规格

                run lit@{
                    filterMerchandises.forEach {
                        if (skuHas(it.sku, datum.content)) {
                            isEnable = true
                            return@lit
                        }
                    }
                }
                // For example, with red picked in group 0 and skus "red-XL" and "blue-L", XL stays
                // NORMAL and L becomes UNABLED.
                datum.status = if(isEnable) ModelStatus.NORMAL else ModelStatus.UNABLED
            }
        }

    }


    /**
     * Returns stock entries whose sku holds every picked value; unlike filterExcept, it leaves no
     * group out.
     */
    private fun filter(): List<BlGoodStock> {
        val outData = mutableListOf<BlGoodStock>()

        //获取选中的模型
        val selectModels = mutableListOf<String>()
        selectedModelsMap.entries.forEach {
            val values = it.value
            values?.let { _data ->
                selectModels.add(_data.content)
            }

        }
        goodsStockModelList.forEach {
            var canAdd = true;
            for (models in selectModels) {
                if (!skuHas(it.sku, models)) {
                    canAdd = false
                }
            }
            if (canAdd) {
                outData.add(it)
            }
        }
        return outData
    }

    /**
     * Keeps stock entries holding every picked value except the pick of group id; with nothing
     * picked, all entries are kept.
     */
    private fun filterExcept(id: Int): List<BlGoodStock> =
        goodsStockModelList.filter { stock ->
            selectedModelsMap.entries.all { it.key == id || skuHas(stock.sku, it.value.content) }
        }

    /**
     * Both sides are wrapped in dashes so only a whole segment matches: sku "red-XL" holds "XL"
     * ("-red-XL-" contains "-XL-") but not "L".
     */
    private fun skuHas(sku: String, value: String): Boolean =
        "-$sku-".contains("-$value-")


    //获取当前规格
    private fun currentGoodsModel(): BlGoodStock? {
        // Joins the picks in the map's entry iteration order, group 0's value without a leading
        // dash and the others after a "-". It returns the stock entry whose sku equals that string
        // exactly; for example, red in group 0 and XL in group 1 give "red-XL".
        val sb: StringBuffer = StringBuffer()
        selectedModelsMap.entries.forEach {
            val pos = it.key
            val values: GoodsModelsContent? = it.value
            values?.let {
                if (pos == 0) {
                    sb.append(it?.content)
                }else{
                    sb.append("-"+it?.content)
                }
            }
        }
        // With nothing picked, no lookup is made and null is returned.
        if (sb.isEmpty()) return null
        goodsStockModelList.forEach {
            if (it.sku.contentEquals(sb)){
                return it
            }
        }
        return null

    }

    /**
     * 设置textView中间划线
     *
     * @param textview 需要设置的textview
     */
    private fun setMiddleLine(textview: TextView?) {
        if(textview==null) return
        val paint = textview.paint
        if (paint != null) {
            // Assigning the flags replaces all earlier paint flags with anti-aliasing plus
            // strike-through, which draws a line through the text.
            paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }

    }

}
