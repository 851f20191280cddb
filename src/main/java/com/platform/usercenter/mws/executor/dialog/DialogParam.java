/*
 * Carries the text and dismissal options a page sends for a native dialog, moving them from the
 * JsApiObject into a Parcelable that can travel in a fragment Bundle. The JsApiObject constructor
 * reads the page's keys with defaults. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel is read back by position.
 */
package com.platform.usercenter.mws.executor.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.webpro.jsapi.JsApiObject;

/**
 * What a page asks a native dialog to show, passed to the dialog fragments as
 * "fragment_bundle_param_key".
 */
public class DialogParam implements Parcelable {
    private final String title;
    private final String message;
    private final String positiveBtnText;
    private final String negativeBtnText;
    private final String neutralBtnText;
    private final boolean backCancel;
    private final boolean outsideCancel;
    private final boolean dragCancel;
    private final boolean showDragView;

    /**
     * Missing text keys become empty strings, and each of the four flags defaults to true. A page
     * that sends only a title therefore gets a dialog that back, an outside tap or a drag can
     * dismiss, and that shows a drag handle.
     */
    public DialogParam(JsApiObject object) {
        title = object.getString("title", "");
        message = object.getString("message", "");
        positiveBtnText = object.getString("positiveBtnText", "");
        negativeBtnText = object.getString("negativeBtnText", "");
        neutralBtnText = object.getString("neutralBtnText", "");
        backCancel = object.getBoolean("isBackCancel", true);
        outsideCancel = object.getBoolean("isOutsideCancel", true);
        dragCancel = object.getBoolean("isDragCancel", true);
        showDragView = object.getBoolean("isShowDragView", true);
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then four ints. Adding or
     * reordering a field in only one of the two shifts every value after it.
     */
    protected DialogParam(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveBtnText = in.readString();
        negativeBtnText = in.readString();
        neutralBtnText = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false, so any nonzero int reads back as
        // true.
        backCancel = in.readInt() != 0;
        outsideCancel = in.readInt() != 0;
        dragCancel = in.readInt() != 0;
        showDragView = in.readInt() != 0;
    }

    public static final Creator<DialogParam> CREATOR = new Creator<DialogParam>() {
        @Override
        public DialogParam createFromParcel(Parcel in) {
            return new DialogParam(in);
        }

        @Override
        public DialogParam[] newArray(int size) {
            return new DialogParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveBtnText);
        dest.writeString(negativeBtnText);
        dest.writeString(neutralBtnText);
        dest.writeInt(backCancel ? 1 : 0);
        dest.writeInt(outsideCancel ? 1 : 0);
        dest.writeInt(dragCancel ? 1 : 0);
        dest.writeInt(showDragView ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveBtnText() {
        return positiveBtnText;
    }

    public String getNegativeBtnText() {
        return negativeBtnText;
    }

    public String getNeutralBtnText() {
        return neutralBtnText;
    }

    public boolean isBackCancel() {
        return backCancel;
    }

    public boolean isOutsideCancel() {
        return outsideCancel;
    }

    public boolean isDragCancel() {
        return dragCancel;
    }

    public boolean isShowDragView() {
        return showDragView;
    }
}
