// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Object player) {
        super(player);
    }
}
