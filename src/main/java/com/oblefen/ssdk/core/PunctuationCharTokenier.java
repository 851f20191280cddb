package com.oblefen.ssdk.core;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text at the segment end flags (, ; : space, line breaks and their full-width forms) and
 * gives every run between them, so "phone=138 0000 1111" gives "phone=138", "0000" and "1111".
 * Other punctuation such as '=', '@', '.' or '-' stays inside a run, so a key stays beside its
 * value and an e-mail address stays whole. Each run lists every type whose parts it holds: "ab12"
 * is LETTER, NUMBER and ALPHANUMERIC.
 */
public class PunctuationCharTokenier implements Tokenier {
    private final String input;
    private int index = 0;

    public PunctuationCharTokenier(String input) {
        this.input = input;
    }

    private static boolean isEndFlag(char c) {
        return SegmentEnum.CN_NUMBER.isEndFlags(c);
    }

    private void skipEndFlags() {
        while (input != null && index < input.length() && isEndFlag(input.charAt(index))) {
            index++;
        }
    }

    @Override
    public boolean hasNext() {
        skipEndFlags();
        return input != null && index < input.length();
    }

    @Override
    public SegmentInfo next() {
        skipEndFlags();
        int start = index;
        boolean letter = false;
        boolean number = false;
        boolean cn = false;
        while (input != null && index < input.length() && !isEndFlag(input.charAt(index))) {
            char c = input.charAt(index);
            letter |= SegmentEnum.LETTER.valid(c);
            number |= SegmentEnum.NUMBER.valid(c);
            cn |= SegmentEnum.CN.valid(c);
            index++;
        }
        List<SegmentEnum> types = new ArrayList<>(6);
        if (letter) {
            types.add(SegmentEnum.LETTER);
        }
        if (number) {
            types.add(SegmentEnum.NUMBER);
        }
        if (letter && number) {
            types.add(SegmentEnum.ALPHANUMERIC);
        }
        if (cn) {
            types.add(SegmentEnum.CN);
            if (number) {
                types.add(SegmentEnum.CN_NUMBER);
            }
            if (letter || number) {
                types.add(SegmentEnum.CN_ALPHANUMERIC);
            }
        }
        if (types.isEmpty()) {
            types.add(SegmentEnum.IGNORE);
        }
        String word = input == null ? "" : input.substring(start, index);
        return new SegmentInfo(types, word, start);
    }

    @Override
    public SegmentInfo next(SegmentEnum segmentEnum) {
        SegmentInfo segmentInfo = next();
        if (segmentEnum != null && !segmentInfo.getWordTypes().contains(segmentEnum)) {
            segmentInfo.getWordTypes().add(segmentEnum);
        }
        return segmentInfo;
    }
}
