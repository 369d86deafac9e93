/*
 * Keeps home data in memory and persists selected values in MMKV. These are the step value under
 * "stepRed", one set of unlocked drama ids per user under "dramaUnlockList_" plus the user id, and
 * the home entity under its class name. Setters and cachedHome change memory only; nothing reaches
 * storage until the matching save method is called.
 */
package app.data

import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.entity.HomeEntity

object HomeCache {
    val instance get() = this

    /**
     * This value is never loaded from MMKV here, so it stays null until a caller assigns it.
     */
    var cachedHome: HomeEntity? = null
    /**
     * The saved value, 5.0 until one is saved.
     */
    private var stepRed = CoreMMKV.getMmkv().decodeDouble("stepRed", 5.0)

    fun setStepRed(stepRed: Double) {
        this.stepRed = stepRed
    }

    fun getStepRed(): Double {
        return stepRed
    }

    fun saveStepRed() {
        CoreMMKV.getMmkv().encode("stepRed", stepRed)
    }

    fun getHome(): HomeEntity? {
        return cachedHome
    }

    fun getDramaUnlockList(userId: Long): HashSet<String>? {
        // The safe cast yields null when nothing is stored and also when the decoded set is not a
        // HashSet.
        return CoreMMKV.getMmkv().decodeStringSet("dramaUnlockList_$userId") as? HashSet<String>
    }

    fun saveDramaUnlockList(userId: Long, dramaUnlockList: HashSet<String>) {
        CoreMMKV.getMmkv().encode("dramaUnlockList_$userId", dramaUnlockList)
    }

    /**
     * Merges into the stored set (a new one when none is stored). Duplicate ids collapse in the set.
     */
    fun addDramaUnlocks(userId: Long, dramaUnlockList: List<String>) {
        // Example: a stored set {"a"} merged with the list ["a","b"] is saved as {"a","b"}.
        val hashSet = getDramaUnlockList(userId) ?: HashSet()
        if (hashSet != null) {
            for (drama in dramaUnlockList) {
                hashSet.add(drama)
            }
            saveDramaUnlockList(userId, hashSet)
        }
    }

    fun saveHome() {
        // Call this after assigning cachedHome; it writes whatever value cachedHome holds at the
        // time of the call.
        CoreMMKV.getMmkv().encode(HomeEntity::class.java.name, cachedHome)
    }
}
