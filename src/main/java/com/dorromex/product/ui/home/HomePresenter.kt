/*
 * Fetches every skill category for the home screen by posting the stored login token. It hands the
 * parsed list to the attached view, or passes the error message to onFail.
 */
package com.dorromex.product.ui.home

import android.content.Context
import com.alibaba.fastjson.JSON
import com.dorromex.product.base.BaseKPresenter
import com.dorromex.product.bean.SkillCateBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.ParameterizedTypeImpl

class HomePresenter(context: Context) :
    BaseKPresenter<HomeContract.View>(context), HomeContract.Presenter {
    //获取所有技能分类
    override fun getAllSkill() {
        val map = HashMap<String, Any>()
        map["token"] = LoginUtils.getToken()
        Net.post(mContext, UrlUtils.getAllSkill, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                // The response data is written back to JSON with fastjson and then parsed by Gson
                // as a list of SkillCateBean. If no view is attached, the result is dropped.
                mRootView?.getAllSkill(
                    GsonUtils.INSTANCE.fromJson(
                        JSON.toJSONString(data),
                        ParameterizedTypeImpl(SkillCateBean::class.java)
                    ) as List<SkillCateBean>
                )
            }

            override fun onError(apiException: Throwable?) {
                // A null exception or a null message reaches the view as the text "null".
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }
}
