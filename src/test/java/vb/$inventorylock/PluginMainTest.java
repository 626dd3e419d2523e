/*
 * Starts the plug-in from target/classes inside the stub Server and drives it with console lines.
 * Each test writes a config text, or none, into a temporary plugins folder before starting. Event
 * lines answer "allowed" or "cancelled", so expectations are runs of those words mixed with the
 * plug-in's own messages. Files read back from disk check what enabling, reloading and the static
 * helpers write.
 */
package vb.$inventorylock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginMainTest {
    static final String PLAYER_8 = "slotid: 8\nguitype: PLAYER\n";

    @TempDir
    Path plugins;
    Path config;

    Server start(String text) throws Exception {
        // Must match the data folder Server derives from the name in plugin.yml, so this path
        // holds only while that name is InventoryLock.
        config = plugins.resolve("InventoryLock/config.yml");
        // createDirectories returns the parent folder, so the text lands at config; with null no
        // file is written and enabling has to create the default.
        if (text != null) Files.writeString(Files.createDirectories(config.getParent()).resolve("config.yml"), text);
        // Each call makes a fresh server over the same folder, so files from an earlier start in
        // the same test persist.
        return new Server(new File("target/classes"), plugins.toFile());
    }

    static String run(Server server, String... lines) {
        String told = "";
        for (String line : lines) told += server.console(line);
        return told;
    }

    @Test
    void enableWritesDefaultConfigAndKeepsAnExistingOne() throws Exception {
        start(null);
        assertEquals("debug: false\nslotid: 8\n", Files.readString(config));
        start("slotid: 3\n");
        assertEquals("slotid: 3\n", Files.readString(config));
    }

    @Test
    void metricsWritesTheServerId() throws Exception {
        start(null);
        assertTrue(Files.readString(plugins.resolve("bStats/config.yml")).contains("\nserverUuid: "));
    }

    @Test
    void selectionStoresOneClickThatSurvivesReload() throws Exception {
        // The click after the set command picks CHEST slot 5 and passes; later clicks there are
        // cancelled, even after a reload.
        assertTrue(run(start(null), "/inventorylockset", "click CHEST 5", "click CHEST 5", "/il reload", "click CHEST 5")
                .matches("(?s).*New slot: 5\nallowed\ncancelled\n.*complete\ncancelled\n"));
    }

    @Test
    void commandsShowHelpOrSettings() throws Exception {
        Server server = start(null);
        assertTrue(server.console("/il help").endsWith("/il help §r| Shows this\n"));
        // hold prints nothing; the bare command and an unknown subcommand both print the settings,
        // with handSlotID showing held slot 4.
        assertTrue(run(server, "hold 4", "/inventorylock", "/il other").matches("((?s).*false\n§lslotID:§r 8\n§lhandSlotID:§r 4\n§r \n){2}"));
    }

    @Test
    void reloadReadsTheFileAgain() throws Exception {
        Server server = start(null);
        run(server, "hold 2", "drop");
        Files.writeString(config, "debug: false\nslotid: 2\n");
        // The rewritten file counts only after /il reload: the drop before it passes, and the one
        // after it is cancelled.
        assertTrue(run(server, "drop", "/il reload", "drop").matches("allowed\n(?s).*complete\ncancelled\n"));
    }

    @Test
    void clickLockCancelsTheSlotAndItsNumberKey() throws Exception {
        // A number-key click with button 8 is cancelled just like a click on slot 8; button 3,
        // slot 7 and CHEST slot 8 all pass.
        assertEquals("cancelled\ncancelled\nallowed\nallowed\nallowed\n", run(start("debug: false\n" + PLAYER_8),
                "click PLAYER 8", "click PLAYER 20 8", "click PLAYER 20 3", "click PLAYER 7", "click CHEST 8"));
    }

    @Test
    void debugReportsClicksAndLocksOnlyEntityInteraction() throws Exception {
        // With debug on, the PLAYER click is reported and passes, and of the held-slot actions
        // only interact is cancelled.
        assertEquals("§c§l[InventoryLock] §rClicked: 8\nallowed\nallowed\nallowed\nallowed\ncancelled\n",
                run(start("debug: true\n" + PLAYER_8), "click PLAYER 8", "click CHEST 8", "hold 8", "drop", "swap", "interact"));
        // Without a debug key the click and drop pass, but nothing is reported.
        assertEquals("allowed\nallowed\n", run(start(PLAYER_8), "click PLAYER 8", "hold 8", "drop"));
    }

    @Test
    void heldLockedSlotCancelsDropSwapAndInteraction() throws Exception {
        assertEquals("cancelled\ncancelled\ncancelled\nallowed\nallowed\nallowed\n",
                run(start(null), "hold 8", "drop", "swap", "interact", "hold 2", "drop", "swap", "interact"));
    }

    @Test
    void helpers() throws Exception {
        List<Integer> list = List.of(1, 2);
        assertSame(list, PluginMain.createList(list));
        assertEquals(list, PluginMain.createList(new int[] {1, 2}));
        assertEquals(list, PluginMain.createList(list.iterator()));
        assertEquals(List.of(1), PluginMain.createList(Set.of(1)));
        assertEquals(List.of(1), PluginMain.createList(1));
        assertTrue(PluginMain.checkEquals(8, 8.0));
        start("slotid: 3\n");
        PluginMain.createResourceFile("config.yml");
        assertEquals("slotid: 3\n", Files.readString(config));
        Files.delete(config);
        PluginMain.createResourceFile("config.yml");
        assertTrue(Files.exists(config));
    }
}
