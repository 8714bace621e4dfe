/*
 * Stores a signed number of any size as base-1000 magnitude blocks, least significant first, with
 * the sign kept in isPositive. plus, minus, multiply and negate change the receiver in place and
 * return it, while divide, negative and absoluteValue work on copies. plus and minus reduce each
 * sign combination to magnitude work on absoluteValue copies, pick the result sign with
 * isBiggerThan, and end in the private addition or subtraction. multiply sends factors below 1 to
 * the private divide and all others to multiplication, which builds partial products through the
 * Double constructor. Comparisons rely on having no zero blocks at the top, which subtraction
 * restores with removeForwardingZeroes.
 */
package com.dorvira.idlesystem.domain.amount

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow

/**
 * Number stored as base-1000 blocks, least significant block first, with a separate sign.
 */
class Amount : ArrayList<Int> {

    /**
     * The blocks hold only the magnitude. A zero may briefly carry a false sign until isZero
     * resets it.
     */
    var isPositive: Boolean = true
        private set

    constructor() : super()

    // level shifts the value by whole blocks; positive levels also keep that many fractional blocks
    constructor(initial: Double, level: Int, fromDouble: Boolean) : super() {
        // Example: 1234.5 with level 1 gives zero-padded [0], then [0,234], then [0,234,1] for the
        // integer part, and the fraction sets block 0 to 500. That is 1234500, the input times
        // 1000.
        var totalPart = initial
        var fraction = totalPart - (floor(totalPart))
        var level = level
        while (level < 0) {
            totalPart /= 1000
            level++
        }
        var totalLevel = level
        for (i in 0 until totalLevel) {
            add(0)
        }
        while (totalPart >= 1000) {
            add(totalLevel, (totalPart % 1000).toInt())
            totalPart /= 1000
            totalLevel++
        }
        // After the loop size equals totalLevel, so this always appends the slot that the integer
        // part below 1000 is written into.
        if (totalLevel <= size) {
            add(0)
        }
        set(totalLevel, totalPart.toInt())
        // The fraction comes from the unshifted initial value. Negative levels have been counted
        // up to 0, so they never write fractional blocks.
        while (fraction > 0 && level > 0) {
            level--
            fraction *= 1000
            this[level] = fraction.toInt()
            fraction -= fraction.toInt()
        }
    }

    /**
     * Example: 1234567 becomes [567,234,1].
     */
    constructor(initial: Int) : super() {
        var initial = initial
        while (initial >= 1000) {
            add(initial % 1000)
            initial /= 1000
        }
        add(initial)
    }

    /**
     * Only the blocks are copied, so the new Amount starts positive. negative and divide set the
     * sign afterwards.
     */
    constructor(other: Amount?) : super() {
        if (other != null) {
            addAll(other)
        } else {
            add(0)
        }
    }

    /**
     * Blocks are taken as given, least significant first, with no carrying or trimming.
     */
    constructor(vararg blocks: Int) : super() {
        for (b in blocks) {
            add(b)
        }
    }

    /**
     * Only the top block is unpadded. Example: [5,12,3] gives "3,012,005". The sign is not shown.
     */
    fun getFullValueText(): String {
        val totalEnergyText = StringBuilder()
        for (i in indices.reversed()) {
            if (i == size - 1) {
                totalEnergyText.append(this[i].toString())
            } else {
                totalEnergyText.append(String.format("%03d", this[i]))
            }
            if (i > 0) {
                totalEnergyText.append(",")
            }
        }
        return totalEnergyText.toString()
    }

    /**
     * Only an empty list or a single 0 block counts as zero. As a side effect the sign becomes
     * positive, and that includes arguments passed to plus and minus.
     */
    fun isZero(): Boolean {
        var res = false
        if (size == 0) {
            res = true
        } else if (size == 1) {
            val e = get(0)
            if (e == 0) {
                res = true
            }
        }
        if (res && !isPositive) {
            isPositive = true
        }
        return res
    }

