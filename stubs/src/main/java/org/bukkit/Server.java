// Stand-in for a Minecraft server, here its own plugin manager, services manager and scheduler.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Server getServicesManager(){
        return this;
    }

    public <T> void register(Class<T> service, T provider){
        services.put(service, provider);
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service){
        T provider = service.cast(services.get(service));
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }

    public JavaPlugin enablePlugin() throws ReflectiveOperationException {
        String main = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /**
     * The plugin argument is ignored; Bukkit ties each registered listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin){
        listeners.add(listener);
    }

    /**
     * Unlike Bukkit's callEvent, which returns nothing and orders handlers by EventPriority, this
     * returns the event and runs handlers in registration and reflection order.
     */
    public <T> T callEvent(T event) throws ReflectiveOperationException {
        for(Listener listener : listeners){
            for(Method method : listener.getClass().getMethods()){
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    // Runs the task on a thread of its own and waits for it.
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task){
        // Bukkit's version returns a task at once, while here the callback has finished when the
        // call returns; the plugin argument is unused.
        CompletableFuture.runAsync(task).join();
    }

    // The example's permissions plugin: every player is in group "admin".
    public static Chat groupChat(String prefix){
        return new Chat() {
            public String getPrimaryGroup(Player player){
                return "admin";
            }

            public String getGroupPrefix(World world, String group){
                return prefix == null ? null : prefix + "[" + group + "] ";
            }

            public String getGroupSuffix(World world, String group){
                return " &7(" + world.getName() + ")";
            }
        };
    }

    // The example: the plugin enabled with Vault, and a player's visit.
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server;
        server.register(Chat.class, groupChat("&c"));
        JavaPlugin plugin = server.enablePlugin();
        Command command = plugin.getCommand("ChatPrefix");
        Player player = new Player("Steve", new World("world_nether", World.Environment.NETHER), "ChatPrefix.command", "ChatPrefix.updateChecker");
        CommandSender console = new CommandSender();
        System.out.println("Join: " + server.callEvent(new PlayerJoinEvent(player, "")).message);
        System.out.println("Chat: " + String.format(server.callEvent(new AsyncPlayerChatEvent(player, "Hi!")).format, "Steve", "Hi!"));
        command.execute(player, "ChatPrefix", "reload");
        command.execute(player, "ChatPrefix", "help");
        System.out.println("Tab: " + command.tabComplete(player, "ChatPrefix", "re"));
        System.out.println("Quit: " + server.callEvent(new PlayerQuitEvent(player, "")).message);
        command.execute(console, "ChatPrefix");
        System.out.println("Console was sent: " + console.received + "\nPlayer was sent: " + player.received);
        plugin.onDisable();
    }
}
