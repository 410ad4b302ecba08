/*
 * Keeps one string key per app event, so the code that posts an event and the code that listens
 * for it use the same constant; keys are case-sensitive and mix cases.
 */
package com.dorromex.product.event

object EventKey {
    //选择地址
    const val CHOOSE_ADDRESS_EVENT="choose_address_event"

    //首页选择城市
    const val HOME_CHOOSE_CITY_EVENT="home_choose_city_event"

    //新增或修改开取联系人
    const val ADD_OR_UPDATE_ADDRESS_EVENT="ADD_OR_UPDATE_ADDRESS_EVENT"

//确认订单选择地址
    const val CONFIRM_ORDER_CHOOSE_ADDRESS="confirm_order_choose_address"

    //选择优惠券
    const val CHOOSE_COUPON="CHOOSE_COUPON"

    //领到券成功
    const val COUPON_RECEIVED_SUCCESSFULLY="coupon_received_successfully"

    //客户端接收聊天消息
    const val RECEIVER_CHAT_MESSAGE="receiver_chat_message"

    //订单头部卡片点击事件
    const val ORDER_OPTIONS="ORDER_OPTIONS"
}
