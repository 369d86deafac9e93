package animation

import com.priroren.kxssp.application.App

/** The package names of the apps installed on the device (sent with the lock query). */
object AnimationRegistry {
    fun getNames(): List<String> = App.instance.packageManager.getInstalledPackages(0).map { it.packageName }
}
