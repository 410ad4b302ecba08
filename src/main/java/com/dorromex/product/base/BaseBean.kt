package com.dorromex.product.base

//接口返回的外层结构: code 200 为成功
class BaseBean<T>(
    var code: Int = 0,
    var info: String? = null,
    var msg: String? = null,
    var data: T? = null
)
