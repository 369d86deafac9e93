/*
 * Exposes Android's phone and email regular expressions as strings. @JvmField makes them plain
 * static fields for Java callers.
 */
package validation

import android.util.Patterns

object ValidationPatterns {
    @JvmField
    val phonePattern = Patterns.PHONE.pattern()
    @JvmField
    val emailPattern = Patterns.EMAIL_ADDRESS.pattern()
}
