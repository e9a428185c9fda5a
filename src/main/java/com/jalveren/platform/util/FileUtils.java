package com.jalveren.platform.util;

import com.jalveren.platform.activity.FYActivity;

import java.io.File;

public class FileUtils {

    /**
     * The folder, under the app's files and shared by the FileProvider, that APKs are saved to.
     * It ends in '/' and is created when missing.
     */
    public static String getSaveAPKPath() {
        File dir = new File(FYActivity.getThiz().getFilesDir(), "apk");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
