/*
 * Opens the MMKV instance with ID "CoreMMKV" as a callable factory.
 */
package com.mivono.data_core.share

import com.tencent.mmkv.MMKV

object CoreMMKVFactory : () -> MMKV? {

    override fun invoke(): MMKV = MMKV.mmkvWithID("CoreMMKV")

}
