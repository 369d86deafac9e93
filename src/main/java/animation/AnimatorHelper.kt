/*
 * Starts looping property animations on a view and returns the running animator so the caller can
 * stop it later, for example through cancelAll. The three animations are a pulsing scale, a
 * keyframed scale-and-rotation wobble and a constant spin. Each start method builds, configures
 * and starts its animator before returning it. The variants that take a nullable view return null
 * and start nothing when the view is null. Every animator repeats forever, so none of them ends
 * unless it is cancelled.
 */
package animation

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.LinearInterpolator

object AnimatorHelper {
    /**
     * 使控件弹性闪烁
     */
    fun startPulse(view: View): Animator {
        // With SineInterpolator the fraction rises to 1 and falls back to 0 within each cycle, so
        // the view shrinks to 86% and returns to full size every 1250 ms with no snap on repeat.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.86f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.86f)
        // Repeat is set on the children because AnimatorSet has no repeat count of its own, so the
        // set never finishes and only cancel stops it.
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        val animatorSet = AnimatorSet()
        // The set passes its interpolator and duration down to each child when it starts.
        animatorSet.interpolator = SineInterpolator()
        animatorSet.duration = 1250
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        return animatorSet
    }

    /**
     * 使控件抖动
     */
    fun startWobble(
        v: View?,
        shrinkScale: Float,
        growScale: Float,
        degrees: Float,
        duration: Long
    ): ObjectAnimator? {
        // A null result is skipped by cancelAll, so callers can pass it along unchecked.
        if (null == v) {
            return null
        }
        // Scale goes 1, then shrinkScale at 25%, holds growScale from 50% to 75%, then back to 1.
        val rX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X, Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, shrinkScale),
            Keyframe.ofFloat(0.5f, growScale),
            Keyframe.ofFloat(0.75f, growScale),
            Keyframe.ofFloat(1f, 1f)
        )
        val rY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, shrinkScale),
            Keyframe.ofFloat(0.5f, growScale),
            Keyframe.ofFloat(0.75f, growScale),
            Keyframe.ofFloat(1f, 1f)
        )
        // Rotation alternates ±degrees every tenth and ends at 0, so each repeat starts without a jump.
        val roH = PropertyValuesHolder.ofKeyframe(
            View.ROTATION, Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -degrees),
            Keyframe.ofFloat(0.2f, degrees),
            Keyframe.ofFloat(0.3f, -degrees),
            Keyframe.ofFloat(0.4f, degrees),
            Keyframe.ofFloat(0.5f, -degrees),
            Keyframe.ofFloat(0.6f, degrees),
            Keyframe.ofFloat(0.7f, -degrees),
            Keyframe.ofFloat(0.8f, degrees),
            Keyframe.ofFloat(0.9f, -degrees),
            Keyframe.ofFloat(1f, 0f)
        )
        // One animator drives all three holders, so scale and rotation stay in step: with duration
        // 1000 the view reaches shrinkScale at 250 ms, and each rotation swing takes 100 ms.
        val wobbleAnim = ObjectAnimator.ofPropertyValuesHolder(v, rX, rY, roH)
        wobbleAnim.duration = duration
        wobbleAnim.repeatCount = ObjectAnimator.INFINITE
        wobbleAnim.start()
        return wobbleAnim
    }

    /**
     * Cancels each non-null animator and skips null entries, which is what the null-returning
     * start methods produce.
     */
    fun cancelAll(vararg animators: Animator?) {
        for (animator in animators) {
            if (null != animator) {
                animator.cancel()
            }
        }
    }

    /**
     * 使控件持续旋转
     */
    fun startRotation(view: View?): Animator? {
        if (null == view) {
            return null
        }
        // A single value animates from the rotation read at start up to 360, and from 0 the end
        // looks the same as the start, so the linear, infinite repeat gives a steady turn every
        // 5000 ms.
        val animator = ObjectAnimator.ofFloat(view, "rotation", 360f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = 5000
        animator.start()
        return animator
    }
}
