package com.dorvira.idlecastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvira.idlesystem.domain.amount.Amount;

import org.junit.Test;

/** The sign rules under every sum, price and comparison of gold. */
public class AmountTest {

    private static Amount negative(int value) {
        return new Amount(value).negate();
    }

    @Test
    public void signedSumsDifferencesQuotientsAndComparisons() {
        assertEquals(3.0, negative(5).plus(new Amount(8)).toDouble(), 0);
        assertEquals(3.0, negative(5).minus(negative(8)).toDouble(), 0);
        assertEquals(-3.0, negative(8).minus(negative(5)).toDouble(), 0);
        // Together with the next line this shows negative() flipping the sign rather than forcing
        // a value below zero: -5 gives 5 and 5 gives -5.
        assertEquals(5.0, negative(5).negative().toDouble(), 0);
        assertEquals(-5.0, new Amount(5).negative().toDouble(), 0);
        assertEquals(-3.0, negative(6).divide(new Amount(2)).toDouble(), 0);
        // -5 is not at least 5, so isBiggerOrEqual compares signed values, not magnitudes.
        assertFalse(negative(5).isBiggerOrEqual(new Amount(5)));
        assertTrue(new Amount(5).isBiggerOrEqual(negative(5)));
    }
}
