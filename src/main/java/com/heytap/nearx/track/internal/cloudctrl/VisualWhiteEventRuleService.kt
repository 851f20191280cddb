package com.heytap.nearx.track.internal.cloudctrl

/**
 * The white list of the visual tracking assistant of a module; the assistant reads it by module.
 */
internal class VisualWhiteEventRuleService(val moduleId: Long)
