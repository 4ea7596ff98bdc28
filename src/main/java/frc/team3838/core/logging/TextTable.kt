/*
 * Renders a header list and rows of arbitrary objects as a bordered, column-aligned text grid. The
 * init block checks that every row has as many cells as there are headers and sizes each column
 * from the longest line of any cell's toString(). toLines then emits the top divider, header, a
 * divider before each row, the row itself and a bottom divider, all drawn with BorderStyle
 * characters. printDivider and printData share columnWidths and pad, so every line they produce
 * has the same length. The companion factories turn arrays, collections and maps into lists and
 * reject empty headers before building or rendering a table.
 */
package frc.team3838.core.logging

import frc.team3838.core.meta.API

/**
 * A table that displays data fields aligned properly depending on the width
 * of the character output. None of the data provided will be trimmed, and will
 * be provided as-is.
 *
 * <p>
 * Each cell's `toString()` value is split on newlines, so a cell may span multiple lines.
 * Each data row is one list of cells, one cell per header column.
 */
@API
class TextTable private constructor(private val headers: List<*>, private val data: List<List<*>>, private val borderStyle: BorderStyle = BorderStyleBoxDrawingBasic) {

    private val columnWidths: IntArray = IntArray(headers.size)
    private val columns: Int = headers.size
    private val emptyWidth: Int

    init {
        val rows = data.size
        // Row -1 stands for the headers, so headers and data share one cell-count check and one
        // width pass; the message counts rows from 1, with the headers as row 0.
        for (row in -1 until rows) {
            val rowData = if (row == -1) headers else data[row]
            if (rowData.size != columns) {
                throw IllegalArgumentException(String.format("Row %s's %s columns != %s columns", row + 1, rowData.size, columns))
            }
            for (column in 0 until columns) {
                // Trailing empty pieces are dropped, so "a\n" counts as one line and an empty
                // string yields no lines and adds no width.
                val lines: Array<String> = rowData[column].toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (rowDataLine in lines) {
                    // determine the max width needed for that column set or keep the original
                    columnWidths[column] = columnWidths[column].coerceAtLeast(rowDataLine.length)
                }
            }
        }

        // The 3 empty characters are needed: | + ' '_left + ' '_right
        var width = 3 * (columns - 1)
        for (columnWidth in columnWidths)
            width += columnWidth

        emptyWidth = width
        // Ensure that we have, at least, the width of the empty data message
        if (emptyWidth < EMPTY.length) {
            // The extra room goes to the last column; for a single header "A" with no rows,
            // emptyWidth is 1, so that column grows from 1 to 7 and the "(empty)" line still fits
            // between the borders.
            columnWidths[columns - 1] += EMPTY.length - emptyWidth
        }
    }

    override fun toString(): String
    {
        val sb = StringBuilder()
        toLines().forEach {
            sb.append(it).append('\n')
        }
        return sb.toString()
    }

    @API
    fun toLines() : List<String> {
        val lines = mutableListOf<String>()

        // Each divider format holds five characters; printDivider reads position 0 as the left
        // edge, 1 as the fill, 2 as the column join and 4 as the right edge.
        printDivider(lines, "" + borderStyle.borderTopLeft + borderStyle.borderHorizontal + borderStyle.borderTopColumn + borderStyle.borderHorizontal + borderStyle.borderTopRight)
        printData(lines, headers)

        if (data.isEmpty()) {
            // Below the header, the column joins close from above, and the bottom divider fills
            // those spots with horizontals, so the "(empty)" line sits in one unbroken cell.
            printDivider(lines, "" + borderStyle.borderLeftHeaderRow + borderStyle.borderHorizontal + borderStyle.borderBottomColumn + borderStyle.borderHorizontal + borderStyle.borderRightHeaderRow)

            // emptyWidth keeps its value from before the last column grew, but pad never trims, so
            // this line still matches the divider length.
            lines += "" + borderStyle.borderVertical + pad(emptyWidth, EMPTY) + borderStyle.borderVertical

            printDivider(lines, "" + borderStyle.borderBottomLeft + borderStyle.borderHorizontal + borderStyle.borderHorizontal + borderStyle.borderHorizontal + borderStyle.borderBottomRight)
        }
        else {
            for (row in data.indices) {
                // Only the first data row is set off by the heavier header-row divider; each later
                // row is separated with the inner line characters.
                printDivider(lines, when (row) {
                    0    -> "" + borderStyle.borderLeftHeaderRow + borderStyle.borderHorizontal + borderStyle.borderRowColumnCross + borderStyle.borderHorizontal + borderStyle.borderRightHeaderRow
                    else -> "" + borderStyle.borderLeftDataRow + borderStyle.innerHorizontal + borderStyle.innerRowColumnCross + borderStyle.innerHorizontal + borderStyle.borderRightDataRow
                })
                printData(lines, data[row])
            }
            printDivider(lines, "" + borderStyle.borderBottomLeft + borderStyle.borderHorizontal + borderStyle.borderBottomColumn + borderStyle.borderHorizontal + borderStyle.borderBottomRight)
        }

        return lines
    }

