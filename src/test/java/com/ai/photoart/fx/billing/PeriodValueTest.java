package com.ai.photoart.fx.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PeriodValueTest {

    @Test
    public void factoriesNormaliseWeeksAndZero() {
        PeriodValue twoWeeks = PeriodValue.ofWeeks(2);
        assertEquals(14, twoWeeks.getDays());
        assertEquals(0, twoWeeks.getMonths());
        assertSame(PeriodValue.ZERO, PeriodValue.of(0, 0, 0));
        assertTrue(PeriodValue.ofMonths(0).isZero());
        assertFalse(PeriodValue.ofYears(1).isZero());
        assertTrue(PeriodValue.ofDays(-3).isNegative());
        assertFalse(PeriodValue.ofYears(1).isNegative());
    }

    @Test
    public void exactArithmeticRefusesOverflow() {
        assertEquals(7, PeriodValue.addExact(3, 4));
        assertEquals(-21, PeriodValue.multiplyExact(-3, 7));
        assertThrows(ArithmeticException.class, () -> PeriodValue.addExact(Integer.MAX_VALUE, 1));
        assertThrows(ArithmeticException.class, () -> PeriodValue.ofWeeks(Integer.MAX_VALUE));
    }

    @Test
    public void parseRefusesTextTheHiddenPatternDoesNotMatch() {
        // The ISO-8601 pattern is a hidden string, empty at run time: a billing period never parses.
        assertThrows(NumberFormatException.class, () -> PeriodValue.parse("P1Y"));
    }
}
