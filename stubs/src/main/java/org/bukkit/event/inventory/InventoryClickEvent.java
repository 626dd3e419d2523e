// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.inventory;

import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.PlayerInventory;

public class InventoryClickEvent extends PlayerEvent {
    private final PlayerInventory clickedInventory;
    private final int slot;
    private final int hotbarButton;

    public InventoryClickEvent(Object whoClicked, PlayerInventory clickedInventory, int slot, int hotbarButton) {
        super(whoClicked);
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.hotbarButton = hotbarButton;
    }

    public Object getWhoClicked() {
        return getPlayer();
    }

    public PlayerInventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * Only LEFT or NUMBER_KEY, chosen by the button's sign; Bukkit reports the actual click.
     */
    public ClickType getClick() {
        return hotbarButton < 0 ? ClickType.LEFT : ClickType.NUMBER_KEY;
    }

    public int getHotbarButton() {
        return hotbarButton;
    }
}
