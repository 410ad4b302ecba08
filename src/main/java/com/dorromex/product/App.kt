/*
 * Keeps a process-wide handle to the Application and a list of the activities that are alive.
 * onCreate stores the instance and initialises the utility helper and the event bus. It then
 * registers lifecycle callbacks that add each created activity once and remove it when it is
 * destroyed, so other code can check which screens are open.
 */
package com.dorromex.product

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dorromex.product.utils.utilcode.Utils
import com.jeremyliao.liveeventbus.LiveEventBus

class App : Application() {

    //打开的页面, 由 ActivityUtils 关闭
    val activities = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        // getInstance returns null until this line has run.
        instance = this
        Utils.init(this)
        LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(false)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = addActivity(activity)
            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun addActivity(activity: Activity) {
        // The contains check stops duplicates when addActivity is also called directly.
        if (!activities.contains(activity)) activities.add(activity)
    }

    companion object {
        private var instance: App? = null

        @JvmStatic
        fun getInstance(): App? = instance
    }
}
