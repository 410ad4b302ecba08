/*
 * Joins BaseKPresenter with AddCommentContract.Presenter; it declares no members, so all behaviour
 * is inherited.
 */
package com.dorromex.product.ui.order.comment

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class AddCommentPresenter(context: Context) : BaseKPresenter<AddCommentContract.View>(context), AddCommentContract.Presenter
