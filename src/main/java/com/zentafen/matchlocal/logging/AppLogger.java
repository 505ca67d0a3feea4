/*
 * Static logging entry points with empty bodies, so calls made through them produce no output;
 * logDebugShortcut forwards to logDebug, which is also empty.
 */
package com.zentafen.matchlocal.logging;

public final class AppLogger {

  /**
   * Passes the tag and message to logDebug unchanged.
   */
  public static void logDebugShortcut(String PRIVACY_TAG, String s) {
    logDebug(PRIVACY_TAG, s);
  }

  public static void logVerbose(String tag, String methodName) {
  }

  public static void logVerboseWithThrowable(String tag, String s, Throwable e) {
  }

  public static void logVerboseFormatted(String tagName, String formatString,
      Object... arguments) {
  }

  public static void logInfo(String tag, String methodName) {
  }

  public static void logInfoWithThrowable(String tag, String s, Throwable e) {
  }

  public static void logWarning(String TAG, String s) {
  }

  public static void logDebug(String tag, String methodName) {
  }

  public static void logError(String tagName, String message) {
  }
}
