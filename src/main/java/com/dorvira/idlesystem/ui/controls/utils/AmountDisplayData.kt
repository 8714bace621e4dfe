/*
 * Turns an Amount, read as base-1000 groups with index 0 least significant, into a main text plus
 * an optional multiplier text that holds either an exponent or a name. The two public entry points
 * pick a formatter by group count and AmountViewConfig. One group prints as a bare integer, two to
 * eight groups follow the config, and more groups ignore the config and use the compact form. The
 * private formatters fall back to the plain comma form, and the tile variants switch between plain
 * and compact at four groups.
 */
package com.dorvira.idlesystem.ui.controls.utils

import com.dorvira.idlesystem.domain.amount.Amount

/**
 * mainAmount holds the digits to show; multiplier is null when nothing follows them.
 */
class AmountDisplayData(var mainAmount :String = "0", var multiplier :String? = null) {

    companion object {
        /**
         * Indexed by group count minus two, so two groups map to thousand; past its 40 names,
         * "-lots" is used.
         */
        private val BIG_NAMES = arrayOf("thousand","million","billion","trillion",
            "quadrillion", "quintillion","sextillion","septillion","octillion","nonillion","decillion",
            "undecilion","duodecilion", "tredecillion", "quattuordecillion", "quindecillion",
            "sexdecillion","septendecillion", "octodecillion", "novemdecillion",
            "vigintillion","duovigintillion","trevigintillion", "quattuorvigintillion","quinvigintillion",
            "sexvigintillion","septvigintillion", "octovigintillion", "novemvigintillion",
            "trigintillion","untrigintillion","duotrigintillion" ,"trestrigintillion",
            "quattuortrigintillion","quinquatrigintillion","sestrigintillion","septentrigintillion",
            "octotrigintillion","noventrigintillion","quadragintillion")

        /**
         * Uses the same indexing as BIG_NAMES but holds only 11 entries.
         */
        private val SHORT_NAMES = arrayOf("k","m","b","t",
            "qr", "qt","sx","st","oc","n","d")

        fun getScientificDisplay(amount: Amount, config: AmountViewConfig) : AmountDisplayData {
            // More than eight groups bypass the config and always use printScientific.
            return when(amount.size) {
                0 -> AmountDisplayData()
                // A single group is shown as its integer value with no multiplier.
                1 -> AmountDisplayData(amount[0].toInt().toString())
                in 2..8 -> when(config) {
                    AmountViewConfig.SHORT -> printScientific(amount)
                    AmountViewConfig.LONG -> printPlain(amount)
                    AmountViewConfig.TILE -> printScientificTile(amount)
                    AmountViewConfig.SHORTCUT -> printShortcut(amount)
                    AmountViewConfig.FORCE_SHORT -> printScientific(amount)
                }
                else -> printScientific(amount)
            }
        }

        fun getNamedDisplay(amount: Amount, config: AmountViewConfig) : AmountDisplayData {
            return when(amount.size) {
                0 -> AmountDisplayData()
                1 -> AmountDisplayData(amount[0].toInt().toString())
                in 2..8 -> when(config) {
                    AmountViewConfig.SHORT -> printNamedShort(amount)
                    AmountViewConfig.LONG -> printPlain(amount)
                    AmountViewConfig.TILE -> printNamedTile(amount)
                    AmountViewConfig.SHORTCUT -> printShortcut(amount)
                    AmountViewConfig.FORCE_SHORT -> printNamedShort(amount)
                }
                else -> printNamedShort(amount)
            }
        }

        private fun printScientific(amount: Amount) : AmountDisplayData {
            if(amount.size < 2) return printPlain(amount)
            var power = 0

            if(amount.size>2){
                // Each group below the top two adds three to the exponent.
                power += 3 * (amount.size - 2)
            }

            // Joins the top two groups into one number of at most six digits, e.g. top groups 1
            // and 500 give 1500.
            val baseNumber = amount.last().toInt() * 1000 + amount[amount.size - 2].toInt()
            var baseText = baseNumber.toString()


            // Trailing zeros move into the exponent, so 1500 with power 0 becomes 15 with power 2.
            while (baseText.endsWith("0")) {
                baseText = baseText.removeSuffix("0")
                power++
            }

            if(baseText.length > 1) {
                var decimals = baseText.substring(1)
                // Keeps at most three decimals; extra digits are truncated, not rounded, and each
                // one adds one to the exponent.
                while(decimals.length>3){
                    decimals = decimals.dropLast(1)
                    power++
                }
                baseText = baseText.first().toString() + "." + decimals
                // Placing the point after the first digit adds the decimal count, so 15 with power
                // 2 becomes 1.5 with power 3.
                power += decimals.length
            }

            return AmountDisplayData(baseText, power.toString())
        }

        private fun printPlain(amount: Amount): AmountDisplayData {
            val multipartText = StringBuilder()

            for (i in amount.size-1 downTo 0) {
                if (i == amount.size - 1) {
                    multipartText.append(amount[i].toInt().toString())
                } else {
                    // Lower groups are zero-padded to three digits, so groups [5, 7, 1] print as
                    // 1,007,005.
                    multipartText.append(String.format("%03d", amount[i]))
                }
                if (i != 0) {
                    multipartText.append(",")
                }
            }

            return AmountDisplayData(multipartText.toString(), null)

        }

        private fun printNamedShort(amount: Amount): AmountDisplayData {
            if (amount.size < 2) return printPlain(amount)
            val amountText = StringBuilder()

            amountText.append(amount.last().toInt().toString())
            amountText.append(".")
            // The second group is padded, so top groups 2 and 50 read 2.050.
            amountText.append(String.format("%03d", amount[amount.size - 2]))

            if(amount.size - 2 < BIG_NAMES.size) {
                return AmountDisplayData(amountText.toString(), BIG_NAMES[amount.size - 2])
            } else {
                return AmountDisplayData(amountText.toString(), "-lots")
            }
        }

        private fun printShortcut(amount: Amount): AmountDisplayData {
            val amountText = StringBuilder()

            amountText.append(amount.last().toInt().toString())

            // zero-padded so that the first digit is the leading decimal of the group
            var rounded = String.format("%03d", amount[amount.size-2])
            // Keeps only the hundreds digit of the second group, truncated: 1 and 500 give 1.5,
            // while 1 and 50 give 1 with no point.
            if(rounded.startsWith("0")) {
                rounded = ""
            } else {
                rounded = rounded.substring(0, 1)
                amountText.append(".")
            }

            amountText.append(rounded)

            if(amount.size - 2 < SHORT_NAMES.size) {
                return AmountDisplayData(amountText.toString(), SHORT_NAMES[amount.size - 2])
            } else {
                return AmountDisplayData(amountText.toString(), "-lots")
            }
        }

        private fun printScientificTile(amount: Amount): AmountDisplayData {
            // Fewer than four groups (below a billion) print in full.
            return if (amount.size < 4) printPlain(amount) else printScientific(amount)
        }

        private fun printNamedTile(amount: Amount): AmountDisplayData {
            return if (amount.size < 4) printPlain(amount) else printNamedShort(amount)
        }
    }

}
