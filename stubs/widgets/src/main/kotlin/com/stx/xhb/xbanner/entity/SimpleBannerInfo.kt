// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity, not served by any registry): base class of a
// banner item; XBanner hands each item to the app's loader as the model.
package com.stx.xhb.xbanner.entity

abstract class SimpleBannerInfo {
    /** The item's image source (URL, resource id, ...). */
    abstract fun getXBannerUrl(): Any?
}
