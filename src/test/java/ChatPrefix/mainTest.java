/*
 * Runs the ChatPrefix plugin on an in-process Server and checks its logs, event output, commands
 * and tab completion. A loopback HTTP server, started once for the class, answers each update
 * check with the version in latest, or with a 404 when that is null. The ChatPrefix.updateUrl
 * property points the checker at this server. A root-logger handler gathers the log messages into
 * logs. Before firing events or commands, each test calls enable, which sets the served version,
 * clears logs, deletes config.yml, registers the Chat provider and enables the plugin on this
 * test's own Server.
 */
package ChatPrefix;

import static org.bukkit.Server.groupChat;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.junit.jupiter.api.*;

class mainTest {
    static final Path CONFIG = Path.of("plugins/ChatPrefix/config.yml");
    /**
     * Synchronized, as the update checker logs from its async task's thread.
     */
    static final List<String> logs = new Vector<>();
    static String latest;
    /**
     * JUnit builds a new instance per test, so each test gets a Server with no listeners left from
     * earlier tests.
     */
    final Server server = Bukkit.server = new Server();
    final Player player = new Player("Steve", new World("world_nether", World.Environment.NETHER), "ChatPrefix.command");
    Command command;

    @BeforeAll
    static void startUpdateServer() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(latest == null ? 404 : 200, 0);
            // For a null latest the body says null, but the 404 makes openStream throw before
            // anything is read.
            exchange.getResponseBody().write(String.valueOf(latest).getBytes());
            exchange.close();
        });
        http.start();
        System.setProperty("ChatPrefix.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Logger.getLogger("").addHandler(new ConsoleHandler() {
            public void publish(LogRecord record){
                logs.add(record.getMessage());
            }
        });
    }

    void enable(Chat chat, String version) throws Exception {
        latest = version;
        logs.clear();
        // Deleting the file clears an earlier test's edits to config.yml before the plugin starts.
        Files.deleteIfExists(CONFIG);
        server.register(Chat.class, chat);
        command = server.enablePlugin().getCommand("ChatPrefix");
    }

    List<Object> lines() throws Exception {
        return List.of(server.callEvent(new AsyncPlayerChatEvent(player, "")).format, server.callEvent(new PlayerJoinEvent(player, "joined")).message,
                server.callEvent(new PlayerQuitEvent(player, "left")).message);
    }

    @Test
    void enableChecksVersionHooksVaultAndDisableLogs() throws Exception {
        enable(groupChat("&c"), "1.9");
        main.instance.onDisable();
        assertEquals(List.of("ChatPrefix >> enabled", "ChatPrefix is up to date !", "ChatPrefix >> disabled"), logs);
        enable(null, "1.10");
        assertTrue(logs.containsAll(List.of("Vault integration failed, Using defaults", "ChatPrefix is outdated !", "Newest version: 1.10")));
        // Nothing is served, so the 404 leads to the warning, which is the second of exactly three
        // messages.
        enable(null, null);
        assertTrue(logs.get(1).startsWith("Cannot look for updates"));
        assertEquals(3, logs.size());
    }

    @Test
    void chatJoinAndQuitTakeFormatsWhileAllowed() throws Exception {
        enable(groupChat("&c"), "1.9");
        // With prefix &c the group gives &c[admin] and the suffix gives &7(world_nether), and both
        // are colour-translated; the name is written in, while %2$s stays for the message.
        assertEquals(List.of("§c[admin] Steve §7(world_nether) §7world nether, Nether: §f%2$s", "§a+ §c[admin] Steve §7(world_nether)",
                "§c- §c[admin] Steve §7(world_nether)"), lines());
        // Every true option in config.yml becomes false, and after that the event defaults pass
        // through untouched.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace(": true", ": false"));
        main.instance.reloadConfig();
        assertEquals(List.of("<%1$s> %2$s", "joined", "left"), lines());
    }

    @Test
    void noProviderOrNullPrefixGivesEmpty() throws Exception {
        enable(null, "1.9");
        assertEquals("§a+ Steve", lines().get(1));
        enable(groupChat(null), "1.9");
        // A null prefix drops only the prefix; the suffix still shows.
        assertEquals("§a+ Steve §7(world_nether)", lines().get(1));
    }

    @Test
    void commandReloadsConfigOrGivesUsageOrConsoleMessage() throws Exception {
        enable(null, "1.9");
        // The reply uses the edited text, so reload re-reads config.yml from disk before
        // answering.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("ChatPrefix reloaded.", "Reloaded."));
        command.execute(player, "", "reload");
        command.execute(player, "", "help");
        assertEquals(List.of("§aReloaded.", Sound.ENTITY_PLAYER_LEVELUP, "§eUsage: /ChatPrefix reload", Sound.ENTITY_VILLAGER_NO), player.received);
        CommandSender console = new CommandSender();
        // Console senders pass every permission check, so the refusal comes from the plugin.
        command.execute(console, "");
        assertEquals(List.of("§cFor players only."), console.received);
    }

    @Test
    void tabCompletesReloadForFirstArgumentWithPermission() throws Exception {
        enable(null, "1.9");
        assertEquals(List.of("reload"), command.tabComplete(player, "", "re"));
        assertNull(command.tabComplete(player, "", "reload", ""));
        // Alex lacks ChatPrefix.command, so no completion is offered.
        assertNull(command.tabComplete(new Player("Alex", null), "", "re"));
    }

    @Test
    void joinNoticeGoesToPlayersWithPermission() throws Exception {
        enable(null, "1.10");
        Player allowed = new Player("Alex", player.getWorld(), "ChatPrefix.updateChecker");
        server.callEvent(new PlayerJoinEvent(allowed, ""));
        server.callEvent(new PlayerJoinEvent(player, ""));
        assertTrue(allowed.received.contains("§c§oChatPrefix is outdated §4§l!"));
        assertEquals(List.of(), player.received);
    }
}
