// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): up to three linked wheels
// (options1..options3); the second and third follow the choice in the ones before.
package com.bigkoo.pickerview.view

import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions

class OptionsPickerView<T>(options: PickerOptions) : BasePickerView(options, listOf("options1", "options2", "options3")) {
    private val w1 = wheels["options1"]
    private val w2 = wheels["options2"]
    private val w3 = wheels["options3"]
    private var items1: List<T> = emptyList()
    private var items2: List<List<T>>? = null
    private var items3: List<List<List<T>>>? = null

    init {
        listOf(w1, w2, w3).forEachIndexed { i, w -> w?.let { style(it, i) } }
        w1?.setOnItemSelectedListener { fill2(if (options.isRestoreItem) 0 else w2?.currentItem ?: 0); changed() }
        w2?.setOnItemSelectedListener { fill3(if (options.isRestoreItem) 0 else w3?.currentItem ?: 0); changed() }
        w3?.setOnItemSelectedListener { changed() }
    }

    /** Fills the wheels: options2Items[i] belongs to options1Items[i], options3Items[i][j] to options2Items[i][j]. */
    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>? = null, options3Items: List<List<List<T>>>? = null) {
        items1 = options1Items
        items2 = options2Items
        items3 = options3Items
        w2?.visibility = if (options2Items == null) View.GONE else View.VISIBLE
        w3?.visibility = if (options3Items == null) View.GONE else View.VISIBLE
        w1?.setItems(options1Items.map { it.toString() })
        w1?.currentItem = options.option1
        fill2(options.option2)
        w3?.currentItem = options.option3
    }

    private fun fill2(select: Int) {
        w2?.setItems(items2?.getOrNull(w1?.currentItem ?: 0)?.map { it.toString() } ?: emptyList())
        w2?.currentItem = select
        fill3(if (options.isRestoreItem) 0 else w3?.currentItem ?: 0)
    }

    private fun fill3(select: Int) {
        w3?.setItems(items3?.getOrNull(w1?.currentItem ?: 0)?.getOrNull(w2?.currentItem ?: 0)?.map { it.toString() } ?: emptyList())
        w3?.currentItem = select
    }

    private fun changed() {
        options.optionsSelectChangeListener?.onOptionsSelectChanged(w1?.currentItem ?: 0, w2?.currentItem ?: 0, w3?.currentItem ?: 0)
    }

    override fun returnData() {
        // This stub always passes null as the view. The real picker passes the view that was
        // clicked to confirm the choice.
        options.optionsSelectListener?.onOptionsSelect(w1?.currentItem ?: 0, w2?.currentItem ?: 0, w3?.currentItem ?: 0, null)
    }
}
