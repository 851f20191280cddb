/*
 * Lazily created singleton around one HanLP segmenter with name recognition and character offsets
 * turned on. recognize segments a text, remembering the last input's hash and term list so that a
 * repeated call returns the stored list.
 */
package com.oblefen.ssdk.recognize.algorithm;

import com.hankcs.hanlp.HanLP;
import com.hankcs.hanlp.seg.Segment;
import com.hankcs.hanlp.seg.common.Term;

import java.util.ArrayList;
import java.util.List;

public class NlpRecognizer {

    private  Segment segment = HanLP.newSegment();
    private Segment segment2;

    private int preHash;
    private List<Term> preTerm;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NlpRecognizer singleton = null;

    private NlpRecognizer(){

        segment.enableJapaneseNameRecognize(true);
        segment.enableTranslatedNameRecognize(true);
        segment.enableCustomDictionary(true);
        segment.enableAllNamedEntityRecognize(false);
        // Offsets are enabled so each returned Term carries its character position in the text.
        segment.enableNameRecognize(true).enableOffset(true);

    }

    public static NlpRecognizer getInstance() {
        if (singleton == null) {
            synchronized (NlpRecognizer.class) {
                if(singleton ==null){
                    singleton = new NlpRecognizer();
                }
            }
        }
        return singleton;
    }

    /**
     * 识别文本，返回分词后term的结果
     *
     * @param text
     * @return
     */
    public synchronized List<Term> recognize(String text) {
        if (text == null || text.length() == 0) {
            return new ArrayList<>();
        }
        int hash = text.hashCode();
        // Only hash codes are compared, and the stored list object itself is returned, so callers
        // share it.
        if (hash == this.preHash) {
            return this.preTerm;
        }
        try {
            // NLP 分词
            List<Term> termList = segment.seg(text);
            // 保存中间过程句子
            preTerm = termList;
            preHash = hash;
            return termList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed segmentation yields null here, unlike empty input, which yields a fresh empty
        // list.
        return null;
    }


    public Segment getSegment() {
        return segment;
    }
}
