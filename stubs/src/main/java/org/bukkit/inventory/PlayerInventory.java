// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory {
    private final InventoryType type;
    private int heldItemSlot;

    public PlayerInventory(InventoryType type) {
        this.type = type;
    }

    public InventoryType getType() {
        return type;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    /**
     * Unchecked here; Bukkit rejects slots outside 0–8.
     */
    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
