/*
 * Holds the watch history as an in-memory list of films and reports each insert and removal index
 * to registered observers. It persists the whole list as JSON in CoreMMKV, keyed by the class
 * name, which read() and write() share. Unlike the favorites list, its observer has no change
 * callback. A clone gets an empty observer set.
 */
package com.priroren.kxssp.entity

import android.os.Parcelable
import com.mivono.data_core.helper.GsonHelper
import com.mivono.data_core.share.CoreMMKV
import kotlinx.parcelize.Parcelize

@Parcelize
class FilmHistory : ArrayList<FilmImp>(), Parcelable {

    companion object : JsonParceler<FilmHistory>(FilmHistory::class.java, ::FilmHistory) {

        fun read (): FilmHistory {
            val json = CoreMMKV.mmkv.decodeString(FilmHistory::class.java.name, "")
            return when {
                json.isNullOrEmpty() -> FilmHistory()
                else ->  GsonHelper.toEntity(json, FilmHistory::class.java) ?: FilmHistory()
            }

        }
    }

    private var observers: HashSet<HistoryObserver> = HashSet()

    override fun add(element: FilmImp): Boolean {
        val result = super.add(element)
        observers.forEach {
            // The index refers to the list after the append, so the first film added to an empty
            // history is reported as 0.
            it.onItemInsert(size - 1)
        }

        return result
    }

    override fun removeAt(index: Int): FilmImp {
        val result = super.removeAt(index)
        observers.forEach {
            // Observers get the same index that was passed in, which is where the film sat before
            // removal.
            it.onItemRemove(index)
        }
        return result
    }

    override fun add(index: Int, element: FilmImp) {
        super.add(index, element)

        observers.forEach {
            it.onItemInsert(index)
        }
    }

    fun registerObserver(observer: HistoryObserver) {
        observers.add(observer)
    }

    fun unregister(observer: HistoryObserver) {
        observers.remove(observer)
    }

    fun clearObservers() {
        observers.clear()
    }

    public override fun clone(): FilmHistory {
        val clone = super.clone() as FilmHistory
        // super.clone() shares the original's set; the clone gets its own, empty one.
        clone.observers = HashSet()
        return clone
    }

    fun write() {
        CoreMMKV.mmkv.encode(FilmHistory::class.java.name, GsonHelper.toJson(this))
    }

    interface HistoryObserver {
        fun onItemInsert(index: Int)
        fun onItemRemove(index: Int)
    }

    override fun describeContents(): Int {
        return 0
    }
}
