/*
 * Carries a push message's three strings between components as a Parcelable. writeToParcel
 * flattens them, and CREATOR rebuilds an instance through the Parcel constructor. The no-arg
 * constructor and setters fill an instance by hand.
 */
package com.platform.usercenter.vip.net.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * A push message handed to the push ack service: its global id, the jump rule it carries and the
 * title shown for it.
 */
@Keep
public class MessageEntity implements Parcelable {
    private String globalId;
    private String rule;
    private String title;

    public MessageEntity() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two lines would put one field's
     * value into another.
     */
    protected MessageEntity(Parcel in) {
        globalId = in.readString();
        rule = in.readString();
        title = in.readString();
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MessageEntity[size];
        }
    };

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero, because the entity holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(globalId);
        dest.writeString(rule);
        dest.writeString(title);
    }
}
