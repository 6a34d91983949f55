// Stand-in for a Bukkit server, not the real one: it makes the worlds, loads one plug-in jar and
// takes console lines; time passes only with "tick".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class StandInServer {
    public static StandInServer current;

    public final PrintStream out;
    public final Map<String, World> worlds = new LinkedHashMap<>();
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final PluginManager pluginManager = new PluginManager();
    public final CommandSender console;
    public long tick;
    private JavaPlugin plugin;

    public StandInServer(PrintStream out) {
        this.out = out;
        this.console = message -> out.println("[to console] " + message);
        for (String name : new String[]{"world", "world_nether", "world_the_end"})
            worlds.put(name, new World(name));
        current = this;
    }

    /** Loads the plug-in jar (or classes folder) as a server does, with plugins/<name>/ under workDir, and enables it. */
    public void load(File jar, File workDir) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        FileConfiguration description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new FileConfiguration(in);
        }
        ConfigurationSection commandSection = description.getConfigurationSection("commands");
        if (commandSection != null) {
            for (String name : commandSection.getKeys(false))
                commands.put(name.toLowerCase(), new PluginCommand());
        }
        // The plug-in is built with its no-argument constructor and gets its data folder only
        // afterwards. Unlike Bukkit, where the folder is known from construction, it is null in
        // constructors and field initializers.
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(workDir, "plugins/" + description.getString("name"));
        plugin.onEnable();
    }

    public void stop() throws ReflectiveOperationException {
        plugin.onDisable();
        // Unlike a real server's shutdown, this also prints every entity still in each world after
        // onDisable.
        console("entities");
    }

    public void console(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "player":
                Location location = new Location(worlds.get(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                if (player == null) {
                    player = new Player(words[1], location);
                    players.put(words[1], player);
                } else {
                    player.getWorld().entities.remove(player);
                    player.location = location;
                }
                location.getWorld().entities.add(player);
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick++;
                    for (BukkitRunnable task : new ArrayList<>(tasks)) {
                        if (task.nextTick > tick)
                            continue;
                        task.run();
                        if (task.period > 0)
                            task.nextTick += task.period;
                        else
                            tasks.remove(task);
                    }
                }
                break;
            case "rightclick":
                ArmorStand nearest = null;
                for (Entity entity : player.getWorld().entities) {
                    // The target is the armor stand with the least squared distance anywhere in
                    // the player's world, or null if there is none, where a real server uses the
                    // entity the player clicks.
                    if (entity instanceof ArmorStand && (nearest == null || distance(entity, player) < distance(nearest, player)))
                        nearest = (ArmorStand) entity;
                }
                PlayerInteractEntityEvent interact = new PlayerInteractEntityEvent(player, nearest);
                pluginManager.callEvent(interact);
                out.println("interact cancelled: " + interact.isCancelled());
                PlayerArmorStandManipulateEvent manipulate = new PlayerArmorStandManipulateEvent(player, nearest);
                pluginManager.callEvent(manipulate);
                out.println("manipulate cancelled: " + manipulate.isCancelled());
                break;
            case "sudo":
                Bukkit.dispatchCommand(player, line.trim().split(" +", 3)[2]);
                break;
            case "click":
                InventoryClickEvent click = new InventoryClickEvent(player.openView, player.openView.getTopInventory().getItem(Integer.parseInt(words[2])), player);
                pluginManager.callEvent(click);
                out.println("click cancelled: " + click.isCancelled());
                break;
            case "inv":
                out.println("open window " + (player.openView == null ? "none" : player.openView.getTopInventory()));
                out.println(player.getName() + "'s " + player.getInventory());
                break;
            case "entities":
                worlds.values().forEach(world -> world.entities.forEach(entity -> out.println(entity)));
                break;
            case "tasks":
                out.println("scheduled tasks: " + tasks.size());
                break;
            default:
                Bukkit.dispatchCommand(console, line);
        }
    }

    private static double distance(Entity entity, Player player) {
        Location a = entity.getLocation();
        Location b = player.getLocation();
        return Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2) + Math.pow(a.getZ() - b.getZ(), 2);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.load(new File(args[0]), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.trim().isEmpty())
                    server.console(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }
}
