package com.heytap.store.homemodule

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A full-screen page of one home sub page (an event page), shown alone instead of inside the home
 * root tabs. The intent's extras are the sub page's arguments (oms_id, tab_name, ...). Its
 * recommend holders give it a taller list.
 */
class HomeEventsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = HomeSubFragment().apply { arguments = intent.extras ?: Bundle() }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
