/*
 * Splits a string into consecutive segments for the Tokenier interface. Each call to next() reads
 * forward from the shared index and returns one of two things: a maximal run of digits, letters
 * and Chinese characters, or a maximal run of other characters. Word segments record the kinds of
 * character they contain as a bit set, which is then expanded into a list of SegmentEnum values.
 */
package com.platform.usercenter.tracker.common

import com.oblefen.ssdk.constant.SegmentEnum
import com.oblefen.ssdk.core.Tokenier
import com.oblefen.ssdk.entity.SegmentInfo

class FieldValueTokenizer(private val input: String) : Tokenier {

    /**
     * 数字，字母，中文，数字+字母，中文+数字，中文+字母
     */
    companion object {
        /**
         * Each base kind has one bit: letter 1, number 2, Chinese 4. Mixed kinds are the OR of
         * their parts, so a segment is tagged with every entry whose bits are all set, in this
         * insertion order.
         */
        private val MAP_TYPE_ENUM = mapOf(
            SegmentEnum.LETTER to 0x01,
            SegmentEnum.NUMBER to 0x02,
            SegmentEnum.ALPHANUMERIC to 0x03,
            SegmentEnum.CN to 0x04,
            SegmentEnum.CN_ALPHANUMERIC to 0x05,
            SegmentEnum.CN_NUMBER to 0x06,
        )
    }

    private var index = 0

    override fun hasNext(): Boolean {
        return input.isNotEmpty() && index < input.length
    }

    override fun next(segmentEnum: SegmentEnum): SegmentInfo? {
        // This overload always returns null and reads nothing.
        return null
    }

    override fun next(): SegmentInfo {
        val segment = StringBuilder()
        val startIndex = index
        var wordTypes = 0

        while (index < input.length) {
            val char = input[index]
            val segmentEnum = when {
                char.isDigit() -> SegmentEnum.NUMBER
                char.isLetter() -> SegmentEnum.LETTER
                SegmentEnum.CN.valid(char) -> SegmentEnum.CN
                else -> SegmentEnum.IGNORE
            }
            // A segment stops when a word character follows ignored ones, or when an ignored
            // character follows word ones. For example, on "ab12 x" the first call returns "ab12"
            // at 0 with LETTER, NUMBER and ALPHANUMERIC (bits 3). The second call returns " " at 4
            // as IGNORE.
            if (segmentEnum != SegmentEnum.IGNORE && wordTypes == 0 && index > startIndex || segmentEnum == SegmentEnum.IGNORE && wordTypes > 0) {
                break
            }

            if (segmentEnum != SegmentEnum.IGNORE) {
                wordTypes = addWordType(wordTypes, segmentEnum)
            }
            segment.append(char)
            index++
        }
        return if (wordTypes == 0) {
            SegmentInfo(SegmentEnum.IGNORE, segment.toString(), startIndex)
        } else {
            val segmentEnumList = mutableListOf<SegmentEnum>()
            MAP_TYPE_ENUM.forEach {
                if ((wordTypes and it.value) == it.value) {
                    segmentEnumList.add(it.key)
                }
            }
            SegmentInfo(segmentEnumList, segment.toString(), startIndex)
        }
    }

    private fun addWordType(wordTypes: Int, segmentEnum: SegmentEnum): Int {
        var tempWordType = wordTypes
        val target = MAP_TYPE_ENUM[segmentEnum] ?: 0
        return if ((tempWordType and target) == 0) {
            tempWordType = tempWordType or target
            tempWordType
        } else {
            tempWordType
        }
    }
}
