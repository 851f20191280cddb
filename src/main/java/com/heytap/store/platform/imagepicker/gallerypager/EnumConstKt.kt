/*
 * Style ids 0 and 1; JvmName sets the Java-facing holder class name to EnumConstKt.
 */
@file:JvmName("EnumConstKt")

package com.heytap.store.platform.imagepicker.gallerypager

const val ACTIVITY_STYLE = 0

const val VIEW_STYLE = 1
