package com.oblefen.ssdk.config;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the config files shipped with the SDK, found on the class path beside this class
 * (com/oblefen/ssdk/config/&lt;dir&gt;/&lt;fileName&gt;).
 */
public final class TextLoader {
    private TextLoader() {
    }

    public static InputStream getFilePath(String dir, String fileName) throws IOException {
        String path = dir + "/" + fileName;
        InputStream in = TextLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException("config file not found: " + path);
        }
        return in;
    }
}
