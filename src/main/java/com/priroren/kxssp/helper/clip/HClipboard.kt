package com.priroren.kxssp.helper.clip

import android.content.ClipboardManager
import android.content.Context
import com.priroren.kxssp.application.App

/** The invite code a shared invite link left on the clipboard (its code= part, or the whole text), or null. */
object HClipboard {
    fun getInviteCode(): String? {
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        return clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.substringAfter("code=")?.trim()
    }
}
