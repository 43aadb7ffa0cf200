package cn.teldatro.youxuanapp.common.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/**
 * A picker list: the item nearest the centre snaps to it, and each laid-out item is handed to the
 * Transformer with its offset from the centre (0 at the centre, -1/1 half the list away).
 */
class TransformationLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    interface Transformer {
        fun transform(manager: TransformationLayoutManager?, item: View, f: Float)
    }

    private val snapHelper = LinearSnapHelper()

    private var transformer: Transformer? = null

    private var recyclerView: RecyclerView? = null

    fun setItemTransformer(transformer: Transformer?) {
        this.transformer = transformer
        transformChildren()
    }

    /**
     * Uses this manager for the list and pads it by half its size, so the first and the last item
     * can reach the centre.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = this
        recyclerView.clipToPadding = false
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val half = if (orientation == VERTICAL) v.height / 2 else v.width / 2
            val item = if (childCount > 0) getChildAt(0) else null
            val itemHalf = item?.let { if (orientation == VERTICAL) it.height / 2 else it.width / 2 } ?: 0
            val pad = max(0, half - itemHalf)
            if (orientation == VERTICAL && (v.paddingTop != pad || v.paddingBottom != pad)) {
                v.post { v.setPadding(v.paddingLeft, pad, v.paddingRight, pad) }
            } else if (orientation == HORIZONTAL && (v.paddingLeft != pad || v.paddingRight != pad)) {
                v.post { v.setPadding(pad, v.paddingTop, pad, v.paddingBottom) }
            }
        }
    }

    /**
     * The adapter position of the item at the centre, or 0 when nothing is laid out.
     */
    fun getCurrentPosition(): Int {
        val view = snapHelper.findSnapView(this) ?: return 0
        return getPosition(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        transformChildren()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        transformChildren()
        return scrolled
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        transformChildren()
        return scrolled
    }

    private fun transformChildren() {
        val t = transformer ?: return
        val vertical = orientation == VERTICAL
        val center = if (vertical) height / 2f else width / 2f
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = if (vertical) {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            } else {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            }
            val f = ((childCenter - center) / center).coerceIn(-1f, 1f)
            t.transform(this, child, if (abs(f) < 1e-3f) 0f else f)
        }
    }
}
