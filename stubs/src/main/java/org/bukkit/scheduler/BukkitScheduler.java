// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Keeps each task until time is advanced past its tick; an asynchronous task runs on a thread of its own. */
public class BukkitScheduler {
	private static class Task {
		final long due;
		final Runnable runnable;

		Task(long due, Runnable runnable) {
			this.due = due;
			this.runnable = runnable;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private final List<Thread> running = new ArrayList<Thread>();
	private long now;

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		running.add(thread);
		thread.start();
	}

	public synchronized int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(now + delay, task));
		return tasks.size();
	}

	/**
	 * Lets the asynchronous tasks finish, so that what they schedule counts from now, then runs the
	 * tasks that fall due, in tick order, then in the order they were scheduled.
	 */
	public void advance(long ticks) {
		try {
			for (Thread thread : running) {
				thread.join();
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		running.clear();
		runDue(now + ticks);
	}

	private synchronized void runDue(long end) {
		while (true) {
			Task next = null;
			for (Task task : tasks) {
				if (task.due <= end && (next == null || task.due < next.due)) {
					next = task;
				}
			}
			if (next == null) {
				break;
			}
			tasks.remove(next);
			now = next.due;
			next.runnable.run();
		}
		now = end;
	}
}
