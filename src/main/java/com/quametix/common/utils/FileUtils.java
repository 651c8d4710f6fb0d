/*
 * Reads a whole text file, either from the app assets or from a file path, into a single string
 * whose lines are joined without separators.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件工具类
 *
 */

public class FileUtils {

    /**
     * 读取assets资源文件
     */
    public static String readAssetFile(Context context, String fileName) {
        // readLine drops line terminators, so lines "a" and "b" become "ab". On an IOException the
        // trace is printed and the text read so far is returned, which is empty when the asset
        // cannot be opened.
        StringBuffer sb = new StringBuffer();
        try {
            AssetManager mAssetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(mAssetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();

    }


    public static StringBuilder readFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        try {
            FileInputStream fstream = new FileInputStream(url);
            InputStreamReader inputStreamReader = new InputStreamReader(fstream, ObfuscatedStrings.decrypt("", ""));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String lineContent;
            while ((lineContent = reader.readLine()) != null) {
                result.append(lineContent);
            }
            reader.close();
            inputStreamReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
