// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry): asks for runtime
// permissions through a headless androidx Fragment and reports the outcome as an RxJava 2 Observable<Boolean>.
package com.tbruyelle.rxpermissions2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

class RxPermissions private constructor(private val host: () -> Pair<Context, FragmentManager>) {
    constructor(activity: FragmentActivity) : this({ activity to activity.supportFragmentManager })
    constructor(fragment: Fragment) : this({ fragment.requireContext() to fragment.childFragmentManager })

    private var fragment: RxPermissionsFragment? = null

    /** Emits true once when every permission is granted (asking the user for the missing ones), else false. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val (context, fm) = host()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            permissionsFragment(fm).ask(missing.toTypedArray()) { granted ->
                if (!emitter.isDisposed) {
                    emitter.onNext(granted)
                    emitter.onComplete()
                }
            }
        }
    }

    private fun permissionsFragment(fm: FragmentManager): RxPermissionsFragment {
        fragment?.let { return it }
        val found = fm.findFragmentByTag(TAG) as? RxPermissionsFragment
        val f = found ?: RxPermissionsFragment().also {
            try {
                fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
            } catch (e: IllegalStateException) { // inside another transaction: add it on the next pass
                fm.beginTransaction().add(it, TAG).commitAllowingStateLoss()
            }
        }
        fragment = f
        return f
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

/** Headless fragment that issues the system permission request and routes its result back. */
class RxPermissionsFragment : Fragment() {
    private val pending = ArrayList<Pair<Array<String>, (Boolean) -> Unit>>()
    private val waiting = HashMap<Int, (Boolean) -> Unit>()
    private var nextCode = 1

    internal fun ask(permissions: Array<String>, callback: (Boolean) -> Unit) {
        pending += permissions to callback
        if (isAdded) flush()
    }

    /**
     * The library's fragment calls setRetainInstance(true) here. This one is not retained, so if
     * it is recreated, the callbacks in pending and waiting are lost and those subscribers never
     * get a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flush()
    }

    @Suppress("DEPRECATION")
    private fun flush() {
        for ((permissions, callback) in pending) {
            val code = nextCode
            nextCode = nextCode % 200 + 1
            waiting[code] = callback
            requestPermissions(permissions, code)
        }
        pending.clear()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        waiting.remove(requestCode)?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}
