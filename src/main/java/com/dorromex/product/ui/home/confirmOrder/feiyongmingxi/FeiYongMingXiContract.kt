/*
 * Empty view and presenter contract for the FeiYongMingXi screen, built on IBaseView and
 * IPresenter.
 */
package com.dorromex.product.ui.home.confirmOrder.feiyongmingxi

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface FeiYongMingXiContract {
    interface View : IBaseView{

    }

    interface Presenter : IPresenter<View>{

    }

}
