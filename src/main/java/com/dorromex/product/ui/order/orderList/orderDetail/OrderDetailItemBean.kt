/*
 * Mutable title and detail pair; both start as empty strings, so a field left unset shows blank
 * text.
 */
package com.dorromex.product.ui.order.orderList.orderDetail

/**
 * 订单信息中的一行: 标题和内容
 */
class OrderDetailItemBean {
    var title = ""
    var detail = ""
}
