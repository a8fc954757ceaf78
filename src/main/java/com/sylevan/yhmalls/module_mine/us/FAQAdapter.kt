/*
 * Adapter that inflates item_faq for each CommonProblem in the given list and binds only the
 * entry's title into tv_what. convert does nothing when either the holder or the item is null, so
 * a null entry is left with the layout's default text.
 */
package com.sylevan.yhmalls.module_mine.us

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R

class FAQAdapter(data: List<CommonProblem>?) : BaseQuickAdapter<CommonProblem, BaseViewHolder>(R.layout.item_faq, data) {
    override fun convert(helper: BaseViewHolder?, item: CommonProblem?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_what, item.title)
        }
    }
}
