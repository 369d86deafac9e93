/*
 * Generic single-layout RecyclerView adapter whose bind, partial-update, click and recycle
 * behaviour come from lambdas rather than subclass overrides. Assigning data replaces the whole
 * list and calls notifyDataSetChanged. Full binds call listener with the item at that position,
 * and binds with payloads go to payloadListener. The adapter itself is the click listener, and the
 * position arrives through the view's tag. BaseViewHolder caches findViewById results per id.
 */
package com.mivono.base.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates

open class BaseAdapter<T>(@LayoutRes var layoutId: Int) :
    RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>>(), View.OnClickListener {

    /**
     * The JvmName setters stop the property setters from clashing on the JVM with the explicit
     * setItemClickListener, setData and setPayloadListener functions below, which have the same
     * signatures.
     */
    @set:JvmName("updateItemClickListener")
    var itemClickListener: ((Int, View, T) -> Unit)? = null
    @set:JvmName("updateData")
    var data: List<T> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }
    var listener: (BaseViewHolder<T>.(T) -> Unit) = {}
    @set:JvmName("updatePayloadListener")
    var payloadListener: (BaseViewHolder<T>.(T, List<Any>) -> Unit) = { _, _ -> }
    var recyclerListener: (BaseViewHolder<T>.() -> Unit) = {}

    fun setData(list: List<T>) { data = list }
    fun setBindListener(bind: (BaseViewHolder<T>, T) -> Unit) { listener = bind }
    fun setItemClickListener(click: (Int, View, T) -> Unit) { itemClickListener = click }
    fun setPayloadListener(bind: (BaseViewHolder<T>, T, List<Any>) -> Unit) { payloadListener = bind }
    fun setRecycleListener(recycle: (BaseViewHolder<T>) -> Unit) { recyclerListener = recycle }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // The tag and click listener are set only when a click lambda exists. The tag holds the
        // position at bind time.
        if (itemClickListener != null) {
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(this)
        }
        listener(holder, data[position])
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. The super call ends up in the two-argument
        // onBindViewHolder above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloadListener(holder, data[position], payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Every new view gets this adapter as its click listener. onClick does nothing until
        // onBindViewHolder has stored an Int tag.
        view.setOnClickListener(this)
        return BaseViewHolder(view)
    }

    override fun onClick(v: View) {
        // The Int? check also lets a null tag through, and the safe cast then skips it. Tags of
        // any other type are ignored.
        if (v.tag is Int?) {
            (v.tag as? Int)?.let {
                itemClickListener?.invoke(it, v, data[it])
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        super.onViewRecycled(holder)
        recyclerListener.invoke(holder)
    }


    /**
     * base ViewHolder, caches found views by id
     */
    class BaseViewHolder<B>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val views = SparseArray<View>()

        /**
         * A failed lookup stores null, and the null check treats it as a miss. Ids that are absent
         * from itemView are therefore searched again on every call.
         */
        fun <V : View> findView(@IdRes id: Int): V? {
            var view: View? = views[id]
            if (view == null) {
                view = itemView.findViewById(id)
                views.put(id, view)
            }
            return view as? V
        }

        /**
         * Only ids that are found get cached. A found view that is not a TextView is cached but
         * left unchanged.
         */
        fun setTextById(@IdRes id: Int, text: String) {
            val view: View? = views[id]
            if (view != null) {
                if (view is TextView) {
                    view.text = text
                }
            } else {
                val found: View? = itemView.findViewById(id)
                if (found != null) {
                    views.put(id, found)
                    if (found is TextView) {
                        found.text = text
                    }
                }
            }

        }
    }
}
