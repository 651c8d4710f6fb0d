/*
 * Immutable period of years, months and days, with overflow-checked factories and a text parser.
 * parse matches the whole text against a case-insensitive pattern with a sign group and year,
 * month, week and day groups. It negates each component for the sign and folds weeks into days at
 * 7 per week. Overflow raises ArithmeticException from addExact or multiplyExact; parseComponent
 * turns its overflow into NumberFormatException. create returns the shared ZERO for an all-zero
 * period, so isZero can compare identity.
 */
package com.ai.photoart.fx.billing;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A period of years, months and days.
 */
public final class PeriodValue {

    /**
     * Compiled once. parse reads group 1 as the sign and groups 2 to 5 as years, months, weeks and
     * days.
     */
    private static final Pattern PERIOD_PATTERN = Pattern.compile(
            ObfuscatedStrings.decrypt("", ""),
            Pattern.CASE_INSENSITIVE);

    public static final PeriodValue ZERO = new PeriodValue(0, 0, 0);

    private final int years;

    private final int months;

    private final int days;

    private PeriodValue(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    public static int addExact(int x, int y) {
        // Plain int addition wraps: 2147483647 + 1 gives -2147483648. The sign test below catches
        // this because both inputs are positive and the result is negative.
        int r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException(ObfuscatedStrings.decrypt("", ""));
        }
        return r;
    }

    private static PeriodValue create(int years, int months, int days) {
        // The OR is zero only when all three values are zero. Returning the shared ZERO keeps
        // isZero's identity check correct.
        if ((years | months | days) == 0) {
            return ZERO;
        }
        return new PeriodValue(years, months, days);
    }

    public static int multiplyExact(int x, int y) {
        // The long product is exact for any two ints, and narrowing changes it only when it lies
        // outside int range. 306783379 times 7 is 2147483653, which does not fit, so the method
        // throws.
        long r = (long) x * (long) y;
        int ir = (int) r;
        if (ir != r) {
            throw new ArithmeticException(ObfuscatedStrings.decrypt("",
                    ""));
        }
        return ir;
    }

    public static PeriodValue of(int years, int months, int days) {
        return create(years, months, days);
    }

    public static PeriodValue ofDays(int days) {
        return of(0, 0, days);
    }

    public static PeriodValue ofMonths(int months) {
        return of(0, months, 0);
    }

    public static PeriodValue ofWeeks(int weeks) {
        // Weeks are stored as days: 3 weeks gives 0 years, 0 months and 21 days.
        return create(0, 0, multiplyExact(weeks, 7));
    }

    public static PeriodValue ofYears(int years) {
        return of(years, 0, 0);
    }


    /**
     * Needs a full match with at least one component group present; otherwise it throws
     * NumberFormatException. The single sign applies to every component.
     */
    public static PeriodValue parse(CharSequence text) {
        Matcher matcher = PERIOD_PATTERN.matcher(text);
        if (matcher.matches()) {
            // A matching sign group sets negate to -1, which parseComponent multiplies into each
            // component.
            int negate = ObfuscatedStrings.decrypt("", "").equals(matcher.group(1)) ? -1 : 1;
            String yearsText = matcher.group(2);
            String monthsText = matcher.group(3);
            String weeksText = matcher.group(4);
            String daysText = matcher.group(5);
            if (yearsText != null || monthsText != null || daysText != null || weeksText != null) {
                try {
                    int years = parseComponent(text, yearsText, negate);
                    int months = parseComponent(text, monthsText, negate);
                    int weeks = parseComponent(text, weeksText, negate);
                    int days = parseComponent(text, daysText, negate);
                    // 1 week and 2 days give 2 + 7 = 9 days. An overflow here is not caught below
                    // and escapes as ArithmeticException.
                    days = addExact(days, multiplyExact(weeks, 7));
                    return create(years, months, days);
                } catch (NumberFormatException ex) {
                    throw new NumberFormatException(
                            ObfuscatedStrings.decrypt("", ""));
                }
            }
        }
        throw new NumberFormatException(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * An absent group counts as 0. Bad digits throw NumberFormatException from Integer.parseInt,
     * and overflow while negating is rethrown as NumberFormatException.
     */
    private static int parseComponent(CharSequence text, String component, int negate) {
        if (component == null) {
            return 0;
        } else {
            try {
                int invalidValue = Integer.parseInt(component);
                invalidValue = multiplyExact(invalidValue, negate);
                return invalidValue;
            } catch (ArithmeticException ex) {
                throw new NumberFormatException(ObfuscatedStrings.decrypt("",
                        ""));
            }
        }
    }

    public int getDays() {
        return days;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }

    /**
     * True when any component is negative, even if the others are positive.
     */
    public boolean isNegative() {
        return years < 0 || months < 0 || days < 0;
    }

    public boolean isZero() {
        // Identity works because the constructor is called only for ZERO itself and by create,
        // which returns ZERO for every all-zero input.
        return (this == ZERO);
    }
}