    /**
     * The receiver is changed and returned. A null or zero argument leaves it as it is.
     */
    operator fun plus(other: Amount?): Amount {
        if (other == null) {
            return this
        }
        if (other.size == 0 || other.isZero()) {
            return this
        }
        // If both are negative, none of the three branches match, so the magnitudes are added
        // below and the sign stays negative. Example: -5 + -7 gives -12.
        if (!isPositive || !other.isPositive) {
            val otherA = other.absoluteValue()
            val thisA = absoluteValue()
            val otherBiggerThanThis = otherA.isBiggerThan(thisA)
            if (!otherBiggerThanThis && !other.isPositive && isPositive) {
                // |this| >= |other|: subtract the magnitude of other, result stays non-negative
                minus(otherA)
                isPositive = true
                return this
            } else if (!otherBiggerThanThis && other.isPositive && !isPositive) {
                // |this| >= |other|: result keeps the negative sign of this
                val newThis = absoluteValue() - other.absoluteValue()
                this.clear()
                this.addAll(newThis)
                isPositive = false
                return this
            } else if (otherBiggerThanThis && other.isPositive != isPositive) {
                // Here |other| > |this|, so the magnitude is the difference and the sign is
                // other's.
                val newThis = otherA - thisA
                this.clear()
                this.addAll(newThis)
                isPositive = other.isPositive
                return this
            }
        }
        // addition works on magnitudes only. It is reached when both signs agree.
        addition(other)
        if (!isPositive && !other.isPositive) isPositive = false
        return this
    }


    /**
     * The receiver is changed and returned. Example for two negatives: -5 - (-8) has |other| >
     * |this|, so the result is 8 - 5 = 3 and it is positive.
     */
    operator fun minus(other: Amount): Amount {
        if (other.isZero()) {
            return this
        }

        val otherA = other.absoluteValue()
        val thisA = absoluteValue()

        val otherBiggerThanThis = otherA.isBiggerThan(thisA)
        if (!isPositive && !other.isPositive) {
            // -|this| - (-|other|) is |other| - |this|
            val newThis = if (otherBiggerThanThis) otherA - thisA else thisA - otherA
            clear()
            addAll(newThis)
            isPositive = otherBiggerThanThis
        } else if (!isPositive && other.isPositive) {
            val newThis = otherA + thisA
            clear()
            addAll(newThis)
            isPositive = false
        } else if (!other.isPositive && isPositive) {
            val newThis = otherA + thisA
            clear()
            addAll(newThis)
            isPositive = true
        } else if (otherBiggerThanThis && isPositive && other.isPositive) {
            val newThis = otherA - thisA
            clear()
            addAll(newThis)
            isPositive = false
        } else {

            // Here both are positive and |other| <= |this|, so blockwise borrowing never runs past
            // the top block.
            subtraction(other)

        }
        return this
    }

    /**
     * The receiver is changed. A zero factor gives [0], while an infinite or NaN factor, or a zero
     * receiver, leaves it unchanged.
     */
    fun multiply(factor: Double): Amount {
        var factor = factor
        if (factor == 0.0) {
            clear()
            add(0)
        } else if (factor.isInfinite() || factor.isNaN()
            || isZero()
        ) {
            return this
        } else {
            // A negative factor flips the sign. A negative receiver with a positive factor stays
            // negative.
            if (isPositive && factor < 0) {
                isPositive = false
            } else if (!isPositive && factor > 0) {
                isPositive = false
            } else if (!isPositive && factor < 0) {
                isPositive = true
            }
            if (factor < 0) factor *= -1
            // large factors are applied in steps that keep block products within Int range
            if (factor > 2147483) {
                var subFactor = factor
                while (subFactor > 2147483) {
                    multiplication(2147483.0)
                    subFactor /= 2147483.0
                }
                multiplication(subFactor)
            } else if (factor < 1 && factor > 0) {
                divide(factor)
            } else {
                multiplication(factor)
            }
        }

        return this

    }


