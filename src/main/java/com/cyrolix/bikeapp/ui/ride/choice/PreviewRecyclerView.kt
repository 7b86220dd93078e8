/*
 * A RecyclerView that pages one item at a time, with neighbouring items peeking in at the edges.
 * It lays out horizontally or vertically depending on XML attributes. A PagerSnapHelper subclass
 * passes each snap view it finds to snapPosition. snapPosition updates currentItem and notifies
 * the listeners only when the position changes. Padding of peek plus margin on both ends, with
 * clipToPadding off, leaves room for the neighbours to show.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cyrolix.bikeapp.R

class PreviewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var currentItem = 0
        private set
    val listeners = mutableListOf<OnSnapPositionChangeListener>()
    val cardMargin: Int
    val cardPreview: Int
    var snapHelper: SnapHelper
    var layoutManager: LinearLayoutManager

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PreviewRecyclerView,
            defStyleAttr, 0
        )

        cardMargin = typedArray.getDimensionPixelSize(R.styleable.PreviewRecyclerView_elementMargin, 0)
        cardPreview = typedArray.getDimensionPixelSize(R.styleable.PreviewRecyclerView_elementPeek, 0)
        val overlap = typedArray.getDimensionPixelSize(R.styleable.PreviewRecyclerView_elementOverlap, 0)
        // Only the value of LinearLayoutManager.VERTICAL selects vertical layout. Any other value,
        // including the default 0, gives horizontal.
        val orientation = if (typedArray.getInteger(R.styleable.PreviewRecyclerView_orientation, 0) == LinearLayoutManager.VERTICAL) {
            LinearLayoutManager.VERTICAL
        } else {
            LinearLayoutManager.HORIZONTAL
        }

        typedArray.recycle()

        snapHelper = scrollTo()
        snapHelper.attachToRecyclerView(this)

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            addItemDecoration(HorizontalMarginDecorator(cardMargin, overlap))
        } else {
            addItemDecoration(
                VerticalMarginDecorator(cardMargin, overlap).apply {
                    this.sideMargin = cardMargin
                    this.overlap = overlap
                }
            )
        }

        // The manager is kept in a LinearLayoutManager-typed field, so scrolling and getPosition
        // calls use it directly.
        this.layoutManager = LinearLayoutManager(context, orientation, false)
        setLayoutManager(this.layoutManager)
        clipToPadding = false

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // With margin 8 and peek 24, the left and right padding are each 32 and the bottom is
            // 16, while the top is left unchanged.
            setPadding(cardPreview + cardMargin, paddingTop, cardPreview + cardMargin, cardMargin * 2)
        } else {
            setPadding(0, paddingTop + cardPreview + cardMargin, 0, cardPreview + cardMargin)
        }
    }

    override fun scrollToPosition(position: Int) {
        this.layoutManager.scrollToPosition(position)
    }

    // Pager snapping that reports each newly snapped item to the listeners
    private fun scrollTo() = object : PagerSnapHelper() {
        // Every search for a snap view also updates currentItem and may notify listeners as a side
        // effect.
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val snapView = super.findSnapView(layoutManager)
            snapView?.let { snapPosition(it) }
            return snapView
        }
    }

    /**
     * Reading this property runs the overridden findSnapView, so it can fire listeners. It returns
     * -1 when there is no snap view, for example with no items.
     */
    val snappedPosition: Int
        get() {
            snapHelper.findSnapView(this.layoutManager)?.let {
                return this.layoutManager.getPosition(it)
            }
            return -1
        }

    fun snapPosition(view: View) {
        val layoutManager = this.layoutManager
        val pos = layoutManager.getPosition(view)
        // currentItem starts at 0, so the first snap onto item 0 notifies no one.
        if (currentItem != pos) {
            currentItem = pos
            listeners.forEach { it.onSnap(currentItem) }
        }
    }
}

/**
 * Declared as a fun interface so a lambda can be added to listeners.
 */
fun interface OnSnapPositionChangeListener {
    fun onSnap(position: Int)
}
