/*
 * Produces a request signature string. The fields are joined in the order version, appKey, token,
 * device model, brand, nonce, extra, which is not the parameter order. The device fields make the
 * result differ between phones.
 */
package app.signing

import android.os.Build
import android.util.Base64

/**
 * 签名辅助类
 */
object RequestSigner {

    // 默认版本
    private const val VERSION = 1

    /**
     * 将版本号、参数及设备型号、品牌以分隔符拼接后做Base64编码（NO_WRAP）
     */
    @JvmStatic
    fun sign(token: String, nonce: String, appKey: String, extra: String): String {
        return ("${VERSION}\u0001" +
                "${appKey}\u0001" +
                "${token}\u0001" +
                "${Build.MODEL}\u0001" +
                "${Build.BRAND}" + "\u0001" +
                "$nonce\u0001" +
                extra)
            .toByteArray()
            .run {
                Base64.encode(this, Base64.NO_WRAP)
            }.toString(Charsets.UTF_8)
    }
}
