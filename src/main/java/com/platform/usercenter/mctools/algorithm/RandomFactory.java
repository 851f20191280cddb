package com.platform.usercenter.mctools.algorithm;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The random generator for request nonces and ids.
 */
public class RandomFactory {
    private static final Random RANDOM = new SecureRandom();

    private RandomFactory() {
    }

    public static Random generateRandom() {
        return RANDOM;
    }
}
