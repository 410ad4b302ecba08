/*
 * Declares a view contract that extends IBaseView and a presenter contract tied to that view, with
 * no members added.
 */
package com.dorromex.product.ui.mine.personInfo.address.addAddress

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface AddAddressContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View> {

    }

}