    /**
     * Returns a new Amount and leaves the receiver unchanged, or null for a zero divisor. It
     * multiplies a signed copy by the Double reciprocal, so precision is limited to what a Double
     * holds.
     */
    fun divide(other: Amount): Amount? {
        if (other.isZero()) return null
        val divider = 1 / other.toDouble()
        val calculant = Amount(this)
        calculant.isPositive = isPositive
        calculant.multiply(divider)
        return calculant
    }

    /**
     * This is a strict comparison, so equal values give false. Block counts are compared directly,
     * which assumes there are no zero blocks at the top.
     */
    fun isBiggerThan(other: Amount): Boolean {
        var result = true
        if (!isPositive && other.isPositive) {
            result = false
        } else if (isPositive && !other.isPositive) {
            result = true
        } else {
            val negativeComparison = !isPositive && !other.isPositive
            if (size == other.size) {
                result = false
                for (i in size - 1 downTo 0) {
                    if (get(i) == other[i]) {
                        continue
                    } else {
                        result = get(i) > other[i]
                        if (negativeComparison) {
                            if (result) {
                                result = false
                            } else {
                                result = true
                            }
                        }
                        break
                    }
                }
            } else {
                // Among negatives, fewer blocks means a smaller magnitude and so a bigger value.
                // Example: -5 ([5]) is bigger than -1000 ([0,1]).
                if (negativeComparison) {
                    if (size >= other.size) {
                        result = false
                    } else {
                        result = true
                    }
                } else {
                    if (size > other.size) {
                        result = true
                    } else {
                        result = false
                    }
                }
            }
        }
        return result
    }

    fun isBiggerOrEqual(other: Amount): Boolean {
        // equals compares blocks only, so the signs are compared as well. A zero is equal to a zero
        // of either sign.
        return (equals(other) && (isPositive == other.isPositive || isZero())) || isBiggerThan(other)
    }

    /**
     * Flips the receiver's sign in place.
     */
    fun negate(): Amount {
        isPositive = !isPositive
        return this
    }

    /**
     * Returns a flipped copy and leaves the receiver unchanged.
     */
    fun negative(): Amount {
        return Amount(this).also { it.isPositive = !isPositive }
    }

    /**
     * Example: [500,234,1] gives 1234500.0.
     */
    fun toDouble(): Double {
        var total = 0.0
        for (i in 0 until size) {
            total += get(i) * 1000.0.pow(i.toDouble())
        }
        if (!isPositive) total *= -1
        return total
    }

    /**
     * Returns the magnitude only, because isPositive is not read. Each term is converted to Int
     * separately.
     */
    fun toInteger(): Int {
        var result = 0
        for (i in 0 until size) {
            result += (get(i) * 1000.0.pow(i.toDouble())).toInt()
        }
        return result
    }

    /**
     * This is an overload, not an override. Calls typed as Any use ArrayList.equals instead.
     */
    fun equals(other: Amount?): Boolean {
        if (other != null) {
            if (size == other.size) {
                for (i in 0 until other.size) {
                    if (get(i) != other[i]) {
                        return false
                    }
                }
                return true
            } else {
                return false
            }
        }
        return false
    }


    /**
     * Pads the receiver to the argument's length and carries upward. Example: [999] + [1] gives
     * target 1000, which stores 0 and carries 1 into an appended block, giving [0,1].
     */
    private fun addition(other: Amount) {
        while (size < other.size) {
            add(0)
        }
        var toNextBlock = 0
        var i = 0
        while (i < other.size || toNextBlock != 0) {
            var target = 0
            if (i < size) target = get(i)
            var otherAdd = 0
            if (i < other.size) otherAdd = other[i]
            target += otherAdd + toNextBlock
            if (target >= 1000) {
                toNextBlock = target / 1000
                target %= 1000
            } else {
                toNextBlock = 0
            }
            if (i >= size) {
                add(target)
            } else {
                set(i, target)
            }
            i++
        }
    }

