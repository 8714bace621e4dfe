/*
 * Compound LinearLayout that renders an Amount across five inflated TextViews: sign, main number,
 * appendix, multiplier and a seconds suffix. Construction runs init, which inflates and binds the
 * views, reads XML attributes, attaches the click listener, renders the starting amount and then
 * calls the postInit hook. setAmount is the single rendering path; setConfiguration, setType and
 * onClick change state and then rerender through it. The styling helpers walk one shared list, so
 * font, size, colour and shadow stay uniform across every child.
 */
package com.dorvira.idlesystem.ui.controls

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvira.idlesystem.R
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplayData
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig
import com.dorvira.idlesystem.ui.controls.utils.AmountViewType
import com.orhanobut.logger.Logger

open class AmountView : LinearLayout, View.OnClickListener {

    /**
     * Comes from the isIncome attribute; it shows the seconds suffix, keeps the sign visible for
     * positive amounts and enables the warped yellow colour.
     */
    private var isIncome: Boolean = false
    private lateinit var mainAmount: TextView
    private lateinit var plus: TextView
    private lateinit var appendix: TextView
    private lateinit var multiplier: TextView
    private lateinit var seconds: TextView
    /**
     * Filled by injectViews; every styling helper iterates this list, so it must be populated
     * before extractAttributes styles anything.
     */
    private val textViews: ArrayList<TextView> = ArrayList()
    private var configuration: AmountViewConfig = AmountViewConfig.SHORT
    private var type: AmountViewType = AmountViewType.SCIENTIFIC
    private var baseColor = Color.WHITE
    /**
     * Once onClick sets this it is never cleared, so later setAmount calls stop consulting the
     * stored display type.
     */
    private var manuallyToggled: Boolean = false
    /**
     * Kept so that configuration, type or toggle changes can rerender without the caller passing
     * the amount again.
     */
    private var currentAmount = Amount(0)
    private var shadowed: Boolean = false
    private var warped: Boolean = false

    /**
     * With no attributes, isClickable keeps the LinearLayout default of false, so setupActions
     * attaches no click listener.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Colour is chosen before the text: warped income views turn yellow, other views use
     * baseColor, and a non-positive amount overrides both with red.
     */
    fun setAmount(amount: Amount, warped: Boolean = false) {
        this.currentAmount = amount
        this.warped = warped
        // Follow the stored display setting unless the user toggled manually or the configuration is fixed
        if ((!manuallyToggled) &&
            (configuration != AmountViewConfig.TILE) &&
            (configuration != AmountViewConfig.SHORTCUT) &&
            (configuration != AmountViewConfig.FORCE_SHORT)) {
            val displayType = Setup.dependencyComponent.stateProvider.readDisplayType()
            if (displayType == AmountDisplaySetting.LONG_NUMBERS.settingCode) {
                configuration = AmountViewConfig.LONG
            } else if (displayType == AmountDisplaySetting.SHORT_NUMBERS.settingCode) {
                configuration = AmountViewConfig.SHORT
            }
        }
        if (this.warped && this.isIncome) {
            this.setColor(this.resources.getColor(R.color.danger_yellow))
        } else {
            this.setColor(this.baseColor)
        }
        if (!currentAmount.isPositive) {
            this.setColor(Color.RED)
        }
        // The display data object for the current type and configuration supplies the main text;
        // the scientific and named branches differ only in how the multiplier is placed.
        val amountToDisplay = when (type) {
            AmountViewType.SCIENTIFIC -> {
                val res = AmountDisplayData.getScientificDisplay(amount, configuration)
                // Scientific mode shows " *10" in appendix, followed by the exponent in
                // multiplier; both views hide together when there is no multiplier.
                multiplier.visibility = when (res.multiplier) {
                    null -> GONE
                    else -> VISIBLE
                }
                multiplier.text = res.multiplier ?: ""
                appendix.visibility = when (res.multiplier) {
                    null -> GONE
                    else -> VISIBLE
                }
                appendix.text = " *10"
                res
            }
            AmountViewType.NAMED -> {
                // Named mode puts the multiplier word into appendix after a space and clears and
                // hides the multiplier view.
                AmountDisplayData.getNamedDisplay(amount, configuration).also {
                    appendix.visibility = when (it.multiplier) {
                        null -> GONE
                        else -> VISIBLE
                    }
                    appendix.text = " " + it.multiplier
                    multiplier.visibility = GONE
                    multiplier.text = ""
                }
            }
        }
        mainAmount.text = amountToDisplay.mainAmount
        // The sign is hidden only for a positive amount in a non-income view. For example, -5 in a
        // non-income view shows "- ", while +5 in an income view shows "+ ".
        plus.visibility = when (!isIncome && currentAmount.isPositive) {
            true -> GONE
            else -> VISIBLE
        }
        plus.text = when (currentAmount.isPositive) {
            true -> "+ "
            else -> "- "
        }
        seconds.visibility = if (isIncome) VISIBLE else GONE
    }

