/*
 * Adds no members: attachView and detachView, called by the activity, are inherited from its
 * supertypes.
 */
package com.dorromex.product.ui.order.cancenOrderYuanYin

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class CancelOrderYuanYinPresenter(context: Context) : BaseKPresenter<CancelOrderYuanYinContract.View>(context), CancelOrderYuanYinContract.Presenter {

}
