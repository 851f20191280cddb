/*
 * Holds the settings for one upload: a priority, a file path, progress and completion callbacks,
 * and a status checker, all fixed at construction. isValid tells whether the settings are usable.
 * equals and hashCode compare all five fields, so two options with equal fields match in
 * hash-based collections.
 */
package com.heytap.cloud.sdk.cloudstorage.common;

import android.text.TextUtils;

public class OCUploadOption {
    private ICheckUploadStatus mCheckUploadStatus;
    private ICompleteCallback mCompleteCallback;
    private String mFilePath;
    private int mPriority;
    private IProgressCallback mProgressCallback;

    public OCUploadOption(int priority, String filePath, IProgressCallback progressCallback, ICompleteCallback completeCallback, ICheckUploadStatus checkUploadStatus) {
        this.mPriority = priority;
        this.mFilePath = filePath;
        this.mProgressCallback = progressCallback;
        this.mCompleteCallback = completeCallback;
        this.mCheckUploadStatus = checkUploadStatus;
    }

    public ICheckUploadStatus getCheckUploadStatus() {
        return this.mCheckUploadStatus;
    }

    public ICompleteCallback getCompleteCallback() {
        return this.mCompleteCallback;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public IProgressCallback getProgressCallback() {
        return this.mProgressCallback;
    }

    /**
     * Valid only when the path is non-empty, the status checker is set and the priority is 1 or 2.
     * For example, priority 3 with path "/a.txt" gives false. Either callback may be null.
     */
    public boolean isValid() {
        return (TextUtils.isEmpty(this.mFilePath) || this.mCheckUploadStatus == null || (this.mPriority != 1 && this.mPriority != 2)) ? false : true;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, multiplying by 31 at each step, with a
        // null field adding 0, so equal options get equal hashes.
        return (((((((this.mPriority * 31) + (this.mFilePath != null ? this.mFilePath.hashCode() : 0)) * 31) + (this.mProgressCallback != null ? this.mProgressCallback.hashCode() : 0)) * 31) + (this.mCompleteCallback != null ? this.mCompleteCallback.hashCode() : 0)) * 31) + (this.mCheckUploadStatus != null ? this.mCheckUploadStatus.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OCUploadOption)) {
            return false;
        }
        OCUploadOption other = (OCUploadOption) obj;
        if (this.mPriority != other.mPriority) {
            return false;
        }
        // A nullable field matches only when both are null or equals agrees, and callbacks are
        // compared by their own equals.
        if (this.mFilePath != null) {
            if (!this.mFilePath.equals(other.mFilePath)) {
                return false;
            }
        } else if (other.mFilePath != null) {
            return false;
        }
        if (this.mProgressCallback != null) {
            if (!this.mProgressCallback.equals(other.mProgressCallback)) {
                return false;
            }
        } else if (other.mProgressCallback != null) {
            return false;
        }
        if (this.mCompleteCallback != null) {
            if (!this.mCompleteCallback.equals(other.mCompleteCallback)) {
                return false;
            }
        } else if (other.mCompleteCallback != null) {
            return false;
        }
        if (this.mCheckUploadStatus != null) {
            if (!this.mCheckUploadStatus.equals(other.mCheckUploadStatus)) {
                return false;
            }
        } else if (other.mCheckUploadStatus != null) {
            return false;
        }
        return true;
    }
}
