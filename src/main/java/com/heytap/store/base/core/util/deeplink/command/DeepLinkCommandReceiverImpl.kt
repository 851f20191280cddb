/*
 * Process-wide registry reached through getInstance. Adding a command whose key is already present
 * replaces the earlier one, and the concurrent map lets registration and lookup happen on
 * different threads.
 */
package com.heytap.store.base.core.util.deeplink.command

import java.util.concurrent.ConcurrentHashMap

/**
 * 已注册的深链命令，按 key 查找。
 */
class DeepLinkCommandReceiverImpl private constructor() {

    private val commands = ConcurrentHashMap<String, DeepLinkCommand>()

    fun addCommand(command: DeepLinkCommand) {
        commands[command.key] = command
    }

    fun getCommand(key: String): DeepLinkCommand? = commands[key]

    companion object {
        private val INSTANCE by lazy { DeepLinkCommandReceiverImpl() }

        @JvmStatic
        fun getInstance(): DeepLinkCommandReceiverImpl = INSTANCE
    }
}
