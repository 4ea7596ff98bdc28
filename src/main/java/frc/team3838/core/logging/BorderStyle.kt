package frc.team3838.core.logging

/**
 * The characters a [TextTable] draws its borders with. Each divider is built from a left edge,
 * a fill, a joint between columns and a right edge.
 */
interface BorderStyle {
    val borderTopLeft: Char
    val borderHorizontal: Char
    val borderTopColumn: Char
    val borderTopRight: Char
    val borderLeftHeaderRow: Char
    val borderRowColumnCross: Char
    val borderRightHeaderRow: Char
    val borderLeftDataRow: Char
    val innerHorizontal: Char
    val innerRowColumnCross: Char
    val borderRightDataRow: Char
    val borderVertical: Char
    val innerVertical: Char
    val borderBottomLeft: Char
    val borderBottomColumn: Char
    val borderBottomRight: Char
}

/**
 * Single-line box-drawing characters.
 */
object BorderStyleBoxDrawingBasic : BorderStyle {
    override val borderTopLeft = '┌'
    override val borderHorizontal = '─'
    override val borderTopColumn = '┬'
    override val borderTopRight = '┐'
    override val borderLeftHeaderRow = '├'
    override val borderRowColumnCross = '┼'
    override val borderRightHeaderRow = '┤'
    override val borderLeftDataRow = '├'
    override val innerHorizontal = '─'
    override val innerRowColumnCross = '┼'
    override val borderRightDataRow = '┤'
    override val borderVertical = '│'
    override val innerVertical = '│'
    override val borderBottomLeft = '└'
    override val borderBottomColumn = '┴'
    override val borderBottomRight = '┘'
}
