/*
 * Copies plain text to the system clipboard and confirms with a toast, and reads the first
 * clipboard item back as text.
 */
package com.example.adtest.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 剪贴板操作工具类
 */
public class ClipboardUtil {

    /**
     * 复制文字到剪贴板
     * @param context 上下文
     * @param text 要复制的文字
     */
    public static void copyToClipboard(Context context, String text) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // When the clipboard service is missing, an error toast is shown and nothing is copied.
        if (clipboard != null) {
            // 创建剪贴板数据
            ClipData clip = ClipData.newPlainText("label", text);

            // 设置剪贴板内容
            clipboard.setPrimaryClip(clip);

            // 提示用户复制成功
            Toast.makeText(context, "文字已复制到粘贴板", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "无法访问粘贴板", Toast.LENGTH_SHORT).show();
        }
    }


    public static String getFromClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            // Only the first item is read, and coerceToText gives a text form even for non-text
            // content; "" is returned when the service is missing or holds no clip.
            return clipboard.getPrimaryClip().getItemAt(0).coerceToText(context).toString();
        }
        return "";
    }
}
