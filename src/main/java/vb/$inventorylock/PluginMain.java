/*
 * Locks one configured inventory slot for players. Bukkit event handlers cancel clicks, number-key
 * swaps, drops, hand swaps and entity interactions that involve the slot stored as slotid in the
 * plugin config. The slot and the inventory type it applies to are picked at runtime:
 * /inventorylockset raises the shared static selecting flag, and the next inventory click writes
 * its slot and inventory type into the config and clears the flag. The debug config key switches
 * the click, drop and swap handlers between enforcing the lock (false) and reporting clicked slot
 * numbers (true).
 */
package vb.$inventorylock;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bstats.bukkit.Metrics;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin implements Listener {

    /**
     * Set in onEnable. The static helpers and handlers read it through getInstance, so they depend
     * on the plugin having been enabled first.
     */
    private static PluginMain instance;

    // 1.0 while waiting for the next inventory click to pick the locked slot, 0.0 otherwise
    public static Object selecting;

    @Override
    public void onEnable() {
    	// Assigned before anything else so that getInstance already returns this object when the
    	// first event or command arrives.
    	instance = this;
    	getServer().getPluginManager().registerEvents(this, this);
    	// Writes the bundled config.yml into the data folder only when none exists there, so
    	// edited values are kept.
    	saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
    	if (command.getName().equalsIgnoreCase("inventorylockset")) {
    		try {
    			// Stored as a Double. onSelectionClick tests it with checkEquals, which compares
    			// numbers by doubleValue, so the 0.0 written later ends the selection.
    			selecting = (1.0d);
    			commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock] &rselection enabled, Click the slot you'd like to lock"));
    			commandSender.sendMessage(String.valueOf(selecting));
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return true;
    	}
    	else if (command.getName().equalsIgnoreCase("inventorylock")) {
    		try {
    			// With no arguments, null is passed and checkEquals returns false. The match is
    			// case sensitive because it uses String.equals.
    			if (checkEquals(args.length>0?args[0]:null, ("help"))) {
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&r "));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock]"));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSupport discord https://chat.example/support"));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&r "));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l/il reload &r| Reloads the plugin"));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l/il help &r| Shows this"));
    			}
    			if (checkEquals(args.length>0?args[0]:null, ("reload"))) {
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&r "));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock] &r&cReloading"));
    				getInstance().reloadConfig();
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock] &r&cReload complete"));
    			}
    			// Runs when args[0] is neither keyword, including a bare /inventorylock. It prints
    			// the raw config values, which show as null when a key is unset.
    			if ((!checkEquals(args.length>0?args[0]:null, ("reload"))) && !checkEquals(args.length>0?args[0]:null, ("help"))) {
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&r "));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock]"));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSupport discord https://chat.example/support"));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&r "));
    				commandSender.sendMessage(String.valueOf(ChatColor.translateAlternateColorCodes('&', "&ldebug:&r ")) + String.valueOf(getInstance().getConfig().get("debug")));
    				commandSender.sendMessage(String.valueOf(ChatColor.translateAlternateColorCodes('&', "&lslotID:&r ")) + String.valueOf(getInstance().getConfig().get("slotid")));
    				// Only senders that are InventoryHolders get the held-slot line, so the
    				// console sees just debug and slotID.
    				if (commandSender instanceof InventoryHolder) commandSender.sendMessage(String.valueOf(ChatColor.translateAlternateColorCodes('&', "&lhandSlotID:&r ")) + String.valueOf(((PlayerInventory)((InventoryHolder)commandSender).getInventory()).getHeldItemSlot()));
    				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&r "));
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return true;
    	}
    	// Returning true for every command means Bukkit never prints the usage text.
    	return true;
    }

    public static void procedure(String procedureType, List procedureArgs) throws Exception {
    }

    public static Object function(String functionType, List functionArgs) throws Exception {
        return null;
    }

    /**
     * Normalises any value to a List. An existing List is returned as the same object, not copied.
     * A null argument reaches getClass and throws NullPointerException.
     */
    public static List createList(Object object) {
        if (object instanceof List) return (List) object;

        List list = new ArrayList();

        // Reflection also covers primitive arrays, boxing each element. For example, int[]{1, 2}
        // becomes a list of two Integers.
        if (object.getClass().isArray()) {
            int length = Array.getLength(object);

            for (int i = 0; i < length; i++) {
                list.add(Array.get(object, i));
            }

            return list;
        }

        // An Iterator is drained by this call. Any other single value becomes a one-element list.
        if (object instanceof Collection) list.addAll((Collection) object);
        else if (object instanceof Iterator) ((Iterator) object).forEachRemaining(list::add);
        else list.add(object);

        return list;
    }

    public static void createResourceFile(String resourcePath) {

        // resourcePath is relative, so for example lang/en.yml lands in a lang folder under the
        // plugin's data folder and is read from /lang/en.yml on the classpath.
        Path path = getInstance().getDataFolder().toPath().resolve(resourcePath);

        // An existing file is never overwritten.
        if (Files.notExists(path)) {
            try (final InputStream inputStream = PluginMain.class.getResourceAsStream("/" + resourcePath)) {
                Files.createDirectories(path.getParent());
                Files.copy(inputStream, path);
            } catch (final IOException exception) {
                exception.printStackTrace();
            }
        }

    }

    public static PluginMain getInstance() {
        return instance;
    }

  @EventHandler(priority = EventPriority.NORMAL)
  public void onInventoryClick(InventoryClickEvent event) throws Exception {
    // If debug is missing from the config, checkEquals gets null and returns false, so neither the
    // lock nor the debug report runs.
    if (checkEquals(instance.getConfig().get("debug"), (false))) {
      if (event.getClickedInventory()!= null) {
        if (checkEquals(event.getClickedInventory().getType().name(), instance.getConfig().get("guitype"))) {
          // A slotid of 8 written by onSelectionClick as an Integer matches slot 8. A hand-edited
          // 8.0 also matches, because checkEquals compares numbers as doubles.
          if (checkEquals(event.getSlot(), instance.getConfig().get("slotid"))) {
            event.setCancelled((true));
          }
          // For a number-key click, the hotbar button is zero-based. With slotid 3, pressing key 4
          // gives button 3 and the click is cancelled, but only inside an inventory whose type
          // name equals guitype.
          if (checkEquals(ClickType.NUMBER_KEY, event.getClick())) {
            if (checkEquals(event.getHotbarButton(), instance.getConfig().get("slotid"))) {
              event.setCancelled((true));
            }
          }
        }
      }
    }
    if (checkEquals(instance.getConfig().get("debug"), (true))) {
      if (event.getClickedInventory() != null && checkEquals(event.getClickedInventory().getType(), (InventoryType.PLAYER))) {
        ((CommandSender)event.getWhoClicked()).sendMessage(String.valueOf(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock] §rClicked: ")) + String.valueOf(event.getSlot()));
      }
    }
  }
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerDropItem(PlayerDropItemEvent event) throws Exception {
    if (checkEquals(instance.getConfig().get("debug"), (false))) {
      // Drops are matched only by the held hotbar slot; guitype is not consulted here.
      if (checkEquals(((PlayerInventory)((InventoryHolder)event.getPlayer()).getInventory()).getHeldItemSlot(), instance.getConfig().get("slotid"))) {
        event.setCancelled((true));
      }
    }
  }
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerSwapHandItems(PlayerSwapHandItemsEvent event) throws Exception {
    if (checkEquals(instance.getConfig().get("debug"), (false))) {
      if (checkEquals(((PlayerInventory)((InventoryHolder)event.getPlayer()).getInventory()).getHeldItemSlot(), instance.getConfig().get("slotid"))) {
        event.setCancelled((true));
      }
    }
  }
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerInteractEntity(PlayerInteractEntityEvent event) throws Exception {
    // This handler has no debug test, so it cancels while the locked slot is held in both modes.
    if (checkEquals(((PlayerInventory)((InventoryHolder)event.getPlayer()).getInventory()).getHeldItemSlot(), instance.getConfig().get("slotid"))) {
      event.setCancelled((true));
    }
  }
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPluginEnable(PluginEnableEvent event) throws Exception {
    // Passes this plugin and a fixed numeric id to the bStats Metrics constructor.
    new Metrics(instance, (16201));
  }
  /**
   * HIGH priority runs after the NORMAL handlers, so the selecting click is first checked against
   * the old lock and then recorded. This handler does not cancel the click.
   */
  @EventHandler(priority = EventPriority.HIGH)
  public void onSelectionClick(InventoryClickEvent event) throws Exception {
  if (checkEquals(selecting, (1.0d)) && event.getClickedInventory() != null) {
      // getSlot is an index within the clicked inventory. The inventory type name is stored beside
      // it, so the same number is only locked in that type.
      instance.getConfig().set("slotid", (event.getSlot()));
      instance.getConfig().set("guitype", (event.getClickedInventory().getType().name()));
    // The flag is static and is not tied to the player who ran the command. The next qualifying
    // click by anyone completes the selection.
    instance.saveConfig();
    ((CommandSender)event.getWhoClicked()).sendMessage(String.valueOf(ChatColor.translateAlternateColorCodes('&', "&c&l[InventoryLock] §rNew slot: ")) + String.valueOf(event.getSlot()));
    selecting =(0.0d);
    }
  }
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerJoin(PlayerJoinEvent event) throws Exception {
  }

    /**
     * Numbers of different types compare by value, so Integer 8 equals Double 8.0. Everything else
     * uses equals, and a null on either side is never equal.
     */
    public static boolean checkEquals(Object input1, Object input2) {
        if (input1 == null || input2 == null) return false;
        if (input1 instanceof Number && input2 instanceof Number) return ((Number) input1).doubleValue() == ((Number) input2).doubleValue();
        else return input1.equals(input2);
    }

}
