/*
 * Checks the numeric extension functions: decimal and percent formatting, sign helpers, range
 * scaling and motor-speed mapping, clamping, rounding and range tests. Many cases fix edge
 * behavior such as zero's sign, truncation versus rounding, and which bounds are refused.
 */
package frc.team3838.core.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MathUtilsTest {

    @Test
    fun formatsToZeroThroughSixPlaces() {
        assertEquals("1,234.57", 1234.5678.format())
        assertEquals("1,235", 1234.5678.toString(0))
        assertEquals("0.123457", 0.1234567.format(6))
        // A place count of -1 and, below, of 9 both fall back to six places.
        assertEquals("0.123457", 0.1234567.format(-1))
        assertEquals(DECIMAL_FORMATTER_6_PLACES, selectDecimalFormatter(9))
    }

    @Test
    fun signHelpers() {
        assertEquals(-2.0, 2.0.makeNegative())
        assertEquals(2, (-2).makePositive())
        assertTrue(0.0.isPositive())
        assertTrue((-1L).isNegative())
        assertEquals(-3, 3.matchSignTo(-1))
        assertEquals(3.0f, (-3.0f).matchSignTo(0.0f))
        assertTrue(0.0.hasSameSignAs(-5.0))
        assertFalse((-1).hasSameSignAs(2.0))
        // The absolute value 2 is doubled and the sign restored, giving -4.
        assertEquals(-4L, (-2L).operateOnAbsValue { it * 2 })
    }

    @Test
    fun scalesRangesAndMotorSpeeds() {
        // A reversed output range is allowed: -1, the input minimum, maps to 255.
        assertEquals(255.0, (-1.0).scaleRange(-1.0, 1.0, 255.0, -255.0))
        // Inputs outside the range are not clamped: 2.0 extrapolates to 1.5.
        assertEquals(1.5, 2.0.scaleRange(0.0, 1.0, 0.0, 0.75))
        // 0.5 maps to 127.5, which becomes 127.
        assertEquals(127, 0.5.scaleRangeToInt(0.0, 1.0, 0, 255))
        // The speed is lifted above the minimum: 0.3 + 0.5 × (1 − 0.3) = 0.65.
        assertEquals(0.65, 0.5.scaleP1toN1SpeedToNonStallRange(0.3), 1e-9)
        assertEquals(-0.65, (-0.5).scaleP1toN1SpeedToNonStallRange(-0.3), 1e-9)
        assertEquals(0.0, 0.0.scaleP1toN1SpeedToNonStallRange(0.3))
        // -0.1 lies within the 0.1 band given as the third argument and so gives 0.
        assertEquals(0.0, (-0.1).scaleP1toN1SpeedToNonStallRange(0.3, 0.1))
        // Outside that band the input is not shifted first: 0.3 + 0.8 × 0.7 = 0.86.
        assertEquals(0.86, 0.8.scaleP1toN1SpeedToNonStallRange(0.3, 0.1), 1e-9)
        assertEquals(listOf(0, 127, 255), listOf(-1.0, 0.0, 1.0).map { it.scaleN1TP1_to_0T255() })
        assertEquals(listOf(-127, 127), listOf(-0.5, 0.5).map { it.scaleN1TP1_to_N255T255() })
        assertEquals(listOf(-1.0, 1.0), listOf(0.0, 255.0).map { it.scale0T255_to_N1TP1() })
        assertEquals(listOf(-1.0, 0.0), listOf(-255.0, 0.0).map { it.scaleN255T255_to_N1TP1() })
    }

    @Test
    fun percentagesAsText() {
        assertEquals("12%", 0.12345.toPercentage())
        // With rounding on, 12.5 becomes 13; with it off, 12.345 is cut to 12.34.
        assertEquals("13%", 0.125.toPercentage(0, true))
        assertEquals("12.34%", 0.12345.toPercentage(2, false))
        assertEquals("12.345%", 0.12345.toPercentage(9, true))
    }

    @Test
    fun constrainsValues() {
        assertEquals(listOf(0.0, 0.5, 1.0), listOf(-2.0, 0.5, 2.0).map { it.constrainBetweenZeroAndOne() })
        assertEquals(listOf(-1.0, 0.0), listOf(-2.0, 2.0).map { it.constrainBetweenNegOneAndZero() })
        assertEquals(listOf(-1.0, 1.0), listOf(-2.0, 2.0).map { it.constrainBetweenNegOneAndOne() })
        assertEquals(listOf(0, 360), listOf(-1, 400).map { it.constrainBetweenZeroAnd360() })
        assertEquals(360.0, 400.0.constrainBetweenZeroAnd360())
        assertEquals(5, 9.constrain(0, 5))
        assertEquals(2.0f, 1.0f.constrain(2.0f, 3.0f))
        assertEquals(-1.0, (-1.5).constrainAbsoluteValueToOne())
        assertEquals(-3.0, (-7.0).constrainAbsoluteMaxValue(3))
        assertEquals(2.5f, 2.5f.constrainAbsoluteMaxValue(3.0f))
        // A negative limit is refused by each Double and Float overload.
        assertThrows<IllegalArgumentException> { 1.0.constrainAbsoluteMaxValue(-1) }
        assertThrows<IllegalArgumentException> { 1.0.constrainAbsoluteMaxValue(-1.0) }
        assertThrows<IllegalArgumentException> { 1.0f.constrainAbsoluteMaxValue(-1) }
        assertThrows<IllegalArgumentException> { 1.0f.constrainAbsoluteMaxValue(-1.0f) }
    }

    @Test
    fun rounds() {
        // 2.675 is stored in binary just below itself, so it rounds to 2.67.
        assertEquals(2.67, 2.675.roundToNPlaces(2))
        assertEquals(1.25f, 1.2549f.roundToNPlaces(2))
        // Flooring to 5 percent moves toward negative infinity: 0.237 is 4.74 steps of 0.05,
        // giving 0.20, while -0.237 gives -0.25.
        assertEquals(0.2, 0.237.floorToXPercent(5), 1e-9)
        assertEquals(-0.25, (-0.237).floorToXPercent(5), 1e-9)
        // Rounding picks the nearest step: 4.74 steps gives 0.25 and -4.24 steps gives -0.2.
        assertEquals(0.25, 0.237.roundToXPercent(5), 1e-9)
        assertEquals(-0.25, (-0.237).roundToXPercent(5), 1e-9)
        assertEquals(-0.2, (-0.212).roundToXPercent(5), 1e-9)
        assertEquals(listOf(5, 10), listOf(7, 8).map { it.roundToNearestIncrement(5) })
        // The nearest multiple, 100, is clamped to the maximum 99.
        assertEquals(99, 98.roundToNearestIncrement(5, 0, 99))
        assertEquals(0, (-3).roundToNearestIncrement(5, 0, 99))
        assertEquals(10.0, 7.5.roundToNearestIncrement(5.0))
        assertEquals(9.5, 9.4.roundToNearestIncrement(5.0, 0.0, 9.5))
        assertEquals(9.0, 9.4.roundToNearestIncrement(5.0, 0, 9))
        // Equal or reversed minimum and maximum are refused, with Int or Double bounds.
        assertThrows<IllegalArgumentException> { 1.roundToNearestIncrement(5, 3, 3) }
        assertThrows<IllegalArgumentException> { 1.0.roundToNearestIncrement(5.0, 4.0, 3.0) }
        assertThrows<IllegalArgumentException> { 1.0.roundToNearestIncrement(5.0, 3, 3) }
    }

    @Test
    fun rangeChecks() {
        assertTrue(1.0.isBetween(1.0, 2.0))
        // Reversed bounds are not swapped, so nothing lies between them.
        assertFalse(1.5.isBetween(2.0, 1.0))
        assertTrue(5.isBetween(0, 5))
        assertTrue(0.95.isNear(1.0, 0.05))
        assertFalse(1.0.isNear(1.0, -0.1))
        assertFalse(7.isNear(4, 2))
    }
}
