package com.priroren.kxssp.entity

import android.os.Parcelable
import com.bytedance.sdk.dp.DPDrama
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilmImp(
    var itemType: Int, var timeStamp: Long = 0L
) : DPDrama(), Parcelable {

    /**
     * Copies the drama's fields through its chained setters; itemType defaults to 1 and timeStamp
     * stays 0.
     */
    constructor(drama: DPDrama, itemType: Int = 1) : this(itemType) {
        this.index(drama.index)
            .id(drama.id)
            .coverImage(drama.coverImage)
            .total(drama.total)
            .status(drama.status)
            .desc(drama.desc)
            .type(drama.type)
            .title(drama.title)
            .scriptAuthor(drama.scriptAuthor)
            .scriptName(drama.scriptName)
        this.itemType = itemType
    }

    /**
     * Items with the same id are equal whatever their itemType or timeStamp, so list lookups match
     * by id alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        when (other) {
            is FilmImp -> {
                if (other.id == this.id) return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun itemType(itemType : Int): FilmImp {
        this.itemType = itemType
        return this
    }

    fun time(time : Long): FilmImp {
        this.timeStamp = time
        return this
    }

    /**
     * The generated code sees only itemType and timeStamp, not the drama's own fields (id, title and
     * the rest), so the item travels as its JSON, as the film lists store it.
     */
    companion object : JsonParceler<FilmImp>(FilmImp::class.java)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the two local fields appear here.
     */
    override fun toString(): String {
        return "FilmImp(itemType=$itemType, timeStamp=$timeStamp)"
    }
}
