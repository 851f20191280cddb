/*
 * Holds the desensitization settings for one desen type: replace method names, a sensitivity
 * level, segment word types and a ReplaceParam. Each list-like or numeric setting also has an
 * overload that parses comma-separated or numeric text, so values can come from plain
 * configuration strings. senLevel starts at 1, and every other field stays null until set.
 */
package com.oblefen.ssdk.desen.entity;

import com.oblefen.ssdk.constant.SegmentEnum;

import java.util.Arrays;
import java.util.List;

public class DesenConfig {
    private String desenType;
    private int senLevel = 1;
    private List<String> replaceMethods;
    private SegmentEnum[] wordTypes;
    private ReplaceParam replaceParam;

    public DesenConfig(String desenType) {
        this.desenType = desenType;
    }

    public void setDesenType(String desenType) {
        this.desenType = desenType;
    }

    public void setReplaceMethods(List<String> replaceMethods) {
        this.replaceMethods = replaceMethods;
    }

    public void setSenLevel(int senLevel) {
        this.senLevel = senLevel;
    }

    public void setWordTypes(SegmentEnum[] wordTypes) {
        this.wordTypes = wordTypes;
    }

    public void setReplaceMethods(String replaceMethods) {
        // The split does not trim, so "a, b" yields "a" and " b". Arrays.asList gives a fixed-size
        // list, so a later add or remove on it throws UnsupportedOperationException.
        this.replaceMethods = Arrays.asList(replaceMethods.split(","));
    }

    public void setSenLevel(String senLevel) {
        // Throws NumberFormatException when the text is not a plain integer, and the previous
        // level is kept.
        this.senLevel = Integer.parseInt(senLevel);
    }

    public void setWordTypes(String segmentWordTypes) {
        String[] strings = segmentWordTypes.split(",");
        this.wordTypes = SegmentEnum.names2Enums(strings);
    }

    public String getDesenType() {
        return desenType;
    }

    public List<String> getReplaceMethods() {
        return replaceMethods;
    }

    public ReplaceParam getReplaceParam() {
        return replaceParam;
    }

    public int getSenLevel() {
        return senLevel;
    }

    public SegmentEnum[] getWordTypes() {
        return wordTypes;
    }

    public void setReplaceParam(ReplaceParam replaceParam) {
        this.replaceParam = replaceParam;
    }
}
