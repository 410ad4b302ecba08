/*
 * Base fragment that inflates the subclass layout, calls initView once the view exists, and runs
 * lazyLoad at most once, when the view has been created and the fragment is marked visible to the
 * user. Either event can arrive first, so onViewCreated and setUserVisibleHint both re-check the
 * condition.
 */
package com.dorromex.product.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseKFragment : Fragment() {

    lateinit var mContext: Context

    private var isViewPrepared = false
    /**
     * Set before lazyLoad runs and never reset here, so a recreated view on the same instance does
     * not load again.
     */
    private var hasLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepared = true
        initView()
        lazyLoadIfVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoadIfVisible()
    }

    //页面可见且视图已创建时加载一次数据
    private fun lazyLoadIfVisible() {
        if (userVisibleHint && isViewPrepared && !hasLoaded) {
            hasLoaded = true
            lazyLoad()
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoad()
}
