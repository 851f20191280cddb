/*
 * Marker class with no members, carrying the binding build annotation.
 */
package com.platform.usercenter.oplus.member;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
