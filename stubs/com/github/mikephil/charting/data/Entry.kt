// Stand-in for MPAndroidChart (JitPack only, not served here): chart entries (x, y).
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)
