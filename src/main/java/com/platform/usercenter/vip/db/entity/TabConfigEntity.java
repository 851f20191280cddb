/*
 * Describes one tab's configuration, stored by Room as a row of app_configs keyed by tabType and
 * passed between Android components as a Parcelable. Room fills it through the public no-argument
 * constructor and setters, while the Parcel constructor and writeToParcel copy the same eight
 * fields in a fixed order. The nested FastInfo is flattened into extra columns of the same row by
 * @Embedded, but goes through a Parcel as one Serializable object.
 */
package com.platform.usercenter.vip.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.io.Serializable;

@Keep
@Entity(tableName = "app_configs")
public class TabConfigEntity implements Parcelable {

    /**
     * Primary key, so Room requires it to be non-null, and a second row with the same tabType
     * conflicts with the first.
     */
    @NonNull
    @PrimaryKey
    private String tabType;
    private String tabLinkType;
    private String displayIcon;
    private String clickIcon;
    /**
     * Not stored by Room, so a row read back from app_configs has it null, even though
     * writeToParcel still carries it.
     */
    @Ignore
    private String functionIcon;
    private String tabName;
    private String link;

    /**
     * Room stores appVersion, downloadLinkUrl and packageName as columns of app_configs, and
     * FastInfo must stay Serializable for writeSerializable below.
     */
    @Embedded
    private FastInfo fastAppDownloadLinkInfo;

    /**
     * Used by Room, which cannot use the Parcel constructor, and by callers that fill the fields
     * through setters.
     */
    public TabConfigEntity() {
    }

    /**
     * The write order must match the read order in the Parcel constructor. fastAppDownloadLinkInfo
     * is written last, as a Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tabType);
        dest.writeString(this.tabLinkType);
        dest.writeString(this.displayIcon);
        dest.writeString(this.clickIcon);
        dest.writeString(this.functionIcon);
        dest.writeString(this.tabName);
        dest.writeString(this.link);
        // writeSerializable accepts null, so a tab without download info comes back as null.
        dest.writeSerializable(this.fastAppDownloadLinkInfo);
    }

    /**
     * Reached through CREATOR; reading one string out of turn would shift every later value into
     * the wrong field.
     */
    protected TabConfigEntity(Parcel in) {
        this.tabType = in.readString();
        this.tabLinkType = in.readString();
        this.displayIcon = in.readString();
        this.clickIcon = in.readString();
        this.functionIcon = in.readString();
        this.tabName = in.readString();
        this.link = in.readString();
        this.fastAppDownloadLinkInfo = (FastInfo) in.readSerializable();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<TabConfigEntity> CREATOR = new Creator<TabConfigEntity>() {
        @Override
        public TabConfigEntity createFromParcel(Parcel source) {
            return new TabConfigEntity(source);
        }

        @Override
        public TabConfigEntity[] newArray(int size) {
            return new TabConfigEntity[size];
        }
    };

    /**
     * Zero because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getClickIcon() {
        return clickIcon;
    }

    public String getDisplayIcon() {
        return displayIcon;
    }

    public FastInfo getFastAppDownloadLinkInfo() {
        return fastAppDownloadLinkInfo;
    }

    public String getFunctionIcon() {
        return functionIcon;
    }

    public String getLink() {
        return link;
    }

    public String getTabLinkType() {
        return tabLinkType;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public void setClickIcon(String clickIcon) {
        this.clickIcon = clickIcon;
    }

    public void setDisplayIcon(String displayIcon) {
        this.displayIcon = displayIcon;
    }

    public void setFastAppDownloadLinkInfo(FastInfo fastAppDownloadLinkInfo) {
        this.fastAppDownloadLinkInfo = fastAppDownloadLinkInfo;
    }

    public void setFunctionIcon(String functionIcon) {
        this.functionIcon = functionIcon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTabLinkType(String tabLinkType) {
        this.tabLinkType = tabLinkType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * Download details for the tab, serialized whole inside a Parcel and spread over columns in
     * the database.
     */
    public static class FastInfo implements Serializable {
        private int appVersion;
        //下载地址
        private String downloadLinkUrl;
        //包名
        private String packageName;

        public int getAppVersion() {
            return appVersion;
        }

        public String getDownloadLinkUrl() {
            return downloadLinkUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setAppVersion(int appVersion) {
            this.appVersion = appVersion;
        }

        public void setDownloadLinkUrl(String downloadLinkUrl) {
            this.downloadLinkUrl = downloadLinkUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
