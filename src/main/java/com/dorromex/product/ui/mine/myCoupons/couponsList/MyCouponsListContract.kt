/*
 * Pairs an empty View interface with a Presenter bound to that View type.
 */
package com.dorromex.product.ui.mine.myCoupons.couponsList

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface MyCouponsListContract {

    interface View : IBaseView {

    }

    interface Presenter : IPresenter<View> {

    }
}
