/*
 * Runs a second recognition pass over text pieces that were already matched. For each matched
 * piece, every map entry keyed NUMBER, LETTER or ALPHANUMERIC has all its engines applied to that
 * piece's text at its start offset, and their results go into one list; entries with other keys
 * are ignored. An engine listed under more than one of these keys runs once per key. The latch is
 * counted down once after all pieces are processed, and then the list is returned.
 */
package com.oblefen.ssdk.core.threadpool;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.IRecognizedManager;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class NewAlphaNumericRecogizedThread implements Callable<List<MatchedText>> {
    private Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap;
    //已识别出的文本
    private List<MatchedText> matchedTextList;
    //识别完成信号
    private CountDownLatch countDownLatch;

    private static AtomicInteger atomicInteger = new AtomicInteger(1);

    public static AtomicInteger getAtomicInteger() {
        return atomicInteger;
    }


    private IRecognizedManager recognizedManager = RecognizedBuilder.build();


    /**
     * @param matchedTextList
     * @param countDownLatch
     * @param segmentEnumListMap
     */
    public NewAlphaNumericRecogizedThread(List<MatchedText> matchedTextList,
                                          CountDownLatch countDownLatch,
                                          Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap) {
        this.countDownLatch = countDownLatch;
        this.segmentEnumListMap = segmentEnumListMap;
        this.matchedTextList = matchedTextList;
    }


    @Override
    public List<MatchedText> call() throws Exception {
        //开始识别，返回识别结果

        List<MatchedText> list = new LinkedList<>();
        for (MatchedText matchedText : matchedTextList) { //已经识别出来的for

            // A fresh iterator per matched piece walks every entry in the map's own iteration
            // order.
            Iterator<Map.Entry<SegmentEnum, List<RecognizerEngine>>> iterator = segmentEnumListMap.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<SegmentEnum, List<RecognizerEngine>> next = iterator.next();
                SegmentEnum key = next.getKey();
                //未识别出来的for
                switch (key) {

                    // The three labels share one body; no break is needed because it is the last
                    // case.
                    case NUMBER:
                    case LETTER:
                    case ALPHANUMERIC:
                        for (RecognizerEngine recognizerEngine : next.getValue()) {
                            // The piece's own start is used as the offset, as the first pass did
                            // with segment start indexes.
                            List<MatchedText> engineMatches = recognizerEngine.getRecognizer().recognize(matchedText.getText(), matchedText.getStart(), recognizerEngine);
                            if (engineMatches != null && engineMatches.size() > 0) {
                                list.addAll(engineMatches);
                            }
                        }
                }
            }
        }
        // Counted down once per call, after every piece, and only if no engine threw.
        countDownLatch.countDown();

        return list;
    }


}
