/*
 * Records one segmented word, its start index and the segment types assigned to it, with a type
 * list that can grow after construction.
 */
package com.oblefen.ssdk.entity;

import com.oblefen.ssdk.constant.SegmentEnum;

import java.util.ArrayList;
import java.util.List;

public class SegmentInfo {
    /**
     * Only the no-argument and single-type constructors use this default list; the list
     * constructor replaces it.
     */
    private List<SegmentEnum> wordTypes = new ArrayList(6);
    private String word;
    private int startIndex;

    public SegmentInfo() {
    }

    public SegmentInfo(List<SegmentEnum> wordTypes, String word, int startIndex) {
        // Keeps the caller's list itself, so later edits to that list change this word's types.
        this.wordTypes = wordTypes;
        this.word = word;
        this.startIndex = startIndex;
    }

    public SegmentInfo(SegmentEnum segmentEnum, String word, int startIndex) {
        this.word = word;
        this.startIndex = startIndex;
        // Appends one type to the fresh default list, leaving a list of exactly one entry.
        this.wordTypes.add(segmentEnum);
    }

    public List<SegmentEnum> getWordTypes() {
        return this.wordTypes;
    }

    public void setWordTypes(List<SegmentEnum> wordTypes) {
        this.wordTypes = wordTypes;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public String getWord() {
        return this.word;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        // The text is labelled "WordInfo" and prints all three fields.
        return "WordInfo{wordType=" + this.wordTypes + ", word='" + this.word + '\'' + ", startIndex=" + this.startIndex + '}';
    }
}
