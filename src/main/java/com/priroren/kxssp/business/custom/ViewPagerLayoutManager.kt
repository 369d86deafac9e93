/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager and reports paging events to a
 * StateCallback. A PagerSnapHelper is created in init and attached to whichever RecyclerView the
 * manager joins, and the child attach listener is moved onto that same view. Each scroll step
 * stores its delta in mScrolledDistance, which the detach callback reads to pick a direction. When
 * scrolling goes idle, the snapped position is reported through onItemChanged.
 */
package com.priroren.kxssp.business.custom

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import animation.LogUtil
import app.callback.StateCallback

class ViewPagerLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var mPagerSnapHelper: PagerSnapHelper? = null // 页面帮助类

    private var pageListener: StateCallback? = null // 页面变化监听器
    private var mRecyclerView: RecyclerView? = null // 幻灯片视图
    /**
     * Holds the last delta passed to scrollHorizontallyBy or scrollVerticallyBy; its sign picks
     * the flag sent to onStatusChanged.
     */
    private var mScrolledDistance: Int = 0 // 滚动距离

    init {// 初始化辅助类
        initSnapHelper()
    }

    // 附加监听器
    private val attachListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {// 当孩子被附加到窗口时
                // Fires onCompleted only when the attached view is the sole child, for example the
                // first page laid out into an empty list.
                if (pageListener != null && childCount == 1) {// 页面变化监听器不为空且子项为1
                    pageListener?.onCompleted()// 回调页面变化监听器
                }
            }

            // Reports the detached view's position with true when the last delta was zero or
            // positive, and false when it was negative.
            override fun onChildViewDetachedFromWindow(view: View) {// 当子视图从窗口分离时
                // 右滑
                if (mScrolledDistance >= 0) pageListener?.onStatusChanged(true, getPosition(view))
                // 左滑
                else pageListener?.onStatusChanged(false, getPosition(view))
            }
        }

    fun setPageListener(listener: StateCallback?) {// 设置页面变化监听器
        pageListener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {// 当附加到窗口时
        super.onAttachedToWindow(view)// 调用父类的方法
        mPagerSnapHelper?.attachToRecyclerView(view)// 将视图附加到幻灯片RecyclerView
        // Removes the listener from any RecyclerView held before, so reattaching never leaves it
        // registered twice or left on an old view.
        mRecyclerView?.removeOnChildAttachStateChangeListener(attachListener)
        mRecyclerView = view// 将RecyclerView赋值给幻灯片视图
        mRecyclerView?.addOnChildAttachStateChangeListener(attachListener)// 添加子视图变化监听器
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {// 当子视图布局时
        super.onLayoutChildren(recycler, state)// 调用父类方法
    }

    override fun onScrollStateChanged(state: Int) {// 当滚动状态改变时
        when (state) {
            // Returns without a callback when the snap helper finds no view, as in an empty list.
            RecyclerView.SCROLL_STATE_IDLE -> {// 静止状态

                // 获取滑动停止的子项position
                val positionIdle = getPosition(mPagerSnapHelper?.findSnapView(this) ?: return)
                LogUtil.logWarning(
                    """
                    ViewPagerLayoutManager.onScrollStateChanged.SCROLL_STATE_IDLE
                    positionIdle=$positionIdle
                    childCount=$childCount
                    itemCount=$itemCount
                """.trimIndent()
                )
                // Notifies only when a listener is set and one or two children are attached; the
                // second argument marks the last item, e.g. positionIdle 4 with itemCount 5 gives
                // true.
                if (pageListener == null || (childCount != 1 && childCount != 2)) return

                pageListener?.onItemChanged(positionIdle, positionIdle == itemCount - 1)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {// 拖动状态
                getPosition(mPagerSnapHelper?.findSnapView(this) ?: return)
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {// 惯性滑动状态
                // 获取滑动停止的子项position
                getPosition(mPagerSnapHelper?.findSnapView(this) ?: return)
            }
        }
    }

    /**
     * 初始化PagerSnapHelper以实现滚动效果
     */
    private fun initSnapHelper() {
        mPagerSnapHelper = PagerSnapHelper()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {// 当水平滚动时
        // Each call overwrites the field, so only the latest step's delta is kept.
        mScrolledDistance = dx
        return super.scrollHorizontallyBy(dx, recycler, state)// 调用父类的方法
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {// 当垂直滚动时
        // Works the same as the horizontal case; which of the two runs depends on the manager's
        // orientation.
        mScrolledDistance = dy
        return super.scrollVerticallyBy(dy, recycler, state)// 调用父类的方法
    }
}
