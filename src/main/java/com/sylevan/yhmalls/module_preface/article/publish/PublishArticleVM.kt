/*
 * Publishing view model whose createRepo hands back the single PrefaceRepo object, so all
 * instances share one repository.
 */
package com.sylevan.yhmalls.module_preface.article.publish

import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_preface.api.PrefaceRepo

class PublishArticleVM : BaseLiveVM<PrefaceRepo>() {
    override fun createRepo(): PrefaceRepo {
        return PrefaceRepo
    }
}
