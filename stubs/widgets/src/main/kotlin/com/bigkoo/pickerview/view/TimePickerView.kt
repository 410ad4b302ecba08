// Stand-in for Android-PickerView's TimePickerView (not served by any registry): year..second wheels kept inside
// the builder's date range; returnData() hands the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view

import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions
import java.util.Calendar

class TimePickerView(options: PickerOptions) :
    BasePickerView(options, listOf("year", "month", "day", "hour", "min", "second")) {
    private val columns = listOf("year", "month", "day", "hour", "min", "second").map { wheels[it] }
    private val start = fields(options.startDate ?: Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) })
    private val end = fields(options.endDate ?: Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) })
    private val value = fields(options.date ?: Calendar.getInstance())
    private val low = IntArray(6)

    init {
        columns.forEachIndexed { f, w ->
            w ?: return@forEachIndexed
            style(w, f)
            w.visibility = if (options.type.getOrElse(f) { false }) View.VISIBLE else View.GONE
            w.setOnItemSelectedListener { index -> value[f] = low[f] + index; refresh(f + 1) }
        }
        refresh(0)
    }

    private fun fields(c: Calendar) = intArrayOf(
        c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH],
        c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], c[Calendar.SECOND]
    )

    private fun daysIn(year: Int, month: Int) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Recomputes each column's range (narrowed at the range's ends) and refills the wheels from column [from] on. */
    private fun refresh(from: Int) {
        var atStart = true
        var atEnd = true
        for (f in 0..5) {
            var lo = when (f) { 0 -> start[0]; 1, 2 -> 1; else -> 0 }
            var hi = when (f) { 0 -> end[0]; 1 -> 12; 2 -> daysIn(value[0], value[1]); 3 -> 23; else -> 59 }
            if (atStart) lo = maxOf(lo, start[f])
            if (atEnd) hi = minOf(hi, end[f])
            if (hi < lo) hi = lo
            value[f] = value[f].coerceIn(lo, hi)
            low[f] = lo
            if (f >= from) columns[f]?.let { w ->
                w.setItems((lo..hi).map { if (f < 3) it.toString() else String.format("%02d", it) })
                w.currentItem = value[f] - lo
            }
            atStart = atStart && value[f] == start[f]
            atEnd = atEnd && value[f] == end[f]
        }
    }

    override fun returnData() {
        val c = Calendar.getInstance().apply {
            clear()
            set(value[0], value[1] - 1, value[2], value[3], value[4], value[5])
        }
        // As in the options picker, the view argument is always null here. The real picker passes
        // the clicked confirm view.
        options.timeSelectListener?.onTimeSelect(c.time, null)
    }
}
