/*
 * Plays the first instruction screen. On each resume it runs two messages in turn on the same
 * title view, and a finished message animation triggers the next through its end listener. After
 * the second message it hides the title and the region overlay and shows the build hint and the
 * next button. Meanwhile the clickable region blinks until onPause cancels the animation kept in
 * animator. The next button asks an IInstructionSwitcher host to advance, passing this fragment's
 * class.
 */
package com.dorvira.idlecastle.views.fragments.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import butterknife.ButterKnife
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.ui.controls.CastleTextView
import com.dorvira.idlecastle.ui.controls.CastleTitleTextView
import com.dorvira.idlecastle.views.fragments.BaseFragment
import com.dorvira.idlecastle.views.fragments.common.IInstructionSwitcher

class InstructionsOneFragment : BaseFragment() {

    /**
     * The clickable-region blink, kept so that onPause can cancel it. It is null while paused.
     */
    private var animator: AlphaAnimation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.instructions_fragment_one, container, false)
        ButterKnife.bind(this, root)

        return root
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the screen replays both messages from the
        // start.
        processWelcomeMessage()

        // Blink the clickable region until the fragment is paused
        val blinkAnimation = AlphaAnimation(0.0f, 1.0f)
        blinkAnimation.duration = 1000
        blinkAnimation.repeatCount = Animation.INFINITE
        blinkAnimation.repeatMode = Animation.REVERSE
        view!!.findViewById<ImageView>(R.id.clickable_region).startAnimation(blinkAnimation)
        animator = blinkAnimation
    }

    override fun onStart() {
        super.onStart()

        val nextButton: Button = view!!.findViewById<Button>(R.id.next_button)
        nextButton.setOnClickListener {
            // The click is ignored when the fragment has no activity or the activity cannot switch
            // instructions.
            val activity = activity ?: return@setOnClickListener
            if (activity !is IInstructionSwitcher) return@setOnClickListener

            activity.goNext(InstructionsOneFragment::class)
        }
    }

    override fun onPause() {
        super.onPause()

        animator?.cancel()
        animator = null
    }

    /**
     * Shows "Welcome" with a fade-in and fade-out, then hands over to processUniverseAwaits when
     * the animation set ends.
     */
    private fun processWelcomeMessage() {
        view!!.findViewById<CastleTitleTextView>(R.id.welcome_text).text = "Welcome"

        val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
        fadeInAnimation.interpolator = DecelerateInterpolator()
        fadeInAnimation.duration = 1000

        // Timeline: the fade-in runs from 0 to 1000 ms, the text stays fully shown until 1500 ms,
        // and the fade-out runs from 1500 to 2250 ms. That 2250 ms is when onAnimationEnd fires.
        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.interpolator = AccelerateInterpolator()
        fadeOutAnimation.startOffset = 1500
        fadeOutAnimation.duration = 750

        // With false, each child keeps its own interpolator: decelerating on the way in and
        // accelerating on the way out.
        val animation = AnimationSet(false)
        animation.addAnimation(fadeInAnimation)
        animation.addAnimation(fadeOutAnimation)
        // This keeps the final alpha of 0, so the text does not flash back at full opacity before
        // the next message is set.
        animation.fillAfter = true
        view!!.findViewById<CastleTitleTextView>(R.id.welcome_text).animation = animation

        // The end callback is what chains the second message, so this listener is the only link
        // between the two steps.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                processUniverseAwaits()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * This is the same 2250 ms fade timeline with different text. When it ends, this is the last
     * step of the welcome sequence.
     */
    private fun processUniverseAwaits() {
        view!!.findViewById<CastleTitleTextView>(R.id.welcome_text).text = "Your kingdom awaits"

        val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
        fadeInAnimation.interpolator = DecelerateInterpolator()
        fadeInAnimation.duration = 1000

        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.interpolator = AccelerateInterpolator()
        fadeOutAnimation.startOffset = 1500
        fadeOutAnimation.duration = 750

        val animation = AnimationSet(false)
        animation.addAnimation(fadeInAnimation)
        animation.addAnimation(fadeOutAnimation)
        animation.fillAfter = true
        view!!.findViewById<CastleTitleTextView>(R.id.welcome_text).animation = animation

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Once the message has faded out, the title and the overlay are removed from the
            // layout, and the hint and the next button appear.
            override fun onAnimationEnd(animation: Animation) {
                view!!.findViewById<CastleTitleTextView>(R.id.welcome_text).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.region0_overlay).visibility = View.GONE

                view!!.findViewById<CastleTextView>(R.id.build_region_hint).visibility = View.VISIBLE
                view!!.findViewById<Button>(R.id.next_button).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }
}
