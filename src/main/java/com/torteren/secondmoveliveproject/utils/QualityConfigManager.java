package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Holds the face check's quality thresholds. The levels are kept in assets/quality_config.json as a
 * JSON array of {@link QualityConfig} objects; the level index picks one of them.
 */
public class QualityConfigManager {

    private static final String TAG = "QualityConfigManager";
    private static final String FILE_NAME = "quality_config.json";
    private static QualityConfigManager instance;
    private QualityConfig config;

    private QualityConfigManager() {
    }

    public static synchronized QualityConfigManager getInstance() {
        if (instance == null) {
            instance = new QualityConfigManager();
        }
        return instance;
    }

    /**
     * Loads level {@code qualityGrade} from the file. When the file is missing or unreadable, or
     * has no such level, the config is null afterwards.
     */
    public void readQualityFile(Context context, int qualityGrade) {
        config = null;
        try (InputStream in = context.getAssets().open(FILE_NAME);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            QualityConfig[] levels = new Gson().fromJson(reader, QualityConfig[].class);
            if (levels != null && qualityGrade >= 0 && qualityGrade < levels.length) {
                config = levels[qualityGrade];
            }
        } catch (IOException | JsonParseException e) {
            Log.e(TAG, "readQualityFile: " + e.getMessage());
        }
    }

    /** The level last loaded by readQualityFile, or null. */
    public QualityConfig getConfig() {
        return config;
    }
}
