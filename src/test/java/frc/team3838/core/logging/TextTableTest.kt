/*
 * Checks the box-drawn text that TextTable builds from headers and rows given as lists, arrays or
 * a map, down to padding, multi-line cells, the "(empty)" row and refused input.
 */
package frc.team3838.core.logging

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TextTableTest {

    @Test
    fun drawsHeadersAndMultiLineRows() {
        // The cell "4\n5" fills two table lines, and each column is its widest line plus one space
        // either side.
        val expected = """
            ┌──────┬─────┐
            │ Name │ Qty │
            ├──────┼─────┤
            │ bolt │ 12  │
            ├──────┼─────┤
            │ nut  │ 4   │
            │      │ 5   │
            └──────┴─────┘
        """.trimIndent() + "\n"

        assertEquals(expected, TextTable.asStringFor(listOf("Name", "Qty"), listOf(listOf("bolt", 12), listOf("nut", "4\n5"))))
        // asStringFor ends with a newline, so lines() yields a trailing empty string that
        // asLinesFor does not have.
        assertEquals(expected.lines().dropLast(1), TextTable.asLinesFor(arrayOf("Name", "Qty"), arrayOf(arrayOf("bolt", "12"), arrayOf("nut", "4\n5"))))
        assertEquals(listOf("│ Key │ Value │", "│ a   │ 1     │"), TextTable.asLinesFor(mapOf("a" to 1)).filter { it.startsWith("│") })
        assertEquals(listOf("│ Name  │  │ Qty │", "│ screw │  │ 3   │"), TextTable.asLinesFor(listOf("Name", "", "Qty"), listOf(listOf("screw", "", 3))).filter { it.startsWith("│") })
    }

    @Test
    fun showsEmptyForNoRows() {
        val expected = """
            ┌─────────┐
            │ ab      │
            ├─────────┤
            │ (empty) │
            └─────────┘
        """.trimIndent() + "\n"

        assertEquals(expected, TextTable.asStringFor(listOf("ab"), emptyList<List<Any>>()))
        // The "(empty)" row spans both columns, so "b" is widened to 3 characters to make the
        // inner width 3+1+5 equal the 9 of " (empty) ", and the middle border closes with ┴.
        assertEquals(listOf("┌───┬─────┐", "│ a │ b   │", "├───┴─────┤", "│ (empty) │", "└─────────┘"), TextTable.asLinesFor(listOf("a", "b"), emptyList<List<Any>>()))
    }

    @Test
    fun refusesRowsOfTheWrongWidthAndNoHeaders() {
        // Rows of the wrong width are refused, and so are empty headers, with or without rows.
        assertThrows<IllegalArgumentException> { TextTable.of(listOf("a", "b"), listOf(listOf("only one"))) }
        assertThrows<IllegalArgumentException> { TextTable.asStringFor(emptyList<String>(), listOf(listOf("x"))) }
        assertThrows<IllegalArgumentException> { TextTable.asLinesFor(emptyList<String>(), emptyList<List<Any>>()) }
    }
}
