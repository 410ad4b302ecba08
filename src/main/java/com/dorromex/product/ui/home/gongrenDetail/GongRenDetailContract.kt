/*
 * Empty view and presenter contract for the GongRenDetail screen, over IBaseView and IPresenter.
 */
package com.dorromex.product.ui.home.gongrenDetail

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface GongRenDetailContract {
    interface View : IBaseView {

    }

    interface Presenter : IPresenter<View> {

    }

}
