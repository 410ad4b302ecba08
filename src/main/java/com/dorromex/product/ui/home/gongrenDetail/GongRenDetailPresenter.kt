/*
 * Presenter for the GongRenDetail contract that adds nothing beyond BaseKPresenter's view
 * attachment.
 */
package com.dorromex.product.ui.home.gongrenDetail

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class GongRenDetailPresenter(context: Context) :
    BaseKPresenter<GongRenDetailContract.View>(context), GongRenDetailContract.Presenter {

}
