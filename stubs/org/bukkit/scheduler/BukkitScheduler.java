// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long now;

	/**
	 * In Bukkit this returns a task id; here it returns nothing.
	 */
	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { now + delay, period });
	}

	public void tick() {
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet())
			if (task.getValue()[0] <= now) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		now++;
	}
}
