/*
 * Mixes the four search-result delegates in one list, and each row is drawn by whichever
 * delegate's isForViewType accepts its type.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.bean.SearchResult

class SearchResultAdapter : MultiItemTypeAdapter<SearchResult> {

    constructor(context: Context, datas: MutableList<SearchResult>) : super(context, datas)

    /**
     * Only this constructor registers the delegates; the constructor that takes a Context
     * registers none.
     */
    constructor(list: List<SearchResult>):this(BaseApplication.instance,list as MutableList<SearchResult>){
        addItemViewDelegate(DelegateSearchMall())
        addItemViewDelegate(DelegateSearchShop())
        addItemViewDelegate(DelegateSearchBrand())
        addItemViewDelegate(DelegateSearchActivities())
    }
}
