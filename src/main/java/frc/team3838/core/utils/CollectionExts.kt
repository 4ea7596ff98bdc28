/*
 * Converts Kotlin iterables and sequences and Java streams into Guava immutable sets, sorted sets
 * and lists, and builds such collections from one or more arguments. Each result type has a
 * variant for each source type. Iterable variants call copyOf directly when the receiver is a
 * Collection, and otherwise add elements to a builder one at a time. Stream variants first collect
 * into a Java set or list, so the call consumes the stream. Guava immutable collections reject
 * null elements, so a null in the input throws.
 */
package frc.team3838.core.utils

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import com.google.common.collect.ImmutableSortedSet
import frc.team3838.core.meta.API
import java.util.Comparator
import java.util.stream.Collectors
import java.util.stream.Stream

/**
 * Duplicates are dropped and the first occurrence's position is kept, so listOf(2, 1, 2) gives [2,
 * 1].
 */
@API
fun <T> Iterable<T>.toImmutableSet(): ImmutableSet<T> =
    if (this is Collection)
        ImmutableSet.copyOf(this)

    else
        ImmutableSet.builder<T>().also { b -> this.forEach(b::add) }.build()

@API
fun <T> Sequence<T>.toImmutableSet(): ImmutableSet<T> =
    ImmutableSet.builder<T>().also { b -> this.forEach { b.add(it) } }.build()


/**
 * Collectors.toSet gives an unordered set, so the result follows that set's iteration order, not
 * the stream's encounter order.
 */
@API
fun <T> Stream<T>.toImmutableSet(): ImmutableSet<T> =
    ImmutableSet.copyOf(this.collect(Collectors.toSet<T>()))


/**
 * Sorts in natural order and drops elements equal by compareTo, so listOf(3, 1, 3) gives [1, 3].
 */
@API
fun <T: Comparable<T>> Iterable<T>.toImmutableSortedSet(): ImmutableSortedSet<T> =
    if (this is Collection)
        ImmutableSortedSet.copyOf(this)

    else
        ImmutableSortedSet.naturalOrder<T>().also { b -> this.forEach(b::add) }.build()


/**
 * Elements the comparator rates as 0 count as duplicates, and the first one seen is kept. With a
 * length comparator, "ab" then "cd" gives ["ab"].
 */
@API
fun <T> Iterable<T>.toImmutableSortedSet(comparator: Comparator<T>): ImmutableSortedSet<T> =
    if (this is Collection<T>)
        ImmutableSortedSet.copyOf(comparator, this)

    else
        ImmutableSortedSet.orderedBy(comparator).also { b -> this.forEach(b::add) }.build()


fun <T: Comparable<T>> Sequence<T>.toImmutableSortedSet(): ImmutableSortedSet<T> =
    ImmutableSortedSet.naturalOrder<T>().also { b -> this.forEach(b::add) }.build()


fun <T> Sequence<T>.toImmutableSortedSet(comparator: Comparator<T>): ImmutableSortedSet<T> =
    ImmutableSortedSet.orderedBy(comparator).also { b -> this.forEach(b::add) }.build()


/**
 * The intermediate set drops equals-duplicates first, and the sorted copy then drops any remaining
 * compare-equal ones.
 */
fun <T: Comparable<T>> Stream<T>.toImmutableSortedSet(): ImmutableSortedSet<T> =
    ImmutableSortedSet.copyOf(this.collect(Collectors.toSet<T>()))


fun <T> Stream<T>.toImmutableSortedSet(comparator: Comparator<T>): ImmutableSortedSet<T> =
    ImmutableSortedSet.copyOf(comparator, this.collect(Collectors.toSet<T>()))


/**
 * Keeps every element, duplicates included, in iteration order.
 */
fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> =
    if (this is Collection)
        ImmutableList.copyOf(this)

    else
        ImmutableList.builder<T>().also { b -> this.forEach(b::add) }.build()

fun <T> Sequence<T>.toImmutableList(): ImmutableList<T> =
    ImmutableList.builder<T>().also { b -> this.forEach { b.add(it) } }.build()

fun <T> Stream<T>.toImmutableList(): ImmutableList<T> =
    ImmutableList.copyOf(this.collect(Collectors.toList<T>()))


/**
 * Guava's sortedCopyOf is a stable sort, so elements the comparator ties keep their source order.
 * A non-Collection is first copied into a mutable list.
 */
fun <T> Iterable<T>.toImmutableListSorted(comparator: Comparator<T>): ImmutableList<T> =
    if (this is Collection)
        ImmutableList.sortedCopyOf(comparator, this)
    else
        ImmutableList.sortedCopyOf(comparator, this.toMutableList())

