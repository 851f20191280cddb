package com.platform.sdk.center.sdk.mvvm.model.data;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The prompt that PopDialogActivity shows, handed to it as JSON in the extra "intent_data".
 */
@Keep
public class PromptDialogResult {
    /** Address of the prompt's picture. */
    public String imgPath;
}
