// Stand-in server's item meta: the name and lore of an item.
package stubserver;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class StubMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}
}
