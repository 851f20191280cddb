/*
 * Base for recognition tasks that share a source text and a CountDownLatch with the code that
 * started them. One constructor supplies a single engine for recognize, which runs that engine's
 * recognizer over the whole text. The other supplies an engine list for doRecognize, which splits
 * the text with PunctuationCharTokenier and runs every engine on each segment. Each constructor
 * leaves the other engine field null, so a task must call the method that matches how it was
 * built. Both methods count the latch down once when they return normally, so a waiting thread
 * learns the task is done.
 */
package com.oblefen.ssdk.core.threadpool;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.IRecognizedManager;
import com.oblefen.ssdk.core.PunctuationCharTokenier;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.core.Tokenier;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstructRecognizer {
    /** 原始输入文本 */
    private final String sourceData;
    private static AtomicInteger atomicInteger2 = new AtomicInteger(1);
    private static AtomicInteger atomicInteger = new AtomicInteger(1);

    public static AtomicInteger getAtomicInteger() {
        return atomicInteger;
    }


    private IRecognizedManager recognizedManager = RecognizedBuilder.build();
    /**
     * 简单识别器
     */
    private RecognizerEngine simpleRecognizer;
    /**
     * 识别完成信号器
     */
    private CountDownLatch countDownLatch;

    private List<RecognizerEngine> simpleRecognizerList;


    public void DEBUG_Tokenier(long startTime, String callerClazz) {
    }


    public void DebugInfo(SegmentInfo segmentInfo) {
        for (SegmentEnum segmentEnum : segmentInfo.getWordTypes()) {
        }
    }


    public List<MatchedText> recognize(String text) {
        //开始识别，返回识别结果
        List<MatchedText> list = getSimpleRecognizer().getRecognizer().recognize(text, 0, getSimpleRecognizer());
        if (list != null) {
            list.size();
        }
        // Reached only when recognition returns normally; if it throws, the latch is not counted
        // down.
        getCountDownLatch().countDown();

        return list;
    }

    public List<MatchedText> doRecognize(String text, SegmentEnum currentWord) {

        List<MatchedText> list = new LinkedList<>();
        Tokenier tokenier = new PunctuationCharTokenier(text);
        while (tokenier.hasNext()) {
            SegmentInfo segmentInfo = tokenier.next(currentWord);

            for (RecognizerEngine recognizerEngine : getSimpleRecognizerList()) {
                // Each engine gets the segment's word with its start index as offset, so results
                // gather in one list in tokenizer order, engine by engine within a segment.
                List<MatchedText> engineMatches = recognizerEngine.recognize(segmentInfo.getWord(), segmentInfo.getStartIndex(), recognizerEngine);
                if (engineMatches != null && engineMatches.size() > 0) {
                    list.addAll(engineMatches);
                }
            }
        }
        //全部识别完成，对应线程池线程中的信号量
        getCountDownLatch().countDown();
        return list;
    }


    public IRecognizedManager getRecognizedManager() {
        return recognizedManager;
    }


    /**
     * Single-engine form used by recognize; simpleRecognizerList stays null.
     */
    AbstructRecognizer(String sourceData, CountDownLatch countDownLatch, RecognizerEngine simpleRecognizer) {
        this.countDownLatch = countDownLatch;
        this.sourceData = sourceData;
        this.simpleRecognizer = simpleRecognizer;
    }

    public RecognizerEngine getSimpleRecognizer() {
        return simpleRecognizer;
    }

    /**
     * Engine-list form used by doRecognize; simpleRecognizer stays null.
     */
    AbstructRecognizer(String sourceData, CountDownLatch countDownLatch, List<RecognizerEngine> simpleRecognizerList) {
        this.countDownLatch = countDownLatch;
        this.simpleRecognizerList = simpleRecognizerList;
        this.sourceData = sourceData;
    }

    public CountDownLatch getCountDownLatch() {
        return countDownLatch;
    }

    public String getSourceData() {
        return sourceData;
    }

    public List<RecognizerEngine> getSimpleRecognizerList() {
        return simpleRecognizerList;
    }
}
