// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class PluginEnableEvent extends Event {
}
