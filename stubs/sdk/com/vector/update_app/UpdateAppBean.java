// Stand-in for update-app's UpdateAppBean (com.vector.update_app): the version to offer, handed to UpdateDialogFragment.
package com.vector.update_app;

import java.io.Serializable;

/**
 * Holds only these fields, each set through its own setter; update-app's bean carries more, such
 * as the update flag and the MD5 of the new APK.
 */
public class UpdateAppBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String updateDefDialogTitle;
    private String newVersion;
    private String targetSize;
    private String updateLog;
    private boolean constraint;
    private boolean showIgnoreVersion;
    private boolean hideDialog;
    private String apkFileUrl;

    public String getUpdateDefDialogTitle() {
        return updateDefDialogTitle;
    }

    public void setUpdateDefDialogTitle(String updateDefDialogTitle) {
        this.updateDefDialogTitle = updateDefDialogTitle;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(String targetSize) {
        this.targetSize = targetSize;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public boolean isShowIgnoreVersion() {
        return showIgnoreVersion;
    }

    public void setShowIgnoreVersion(boolean showIgnoreVersion) {
        this.showIgnoreVersion = showIgnoreVersion;
    }

    public boolean isHideDialog() {
        return hideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }
}
