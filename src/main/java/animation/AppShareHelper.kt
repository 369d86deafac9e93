/*
 * Decodes bitmaps from the app's bundled assets and checks whether specific external activities
 * can be launched, using the App singleton's resources and package manager. The two installed
 * checks each pass a fixed package and activity name to isIntentResolvable.
 */
package animation

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.priroren.kxssp.application.App
import java.io.IOException
import java.io.InputStream

object AppShareHelper {

    /**
     * Returns null if the asset can't be opened or decoded, because the IOException is printed and
     * not thrown. A null fileName throws through the non-null assertion.
     */
    fun loadAssetBitmap(fileName: String?): Bitmap? {
        val assets = App.instance.resources.assets
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            inputStream = assets.open(fileName!!)
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    fun isIntentResolvable(name: ComponentName): Boolean {
        val intent = Intent()
        intent.component = name
        // The intent names only a component, so any non-empty match means that exact activity is
        // present.
        val list = App.instance.packageManager.queryIntentActivities(
            intent, 0
        )
        return list.size > 0
    }

    fun isQqInstalled(): Boolean {
        return isIntentResolvable(ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))
    }

    fun isWeChatInstalled(): Boolean {
        return isIntentResolvable(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))
    }
}
