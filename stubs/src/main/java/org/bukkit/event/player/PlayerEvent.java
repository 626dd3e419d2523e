// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    private final Object player;

    protected PlayerEvent(Object player) {
        this.player = player;
    }

    public Object getPlayer() {
        return player;
    }
}
