package com.tencent.qcloudnew.tim.uikit.utils;

/**
 * The kit's file helpers: the app's FileUtils (getFileName).
 */
public class FileUtils extends com.torteren.secondmoveliveproject.utils.FileUtils {
}
