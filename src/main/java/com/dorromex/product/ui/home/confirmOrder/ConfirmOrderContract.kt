/*
 * Empty view and presenter contract for the confirm-order screen, resting on IBaseView and
 * IPresenter.
 */
package com.dorromex.product.ui.home.confirmOrder

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface ConfirmOrderContract {
    interface View : IBaseView{

    }

    interface Presenter : IPresenter<View>{

    }

}
