/*
 * Checks the immutable collection builders and conversions from lists, plain iterables, sequences
 * and streams. Sets drop duplicates in first-seen order, sorted sets keep the first of equally
 * ranked elements, and sorted lists are stable, with each expectation repeated for every input
 * kind.
 */
package frc.team3838.core.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.stream.Stream

class CollectionExtsTest {

    // A plain Iterable, not a Collection, takes the builder branches.
    private fun <T> iterableOf(vararg items: T): Iterable<T> = Iterable { items.iterator() }

    @Test
    fun setsKeepFirstSeenOrderAndDropDuplicates() {
        // The second 3 is dropped and the first-seen order 3, 1, 2 is kept.
        assertEquals(listOf(3, 1, 2), listOf(3, 1, 3, 2).toImmutableSet().toList())
        assertEquals(listOf(3, 1, 2), iterableOf(3, 1, 3, 2).toImmutableSet().toList())
        assertEquals(listOf(3, 1, 2), sequenceOf(3, 1, 3, 2).toImmutableSet().toList())
        // The stream result is compared as a set, so only its contents are checked, not its order.
        assertEquals(setOf(1, 2, 3), Stream.of(3, 1, 3, 2).toImmutableSet())
        assertEquals(listOf(3, 1, 2), immutableSetOf(3, 1, 3, 2).toList())
    }

    @Test
    fun sortedSetsKeepTheFirstOfElementsRankedEqual() {
        val byLength = compareBy<String> { it.length }
        // By length, "bb" and "cc" rank equal, so only "bb", seen first, is kept, after "a".
        assertEquals(listOf("a", "bb"), listOf("bb", "a", "cc").toImmutableSortedSet(byLength).toList())
        assertEquals(listOf("a", "bb"), iterableOf("bb", "a", "cc").toImmutableSortedSet(byLength).toList())
        assertEquals(listOf("a", "bb"), sequenceOf("bb", "a", "cc").toImmutableSortedSet(byLength).toList())
        assertEquals(listOf("a", "bb"), immutableSortedSetOf(byLength, "bb", "a", "cc").toList())
        assertEquals(listOf(1, 2, 3), immutableSortedSetOf(3, 1, 2, 3).toList())
        assertEquals(listOf(1, 2, 3), Stream.of(3, 1, 2, 3).toImmutableSortedSet().toList())
    }

    @Test
    fun sortedListsKeepEqualKeysInSourceOrder() {
        val expected = listOf("a1", "a0", "b1", "b0")
        // Sorting by the first character is stable: a1 stays ahead of a0 and b1 ahead of b0, as in
        // the input.
        assertEquals(expected, listOf("b1", "a1", "b0", "a0").toImmutableListSortedBy { it[0] })
        assertEquals(expected, iterableOf("b1", "a1", "b0", "a0").toImmutableListSortedBy { it[0] })
        assertEquals(expected, sequenceOf("b1", "a1", "b0", "a0").toImmutableListSortedBy { it[0] })
        assertEquals(expected, Stream.of("b1", "a1", "b0", "a0").toImmutableListSortedBy { it[0] })
        // The first element is passed alone and the rest as an array.
        assertEquals(expected, immutableListOfSortedBy("b1", arrayOf("a1", "b0", "a0")) { it[0] })
        assertEquals(listOf("b0", "a0", "b1", "a1"), immutableListOfSorted(compareBy { it[1] }, "b1", "a1", "b0", "a0"))
        assertEquals(listOf(1, 2, 3), sequenceOf(3, 1, 2).toImmutableListSorted())
        // immutableListOf keeps the given order without sorting.
        assertEquals(listOf(3, 1, 2), immutableListOf(3, 1, 2))
    }
}
