/*
 * Presenter for the coupon list screen that adds nothing to BaseKPresenter.
 */
package com.dorromex.product.ui.mine.myCoupons.couponsList

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class MyCouponsListPresenter(context: Context) : BaseKPresenter<MyCouponsListContract.View>(context),
    MyCouponsListContract.Presenter {

}
