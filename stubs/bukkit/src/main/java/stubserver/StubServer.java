// Stand-in for a Bukkit 1.8 server, the host's part only: it loads the plugins found on its
// classpath, runs console lines and prints what the console, the players and the world receive.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager, PluginLoader, ServicesManager {
	/** Every line that the console and the players received, in order. */
	public final List<String> out = new ArrayList<String>();
	/** Each registered listener with the plugin that registered it. */
	public final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
	final StubWorld world = new StubWorld(this);
	Entity lastEntity;
	private final File folder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<String, List<String>> softdepends = new HashMap<String, List<String>>();
	private final List<JavaPlugin> enabled = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	/** Permissions that a plugin.yml gives every player with "default: true". */
	final List<String> everyone = new ArrayList<String>();
	private final Map<String, StubPlayer> players = new LinkedHashMap<String, StubPlayer>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	/**
	 * Loads the plugins of the classpath whose names are given (all when none is), each in
	 * plugins/NAME under the folder, then enables them, softdepends first. The plugins share one
	 * class loader of this server, so two servers in one JVM do not share their static fields.
	 */
	public StubServer(File folder, String... only) throws Exception {
		this.folder = folder;
		Bukkit.setServer(this);
		List<URL> roots = new ArrayList<URL>();
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> yml = new Yaml().load(url.openStream());
			if (only.length == 0 || Arrays.asList(only).contains(yml.get("name"))) {
				roots.add(new URL(url.toString().replaceFirst("^jar:(.*)!/plugin.yml$", "$1").replaceFirst("plugin.yml$", "")));
				found.add(yml);
			}
		}
		ClassLoader loader = new URLClassLoader(roots.toArray(new URL[0]), getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		for (Map<String, Object> yml : found) {
			load(yml, loader);
		}
		for (String name : plugins.keySet()) {
			enable(name);
		}
	}

	@SuppressWarnings("unchecked")
	private void load(Map<String, Object> yml, ClassLoader loader) throws Exception {
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.init(this, this, new PluginDescriptionFile(name, String.valueOf(yml.get("version")), list(yml.get("authors"))),
				new File(folder, "plugins/" + name));
		plugins.put(name, plugin);
		softdepends.put(name, list(yml.get("softdepend")));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		for (String label : declared == null ? Collections.<String>emptySet() : declared.keySet()) {
			Map<String, Object> details = declared.get(label) == null ? Collections.<String, Object>emptyMap() : declared.get(label);
			PluginCommand command = new PluginCommand(label, details.containsKey("usage") ? details.get("usage").toString() : "/" + label, plugin);
			commands.put(label.toLowerCase(), command);
			for (String alias : list(details.get("aliases"))) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) yml.get("permissions");
		for (String permission : permissions == null ? Collections.<String>emptySet() : permissions.keySet()) {
			if (Boolean.TRUE.equals(permissions.get(permission).get("default"))) {
				everyone.add(permission);
			}
		}
		plugin.onLoad();
	}

	private static List<String> list(Object value) {
		List<String> list = new ArrayList<String>();
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	private void enable(String name) {
		JavaPlugin plugin = plugins.get(name);
		if (plugin != null && !enabled.contains(plugin)) {
			for (String dependency : softdepends.get(name)) {
				enable(dependency);
			}
			enabled.add(plugin);
			plugin.setEnabled(true);
		}
	}

	/** Disables every plugin, the last enabled first. */
	public void stop() {
		for (int i = enabled.size() - 1; i >= 0; i--) {
			disablePlugin(enabled.get(i));
		}
	}

	/** Runs one console line: op NAME, click NAME SLOT, interact NAME, NAME: COMMAND, or a console command. */
	public void line(String line) {
		String[] words = line.trim().split(" ");
		if (words[0].equals("op")) {
			player(words[1]).op = true;
		} else if (words[0].equals("click")) {
			StubPlayer player = player(words[1]);
			if (player.open != null) {
				fire(new InventoryClickEvent(player, player.open, Integer.parseInt(words[2])));
			}
		} else if (words[0].equals("interact")) {
			if (lastEntity != null) {
				fire(new PlayerInteractEntityEvent(player(words[1]), lastEntity));
			}
		} else if (words[0].endsWith(":")) {
			dispatchCommand(player(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1).trim());
		} else {
			dispatchCommand(console, line.trim());
		}
	}

	private StubPlayer player(String name) {
		StubPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			player = new StubPlayer(this, name);
			players.put(name.toLowerCase(), player);
			print(name + " joined the game");
		}
		return player;
	}

	private void fire(Object event) {
		for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				// Only public handler methods are found, and they run in listener order; Bukkit
				// also finds non-public handlers and orders them by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// A failing handler stops the whole event here, while Bukkit logs the
						// exception and still calls the remaining handlers.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	void print(String line) {
		out.add(line);
		System.out.println(line);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		// Matches the exact name only, ignoring case; Bukkit's getPlayer also falls back to the
		// online player whose name best matches as a prefix.
		return players.get(name.toLowerCase());
	}

	public int broadcastMessage(String message) {
		for (StubPlayer player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	/** A line that no enabled plugin command takes stands for a vanilla command and is printed. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			return true;
		}
		print("[server] " + line);
		return false;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The holder is dropped and any size is accepted; Bukkit requires a multiple of 9.
		return new StubInventory(title, size);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Only clears the flag and calls onDisable; Bukkit's disablePlugin also unregisters the
	 * plugin's listeners and services and cancels its tasks.
	 */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		// The plugin and priority are dropped, and a later provider replaces an earlier one;
		// Bukkit keeps every provider and returns the one with the highest priority.
		services.put(service, new RegisteredServiceProvider<T>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	/** Starts in the working folder and reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StubServer server = new StubServer(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.trim().isEmpty()) {
					server.line(line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
		System.exit(0);
	}
}
