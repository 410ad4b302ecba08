/*
 * Declares add-comment View and Presenter types, adding nothing beyond IBaseView and
 * IPresenter<View>.
 */
package com.dorromex.product.ui.order.comment

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface AddCommentContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View>
}
