// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private static class Handler {
		final Listener listener;
		final Method method;
		final EventHandler annotation;

		Handler(Listener listener, Method method, EventHandler annotation) {
			this.listener = listener;
			this.method = method;
			this.annotation = annotation;
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Each public @EventHandler method gets the events of its parameter's type. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				handlers.add(new Handler(listener, method, annotation));
			}
		}
	}

	/** Calls the handlers in priority order, LOWEST first; one that throws is reported and the rest go on. */
	public void callEvent(Event event) {
		List<Handler> called = new ArrayList<Handler>();
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				called.add(handler);
			}
		}
		called.sort((a, b) -> a.annotation.priority().compareTo(b.annotation.priority()));
		for (Handler handler : called) {
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method.getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
