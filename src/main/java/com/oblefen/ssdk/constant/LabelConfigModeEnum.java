package com.oblefen.ssdk.constant;

/**
 * Where a label's rules come from: the shipped config files or the caller.
 */
public enum LabelConfigModeEnum {
    LabeleFromConfigFile,
    LabelFromUserDefined
}
