package com.dorvira.idlesystem.ui.controls.utils

/** Collection of view types for amounts.
 *
 * [SHORT] Default view. Short numbers.
 *
 * [LONG] Detailed view. Adds ',' to large numbers. Example: 100,000 instead of 1e5.
 *
 * [TILE] Plain view for amounts below a billion, short view above.
 *
 * [SHORTCUT] Compact view with a single decimal and a short suffix, e.g. 1.5k.
 *
 * [FORCE_SHORT] Short view, same as [SHORT].
 */
enum class AmountViewConfig {
    SHORT,
    LONG,
    TILE,
    SHORTCUT,
    /**
     * Both builders route this exactly like SHORT, including for two to eight groups.
     */
    FORCE_SHORT
}
