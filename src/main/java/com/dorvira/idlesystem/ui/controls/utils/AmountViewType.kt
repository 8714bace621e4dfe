package com.dorvira.idlesystem.ui.controls.utils

/** Types of view for amounts */
enum class AmountViewType {
    /**
     * AmountDisplayData offers a scientific builder and a named builder, matching these two.
     */
    SCIENTIFIC,
    NAMED
}
