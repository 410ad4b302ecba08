package com.dorromex.product.net

object UrlUtils {
    //服务器地址可由系统属性设置
        val domain: String = System.getProperty("dorromex.domain", "https://api.example/stage-api/api/")

        val host: String = System.getProperty("dorromex.host", "http://api.example/stage-api/")

    val doc1 = "http://privacy.example/"

    val websocket: String = System.getProperty("dorromex.websocket", "ws://203.0.113.10:8019/app/webSocket/")

    //获取城市列表
    val city = domain + "PublicApi/city"

    //注册
    val register = domain + "forecustomer/registerCustomer"

    //登录
    val login = domain + "forecustomer/customerLogin"

    //微信登录
    val wxCodeCustomer = domain + "forecustomer/wxCodeCustomer"
    //抖音登录
    val dyCodeCustomer = domain + "forecustomer/dyCodeCustomer"

    //忘记密码
    val changePwd = domain + "forecustomer/forgetPassword"

    //验证码
    val smsCode = domain + "personalCenter/sendMessage"

    //全部技能分类
//大类别ID   类别等级  客户或技工端

    val getAllSkill = domain + "auxiliary/getAllSkill"

    //首页广告列表
//图片位置
    val getBannerList = domain + "picture/getPictureList"

    //服务详情
    val getSkillDetail = domain + "auxiliary/getSkillDetail"

    //查询地址
    val getLocationId = domain + "auxiliary/location"

    //高德地图定位 地址解析
    val getAddressMapInfo = domain + "addressInfo/getAddressMapInfo"

    //新增或者更新常用地址
    val insertAddressInfo = domain + "addressInfo/insertAddressInfo"

    //获取省
    val getProvince = domain + "auxiliary/getProvince"

    //获取城市
//上级编码
    val getCity = domain + "auxiliary/getCity"

    //获取区县
//地区编码
    val getCountry = domain + "auxiliary/getCountry"

    //查询常用地址列表
    val getAddressList = domain + "addressInfo/getAddressList"

    //删除常用地址
    val delAddressInfo = domain + "addressInfo/delAddressInfo"

    //提交订单基础费用信息
    val confirmOrderInit = domain + "order/confirmOrderInit"

    //查询文本内容（根据文本内容ID，直接到对应字典里面去找即可  ）
    val getTextDetail = domain + "context/getTextDetail" //获取文本内容

    //计算附加费用
    val calOrderTotalFee = domain + "order/calOrderTotalFee"

    //查询明细和各项费用
    val getOrderMasterDetailFee = domain + "order/getOrderMasterDetailFee"

    //更改订单状态
    val getConfirmPay = domain + "order/getConfirmPay"

    //客户端 查询客户自己的数据详情
    val getCustomerData = domain + "personalCenter/getCustomerData"

    //客户修改昵称
    val updateCustomerNickName = domain + "personalCenter/updateCustomerNickName"

    //跳转  关于我们

    val getAboutUs = domain + "about/getAboutUs"

    //获取服务电话

    val getServicePhone = domain + "context/getServicePhone"
    //客户换绑手机号码
// 手机号码
//验证码
    val bindNewMobileCustomer = domain + "personalCenter/bindNewMobileCustomer"

    //用户修改密码
    val updateCustomerPwd = domain + "personalCenter/updateCustomerPwd"

    //根据 参数获取优惠券列表 最新的（为领取的列表）
    val getCouponList = domain + "coupon/getCouponList"

    //根据客户ID 获取客户所有优惠券
    val getCustomerCouponInfo = domain + "coupon/getCustomerCouponInfo"

    //根据客户查询消息提醒
//页
    val getMessageList = domain + "appMessage/getMessageList"

    //查询订单列表
    val getOrderMasterList = domain + "order/getOrderMasterList"

    //取消订单
//订单ID
    val cancelOrderInfo = domain + "order/cancelOrderInfo"

    //订单完成，等待评论
    val orderComplete = domain + "order/orderComplete"

    //创建补费订单 和 减费订单
//id
//金额
//补费订单和 减费订单
    val createExtraFeeOrder = domain + "order/createExtraFeeOrder"

    //订单投诉（预留接口）
    val pubComplain = domain + "orderComplain/pubComplain"

    //订单评论初始返回
    val prepComment = domain + "orderComment/prepComment"

    //提交评论
//订单ID
//星级评价（1-5）
//评论标签  逗号分隔标签
//评论内容
    val pubComment = domain + "orderComment/pubComment"

    //查询 订单的基本信息
    val getOrderMasterDetail = domain + "order/getOrderMasterDetail"

    //客户查询聊天记录
    val workerChat = domain + "chat/workerChat"
}
