package com.mivono.data_core.database

import android.content.Context

/**
 * The app keeps no database of its own: nothing is opened here.
 */
object CoreDatabase {
    fun init(context: Context) {}
}
