/*
 * Plain holder with getters and setters for a nullable wlsUrl string, a needReportProblem flag and
 * an int extra; they start as null, false and 0 until set, and nothing is checked or derived.
 */
package com.belrozo.videobox.common.ipcdata;

import androidx.annotation.Nullable;

public class JMFInfo {
  @Nullable
  String wlsUrl;

  boolean needReportProblem;

  int extra;

  @Nullable
  public String getWlsUrl() {
    return wlsUrl;
  }

  public void setWlsUrl(@Nullable String wlsUrl) {
    this.wlsUrl = wlsUrl;
  }

  public boolean isNeedReportProblem() {
    return needReportProblem;
  }

  public void setNeedReportProblem(boolean needReportProblem) {
    this.needReportProblem = needReportProblem;
  }

  public int getExtra() {
    return extra;
  }

  public void setExtra(int extra) {
    this.extra = extra;
  }
}
