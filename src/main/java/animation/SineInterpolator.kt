/*
 * Maps animation progress to a fraction that rises from 0 to 1 and falls back to 0, so an
 * animation that uses it ends each cycle where it began.
 */
package animation

import android.animation.TimeInterpolator

class SineInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val DOUBLE = 6
        val durReduceRate = 0.33333334f
        // Input below 1/3 follows a half sine rising from 0 to 1 (1/6 gives 0.5). From 1/3 up to 1
        // a squared half sine falls from 1 to 0. Input of exactly 1, or outside that range, gives
        // 0.
        return if (input * DOUBLE >= 0 && input * DOUBLE < (1 - (1 - durReduceRate)) * DOUBLE) {
            (0.5f * Math.sin((3.1416f / (durReduceRate * DOUBLE) * (DOUBLE * input - (durReduceRate * DOUBLE) / 2)).toDouble()) + 0.5f).toFloat()
        } else if (input * DOUBLE >= (1 - (1 - durReduceRate)) * DOUBLE && input * DOUBLE < 6f) {
            Math.pow(
                0.5f * Math.sin(
                    (3.1416f / ((1 - durReduceRate) * DOUBLE) * (DOUBLE * input - (3 - durReduceRate) * DOUBLE / 2)).toDouble()
                ) + 0.5f,
                2.0
            ).toFloat()
        } else {
            0f
        }
    }
}
