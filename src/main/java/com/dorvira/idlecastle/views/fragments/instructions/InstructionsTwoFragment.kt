/*
 * Second instructions page. It inflates its layout and, once started, wires the next button so the
 * host activity is asked to move on from this fragment.
 */
package com.dorvira.idlecastle.views.fragments.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.ButterKnife
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.views.fragments.BaseFragment
import com.dorvira.idlecastle.views.fragments.common.IInstructionSwitcher

class InstructionsTwoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.instructions_fragment_two, container, false)
        ButterKnife.bind(this, root)

        return root
    }

    override fun onStart() {
        super.onStart()

        // Fetched in onStart, so every restart sets a new listener on the same button, replacing
        // the previous one. view is set by then because onCreateView always returns the inflated
        // root.
        val nextButton: Button = view!!.findViewById<Button>(R.id.next_button)
        nextButton.setOnClickListener {
            // Clicks do nothing while detached or when the host is not an IInstructionSwitcher.
            val activity = activity ?: return@setOnClickListener
            if (activity !is IInstructionSwitcher) return@setOnClickListener

            activity.goNext(InstructionsTwoFragment::class)
        }
    }
}
