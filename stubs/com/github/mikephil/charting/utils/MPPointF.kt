// Stand-in for MPAndroidChart (JitPack only, not served here): a point (marker offsets).
package com.github.mikephil.charting.utils

class MPPointF(@JvmField var x: Float, @JvmField var y: Float)
