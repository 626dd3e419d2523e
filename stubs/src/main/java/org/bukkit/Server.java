// Stand-in for a Minecraft server and its one player, not the real ones: loads a plug-in, reads input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender, InventoryHolder {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, String> commands = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory(InventoryType.PLAYER);
    private final StringBuilder told = new StringBuilder();
    private final JavaPlugin plugin;

    // Loads a plug-in jar or classes folder as plugin.yml says.
    @SuppressWarnings("unchecked")
    public Server(File pluginFile, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
            commands.put(name, name);
            command.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, name));
        });
        plugin.setEnabled(true);
        // Fired with no plug-in attached; Bukkit's PluginEnableEvent carries the plug-in that was
        // enabled.
        pluginManager.callEvent(new PluginEnableEvent());
        pluginManager.callEvent(new PlayerJoinEvent(this));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // Runs a line the player typed; returns what the player was told.
    public String console(String line) {
        told.setLength(0);
        String[] words = line.split(" +");
        Event event = null;
        switch (words[0]) {
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[1]));
            case "click" -> event = new InventoryClickEvent(this, words[1].equals("PLAYER") ? inventory : new PlayerInventory(InventoryType.valueOf(words[1])),
                    Integer.parseInt(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : -1);
            case "drop" -> event = new PlayerDropItemEvent(this);
            case "swap" -> event = new PlayerSwapHandItemsEvent(this);
            case "interact" -> event = new PlayerInteractEntityEvent(this);
            default -> {
                String name = words[0].startsWith("/") ? commands.get(words[0].substring(1).toLowerCase()) : null;
                // The boolean from onCommand is dropped, so a false result shows nothing; Bukkit
                // then sends the command's usage text, if it has any.
                if (name != null) plugin.onCommand(this, new Command(name), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            }
        }
        if (event != null) {
            pluginManager.callEvent(event);
            sendMessage(event.isCancelled() ? "cancelled" : "allowed");
        }
        return told.toString();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new File("plugins"));
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) System.out.print(server.console(console.nextLine()));
        server.plugin.setEnabled(false);
    }

    public void sendMessage(String message) {
        told.append(message).append('\n');
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
