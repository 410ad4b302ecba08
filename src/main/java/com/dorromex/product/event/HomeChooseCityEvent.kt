package com.dorromex.product.event

//首页选择城市: 城市名和区县名
data class HomeChooseCityEvent(val city: String, val area: String)
