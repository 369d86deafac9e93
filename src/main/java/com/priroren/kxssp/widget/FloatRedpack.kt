/*
 * A floating, draggable badge, forced to 100dp wide, that sweeps a circular progress arc over its
 * Lottie child once per timed step and counts steps up to maxStep. When the last step ends, it
 * starts a pulse on the breath image and reports completion. startStep configures and starts the
 * single reused ObjectAnimator, which drives the progress property; each progress write
 * invalidates the view, and dispatchDraw draws the arc. The animator's end callback advances
 * curStep and calls startStep again until maxStep is reached. Child views are looked up in
 * onAttachedToWindow, and touch handling drags the view and snaps it to a side edge.
 */
package com.priroren.kxssp.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimatorHelper
import app.format.CashFormatter
import com.airbnb.lottie.LottieAnimationView
import com.mivono.extension.clamp
import com.mivono.extension.view.dpToPxFloat
import com.mivono.extension.view.dpToPxInt
import com.mivono.extension.view.getScreenHeight
import com.mivono.extension.view.getScreenWidth
import com.priroren.kxssp.R
import kotlin.math.abs

class FloatRedpack @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFEDD7B")
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dpToPxInt(3)
    }
    /**
     * Bounds of the arc, taken from the Lottie child's position and inset 1.5dp on the left, top
     * and right.
     */
    private val arcRect = RectF()

    private var progressAnimator: ObjectAnimator? = null
    /**
     * Lazily builds one animator that drives progress from 0 to 1 through the setProgress setter;
     * it is created once and reused for every step.
     */
    private fun getAnimator(): ObjectAnimator? {
        if (progressAnimator == null)
            progressAnimator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        return progressAnimator
    }

    private var breathAnimator: Animator? = null
    /**
     * Stays null until breathImage has been found in onAttachedToWindow, so before that no pulse
     * is created or started.
     */
    private fun getBreathAnimator(): Animator? {
        if (breathAnimator == null)
            breathImage?.let { breathAnimator = AnimatorHelper.startPulse(it) }
        return breathAnimator
    }

    private var lottieView: LottieAnimationView? = null
    private var breathImage: ImageView? = null
    private var amountText: TextView? = null
    private var bonusText: TextView? = null
    private var stepText: TextView? = null

    /**
     * Fraction of the arc drawn; writing it redraws the view, so each animator frame sweeps
     * further, e.g. 0.25 draws 90 degrees.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * While set, the end callback returns at once, so a step that ends neither counts nor starts
     * the next step.
     */
    var paused = false

    var duration = 3000L
    var maxStep = 3
    /**
     * Steps finished so far; the label reads curStep/maxStep, e.g. 1/3 after the first step ends.
     */
    var curStep = 0

    var finishListener: () -> Unit = {}
    var stepFinishListener: () -> Unit = {}

    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        // Counts the finished step, then either replays Lottie and starts the next step without
        // resetting the count, or starts the pulse and calls finishListener. With maxStep 3, the
        // first two ends start steps two and three, and the third end finishes.
        override fun onAnimationEnd(animation: Animator) {
            if (paused) return
            curStep += 1
            if (curStep < maxStep) {
                lottieView?.playAnimation()
                startStep(duration, false, maxStep)
                stepFinishListener()
            } else {
                getBreathAnimator()?.start()
                finishListener()
            }
            // Also covers the final step, where startStep is not called to refresh the label.
            stepText?.text = "$curStep/$maxStep"
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }


    /**
     * True once curStep reaches maxStep; a maxStep of 0 or less makes it true before any step
     * runs.
     */
    fun isComplete() = curStep >= maxStep

    // True unless the progress animation is actively running and not paused
    fun isIdle() =
        getAnimator()?.isPaused == true || getAnimator()?.isStarted == false || getAnimator()?.isRunning != true || paused

    /**
     * The paused animator keeps its elapsed fraction, so resumeAnimation continues the arc from
     * where it stopped.
     */
    fun pauseAnimation() {
        getAnimator()?.pause()
        paused = true
    }

    fun resumeAnimation() {
        getAnimator()?.resume()
        paused = false
    }


    /**
     * Children are resolved here, once inflation has added them; until then every child reference
     * is null and each use skips its work.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lottieView = findViewById(R.id.redpack_animation)
        breathImage = findViewById(R.id.breath_image)
        amountText = findViewById(R.id.amount_text)
        bonusText = findViewById(R.id.bonus_text)
        stepText = findViewById(R.id.step_text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is always forced to exactly 100dp whatever the parent asks, while the height spec
        // passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(dpToPxInt(100).toInt(), MeasureSpec.EXACTLY), heightMeasureSpec)
        val offset = dpToPxFloat(1.5f)
        lottieView?.let { view ->
            arcRect.set(view.left + offset, view.top + offset, view.right - offset, view.bottom.toFloat())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val offset = dpToPxFloat(1.5f)
        lottieView?.let { view ->
            arcRect.set(view.left + offset, view.top + offset, view.right - offset, view.bottom.toFloat())
        }
    }

    /**
     * Drawing after super puts the arc over the children; it starts at three o'clock and sweeps
     * clockwise by progress times 360 degrees.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.drawArc(arcRect, 0f, progress * 360f, false, arcPaint)
    }


    /**
     * Raw screen position of the press, and the offset from the finger to the view's x and y.
     */
    var startX = 0f
    var startY = 0f
    var offsetX = 0f
    var offsetY = 0f

    /**
     * Receives the view's x and y after each drag move and on every frame of the snap animation.
     */
    var moveListener: (Float, Float) -> Unit = { _, _ -> }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                startY = event.rawY
                // The offset keeps the grab point: a view at x 100 pressed at raw 150 gives -50,
                // so a finger at 400 places the view at 350.
                offsetX = x - startX
                offsetY = y - startY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = event.rawX - startX
                val dY = event.rawY - startY
                // Moves within 20px of the press are left unhandled, so small jitter does not drag
                // the view.
                if (abs(dX) < 20f && abs(dY) < 20f) return false

                // Keeps the view fully inside the screen width, and vertically between one view
                // height from the top and one from the bottom.
                val newX = clamp(event.rawX + offsetX, 0f, (getScreenWidth() - this.width).toFloat())
                val newY = clamp(
                    event.rawY + offsetY, this.height.toFloat(), (getScreenHeight() - this.height).toFloat()
                )

                x = newX
                y = newY

                moveListener(x, y)
                true
            }
            MotionEvent.ACTION_UP -> {
                // A drag snaps to the nearer screen edge; a short tap counts as a click
                if (abs(event.rawX - startX) > 20f || abs(event.rawY - startY) > 20f) {
                    // Compares the finger with half the screen: screen 1080, width 300 gives 540,
                    // snapping to 0 or 780.
                    val snapX = if (event.rawX < getScreenWidth() / 2) 0 else (getScreenWidth() - this.width)
                    // Only x is animated, and the position is reported on each frame and at the
                    // end.
                    this.animate()
                        .x(snapX.toFloat())
                        .setUpdateListener { moveListener(x, y) }
                        .withEndAction { moveListener(x, y) }
                        .start()
                } else
                    this.performClick()
                // Consumed either way, so the gesture ends here.
                true
            }
            else -> {
                super.onTouchEvent(event)
            }
        }
    }

    /**
     * Each label is first reset to its base position and full opacity, so a repeated call restarts
     * it. It then floats up 20dp and fades to half opacity over 600ms before hiding and resetting
     * again.
     */
    fun showReward(amount: Int, bonus: Double) {
        amountText?.let { view ->
            view.translationY = 0f
            view.alpha = 1f
            view.text = "+${CashFormatter.formatCash3Int(amount)}元"
            view.visibility = VISIBLE
            view.animate().translationY(dpToPxFloat(-20f)).alpha(.5f).setDuration(600)
                .withEndAction { view.visibility = INVISIBLE; view.translationY = 0f; view.alpha = 1f }.start()
        }
        bonusText?.let { view ->
            view.translationY = 0f
            view.alpha = 1f
            view.text = "+${CashFormatter.formatCash2(bonus)}"
            view.visibility = VISIBLE
            // The bonus starts 500ms later, so the two labels rise one after the other.
            view.animate().translationY(dpToPxFloat(-20f)).alpha(.5f).setDuration(600).setStartDelay(500)
                .withEndAction { view.visibility = INVISIBLE; view.translationY = 0f; view.alpha = 1f }.start()
        }
    }

    /**
     * Runs one timed step; reset restarts the count at 0, otherwise curStep carries over, as when
     * the end callback chains the next step.
     */
    fun startStep(duration: Long, reset: Boolean, maxStep: Int) {
        this.maxStep = maxStep
        // Ends any running pulse, so a new round stops the breath image's animation.
        getBreathAnimator()?.end()
        if (reset) this.curStep = 0
        stepText?.text = "$curStep/$maxStep"
        this.maxStep = maxStep
        this.duration = duration
        // A restart runs the animator again, so an earlier pause no longer holds back its end.
        paused = false
        getAnimator()?.apply {
            // The one animator is reused, so listeners are cleared first: the running step's end()
            // then neither counts a step nor starts another, and the handler runs only once.
            removeAllListeners()
            if (isRunning) end()
            setDuration(duration)
            addListener(animatorListener)
            start()
        }
    }

}
