package com.oblefen.ssdk.entity;

import com.oblefen.ssdk.constant.SegmentEnum;

import java.util.ArrayList;
import java.util.List;

public class SegmentInfo {
    /**
     * Starts mutable so the single-type constructor can add to it.
     */
    private List<SegmentEnum> wordTypes = new ArrayList(6);
    private String word;
    private int startIndex;

    public SegmentInfo() {
    }

    public SegmentInfo(List<SegmentEnum> list, String str, int i) {
        // Stores the caller's list itself and replaces the default list.
        this.wordTypes = list;
        this.word = str;
        this.startIndex = i;
    }

    public SegmentInfo(SegmentEnum segmentEnum, String str, int i) {
        this.word = str;
        this.startIndex = i;
        this.wordTypes.add(segmentEnum);
    }

    public List<SegmentEnum> getWordTypes() {
        return this.wordTypes;
    }

    public void setWordTypes(List<SegmentEnum> list) {
        this.wordTypes = list;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public String getWord() {
        return this.word;
    }

    public void setStartIndex(int i) {
        this.startIndex = i;
    }

    public void setWord(String str) {
        this.word = str;
    }

    @Override
    public String toString() {
        // The output uses the labels "WordInfo" and "wordType", not the class and field names.
        return "WordInfo{wordType=" + this.wordTypes + ", word='" + this.word + '\'' + ", startIndex=" + this.startIndex + '}';
    }
}
