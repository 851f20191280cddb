/*
 * Stores one user's profile both as a Room row in table user_profileinfo and as a Parcelable for
 * passing between Android components. Room reads and writes the fields, and @Embedded flattens the
 * nested LocalServiceEntity into the same row. writeToParcel and the Parcel constructor move a
 * fixed subset of fields in one shared order. Gson fills status from either a "status" or a
 * "userStatus" key. A few helpers derive state from stored strings: whether a mobile rebind is
 * under review, whether a password still needs setting, and whether any local service is
 * configured.
 */
package com.platform.usercenter.vip.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.platform.usercenter.mcbasic.annotation.Keep;

@Entity(tableName = "user_profileinfo")
@Keep
public class UserProfileInfo implements Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected constructor, so that constructor must keep reading in exactly the order
     * writeToParcel writes.
     */
    public static final Creator<UserProfileInfo> CREATOR = new Creator<UserProfileInfo>() {
        @Override
        public UserProfileInfo createFromParcel(Parcel in) {
            return new UserProfileInfo(in);
        }

        @Override
        public UserProfileInfo[] newArray(int size) {
            return new UserProfileInfo[size];
        }
    };

    /**
     * 解绑的紧急联系人
     */
    public String unbindContact = "";

    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 账号
     */
    public String accountName;

    /**
     * ssoid
     */
    public String ssoid;

    /**
     * 头像
     */
    public String avatarUrl;

    /**
     * 昵称
     */
    public String realName;

    /**
     * lastName and firstName are stored and parceled separately from realName; no code here
     * combines them.
     */
    public String lastName;

    public String firstName;

    /**
     * 是否修改过昵称
     */
    public boolean nameHasModified;

    /**
     * 账户名
     */
    public String userName;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 性别
     */
    public String sex;

    /**
     * 是否修改过紧急联系人
     */
    public boolean emergencyContactHasRebind;

    /**
     * 换绑手机审核状态
     */
    public String rebindMobileAuditStatus;

    /**
     * 用户状态
     * 正常: OK
     * 免密码用户：FREE_PWD
     */
    @SerializedName(value = "status", alternate = "userStatus")
    public String status;

    /**
     * 手机号码
     */
    public String maskedMobile;

    /**
     * 邮箱地址
     */
    public String maskedEmail;

    /**
     * 最近的登录记录
     */
    public long latestLoginRecordStamp;

    /**
     * 用户的服务状态
     */
    @Embedded
    public LocalServiceEntity localSettings;

    /**
     * 国家
     */
    public String country;

    /**
     * 用户隐私授权状态
     */
    public int privacyAuthorizationStatus;

    /**
     * Reads fields in the same sequence writeToParcel wrote them, because Parcel has no field
     * names and a single shift would misassign every later value. id and localSettings are never
     * read, so an unparceled copy has id 0 and a null localSettings.
     */
    protected UserProfileInfo(Parcel in) {
        this.avatarUrl = in.readString();
        this.realName = in.readString();
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.accountName = in.readString();
        this.country = in.readString();
        this.userName = in.readString();
        this.ssoid = in.readString();
        this.birthday = in.readString();
        this.sex = in.readString();
        this.maskedMobile = in.readString();
        this.maskedEmail = in.readString();
        this.status = in.readString();
        // Booleans travel as one byte each: any non-zero byte becomes true, matching the 1 or 0
        // written in writeToParcel.
        this.nameHasModified = in.readByte() != 0;
        this.emergencyContactHasRebind = in.readByte() != 0;
        this.rebindMobileAuditStatus = in.readString();
        this.latestLoginRecordStamp = in.readLong();
        this.deviceId = in.readString();
        this.privacyAuthorizationStatus = in.readInt();
        // Read last because it is written last, and it replaces the empty-string default with
        // whatever was written, which may be null.
        this.unbindContact = in.readString();
    }

    /**
     * A fresh instance has every field at its Java default except unbindContact, which starts as
     * an empty string.
     */
    public UserProfileInfo() {
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setNameHasModified(boolean nameHasModified) {
        this.nameHasModified = nameHasModified;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setEmergencyContactHasRebind(boolean emergencyContactHasRebind) {
        this.emergencyContactHasRebind = emergencyContactHasRebind;
    }

    /**
     * Takes the raw audit status string despite the parameter name; isMobileAuditing later tests
     * it for the value "AUDITING".
     */
    public void setRebindMobileAuditStatus(String isRebindMobileAuditing) {
        this.rebindMobileAuditStatus = isRebindMobileAuditing;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMaskedMobile(String maskedMobile) {
        this.maskedMobile = maskedMobile;
    }

    public void setMaskedEmail(String maskedEmail) {
        this.maskedEmail = maskedEmail;
    }

    public void setLatestLoginRecordStamp(long latestLoginRecordStamp) {
        this.latestLoginRecordStamp = latestLoginRecordStamp;
    }

    /**
     * Setting status to "OK" makes isNeedSetPsw return false from then on, because that check
     * matches only "FREE_PWD".
     */
    public void refreshStatus2OK() {
        this.status = "OK";
    }

    public void setLocalSettings(LocalServiceEntity localSettings) {
        this.localSettings = localSettings;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setAccountName(@NonNull String accountName) {
        this.accountName = accountName;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrivacyAuthorizationStatus(int privacyAuthorizationStatus) {
        this.privacyAuthorizationStatus = privacyAuthorizationStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public boolean isEmergencyContactHasRebind() {
        return emergencyContactHasRebind;
    }

    public String getRebindMobileAuditStatus() {
        return rebindMobileAuditStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getMaskedMobile() {
        return maskedMobile;
    }

    public String getMaskedEmail() {
        return maskedEmail;
    }

    public long getLatestLoginRecordStamp() {
        return latestLoginRecordStamp;
    }

    public LocalServiceEntity getLocalSettings() {
        return localSettings;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isNameHasModified() {
        return nameHasModified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public @NonNull
    String getAccountName() {
        return accountName;
    }

    public String getSsoid() {
        return ssoid;
    }

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert, so a new
     * or unparceled object is inserted as a new row rather than overwriting one.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public int getPrivacyAuthorizationStatus() {
        return privacyAuthorizationStatus;
    }

    /**
     * 换绑手机审核中
     */
    private static final String KEY_REBIND_MOBILE_STATUS = "AUDITING";

    /**
     * Calls equals on the constant so that a null status gives false instead of throwing; the
     * match is exact, so "auditing" in lower case also gives false.
     */
    public boolean isMobileAuditing() {
        return KEY_REBIND_MOBILE_STATUS.equals(rebindMobileAuditStatus);
    }

    /**
     * Matches the literal "FREE_PWD" exactly; a null status or "OK" both give false.
     */
    public boolean isNeedSetPsw() {
        return "FREE_PWD".equals(this.status);
    }

    // 判断本地是否有该用户的服务配置信息
    public boolean hasNoneLocalService() {
        // A missing localSettings counts the same as one with nothing configured, so both return
        // true; a non-null entity decides through its own check.
        return localSettings == null || localSettings.hasNoneLocalService();
    }

    /**
     * 国家是否为中国
     */
    public boolean isChinese() {
        // Compares case-sensitively with "CN"; a country of "cn" or null gives false.
        return "CN".equals(country);
    }

    public String getUnbindContact() {
        return unbindContact;
    }

    public void setUnbindContact(String unbindContact) {
        this.unbindContact = unbindContact;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarUrl);
        dest.writeString(this.realName);
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeString(this.accountName);
        dest.writeString(this.country);
        dest.writeString(this.userName);
        dest.writeString(this.ssoid);
        dest.writeString(this.birthday);
        dest.writeString(this.sex);
        dest.writeString(this.maskedMobile);
        dest.writeString(this.maskedEmail);
        dest.writeString(this.status);
        // Writes 1 for true and 0 for false; the constructor reads any non-zero byte back as true.
        dest.writeByte(nameHasModified ? (byte) 1 : (byte) 0);
        dest.writeByte(emergencyContactHasRebind ? (byte) 1 : (byte) 0);
        dest.writeString(this.rebindMobileAuditStatus);
        dest.writeLong(this.latestLoginRecordStamp);
        dest.writeString(this.deviceId);
        dest.writeInt(this.privacyAuthorizationStatus);
        dest.writeString(this.unbindContact);
    }

    public static class LocalServiceEntity {
        /**
         * 用户是否配置了寻找手机  不为空就表示存在
         */
        public String findPhoneOpen;

        /**
         * 记录用户服务的logo,本地配置
         */
        public int findPhoneIcon;

        /**
         * The icon ints are stored as they are given; nothing in this class checks or resolves
         * them.
         */
        public int getFindPhoneIcon() {
            return findPhoneIcon;
        }

        public void setFindPhoneIcon(int findPhoneIcon) {
            this.findPhoneIcon = findPhoneIcon;
        }

        /**
         * 是否配置了家人共享
         */
        public boolean supprotFamilyShare;
        /**
         * 是否配置了云服务
         */
        public boolean supportCloud;

        /**
         * 云服务icon
         */
        public int cloudIcon;

        public int getCloudIcon() {
            return cloudIcon;
        }

        public void setCloudIcon(int cloudIcon) {
            this.cloudIcon = cloudIcon;
        }

        /**
         * 家人共享 icon
         */
        public int familyShareIcon;

        public int getFamilyShareIcon() {
            return familyShareIcon;
        }

        public void setFamilyShareIcon(int familyShareIcon) {
            this.familyShareIcon = familyShareIcon;
        }

        public String getFindPhoneOpen() {
            return findPhoneOpen;
        }

        public boolean isSupprotFamilyShare() {
            return supprotFamilyShare;
        }

        public void setSupprotFamilyShare(boolean supprotFamilyShare) {
            this.supprotFamilyShare = supprotFamilyShare;
        }

        public boolean isSupportCloud() {
            return supportCloud;
        }

        public void setSupportCloud(boolean supportCloud) {
            this.supportCloud = supportCloud;
        }

        public void setFindPhoneOpen(String findPhoneOpen) {
            this.findPhoneOpen = findPhoneOpen;
        }

        public boolean hasNoneLocalService() {
            // Returns true only when all three services are off: TextUtils.isEmpty treats both
            // null and "" as no find-phone setting. For example, findPhoneOpen "" with both flags
            // false gives true, while findPhoneOpen "1" alone gives false.
            return TextUtils.isEmpty(this.findPhoneOpen) && !this.supportCloud && !this.supprotFamilyShare;
        }
    }
}
