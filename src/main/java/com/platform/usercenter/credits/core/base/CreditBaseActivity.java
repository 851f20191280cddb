package com.platform.usercenter.credits.core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the credit SDK's activities. A FragmentActivity is needed because the CTA and
 * cross-domain dispatchers show their views through it.
 */
public class CreditBaseActivity extends AppCompatActivity {
}
