package com.heytap.msp.module.base

import androidx.annotation.Keep

@Keep
class ModuleAgentInfo : Comparable<ModuleAgentInfo> {

    /**
     * tag (name) of the agent
     */
    var agentName: String? = null
    /**
     * level of this agent class, a bigger level sorts first
     */
    var level = 0

    /**
     * agent class name
     */
    var className: String? = null

    /**
     * service class name
     */
    var serviceClassName: String? = null

    /**
     * agent names which are dependent, use agentName to identify each agent
     */
    var dependent: MutableList<String?>

    constructor(
        agentName: String?,
        level: Int,
        className: String?,
        serviceClassName: String?,
        dependent: MutableList<String?>
    ) {
        this.agentName = agentName
        this.level = level
        this.className = className
        this.serviceClassName = serviceClassName
        this.dependent = dependent
    }

    /**
     * Defaults to level 10 and an empty dependent list.
     */
    @JvmOverloads
    constructor(agentName: String?, className: String? = null, serviceClassName: String? = null) {
        this.agentName = agentName
        level = 10
        this.className = className
        this.serviceClassName = serviceClassName
        dependent = ArrayList()
    }

    /**
     * Dependencies outrank level: an agent named in the other's dependent list sorts first.
     * Otherwise the higher level sorts first (20 before 10), and equal levels return 0.
     */
    override fun compareTo(o: ModuleAgentInfo): Int {
        if (o.dependent != null && o.dependent!!.contains(agentName)) {
            // 若other中包含了我，则我在前面
            return -1
        }
        if (dependent != null && dependent!!.contains(o.agentName)) {
            // other在前面
            return 1
        }

        // 待比较的排列在后面
        return if (level - o.level > 0) {
            -1
        } else if (level - o.level < 0) {
            1
        } else {
            0
        }
    }
}
