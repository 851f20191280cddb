/*
 * Filters a recognizer's matches in place. One step drops values the config lists as never
 * sensitive, and the other drops matches that break the config's data type or length bounds.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;

import java.util.Iterator;
import java.util.List;

/**
 * The filters every regex recognizer applies to its matches: the config's value rules and its
 * data type.
 */
public abstract class BasicAbstractRegexRecognizer {

    protected void fieldValueFilter(List<MatchedText> matchedTexts, RecognizedConfig recognizedConfig) {
        // A null or empty list, or a missing config, leaves the list unchanged.
        if (matchedTexts == null || matchedTexts.isEmpty() || recognizedConfig == null) {
            return;
        }
        RecognizeUtil.fieldValueFiler(matchedTexts, recognizedConfig);
    }

    protected void checkDataType(List<MatchedText> matchedTexts, RecognizedConfig recognizedConfig) {
        if (matchedTexts == null || matchedTexts.isEmpty() || recognizedConfig == null) {
            return;
        }
        Iterator<MatchedText> it = matchedTexts.iterator();
        while (it.hasNext()) {
            if (!RecognizeUtil.checkDataType(it.next(), recognizedConfig.getRecognizeParam().getDataType(),
                    recognizedConfig.getRecognizeParam().getDataConstraintsRelation())) {
                // Removing through the iterator keeps the loop valid while the list shrinks, so
                // the list must support remove.
                it.remove();
            }
        }
    }
}
