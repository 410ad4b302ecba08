// Stand-in for the social library's platform list (WeChat / Alipay; a device service, not rebuilt).
package com.yin.sociallibrary.config

enum class PlatformType { WEIXIN, ALI }
