// Stand-in for the account-center SDK (com.accountcenter, outside code that no registry serves): the
// listener that shows an image prompt once its picture has loaded. The picture fills the activity's
// window with a close button under it; closing, or a picture that fails to load, finishes the activity.
package com.accountcenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.heytap.member.R;
import com.platform.sdk.center.sdk.image.ImageLoadCallback;
import com.platform.sdk.center.sdk.mvvm.model.data.PromptDialogResult;

public class PromptImageLoadListener implements ImageLoadCallback {
    private final Context context;
    private final Activity activity;

    /** The prompt's picture is loaded by the caller; the prompt and the token add nothing to it here. */
    public PromptImageLoadListener(Context context, Activity activity, PromptDialogResult result, String token) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed() {
        activity.runOnUiThread(activity::finish);
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource) {
        // the loader may answer on its own thread
        activity.runOnUiThread(() -> show(resource));
        return true;
    }

    private void show(Bitmap picture) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (280 * density);
        int padding = (int) (16 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(picture);
        card.addView(image, new LinearLayout.LayoutParams(width,
                width * Math.max(1, picture.getHeight()) / Math.max(1, picture.getWidth())));
        Button close = new Button(context);
        close.setText(R.string.account_center_prompt_close);
        close.setOnClickListener(v -> activity.finish());
        card.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        root.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.setContentView(root);
    }
}
