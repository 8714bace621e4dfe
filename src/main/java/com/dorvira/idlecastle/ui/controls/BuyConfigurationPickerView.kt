/*
 * Shows four buy-quantity buttons and records the chosen quantity in the shared
 * Setup.buyGlobalCheckedConfiguration. Every constructor inflates the layout, injects
 * dependencies, wires each button to onClick and paints the current selection. A click writes the
 * new code to Setup, notifies the optional listener, then repaints so that only the matching
 * button carries the pressed background.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlesystem.domain.buying.Buy
import com.dorvira.idlesystem.setup.Setup
import javax.inject.Inject

class BuyConfigurationPickerView : LinearLayout, View.OnClickListener {
    /**
     * Holds one listener at a time, so setting a new one replaces the old. It stays null until
     * setOnConfigurationChangedListener is called.
     */
    private var changedCallback: IBuyConfigurationListener? = null

    private val defaultBackground: Drawable
    private val pressedBackground: Drawable

    /**
     * Runs after the superclass constructor but before each secondary constructor body, so both
     * drawables exist by the time init() paints the buttons.
     */
    init {
        defaultBackground = resources.getDrawable(R.drawable.buy_conf_picker_button_default_background)
        pressedBackground = resources.getDrawable(R.drawable.buy_conf_picker_button_pressed_background)
    }

    @Inject
    lateinit var expansionLogic: CastleExpansionLogic

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    override fun onClick(v: View?) {
        // Derived from the clicked button's id; a null view or any other id yields 0, which is
        // still stored globally and forwarded.
        val newSetup : Int

        // configuration codes: 456 = buy 1, 865 = buy 10, 623 = buy 50, 943 = buy max
        when (v?.id) {
            R.id.buy_1 -> newSetup = Buy.ONE
            R.id.buy_10 -> newSetup = Buy.TEN
            R.id.buy_50 -> newSetup = Buy.FIFTY
            R.id.buy_max -> newSetup = Buy.MAX
            else -> newSetup = 0
        }

        // Setup is written before the listener runs, so a listener that reads
        // Setup.buyGlobalCheckedConfiguration already sees the new value.
        Setup.buyGlobalCheckedConfiguration = newSetup
        changedCallback?.newConfiguration(newSetup)

        displayActiveConfiguration()
    }

    fun setOnConfigurationChangedListener(listener: IBuyConfigurationListener) {
        changedCallback = listener
    }

    fun clearConfigurationChanged() {
        changedCallback = null
    }

    /**
     * The layout must be inflated before findViewById can return the buttons, and painting last
     * reflects whatever configuration Setup held before this view existed.
     */
    private fun init() {
        View.inflate(context, R.layout.buy_configuration_picker, this)

        Injector.get().inject(this)

        findViewById<Button>(R.id.buy_1).setOnClickListener (this)
        findViewById<Button>(R.id.buy_10).setOnClickListener (this)
        findViewById<Button>(R.id.buy_50).setOnClickListener (this)
        findViewById<Button>(R.id.buy_max).setOnClickListener (this)

        displayActiveConfiguration()
    }

    /**
     * Resets all four buttons to the default first, then marks only the one matching the global
     * code. A code that matches none leaves every button unpressed.
     */
    private fun displayActiveConfiguration() {
        findViewById<Button>(R.id.buy_1).background = defaultBackground
        findViewById<Button>(R.id.buy_10).background = defaultBackground
        findViewById<Button>(R.id.buy_50).background = defaultBackground
        findViewById<Button>(R.id.buy_max).background = defaultBackground

        when(Setup.buyGlobalCheckedConfiguration) {
            Buy.ONE -> findViewById<Button>(R.id.buy_1).background = pressedBackground
            Buy.TEN -> findViewById<Button>(R.id.buy_10).background = pressedBackground
            Buy.FIFTY -> findViewById<Button>(R.id.buy_50).background = pressedBackground
            Buy.MAX -> findViewById<Button>(R.id.buy_max).background = pressedBackground
        }
    }
}