    /**
     * Requires the receiver's magnitude to be at least the argument's. A borrow makes the next
     * block smaller, possibly -1, and that block borrows again on the next pass. Example: [0,0,1]
     * - [1] becomes [999,-1,1], then [999,999,0], and is trimmed to [999,999].
     */
    private fun subtraction(other: Amount) {
        val originalSize = size
        for (i in 0 until originalSize) {
            var target = get(i)
            var otherSubtract = 0
            if (i < other.size) {
                otherSubtract = other[i]
            }
            target -= otherSubtract
            // borrow from the next block
            if (target < 0 && i < size - 1) {
                var valueToReduce: Int
                if (size > i) {
                    valueToReduce = get(i + 1)
                } else {
                    valueToReduce = 0
                    add(0)
                }
                valueToReduce--
                target += 1000
                set(i + 1, valueToReduce)
            }
            this[i] = target
        }
        removeForwardingZeroes()
    }

    /**
     * The factor is split into blocks scaled by 1000^decimals. Each block-pair product is added at
     * its shifted position, so work below the lowest block is cut off. Example: 2 × 1.5 has
     * decimals 1 and factorParts [500,1]. 2×500 at position -1 adds 1, and 2×1 at position 0 adds
     * 2, giving [3].
     */
    private fun multiplication(factor: Double) {
        if (factor == 0.0) {
        clear()
        add(0) }
        // number of fractional base-1000 blocks in the factor, at most 10
        var decimals = 0
        var fraction = factor - factor.toInt()
        while (fraction != 0.0) {
            decimals++
            fraction *= 1000.0
            fraction -= fraction.toInt().toDouble()
            if (decimals == 10) break
        }
        val factorParts = Amount(factor, decimals, true)
        val resultMatrix = Array(size) { DoubleArray(factorParts.size) }
        val result = Amount()
        for (i in resultMatrix.indices) {
            for (j in resultMatrix[i].indices) {
                val mult = factorParts[j]
                resultMatrix[i][j] = this[i] * mult.toDouble()
                // A negative position makes the constructor divide by 1000 for each step, which
                // drops the low digits of that product.
                val position = i + (j - decimals)
                result.plus(Amount(resultMatrix[i][j], position, true))
            }
        }
        clear()
        addAll(result)
    }

    /**
     * Example: 5 with factor 0.5 is not within 0.1 of 2. The factor is scaled to 500 with
     * transition 1, and multiplying gives [500,2]. Dropping one block gives [2], so the 0.5 is cut
     * off. When the receiver is close to 1/factor, the result is set to exactly 1.
     */
    private fun divide(factor: Double) {
        var factor = factor
        if (abs(toDouble() - 1 / factor) < 0.1) {
            clear()
            add(1)
        } else {
            // scale the factor up by whole blocks, multiply, then drop the same number of low blocks
            var transition = 0
            while (factor < 1) {
                transition++
                factor *= 1000.0
            }
            multiply(factor)
            var deletecounter = 0
            while (deletecounter < transition && size != 0) {
                removeAt(0)
                deletecounter++
            }
            if (size == 0) {
                add(0)
            }
        }
    }

    // removes zero blocks at the most significant end, keeping at least one block
    private fun removeForwardingZeroes() {
        // Collects indexes from the top down and removes them in that descending order, so each
        // removal leaves the remaining indexes valid. Example: [999,0,0] gives [2,1], which leaves
        // [999].
        val zeroIndexes: MutableList<Int> = ArrayList()
        for (i in size - 1 downTo 1) {
            if (get(i) == 0) {
                zeroIndexes.add(i)
            } else {
                break
            }
        }
        for (i in zeroIndexes) {
            if (i < size) {
                if (get(i) == 0) {
                    removeAt(i)
                }
            }
        }
    }

    /**
     * Returns a positive copy. The receiver is never changed.
     */
    private fun absoluteValue(): Amount {
        val absolute = Amount(this)
        absolute.isPositive = true
        return absolute
    }

    override fun toString(): String {
        return "Amount: " + getFullValueText()
    }
}
