// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): the Builder that
// creates popups; each popup is shown with show() and closed with dismiss().
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.ImageViewerPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

class XPopup private constructor() {
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true

        fun dismissOnTouchOutside(value: Boolean): Builder {
            dismissOnTouchOutside = value
            return this
        }

        fun asLoading(title: CharSequence? = null): LoadingPopupView = setup(LoadingPopupView(context, title))

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            asConfirm(title, content, null, null, confirmListener, null, false)

        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = setup(
            ConfirmPopupView(context, title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel)
        )

        fun asCustom(popupView: BasePopupView): BasePopupView = setup(popupView)

        fun asImageViewer(srcView: ImageView?, url: Any?, imageLoader: XPopupImageLoader): ImageViewerPopupView =
            setup(ImageViewerPopupView(context, srcView, url, imageLoader))

        /**
         * Only the touch-outside setting reaches the popup in this stub, while the library's
         * Builder hands its whole set of popup options to the popup.
         */
        private fun <T : BasePopupView> setup(popup: T): T {
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            return popup
        }
    }
}
