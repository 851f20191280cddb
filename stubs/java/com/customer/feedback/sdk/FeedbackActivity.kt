// Stand-in for the customer feedback SDK's feedback page (the hosted feedback service, not
// rebuilt): shows who the feedback would be sent for; nothing is sent.
package com.customer.feedback.sdk

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class FeedbackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Feedback\n" + intent.getStringExtra(EXTRA_ID).orEmpty()
            setPadding(48, 48, 48, 48)
        })
    }

    companion object {
        const val EXTRA_ID = "feedback.id"
        const val EXTRA_COUNTRY = "feedback.country"
    }
}
