/*
 * Uses one segmenter over the whole text to find, from an offset, the next or previous boundary.
 * The method it calls depends on whether the nearest break ends or starts a run.
 */
package text.boundary

import java.util.Locale

/**
 * Value returned by the segmenter when there is no boundary.
 */
private const val DONE = -1

class BoundaryFinder(locale: Locale, text: CharSequence) {

    private val segmenter = TextSegmenter(text, 0, text.length, locale)

    fun nextBoundary(offset: Int): Int {
        val pos = segmenter.followingBreak(offset)
        val boundary = if (segmenter.isRunEnd(pos))
            segmenter.runEnd(offset)
        else
            segmenter.nextEnd(offset)

        // A DONE result from the segmenter returns the given offset unchanged, so callers never
        // receive -1.
        return if(boundary != DONE) boundary else offset
    }

    fun previousBoundary(offset: Int): Int {
        val pos = segmenter.precedingBreak(offset)
        val boundary = if (segmenter.isRunStart(pos))
            segmenter.runStart(offset)
        else
            segmenter.previousStart(offset)

        return if(boundary != DONE) boundary else offset
    }
}
