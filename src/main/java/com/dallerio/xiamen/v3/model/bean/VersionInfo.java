/*
 * The result of an update check: a flag saying whether an update is needed, and the latest
 * version's code, URL and description in a nested LastVersion. lastVersion stays null when absent,
 * so check it before reading its fields.
 */
package com.dallerio.xiamen.v3.model.bean;

/**
 * 版本更新信息
 */
public class VersionInfo {

    private boolean isNeedUpdate;
    private LastVersion lastVersion;

    public boolean isIsNeedUpdate() {
        return isNeedUpdate;
    }

    public LastVersion getLastVersion() {
        return lastVersion;
    }

    public static class LastVersion {
        private int appVersionCode;
        private String url;
        private String description;

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }
}