fun <T: Comparable<T>> Iterable<T>.toImmutableListSorted(): ImmutableList<T> =
    if (this is Collection)
        ImmutableList.sortedCopyOf(this)
    else
        ImmutableList.sortedCopyOf(this.toMutableList())


/**
 * Inline with a crossinline selector, so the lambda is inlined into the sortBy calls. Kotlin's
 * sort is stable, so equal keys keep their source order.
 */
inline fun <T, R: Comparable<R>> Iterable<T>.toImmutableListSortedBy(crossinline selector: (T) -> R): ImmutableList<T> {
    return if (this is Collection)
        ImmutableList.copyOf(this.sortedBy(selector))

    else {
        val list = this.toMutableList().also {
            // Lists with 0 or 1 elements are already in order, so sorting is skipped.
            if (it.size > 1)
                it.sortBy(selector)
        }

        ImmutableList.copyOf(list)
    }
}

fun <T: Comparable<T>> Sequence<T>.toImmutableListSorted(): ImmutableList<T> =
    ImmutableList.sortedCopyOf(this.toMutableList())


fun <T> Sequence<T>.toImmutableListSorted(comparator: Comparator<T>): ImmutableList<T> =
    ImmutableList.sortedCopyOf(comparator, this.toMutableList())

inline fun <T, R: Comparable<R>> Sequence<T>.toImmutableListSortedBy(crossinline selector: (T) -> R): ImmutableList<T> {
    val list = this.toMutableList().also {
        if (it.size > 1)
            it.sortBy(selector)
    }
    return ImmutableList.copyOf(list)
}

fun <T: Comparable<T>> Stream<T>.toImmutableListSorted(): ImmutableList<T> =
    ImmutableList.sortedCopyOf(this.collect(Collectors.toList<T>()))

fun <T> Stream<T>.toImmutableListSorted(comparator: Comparator<T>): ImmutableList<T> =
    ImmutableList.sortedCopyOf(comparator, this.collect(Collectors.toList<T>()))

/**
 * Sorts the collected list in place before it is copied.
 */
inline fun <T, R: Comparable<R>> Stream<T>.toImmutableListSortedBy(crossinline selector: (T) -> R): ImmutableList<T> {
    val list = this.collect(Collectors.toList<T>()).also {
        if (it.size > 1)
            it.sortBy(selector)
    }

    return ImmutableList.copyOf(list)
}


/**
 * The first element is a separate parameter, so the signature rejects calls with no arguments.
 * Duplicates and argument order are kept.
 */
fun <T> immutableListOf(first: T, vararg others: T ): ImmutableList<T> =
    ImmutableList.builder<T>().let { b ->
        b.add(first)
        others.forEach { b.add(it) }
        return@let b.build()
    }

/**
 * Gathers first and others into one list so that sortedCopyOf sees them all at once.
 */
fun <T> immutableListOfSorted(comparator: Comparator<T>, first: T, vararg others: T ): ImmutableList<T> {
    val list = mutableListOf(first)
    list.addAll(others)
    return ImmutableList.sortedCopyOf(comparator, list)
}

fun <T: Comparable<T>> immutableListOfSorted(first: T, vararg others: T ): ImmutableList<T> {
    val list = mutableListOf(first)
    list.addAll(others)
    return ImmutableList.sortedCopyOf(list)
}

/**
 * The others parameter is a plain Array, not a vararg, so callers must pass an array, for example
 * arrayOf(b, c).
 */
inline fun <T, R: Comparable<R>> immutableListOfSortedBy(first: T, others: Array<T>, crossinline selector: (T) -> R): ImmutableList<T> {
    val list = mutableListOf(first)
    list.addAll(others)
    list.sortBy(selector)
    return ImmutableList.copyOf(list)
}

/**
 * Later duplicates are dropped, so (3, 1, 3) gives [3, 1].
 */
fun <T> immutableSetOf(first: T, vararg others: T ): ImmutableSet<T> =
    ImmutableSet.builder<T>().let { b ->
        b.add(first)
        others.forEach { b.add(it) }
        return@let b.build()
    }


/**
 * Elements are sorted and deduplicated, so (3, 1, 3) gives [1, 3].
 */
fun <T: Comparable<T>> immutableSortedSetOf(first: T, vararg others: T ): ImmutableSortedSet<T> =
    ImmutableSortedSet.naturalOrder<T>().let { b ->
        b.add(first)
        others.forEach { b.add(it) }
        return@let b.build()
    }


/**
 * Elements the comparator rates as 0 collapse to the first one added, which is the first argument
 * if it ties.
 */
fun <T> immutableSortedSetOf(comparator: Comparator<T>, first: T, vararg others: T ): ImmutableSortedSet<T> =
    ImmutableSortedSet.orderedBy(comparator).let { b ->
        b.add(first)
        others.forEach { b.add(it) }
        return@let b.build()
    }
