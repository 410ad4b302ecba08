/*
 * Declares the profile screen's view and presenter types, which add no members to their base
 * interfaces.
 */
package com.dorromex.product.ui.mine.personInfo

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface PersonInfoContract {
    interface View : IBaseView {}
    interface Presenter : IPresenter<View> {}

}