    /**
     * TILE, SHORTCUT and FORCE_SHORT stick. SHORT or LONG can be replaced by the stored display
     * type during this same rerender unless the user has toggled manually.
     */
    fun setConfiguration(config: AmountViewConfig) {
        this.configuration = config
        this.setAmount(currentAmount, warped)
        this.invalidate()
        this.requestLayout()
    }

    fun setType(type: AmountViewType) {
        this.type = type
        this.setAmount(currentAmount, warped)
        this.invalidate()
        this.requestLayout()
    }

    /**
     * Only stores the colour; it takes effect at the next setAmount, and warped income or
     * non-positive amounts still pick their own colour.
     */
    fun setBaseColor(color: Int) {
        baseColor = color
    }

    fun setFont(font: Typeface) {
        doForAll {
            it.setTypeface(font, Typeface.NORMAL)
        }
    }

    /**
     * Keeps the typeface family of mainAmount and changes only its style, so call setFont first if
     * both are needed.
     */
    fun setStyle(typeface: Int) {
        doForAll {
            it.setTypeface(mainAmount.typeface, typeface)
        }
    }

    /**
     * Sizes are in pixels: the main amount is full size, the multiplier 80% and the other views
     * 90%. For example, 40 gives 40, 32 and 36.
     */
    fun setTextSizes(textSize: Int) {
        doForAll {
            val floatTextSize = textSize * when (it) {
                mainAmount -> 1f
                multiplier -> 0.8f
                else -> 0.9f
            }
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, floatTextSize)
        }
    }

    fun setColor(color: Int) {
        doForAll {
            it.setTextColor(color)
        }
    }

    fun setShadow() {
        doForAll {
            it.setShadowLayer(1.6f,1.5f,1.3f, Color.BLACK)
        }
    }

    /**
     * Flips only between SHORT and LONG. Any click still sets manuallyToggled, which also freezes
     * the configuration for later stored-setting lookups.
     */
    override fun onClick(v: View?) {
        when (configuration) {
            AmountViewConfig.SHORT -> configuration = AmountViewConfig.LONG
            AmountViewConfig.LONG -> configuration = AmountViewConfig.SHORT
            else -> {
            }
        }
        manuallyToggled = true
        setAmount(currentAmount, warped)
    }

    /**
     * Runs inside the superclass constructor chain, so subclass property initialisers have not
     * executed yet when it is called.
     */
    open protected fun postInit() {
    }

    /**
     * The order matters: views must be bound before extractAttributes styles them, and the
     * attributes must be read before setupActions checks configuration and clickability.
     */
    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.resource_amount_view, this)
        injectViews()
        extractAttributes(attrs)
        setupActions()
        // Skipped in the layout editor preview, since setAmount reads the display type through
        // Setup's state provider.
        if (!isInEditMode) {
            this.setAmount(currentAmount, warped)
        }
        this.postInit()
    }

    private fun doForAll(modifier: (TextView) -> Unit) {
        textViews.forEach(modifier)
    }

    private fun setupActions() {
        // TILE and SHORTCUT views never react to taps; other configurations react only when
        // clickable, which forceClickable defaults to true.
        if ((configuration != AmountViewConfig.TILE)
            && (configuration != AmountViewConfig.SHORTCUT)
            && this.isClickable) {
            this.setOnClickListener(this)
        }
    }

    private fun extractAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // The type and configuration integers index the enum values by ordinal. An
            // out-of-range index throws, is logged, and leaves the remaining attributes unread.
            val typedArray: TypedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AmountView, 0, 0)
            try {
                isIncome = typedArray.getBoolean(R.styleable.AmountView_isIncome, false)
                type = AmountViewType.values()[typedArray.getInteger(R.styleable.AmountView_type, 0)]
                configuration = AmountViewConfig.values()[
                        typedArray.getInteger(R.styleable.AmountView_configuration, 0)]
                this.setClickable(typedArray.getBoolean(R.styleable.AmountView_forceClickable, true))
                val textSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_amountTextSize, 0)
                if (textSize > 0) {
                    setTextSizes(textSize)
                }
                // -1 marks the colour as unset. Because opaque white is also -1, an explicit white
                // is treated as unset, which matches the WHITE default anyway.
                val baseColor = typedArray.getColor(R.styleable.AmountView_baseColor, -1)
                if (baseColor != -1) {
                    this.baseColor = baseColor
                    setColor(baseColor)
                }
                val shadowed = typedArray.getBoolean(R.styleable.AmountView_shadowed, false)
                if (shadowed) {
                    setShadow()
                }
            } catch (e: Exception) {
                Logger.d(e)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * The list order is plus, main, multiplier, appendix, seconds; setTextSizes identifies views
     * by reference, not by position.
     */
    private fun injectViews() {
        plus = findViewById(R.id.amount_plus)
        mainAmount = findViewById(R.id.amount_main)
        appendix = findViewById(R.id.amount_appendix)
        multiplier = findViewById(R.id.amount_multiplier)
        seconds = findViewById(R.id.amount_seconds)
        textViews.add(plus)
        textViews.add(mainAmount)
        textViews.add(multiplier)
        textViews.add(appendix)
        textViews.add(seconds)
    }

}
