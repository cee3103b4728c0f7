/*
 * Opens a file for writing, first creating any missing parent directories and throwing an
 * IOException if they can't be made.
 */
package com.raltaren.laohucaijing.ui.relationchart;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件写入工具
 */
public class DocumentsUtils {

    /**
     * 打开文件的输出流，所在目录不存在时先创建
     */
    public static OutputStream getOutputStream(Context context, File file) throws IOException {
        File parent = file.getParentFile();
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("无法创建目录 " + parent);
        }
        return new FileOutputStream(file);
    }
}
