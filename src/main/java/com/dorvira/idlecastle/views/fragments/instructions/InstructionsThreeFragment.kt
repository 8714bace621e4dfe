/*
 * Shows the third instruction screen. Its next button asks an IInstructionSwitcher host activity
 * to advance, passing this fragment's class. In onCreateView it asks Injector to fill
 * resourceManager.
 */
package com.dorvira.idlecastle.views.fragments.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.views.fragments.BaseFragment
import com.dorvira.idlecastle.views.fragments.common.IInstructionSwitcher
import com.dorvira.idlesystem.logic.utils.ResourceManager
import javax.inject.Inject

class InstructionsThreeFragment : BaseFragment() {

    /**
     * This is filled by Injector in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.instructions_fragment_three, container, false)
        // Injection runs after the layout is inflated but before onStart, so the field is set
        // before any lifecycle callback that follows.
        Injector.get().inject(this)

        return root
    }

    override fun onStart() {
        super.onStart()

        val nextButton: Button = view!!.findViewById<Button>(R.id.next_button)
        nextButton.setOnClickListener {
            // The click does nothing without an attached activity that implements
            // IInstructionSwitcher.
            val activity = activity ?: return@setOnClickListener
            if (activity !is IInstructionSwitcher) return@setOnClickListener

            activity.goNext(InstructionsThreeFragment::class)
        }
    }
}
