package com.heytap.nearx.track.internal.common.queuetask

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import java.util.LinkedList
import java.util.concurrent.Executor

/**
 * Runs posted tasks one at a time, in post order; the next task starts only after the running one
 * calls endTask, so a task that never calls it holds the queue.
 */
class QueueTask(private val executor: Executor = GlobalConfigHelper.executor) {

	////////////////////////////////////////////////////////////////////////
	// for queue task
	////////////////////////////////////////////////////////////////////////

	private var isTaskRun: Boolean = false
	private val taskQueue = LinkedList<TaskRunnable>()

	////////////////////////////////////////////////////////////////////////
	// inner queue task
	////////////////////////////////////////////////////////////////////////

	companion object {
		private const val TAG = "QueueTask"
	}

	abstract class TaskRunnable : Runnable {

		private var queueTask: QueueTask? = null

		fun attach(queueTask: QueueTask) {
			this.queueTask = queueTask
		}

		/**
		 * Releases the queue so the next task can run.
		 * You still need to call the super method while you override this method.
		 */
		internal open fun endTask() {
			queueTask?.endTask()
		}

		abstract override fun run()
	}

	@Synchronized
	private fun endTask() {
		isTaskRun = false
		nextTask()
	}

	/**
	 * Called only under this object's lock; isTaskRun is set before handing off, so a concurrent
	 * post only enqueues.
	 */
	private fun nextTask() {
		taskQueue.pollFirst()?.also {
			isTaskRun = true
			executor.execute(object : Runnable {
				override fun run() {
					it.run()
				}
			})
		}
	}

	@Synchronized
	fun post(task: TaskRunnable) {
		task.attach(this)
		val empty = taskQueue.isEmpty()
		taskQueue.addLast(task)
		// if task list is empty and task is not run
		if (!isTaskRun && empty) {
			nextTask()
		}
	}

	fun execute(callBack: () -> Unit) {
		post(object : TaskRunnable() {
			override fun run() {
				callBack()
				endTask()
			}
		})
	}

}
