/*
 * Defines the view/presenter pair for the address list; neither interface adds members beyond its
 * base.
 */
package com.dorromex.product.ui.mine.personInfo.address

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface AddressListContract {

    interface View : IBaseView {
    }

    interface Presenter : IPresenter<View>{

    }
}
