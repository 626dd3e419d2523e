// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

public class PlayerSwapHandItemsEvent extends PlayerEvent {
    public PlayerSwapHandItemsEvent(Object player) {
        super(player);
    }
}
