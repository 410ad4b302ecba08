/*
 * Shows one tab of the user's messages as a paged list, fetched on the first lazy load, on
 * pull-to-refresh and on load-more. The page counter p and the showLoading flag are shared by the
 * listeners and getMessageList, so each listener sets them before it calls that method. Each page
 * is handed to setupData along with dataArr and the adapter, and tapping a row opens that message
 * in NewsInfoActivity.
 */
package com.dorromex.product.ui.mine.myNews.newsList

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.product.R
import com.dorromex.product.base.BaseKFragment
import com.dorromex.product.bean.MessageListBean
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.mine.myNews.NewsInfoActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.widget.finishAll
import com.dorromex.product.utils.ext.widget.setEmptyData
import com.dorromex.product.utils.ext.widget.setupData
import com.dorromex.product.utils.ext.widget.PAGE_SIZE
import com.mufeng.utils.ext.GsonUtils
import com.mufeng.utils.ext.fillIntentArguments
import com.mufeng.utils.ext.removeAllAnimation
import com.mufeng.utils.ext.toJson
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyNewsListFragment() : BaseKFragment() ,MyNewsListContract.View{

    var dataArr =ArrayList<MessageListBean.Message>()

    lateinit var adapter:MyNewsListItemAdapter

    /**
     * Page number sent as pageNum, starting at 1; refresh resets it to 1 and load-more advances
     * it.
     */
    private var p = 1

    /**
     * Passed to the network callback; it is true only until the first refresh or load-more, since
     * both listeners set it to false.
     */
    private var showLoading:Boolean = true

    /**
     * Tab taken from the arguments: 0 asks for message type 1, and any other value asks for type
     * 2.
     */
    private var mNowTab:Int = 0
    companion object {
        /**
         * Stores the tab under the key tab, which initView reads back with requireArguments, so a
         * fragment built without this factory fails there.
         */
        fun getInstance(tab: Int): MyNewsListFragment {
            val fragment = MyNewsListFragment()
            val bundle = Bundle()
            bundle.run {
                putInt("tab", tab)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    override fun initView() {
        mNowTab = requireArguments().getInt("tab")

        adapter = MyNewsListItemAdapter(dataArr)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(mContext)

            removeAllAnimation()
            this.adapter = this@MyNewsListFragment.adapter
            this@MyNewsListFragment.adapter.setEmptyData()
            // The tapped message goes into the intent under the key message for NewsInfoActivity.
            this@MyNewsListFragment.adapter.setOnItemClickListener { adapter, view, position ->
                var message = this@MyNewsListFragment.adapter.getItem(position)
                Intent(this@MyNewsListFragment.activity, NewsInfoActivity::class.java).fillIntentArguments(
                    "message" to message
                ).run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this) }

            }
        }


        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).run {
            // Refresh starts over from page 1 with showLoading off.
            setOnRefreshListener {
                p = 1
                showLoading = false
                getMessageList()
            }
            setOnLoadMoreListener {
                // Load-more asks for the next page with the same tab.
                p++
                showLoading = false
                getMessageList()
            }
        }


    }

    /**
     * The first fetch runs here with p still 1 and showLoading still true.
     */
    override fun lazyLoad() {
        getMessageList()
    }

    override fun onFail(msg: String) {
    }

    /**
     * Builds the request from the current state, so p and showLoading must be set first; for
     * example, mNowTab 1 and p 3 ask for message type 2, page 3, PAGE_SIZE items.
     */
    private fun getMessageList()
    {
        var params = mutableMapOf<String, Any?>()
        params["token"] = LoginUtils.getToken()
        params["messageType"] = if(mNowTab==0) 1 else 2
        params["pageSize"] = PAGE_SIZE
        params["pageNum"] = p
        Net.post(
            mContext,UrlUtils.getMessageList,params, object : Net.Callback(mContext,showLoading){
                override fun onSuccess(data: Any?, info: String?) {
                    var bean =
                        data?.let { GsonUtils.INSTANCE.fromJson(data.toJson(), MessageListBean::class.java) }
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setupData(bean?.list, dataArr, adapter, p)
                }
                override fun onError(apiException: Throwable?) {
                    // On error the refresh and load-more indicators are stopped and the list is left
                    // as it is; a failed page is asked for again on the next load-more.
                    if (p > 1) p--
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishAll()
                }
            }
        )
    }

}
