/*
 * Home screen contract: the presenter exposes getAllSkill, and the view has a method of the same
 * name that takes a list of skill categories.
 */
package com.dorromex.product.ui.home

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter
import com.dorromex.product.bean.SkillCateBean

interface HomeContract {

    interface View : IBaseView {
        //所有技能分类
        fun getAllSkill(data: List<SkillCateBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getAllSkill()
    }
}
