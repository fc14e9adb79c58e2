/*
 * Static file helpers for making a folder, joining a folder and a file name after making that
 * folder, writing a byte array to a file, and deleting a file by path; write errors are printed,
 * not thrown.
 */
package com.dalretec.doctor.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件相关的工具类
 */

public class DRFileUtils {

    /**
     * 创建文件夹
     *
     * @param saveFilePath 文件夹的路径
     * @return true 表示文件夹已存在或创建成功
     */
    public static boolean checkFileSavePath(String saveFilePath) {
        boolean result = false;
        File file = new File(saveFilePath);
        // This is also true when the path already exists as a regular file, since only existence
        // is tested.
        if (file.exists()) { // 如果文件夹已存在
            result = true;
        } else { // 如果文件夹不存在，创建文件夹
            if (file.mkdirs()) {
                result = true;
            }
        }
        return result;
    }

    public static String getFileAbsolutePath(String filePath, String fileName) {
        String saveFileName = "";
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            // The folder result is not checked, so the joined path comes back even if creation
            // failed; for "/sdcard/img" and "a.jpg" it is "/sdcard/img/a.jpg".
            checkFileSavePath(filePath);
            saveFileName = filePath + File.separator + fileName;
        }
        return saveFileName;
    }

    /**
     * 通过字节存取图片
     */
    public static void saveImageByBytes(byte[] b, String saveFileName) {
        // Null or empty input returns before the stream opens, so no file is created or truncated.
        if (b == null || b.length == 0) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFileName);
            fos.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // Returns false when the path does not exist or cannot be removed; a folder is removed
        // only if it is empty.
        return file.delete();
    }


}
