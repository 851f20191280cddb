/*
 * Gives a TextView bolder text in one of two ways. On a ROM version below 12 where Version.hasQ()
 * is false, it toggles the paint's fake-bold flag. Otherwise it sets the sans-serif-medium
 * typeface, or the default typeface when fakeBlod is false.
 */
package com.platform.usercenter.vip.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.os.Version;

public class FontUtils {
    /**
     * @param fakeBlod 是否设置伪加粗
     */
    public static void setSansTypeface(TextView textView, boolean fakeBlod) {
        // Both conditions must hold for the paint path; for example, ROM version 11 with hasQ()
        // true takes the typeface path.
        if (McRuntimeEnvironment.mRomVersionCode < 12 && !Version.hasQ()) {
            TextPaint textPaint = textView.getPaint();
            textPaint.setFakeBoldText(fakeBlod);
        } else {
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            if (!fakeBlod) {
                typeface = Typeface.DEFAULT;
            }
            textView.setTypeface(typeface);
        }
    }
}
