/*
 * Masks sensitive values in a text. The chosen tokenizer splits the text, and the shared
 * recognizer finds matches with their offsets. The text is then rebuilt left to right: each kept
 * match is replaced by its mask, and everything between matches is copied as it is.
 */
package com.oblefen.ssdk;

import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.constant.TokenierSelectEnum;
import com.oblefen.ssdk.core.IRecognizedManager;
import com.oblefen.ssdk.core.PunctuationCharTokenier;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.SegmentString;
import com.oblefen.ssdk.core.Tokenier;
import com.oblefen.ssdk.desen.replace.masker.UserDefinedMask;
import com.oblefen.ssdk.entity.MatchedText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Recognizes with the configured labels, then masks each match by its type with UserDefinedMask.
 * Where matches overlap, the one that starts first (the longer one at the same start) is masked.
 */
public final class DataRecogDesenManager implements IDataRecogDesen {
    private final IRecognizedManager recognizedManager;

    private DataRecogDesenManager(IRecognizedManager recognizedManager) {
        this.recognizedManager = recognizedManager;
    }

    /** Loads the configs on the first call; throws DataRecognizedException when they are broken. */
    public static IDataRecogDesen build() {
        // Every manager built here shares the one recognizer held by RecognizedBuilder.
        return new DataRecogDesenManager(RecognizedBuilder.build());
    }

    @Override
    public String dataRecognizeDesensitive(String text, TokenierSelectEnum tokenierSelect) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        Tokenier tokenier = tokenierSelect == TokenierSelectEnum.SegmentString
                ? new SegmentString(text) : new PunctuationCharTokenier(text);
        List<MatchedText> matches = new ArrayList<>(recognizedManager.recognize(tokenier));
        if (matches.isEmpty()) {
            return text;
        }
        // Matches are ordered by start, then longest first, so the loop below meets the match it
        // keeps before any that overlap it.
        Collections.sort(matches, (a, b) -> a.getStart() != b.getStart()
                ? Integer.compare(a.getStart(), b.getStart())
                : Integer.compare(b.getEnd(), a.getEnd()));
        StringBuilder sb = new StringBuilder(text.length());
        int cursor = 0;
        for (MatchedText match : matches) {
            int start = match.getStart();
            int end = match.getEnd();
            // A match that starts before the cursor overlaps one already masked and is dropped:
            // with [2,8) kept, [5,10) and [2,5) are skipped. Empty matches and those past the end
            // of the text are dropped too.
            if (start < cursor || end <= start || end > text.length()) {
                continue;
            }
            sb.append(text, cursor, start);
            String value = text.substring(start, end);
            // A sensitive type that names no enum constant is masked as CommonNumber.
            sb.append(UserDefinedMask.getInstance().replace(value, SensitiveTypeEnum.getByName(match.getSenType()), 0, 0));
            cursor = end;
        }
        sb.append(text, cursor, text.length());
        return sb.toString();
    }
}
