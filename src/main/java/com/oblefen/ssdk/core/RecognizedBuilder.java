/*
 * Turns the label configs into the one recognizer the SDK uses. The configs are loaded lazily into
 * an ordered map that callers may edit, and the first build() wraps them in a RecognizedManager
 * that indexes each label's engines by segment type. At recognition, each segment from the
 * tokenizer is checked against the engines of every type it carries, and the matches of all
 * segments are collected in order. Both statics are created under the class lock, so concurrent
 * first calls load and build only once.
 */
package com.oblefen.ssdk.core;

import com.oblefen.ssdk.config.ReflexEngineConfigLoader;
import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the label configs (conf/engine.properties with conf/regex.properties) once, and builds the
 * one recognized manager from them. Labels removed from getConfigRecognizer() before the first
 * build() are left out of it.
 */
public final class RecognizedBuilder {
    private static final String ENGINE_CONFIG_FILE = "engine.properties";
    private static final Logger LOGGER = Logger.getLogger("DataRecognize");

    /**
     * Insertion-ordered, so labels are registered, and run, in the order the properties loader
     * gave them.
     */
    private static Map<String, RecognizedConfig> configRecognizer;
    private static IRecognizedManager recognizedManager;

    private RecognizedBuilder() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** The label configs by label code; the map may be changed until build() is first called. */
    public static synchronized Map<String, RecognizedConfig> getConfigRecognizer() {
        if (configRecognizer == null) {
            configRecognizer = new LinkedHashMap<>(
                    new ReflexEngineConfigLoader(ENGINE_CONFIG_FILE).loadRecognizedFromProperties());
        }
        return configRecognizer;
    }

    public static synchronized IRecognizedManager build() {
        if (recognizedManager == null) {
            // The constructor reads the map once; changes made to it after this call don't reach
            // the manager.
            recognizedManager = new RecognizedManager(getConfigRecognizer());
        }
        return recognizedManager;
    }

    /**
     * Each label gets one recognizer, registered under every type in its wordTypes. A label whose
     * recognizer can't be built is logged and left out. Recognizers reuse their matchers, so
     * recognize runs one call at a time.
     */
    private static final class RecognizedManager implements IRecognizedManager {
        private final Map<SegmentEnum, List<RecognizerEngine>> engines = new EnumMap<>(SegmentEnum.class);

        RecognizedManager(Map<String, RecognizedConfig> configs) {
            for (RecognizedConfig config : configs.values()) {
                SegmentEnum[] types = config.getWordTypes();
                if (types == null) {
                    continue;
                }
                RecognizerEngine first = null;
                for (SegmentEnum type : types) {
                    if (type == null) {
                        continue;
                    }
                    try {
                        // Each later engine of a label is given the recognizer of the engine made
                        // just before it, instead of building its own.
                        RecognizerEngine engine = first == null ? new RecognizerEngine(config, type)
                                : new RecognizerEngine(config, first.getRecognizer(), type);
                        first = engine;
                        List<RecognizerEngine> list = engines.get(type);
                        if (list == null) {
                            list = new ArrayList<>();
                            engines.put(type, list);
                        }
                        list.add(engine);
                    } catch (RuntimeException e) {
                        LOGGER.log(Level.WARNING, "skip sensitiveType " + config.getSenLabelCode() + ": " + e.getMessage());
                        // Stops at the first type that fails; engines already registered for the
                        // label's earlier types stay.
                        break;
                    }
                }
            }
        }

        @Override
        public Map<SegmentEnum, List<RecognizerEngine>> getSegmentEnumListMap() {
            // A read-only view, not a copy.
            return Collections.unmodifiableMap(engines);
        }

        @Override
        public synchronized List<MatchedText> recognize(Tokenier tokenier) {
            List<MatchedText> result = new ArrayList<>();
            while (tokenier.hasNext()) {
                SegmentInfo segmentInfo = tokenier.next();
                // A label registered under several of the segment's types runs once.
                Set<RecognizedConfig> done = Collections.newSetFromMap(new IdentityHashMap<>());
                for (SegmentEnum type : segmentInfo.getWordTypes()) {
                    List<RecognizerEngine> list = engines.get(type);
                    if (list == null) {
                        continue;
                    }
                    for (RecognizerEngine engine : list) {
                        // add returns false for a label already run on this segment. For "ab12",
                        // typed LETTER, NUMBER and ALPHANUMERIC, a label registered under NUMBER
                        // and ALPHANUMERIC runs under NUMBER only. The set compares by identity,
                        // so two distinct configs that are equal by equals both run.
                        if (!done.add(engine.getRecognizedConfig())) {
                            continue;
                        }
                        try {
                            // The segment's start index is passed so that match offsets refer to
                            // the whole text, which the masking in DataRecogDesenManager relies
                            // on.
                            List<MatchedText> found = engine.recognize(segmentInfo.getWord(), segmentInfo.getStartIndex(), engine);
                            if (found != null) {
                                result.addAll(found);
                            }
                        } catch (RuntimeException e) {
                            // A failing engine loses only its own matches for this segment; the
                            // other engines and segments go on.
                            LOGGER.log(Level.WARNING, "recognize error, sensitiveType " + engine.getSenType(), e);
                        }
                    }
                }
            }
            return result;
        }
    }
}
