package com.oblefen.ssdk.core;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.SegmentInfo;

/**
 * Splits a text into segments, each with its types and its start in the text.
 */
public interface Tokenier {
    boolean hasNext();

    SegmentInfo next();

    /** The next segment, read as a segment of the given type. */
    SegmentInfo next(SegmentEnum segmentEnum);
}
