/*
 * Shows the fourth instruction screen and blinks the constructable building image while the
 * fragment is resumed. Its next button asks the host activity to advance, passing this fragment's
 * class, but only when that activity implements IInstructionSwitcher. onResume creates a new blink
 * and stores it in animator, and onPause cancels it.
 */
package com.dorvira.idlecastle.views.fragments.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import butterknife.ButterKnife
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.views.fragments.BaseFragment
import com.dorvira.idlecastle.views.fragments.common.IInstructionSwitcher

class InstructionsFourFragment : BaseFragment() {

    /**
     * Holds the running blink from onResume until onPause, and is null while paused.
     */
    private var animator: AlphaAnimation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.instructions_fragment_four, container, false)
        ButterKnife.bind(this, root)

        return root
    }

    override fun onStart() {
        super.onStart()

        // onCreateView has already returned the view, so the assertion holds here; each onStart
        // replaces the previous click listener.
        val nextButton: Button = view!!.findViewById<Button>(R.id.next_button)
        nextButton.setOnClickListener {
            // A detached fragment has no activity, so the click is ignored.
            val activity = activity ?: return@setOnClickListener
            if (activity !is IInstructionSwitcher) return@setOnClickListener

            activity.goNext(InstructionsFourFragment::class)
        }
    }

    override fun onResume() {
        super.onResume()

        // Blink the building hint until the fragment is paused
        val blinkAnimation = AlphaAnimation(1.0f, 0.0f)
        // Each pass fades alpha from 1 to 0 over 1000 ms. REVERSE fades it back, so one full blink
        // takes 2000 ms and INFINITE repeats it until it is cancelled.
        blinkAnimation.duration = 1000
        blinkAnimation.repeatCount = Animation.INFINITE
        blinkAnimation.repeatMode = Animation.REVERSE
        view!!.findViewById<ImageView>(R.id.constructable_building).startAnimation(blinkAnimation)
        animator = blinkAnimation
    }

    override fun onPause() {
        super.onPause()

        // This ends the endless blink, so the next onResume does not start a second one on top of
        // it.
        animator?.cancel()
        animator = null
    }
}
