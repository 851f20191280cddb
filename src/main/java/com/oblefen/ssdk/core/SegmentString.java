/*
 * Splits a string into runs of digits, letters or CN characters, and merges touching digit and
 * letter runs into ALPHANUMERIC segments as it goes. Characters of none of these types are
 * skipped. Call hasNext before each next: hasNext finds the next run's type and stores it in
 * currentWord, and next reads that run, clears currentWord and may park a finished ALPHANUMERIC
 * segment on a stack that the following next returns first. Any digit, letter or merged segment
 * shorter than MIN_ALPHANUMERIC_SIZE comes back typed IGNORE, so "abc123" yields "abc" and "123"
 * as IGNORE, then "abc123" unchanged.
 */
package com.oblefen.ssdk.core;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.Stack;

@Deprecated
public class SegmentString implements Tokenier {

    /**
     * Position of the next unread character; it only ever moves forward, so each character is
     * examined by one run at most.
     */
    private int index = 0;
    /**
     * Type of the run starting at index, set by findCurrentWord and reset to null once next has
     * consumed that run.
     */
    private SegmentEnum currentWord;
    private final String input;
    public static final int MIN_ALPHANUMERIC_SIZE = 6;

    public SegmentString(String input) {
        this.input = input;
    }

    /**
     * Returns a new segment built with IGNORE when the word is shorter than MIN_ALPHANUMERIC_SIZE,
     * e.g. the 5-character "abc12"; a 6-character word comes back as the same object.
     */
    private SegmentInfo checkMinLength(SegmentInfo segmentInfo) {
        String word = segmentInfo.getWord();
        if (word.length() < MIN_ALPHANUMERIC_SIZE)
            return new SegmentInfo(SegmentEnum.IGNORE, segmentInfo.getWord(), segmentInfo.getStartIndex());
        else
            return segmentInfo;
    }


    /**
     * Merged digit-and-letter segment that is still growing; closed ones wait on the stack below,
     * which holds at most one in the shown call paths because next pops before it can push and
     * hasNext pushes only onto an empty stack.
     */
    private SegmentInfo alphanumericSeg;
    private Stack<SegmentInfo> bufSegmentInfoStack = new Stack<>();

    /**
     * Two segments touch when they start at the same index or the first ends where the second
     * starts: "ab" at 3 ends at 5, so a run starting at 5 joins it.
     */
    private boolean connected(SegmentInfo segmentInfo1, SegmentInfo segmentInfo2) {
        int seg1_st = segmentInfo1.getStartIndex();
        int seg2_st = segmentInfo2.getStartIndex();
        if (seg1_st == seg2_st) return true;
        int seg_1_end = seg1_st + segmentInfo1.getWord().length();
        return seg_1_end == seg2_st;
    }

    /**
     * Advances past characters of no known type and returns true on the first digit, letter or CN
     * character, leaving index on it; at the end of input it reports whether currentWord is
     * already set.
     */
    private boolean findCurrentWord() {
        while (index < input.length()) {
            char ch = input.charAt(index);
            if (SegmentEnum.NUMBER.valid(ch)) {
                currentWord = SegmentEnum.NUMBER;
                return true;
            } else if (SegmentEnum.LETTER.valid(ch)) {
                currentWord = SegmentEnum.LETTER;
                return true;
            } else if (SegmentEnum.CN.valid(ch)) {
                currentWord = SegmentEnum.CN;
                return true;
            } else {
                index++;
            }
        }

        return currentWord == null ? false : true;
    }

    @Override
    public boolean hasNext() {

        if (input == null) return false;
        if (input.length() == 0) return false;

        // A parked segment must be handed out before any further scanning.
        if (bufSegmentInfoStack.size() > 0) {
            return true;
        }

        // At end of input the still-open merged segment is moved to the stack so that one last
        // next call returns it.
        if (index >= input.length()) {
            if (alphanumericSeg != null) {
                bufSegmentInfoStack.push(alphanumericSeg);
                alphanumericSeg = null;
                return true;//需要返回true 告诉next（）我currentWord控制不足
            }
            return false;
        }


        return findCurrentWord();
    }


    @Override
    public SegmentInfo next() {

        //取出缓存
        if (bufSegmentInfoStack.size() > 0) {
            SegmentInfo segmentInfo = bufSegmentInfoStack.pop();

            return checkMinLength(segmentInfo); //字母数字
        }
        StringBuilder sb = new StringBuilder();
        SegmentInfo segmentInfo = new SegmentInfo();

        if (currentWord == null) {
            boolean ok = findCurrentWord();
            if (ok) {
                return new SegmentInfo(SegmentEnum.NUMBER, "", 0);
            }
        }
        // The run starts at the current index and the loop extends it over characters of the same
        // type or that type's connect signs, stopping at the first other character.
        segmentInfo.setStartIndex(index);
        while (index < input.length()) {
            char ch = input.charAt(index);
            if (currentWord.valid(ch) ||
                    currentWord.isConnectSign(ch)) {  //:需要连接标记点
                sb.append(ch);//得到当前词
            } else {
                break;
            }
            index++;
        }

        String seg = sb.toString();
        //当前词的赋值
        segmentInfo.setWord(seg);
        segmentInfo.getWordTypes().add(currentWord);
        if (isNumberOrLetter(currentWord)) {  //字母数字
            if (alphanumericSeg == null) {
                initAlphanumericSeg("", segmentInfo.getStartIndex());
            }
            // An empty accumulator just created at this run's start always connects, so the first
            // run simply becomes its whole text.
            if (connected(alphanumericSeg, segmentInfo)) {
                alphanumericSeg.setWord(alphanumericSeg.getWord() + seg);
            } else {
                //如果不连接
                bufSegmentInfoStack.push(alphanumericSeg);
                // Cleared first so initAlphanumericSeg does not push the closed segment onto the
                // stack a second time.
                alphanumericSeg = null;
                initAlphanumericSeg(seg, segmentInfo.getStartIndex());
            }
            // Cleared so the following hasNext has to look up the next run's type.
            currentWord = null;
            return checkMinLength(segmentInfo);
        } else {

            // A CN run breaks any digit-letter sequence, so the merged segment is closed here and
            // returned by the call after this one.
            if (alphanumericSeg != null) {
                bufSegmentInfoStack.push(alphanumericSeg);

                alphanumericSeg = null;
            }

            currentWord = null;
            return segmentInfo;
        }

    }


    private boolean isNumberOrLetter(SegmentEnum segType) {
        if (segType.equals(SegmentEnum.NUMBER) || segType.equals(SegmentEnum.LETTER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts a fresh ALPHANUMERIC accumulator at startIndex, parking any open one on the stack
     * first.
     */
    private void initAlphanumericSeg(String seg, int startIndex) {
        if (alphanumericSeg != null) {
            bufSegmentInfoStack.push(alphanumericSeg);
        }
        alphanumericSeg = new SegmentInfo();
        alphanumericSeg.getWordTypes().add(SegmentEnum.ALPHANUMERIC);
        alphanumericSeg.setWord(seg);
        alphanumericSeg.setStartIndex(startIndex);
    }

    @Override
    public SegmentInfo next(SegmentEnum segmentEnum) {
        return null;
    }
}
