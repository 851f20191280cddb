/*
 * Wraps notification building behind a fluent Builder of plain values and a Style abstraction.
 * Callers fill UCNotificationCompat.Builder, choose a BigPictureStyle or BigTextStyle, and call
 * build(). That constructs a UCNotificationCompat, whose constructor copies every Builder value
 * into a framework Notification.Builder and converts the style through Style.build(). Each style
 * subclass also mirrors its settings into an androidx NotificationCompat style through
 * buildCompat().
 */
package com.platform.usercenter.newcommon.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.platform.usercenter.mctools.os.Version;

public class UCNotificationCompat {

    /**
     * Framework builder filled in the constructor; Builder.build() reads it back to produce the
     * Notification.
     */
    private Notification.Builder mBuilder;
    private NotificationCompat.Builder mCompatBuilder;

    public UCNotificationCompat(Builder builder) {
        // Every Builder field is applied, including ones never set: null text, bitmap and intent,
        // 0 for icon and defaults, false for auto-cancel. A Style must be set, since its build()
        // is called here. The channel-id constructor exists only from API 26.
        mBuilder = (Version.hasO() ? new Notification.Builder(builder.mContext, builder.mChannelId)
                : new Notification.Builder(builder.mContext))
                .setAutoCancel(builder.cancelable)
                .setContentText(builder.mContentText)
                .setContentTitle(builder.mContentTitle)
                .setSmallIcon(builder.mSmallIcon)
                .setDefaults(builder.mDefaultSound)
                .setLargeIcon(builder.mLargeIcon)
                .setContentIntent(builder.contentIntent)
                .setStyle(builder.mStyle.build());
    }

    /**
     * Mutable holder whose setters only store a value and return this for chaining; nothing is
     * checked until build().
     */
    public static class Builder {
        private Context mContext;
        private String mContentTitle;
        /**
         * Read only on API 26 and later; the older constructor has no channel parameter.
         */
        private String mChannelId;
        private String mContentText;
        private Style mStyle;
        private boolean cancelable;
        private PendingIntent contentIntent;
        private Bitmap mLargeIcon;
        private int mSmallIcon;
        /**
         * Passed to setDefaults, so it is a Notification.DEFAULT_* bitmask, for example
         * DEFAULT_SOUND (1) or DEFAULT_ALL (-1), and not only sound.
         */
        private int mDefaultSound;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentTitle(String contentTitle) {
            this.mContentTitle = contentTitle;
            return this;
        }

        public Builder setChannelId(String channelId) {
            mChannelId = channelId;
            return this;
        }

        public Builder setContentText(String text) {
            this.mContentText = text;
            return this;
        }


        public Builder setStyle(Style style) {
            mStyle = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public Builder setLargeIcon(Bitmap bitmap) {
            this.mLargeIcon = bitmap;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.mSmallIcon = smallIcon;
            return this;
        }

        public Builder setDefaultSound(int defaultSound) {
            this.mDefaultSound = defaultSound;
            return this;
        }

        public Notification build() {
            // Each call makes a fresh framework builder from the current values, so changing a
            // setter and calling build() again yields a separate Notification.
            return new UCNotificationCompat(this).mBuilder.build();
        }
    }

    /**
     * Describes an expanded layout once and renders it for either API: build() for the framework
     * builder used by UCNotificationCompat, and buildCompat() for androidx builders.
     */
    public static abstract class Style {

        public abstract Notification.Style build();

        public abstract NotificationCompat.Style buildCompat();
    }

    public static class BigPictureStyle extends Style {
        private String bigContentTitle;
        private String summaryText;
        /**
         * Replaces the collapsed large icon while the big-picture form is shown; picture is the
         * image itself.
         */
        private Bitmap largeIcon;
        private Bitmap picture;

        public BigPictureStyle setBigContentTitle(String bigContentTitle) {
            this.bigContentTitle = bigContentTitle;
            return this;
        }

        public BigPictureStyle setSummaryText(String summaryText) {
            this.summaryText = summaryText;
            return this;
        }

        public BigPictureStyle bigLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public BigPictureStyle bigPicture(Bitmap picture) {
            this.picture = picture;
            return this;
        }

        @Override
        public Notification.Style build() {
            // Unset fields pass through as null, and each call makes a new framework style, so one
            // instance can back several notifications.
            return new Notification.BigPictureStyle()
                    .setBigContentTitle(bigContentTitle)
                    .setSummaryText(summaryText)
                    .bigLargeIcon(largeIcon)
                    .bigPicture(picture);
        }


        @Override
        public NotificationCompat.Style buildCompat() {
            // Applies the same four values as build() to the androidx style.
            return new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(bigContentTitle)
                    .setSummaryText(summaryText)
                    .bigLargeIcon(largeIcon)
                    .bigPicture(picture);
        }
    }

    /**
     * Expanded layout for long text; when the notification is expanded, bigText takes the place of
     * the content text.
     */
    public static class BigTextStyle extends Style {
        private String bigContentTitle;
        private String bigText;
        private String summaryText;

        public BigTextStyle setBigContentTitle(String bigContentTitle) {
            this.bigContentTitle = bigContentTitle;
            return this;
        }

        public BigTextStyle setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }

        public BigTextStyle setSummaryText(String summaryText) {
            this.summaryText = summaryText;
            return this;
        }

        @Override
        public Notification.Style build() {
            return new Notification.BigTextStyle()
                    .setBigContentTitle(bigContentTitle)
                    .bigText(bigText)
                    .setSummaryText(summaryText);
        }

        @Override
        public NotificationCompat.Style buildCompat() {
            return new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(bigContentTitle)
                    .bigText(bigText)
                    .setSummaryText(summaryText);
        }
    }

}
