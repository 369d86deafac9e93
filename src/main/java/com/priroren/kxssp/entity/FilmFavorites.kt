/*
 * Keeps the favorite films as a list that reports each insert, removal or in-place change to
 * registered observers. It also saves the whole list as JSON in CoreMMKV. read() and write() use
 * the class's name as the same storage key. Observers exist only in memory, and a clone starts
 * with none.
 */
package com.priroren.kxssp.entity

import android.os.Parcelable
import com.mivono.data_core.helper.GsonHelper
import com.mivono.data_core.share.CoreMMKV
import kotlinx.parcelize.Parcelize

@Parcelize
class FilmFavorites : ArrayList<FilmImp>(), Parcelable {

    companion object : JsonParceler<FilmFavorites>(FilmFavorites::class.java, ::FilmFavorites) {

        fun read (): FilmFavorites {
            val json = CoreMMKV.mmkv.decodeString(FilmFavorites::class.java.name, "")
            // A missing or empty stored string gives a new empty list, and so does JSON that
            // GsonHelper cannot turn into a list, so read() never returns null.
            return when {
                json.isNullOrEmpty() -> FilmFavorites()
                else ->  GsonHelper.toEntity(json, FilmFavorites::class.java) ?: FilmFavorites()
            }

        }
    }

    //收藏列表变化的观察者
    private var observers: HashSet<FavoriteObserver> = HashSet()

    override fun add(element: FilmImp): Boolean {
        val result = super.add(element)
        observers.forEach {
            // The element was appended, so its index is size - 1 after the add: a list of 3 grows
            // to 4 and observers hear index 3.
            it.onItemInsert(size - 1)
        }

        return result
    }

    override fun removeAt(index: Int): FilmImp {
        val result = super.removeAt(index)
        observers.forEach {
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

    fun registerObserver(observer: FavoriteObserver) {
        observers.add(observer)
    }

    fun unregister(observer: FavoriteObserver) {
        observers.remove(observer)
    }

    fun clearObservers() {
        observers.clear()
    }

    /**
     * Nothing is added or removed here; call it after editing the item at index in place so
     * observers refresh it.
     */
    fun notifyItemChanged(index: Int){
        observers.forEach {
            it.onItemChanged(index)
        }
    }

    public override fun clone(): FilmFavorites {
        val clone = super.clone() as FilmFavorites
        // super.clone() shares the original's set; the clone gets its own, empty one.
        clone.observers = HashSet()
        return clone
    }

    fun write() {
        CoreMMKV.mmkv.encode(FilmFavorites::class.java.name, GsonHelper.toJson(this))
    }

    interface FavoriteObserver {
        fun onItemInsert(index: Int)
        fun onItemRemove(index: Int)
        fun onItemChanged(index: Int)
    }

    override fun describeContents(): Int {
        return 0
    }
}
