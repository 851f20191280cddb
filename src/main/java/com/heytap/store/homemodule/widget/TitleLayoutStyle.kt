package com.heytap.store.homemodule.widget

/** How a home module's header shows its title: as text, as a picture, or not at all. */
enum class TitleLayoutStyle { TEXT, IMAGE, HIDE }
