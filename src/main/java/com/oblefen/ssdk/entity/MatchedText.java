package com.oblefen.ssdk.entity;

/**
 * One sensitive value found in a text: its text, its place [start, end) in the whole input, and
 * the type and level of the engine that found it.
 */
public class MatchedText {
    private String text;
    private int start;
    private int end;
    private int length;
    private int senLevel;
    private String senType;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getSenLevel() {
        return senLevel;
    }

    public void setSenLevel(int senLevel) {
        this.senLevel = senLevel;
    }

    public String getSenType() {
        return senType;
    }

    public void setSenType(String senType) {
        this.senType = senType;
    }

    @Override
    public String toString() {
        return "MatchedText{text='" + text + "', start=" + start + ", end=" + end + ", senType=" + senType + '}';
    }
}
