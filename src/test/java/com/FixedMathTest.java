/*
 * Tests FixedMath on its int-encoded numbers: parsing and formatting, arithmetic and comparison,
 * logarithms, powers and trigonometry. The helper f parses a decimal string, d turns a result back
 * into a double through its decimal text, and assertCode checks the error code of a
 * FixedPointException; the tests expect code 8 for malformed text and code 6 for arguments outside
 * a function's domain.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FixedMathTest {
    private static int f(String s) {
        return FixedMath.fromString(s);
    }

    private static double d(int x) {
        return Double.parseDouble(FixedMath.toDecimalString(x));
    }

    /**
     * fail throws AssertionError, which the catch does not take, so a job that returns normally
     * fails the test.
     */
    private static void assertCode(int code, Runnable job) {
        try {
            job.run();
            fail("no FixedPointException");
        } catch (FixedPointException e) {
            assertEquals(code, e.errorCode);
        }
    }

    @Test
    public void parsesAndFormats() {
        assertEquals("123.0", FixedMath.toDecimalString(f("123")));
        assertEquals("0.05", FixedMath.toDecimalString(f("0.05")));
        assertEquals("-2.5", FixedMath.toDecimalString(f("-2.5")));
        // Beyond seven digits the text switches to exponent form with seven significant digits:
        // 12345678 gives 1.234567E+7, the last digit dropped rather than rounded up.
        assertEquals("1.234567E+7", FixedMath.toDecimalString(f("12345678")));
        assertEquals("1.500000E-7", FixedMath.toDecimalString(f("1.5E-7")));
        assertEquals(1500.0, d(f("1.5E+3")), 0);
        assertEquals(f("42"), FixedMath.normalize(42));
        // toMantissa drops the fraction toward zero: -3.7 gives -3.
        assertEquals(-3, FixedMath.toMantissa(f("-3.7")));
        // 3000000000 exceeds the int range yet parses, held as 3.000000E+9.
        assertEquals("3.000000E+9", FixedMath.toDecimalString(f("3000000000")));
        assertEquals("0.1234567", FixedMath.toDecimalString(f("0.12345678912")));
        assertCode(8, () -> f("1x"));
        // An exponent without a sign is refused, while "1.5E+3" above is accepted.
        assertCode(8, () -> f("1E5"));
    }

    @Test
    public void computesAndCompares() {
        assertEquals(100.5, d(FixedMath.add(f("100"), f("0.5"))), 0);
        assertEquals(-0.75, d(FixedMath.subtract(f("1.5"), f("2.25"))), 0);
        assertEquals(3.75, d(FixedMath.multiply(f("1.5"), f("2.5"))), 0);
        // Division keeps six decimals here: 1/3 gives exactly 0.333333.
        assertEquals(0.333333, d(FixedMath.divide(f("1"), f("3"))), 0);
        assertEquals(f("-7"), FixedMath.negate(f("7")));
        assertEquals(-1, FixedMath.compare(f("-1"), f("0.5")));
        assertEquals(1, FixedMath.compare(f("2"), f("1.999")));
        assertEquals(0, FixedMath.compare(f("2.0"), f("2")));
        // Adding 0 leaves a value in exponent form unchanged, and a tiny negative still compares
        // below 0.
        assertEquals(f("1.5E-7"), FixedMath.add(0, f("1.5E-7")));
        assertEquals(-1, FixedMath.compare(f("-1.0E-7"), 0));
    }

    @Test
    public void logarithmsAndPowers() {
        assertEquals(1, d(FixedMath.ln(f("2.718282"))), 1e-5);
        assertEquals(-2.302585, d(FixedMath.ln(f("0.1"))), 1e-4);
        assertEquals(Math.E, d(FixedMath.exp(f("1"))), 1e-5);
        assertEquals(0.1353353, d(FixedMath.exp(f("-2"))), 1e-5);
        assertEquals(1.414214, d(FixedMath.sqrt2(f("2"))), 1e-5);
        assertEquals(0, FixedMath.sqrt2(0));
        assertEquals(1024, d(FixedMath.pow2(f("2"), f("10"))), 0.05);
        // A negative base works with whole exponents, giving -8 for an odd power and 4 for an even
        // one, while a fractional exponent gives code 6.
        assertEquals(-8, d(FixedMath.pow2(f("-2"), f("3"))), 1e-4);
        assertEquals(4, d(FixedMath.pow2(f("-2"), f("2"))), 1e-4);
        assertCode(6, () -> FixedMath.pow2(f("-2"), f("0.5")));
        assertCode(6, () -> FixedMath.ln(0));
        assertCode(6, () -> FixedMath.sqrt2(f("-1")));
    }

    @Test
    public void trigonometry() {
        assertEquals(0.5, d(FixedMath.sin(f("0.5235988"))), 1e-4);
        // 12.56637 is about 4π, so the sine must come out near 0 for an angle of two full turns.
        assertEquals(0, d(FixedMath.sin(f("12.56637"))), 1e-4);
        assertEquals(-1, d(FixedMath.cos(f("3.141593"))), 1e-4);
        assertEquals(1, d(FixedMath.tan2(f("0.7853982"))), 1e-4);
        assertEquals(Math.PI / 6, d(FixedMath.asin2(f("0.5"))), 1e-4);
        assertEquals(-Math.PI / 2, d(FixedMath.asin2(f("-1"))), 1e-4);
        assertEquals(Math.PI / 3, d(FixedMath.acos(f("0.5"))), 1e-4);
        assertEquals(Math.PI / 4, d(FixedMath.atan(f("1"))), 1e-4);
        // atan is also checked for arguments larger than 1 in size, at 2 and -3.
        assertEquals(Math.atan(2), d(FixedMath.atan(f("2"))), 1e-4);
        assertEquals(Math.atan(-3), d(FixedMath.atan(f("-3"))), 1e-4);
        // The Deg variants take and return degrees.
        assertEquals(0.5, d(FixedMath.sinDeg(f("30"))), 1e-4);
        assertEquals(0.5, d(FixedMath.cosDeg(f("60"))), 1e-4);
        assertEquals(1, d(FixedMath.tanDeg(f("45"))), 1e-4);
        assertEquals(30, d(FixedMath.asinDeg(f("0.5"))), 1e-3);
        assertEquals(60, d(FixedMath.acosDeg(f("0.5"))), 1e-3);
        assertEquals(45, d(FixedMath.atanDeg(f("1"))), 1e-3);
        assertCode(6, () -> FixedMath.asin2(f("1.5")));
    }
}
