package com.oblefen.ssdk.core;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.MatchedText;

import java.util.List;
import java.util.Map;

/**
 * Holds the engines of every configured label, by the segment types they look at.
 */
public interface IRecognizedManager {
    Map<SegmentEnum, List<RecognizerEngine>> getSegmentEnumListMap();

    /** Every match that the engines find in the segments the tokenizer gives. */
    List<MatchedText> recognize(Tokenier tokenier);
}
