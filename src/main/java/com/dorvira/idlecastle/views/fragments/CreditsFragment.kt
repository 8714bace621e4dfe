package com.dorvira.idlecastle.views.fragments

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.ui.controls.CastleTextView

/**
 * Class serving as view to show credits.
 */
class CreditsFragment : BaseFragment(), View.OnClickListener {
    /**
     * On create view override method.
     * Inflates credits layout and returns inflated one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.activity_credits, container, false)
    }

    /**
     * Wires close button and sets up credits link.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close button is wired before the link text is set up.
        wireClickListeners()

        // credits link
        requireView().findViewById<CastleTextView>(R.id.inmobile_link).apply {
            // set link text
            text = Html.fromHtml("<a href=\"https://unsplash.com/\">Image : Unsplash</a>")
        }

        // The link must be clickable for taps to reach it.
        requireView().findViewById<CastleTextView>(R.id.inmobile_link).apply {
            // allow click events on link
            isClickable = true
        }

        // Without LinkMovementMethod the anchor shows as text but tapping it does not open the
        // link.
        requireView().findViewById<CastleTextView>(R.id.inmobile_link).apply {
            // set movement method type
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * On click for this Fragment. Handles just click events on close button.
     */
    override fun onClick(v: View?) {
        // All other clicks are ignored.
        if (v?.id == R.id.close_button) {
            // navigate back
            navigator?.goBack()
        }
    }

    /**
     * Wiring of on click events.
     */
    private fun wireClickListeners() {
        // wire close button
        requireView().findViewById<ImageButton>(R.id.close_button).apply {
            setOnClickListener(this@CreditsFragment)
        }
    }
}