    private fun printDivider(lines: MutableList<String>, format: String) {
        with(StringBuilder()) {
            for (column in 0 until columns) {
                append(if (column == 0) format[0] else format[2])
                // Padding an empty string gives width + 2 spaces, so the fill also covers the
                // one-space margin on each side of the cell.
                append(pad(columnWidths[column], "").replace(' ', format[1]))
            }
            append(format[4])
            lines.add( this.toString() )
        }
    }

    private fun printData(lines: MutableList<String>, data: List<*>) {
        // linesCount starts at 1, so a row whose cells all have no lines still prints one blank
        // line; it grows during the first pass to the tallest cell's line count.
        var linesCount = 1
        val sb = StringBuilder()

        var currentLine = 0
        while(currentLine < linesCount) {
            for (column in 0 until columns) {
                sb.append( if (column == 0) borderStyle.borderVertical else borderStyle.innerVertical)

                // Each pass splits every cell again; a cell with fewer lines than the tallest one
                // is padded with blanks, so a row with a two-line cell prints two lines.
                val cellLines: Array<String> = data[column].toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                linesCount = linesCount.coerceAtLeast(cellLines.size)

                sb.append(pad(columnWidths[column], if (currentLine < cellLines.size) cellLines[currentLine] else ""))
            }

            sb.append( borderStyle.borderVertical )
            lines.add( sb.toString() )

            sb.clear()
            ++currentLine
        }
    }

    companion object {

        private const val EMPTY = "(empty)"

        @API
        @JvmOverloads
        fun <H, D> of(headers: Array<H>, data: Array<Array<D>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): TextTable
        {
            // Each element is cast to Any, so a null in the arrays makes the cast throw, whereas
            // the list overload prints a null cell as "null".
            return of(
                headers = headers.map { it as Any },
                data = data.map { it.map { datum -> datum as Any } },
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun of(headers: Collection<*>, data: Collection<Collection<*>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): TextTable
        {
            return of(
                headers = headers.toList(),
                data = data.map { it.toList() },
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun of(headers: List<*>, data: List<List<*>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): TextTable {
            // With no headers, the init block would reach columnWidths[-1]; this check fails first
            // with a clearer message, and because the constructor is private, every table passes
            // through it.
            if( headers.isEmpty() ) {
                throw IllegalArgumentException("Headers must not be empty.")
            }
            return TextTable(headers, data, borderStyle)
        }

        @API
        @JvmOverloads
        fun of(map: Map<*, *>, headers: List<String> = listOf("Key", "Value"), borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): TextTable {
            return of(
                data = map.map { listOf(it.key, it.value) },
                headers = headers,
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun <H, D> asStringFor(headers: Array<H>, data: Array<Array<D>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): String
        {
            return asStringFor(
                headers = headers.map { it as Any },
                data = data.map { it.map { datum -> datum as Any } },
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun asStringFor(headers: Collection<*>, data: Collection<Collection<*>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): String
        {
            return asStringFor(
                headers = headers.toList(),
                data = data.map { it.toList() },
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun asStringFor(headers: List<*>, data: List<List<*>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): String {
            if( headers.isEmpty() ) {
                throw IllegalArgumentException("Headers must not be empty.")
            }
            // The string puts a newline after every line, including the bottom border.
            return TextTable(headers, data, borderStyle).toString()
        }

        @API
        @JvmOverloads
        fun asStringFor(map: Map<*, *>, headers: List<String> = listOf("Key", "Value"), borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): String {
            return asStringFor(
                data = map.map { listOf(it.key, it.value) },
                headers = headers,
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun <H, D> asLinesFor(headers: Array<H>, data: Array<Array<D>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): List<String>
        {
            return asLinesFor(
                headers = headers.map { it as Any },
                data = data.map { it.map { datum -> datum as Any } },
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun asLinesFor(headers: Collection<*>, data: Collection<Collection<*>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): List<String>
        {
            return asLinesFor(
                headers = headers.toList(),
                data = data.map { it.toList() },
                borderStyle = borderStyle
            )
        }

        @API
        @JvmOverloads
        fun asLinesFor(headers: List<*>, data: List<List<*>>, borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): List<String> {
            if( headers.isEmpty() ) {
                throw IllegalArgumentException("Headers must not be empty.")
            }
            return TextTable(headers, data, borderStyle).toLines()
        }

        @API
        @JvmOverloads
        fun asLinesFor(map: Map<*, *>, headers: List<String> = listOf("Key", "Value"), borderStyle: BorderStyle = BorderStyleBoxDrawingBasic): List<String> {
            return asLinesFor(
                data = map.map { listOf(it.key, it.value) },
                headers = headers,
                borderStyle = borderStyle
            )
        }

        /**
         * Left-aligns the data in a field of the given width, with one extra space on each side.
         */
        private fun pad(width: Int, data: String): String {
            // The result is width + 2 characters when data fits; longer data is kept whole, though
            // inside the table every column width is at least its longest cell line.
            return " " + data.padEnd(width) + " "
        }
    }
}
