// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

public class PlayerDropItemEvent extends PlayerEvent {
    public PlayerDropItemEvent(Object player) {
        super(player);
    }
}
