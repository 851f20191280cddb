/*
 * Tokenizes the source text with PunctuationCharTokenier and sends each segment typed ALPHANUMERIC
 * to every engine registered under that key, gathering all matches in tokenizer order. Segments
 * without that type are passed over. When finished it counts the shared latch down once and
 * returns the list.
 */
package com.oblefen.ssdk.core.threadpool;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.PunctuationCharTokenier;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.core.Tokenier;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class SegmenRecognizerDataThread implements Callable<List<MatchedText>> {
    private Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap;
    private String sourceData;
    //识别完成信号
    private CountDownLatch countDownLatch;

    private static AtomicInteger atomicInteger3 = new AtomicInteger(1);
    private static AtomicInteger atomicInteger2 = new AtomicInteger(1);


    /**
     * 构造函数
     *
     * @param sourceData         原始待识别数据
     * @param countDownLatch
     * @param segmentEnumListMap
     */
    public SegmenRecognizerDataThread(String sourceData, CountDownLatch countDownLatch, Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap) {
        this.segmentEnumListMap = segmentEnumListMap;
        this.countDownLatch = countDownLatch;
        this.sourceData = sourceData;
    }

    @Override
    public List<MatchedText> call() throws Exception {
        long startMiles_tokenier = System.currentTimeMillis();
        List<MatchedText> list = new LinkedList<>();

        Tokenier tokenier = new PunctuationCharTokenier(sourceData);
        while (tokenier.hasNext()) {
            SegmentInfo segmentInfo = tokenier.next();
            // A segment can carry several types, but the switch acts only on ALPHANUMERIC, so
            // engines run once for each time that type appears in the segment's list.
            for (SegmentEnum segmentEnum : segmentInfo.getWordTypes()) { //循环当前待识别的字符串
                switch (segmentEnum) {
                    case ALPHANUMERIC:
                        // The map must hold an ALPHANUMERIC entry; otherwise get returns null, the
                        // loop throws, and the latch is never counted down.
                        for (RecognizerEngine recognizerEngine : this.segmentEnumListMap.get(segmentEnum)) {
                            // The segment's start index within sourceData is passed as the offset.
                            List<MatchedText> engineMatches = recognizerEngine.recognize(segmentInfo.getWord(), segmentInfo.getStartIndex(), recognizerEngine);
                            if (engineMatches != null && engineMatches.size() > 0) { //如果有则 添加到输出
                                list.addAll(engineMatches);
                            }
                        }
                        //当前需要识别的字符串，在当前层次处理完毕。

                }
            }
        }


        // Runs once per call, after the whole text has been processed.
        countDownLatch.countDown();
        return list;
    }

    private void printfDebugInfo(SegmentInfo newSegmentInfo) {
        for (SegmentEnum segmentEnum : newSegmentInfo.getWordTypes()) {
        }
    }

}
