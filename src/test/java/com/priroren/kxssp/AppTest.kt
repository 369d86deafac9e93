/*
 * Checks that a new App start rebuilds the process-wide state (request headers, access key, user,
 * common config) from storage that outlives it, and that logout removes the key header and uid
 * both at once and after a restart. restart() wipes every in-memory holder, then makes an App,
 * gives it the Robolectric base context and calls onCreate. Anything the assertions then find must
 * have come from what onCreate read back from storage.
 */
package com.priroren.kxssp

import android.content.Context
import android.content.ContextWrapper
import com.mivono.data_core.interceptor.Common
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.application.App
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.User
import com.priroren.kxssp.global.GlobalInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /** Forgets what the process held and starts a new App on the same storage. */
    private fun restart() {
        // These holders are emptied so that the values asserted after restart can only come from
        // App.onCreate reading storage again, not from what this process still holds.
        Common.headers.clear()
        GlobalInstance.accessKey = null
        GlobalInstance.user = null
        GlobalInstance.commonConfig = null
        // With the handle dropped, onCreate has to open the store again, and the test reads
        // CoreMMKV.mmkv straight after restart.
        CoreMMKV.mmkv = null
        val app = App()
        // attachBaseContext is protected in ContextWrapper, so it is reached by reflection. The
        // App gets the same base context the framework would attach before onCreate.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, RuntimeEnvironment.getApplication().baseContext)
        app.onCreate()
    }

    @Test
    fun restartRestoresKeyUserAndConfig() {
        CoreMMKV.mmkv.encode("accessKey", "k_42_abc")
        // A key App never reads: finding it after restart shows the store itself was reopened, not
        // emptied.
        CoreMMKV.mmkv.encode("probe", "kept")
        User(id = 42, nickName = "n").save()
        CommonConfig(marketReview = true, boxCountdown = 60).save()
        restart()
        assertEquals("kept", CoreMMKV.mmkv.decodeString("probe", null))
        assertEquals("k_42_abc", Common.headers["accessKey"])
        // Both the saved key and the saved user carry 42, so this only shows the uid is back as
        // the string "42".
        assertEquals("42", GlobalInstance.uid)
        assertEquals("n", GlobalInstance.user?.nickName)
        assertEquals(60, GlobalInstance.commonConfig?.boxCountdown)
        assertEquals("com.priroren.kxssp", Common.headers["packageName"])
    }

    @Test
    fun logoutDropsKeyHeaderAndUid() {
        GlobalInstance.accessKey = "k_7_x"
        GlobalInstance.logout()
        assertNull(Common.headers["accessKey"])
        // After logout the uid is the empty string, not null. The restart below shows the logout
        // reached storage as well as memory.
        assertEquals("", GlobalInstance.uid)
        restart()
        assertEquals("", GlobalInstance.uid)
    }
}
