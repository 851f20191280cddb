package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.entity.MatchedText;

/**
 * Caller-supplied last check of a match; returning false drops it.
 */
public interface RecognizeCallback {
    boolean recognizeCallback(MatchedText matchedText, String word);
}
