package me.davi.cash;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import me.davi.cash.apis.StringsAPI;
import me.davi.cash.sql.Conexao;

/**
 * Static helpers over the `keys` table using the inherited connection. Failures return a default
 * value instead of throwing.
 */
public class Keys extends Conexao {

	/**
	 * Metódo para adicionar key no banco de dados.
	 * 
	 * @see {@link #addKey(String, int)}
	 * @param key Código da key.
	 * @param quantia Valor da key.
	 * @return Retorna FALSE, caso a key não tenha sido guardada.
	 * */
	public static boolean addKey(String key, int quantia) {
		PreparedStatement stm = null;
		try {
			stm = con.prepareStatement("INSERT INTO `keys`(`key`, `quantia`) VALUES (?,?)");
			stm.setString(1, key);
			stm.setInt(2, quantia);
			stm.executeUpdate();
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * Metódo para Remover key no banco de dados.
	 * 
	 * @see {@link #removeKey(String)}
	 * @param key Código de referencia da key.
	 * @return Retorna FALSE, caso nenhuma key tenha sido removida.
	 */
	public static boolean removeKey(String key) {
		PreparedStatement stm = null;
		try {
			stm = con.prepareStatement("DELETE FROM `keys` WHERE `key` = ?");
			stm.setString(1, key);
			return stm.executeUpdate() > 0;
		} catch (SQLException e) {
			return false;
		}
	}

	/** Metódo para obter valor da key no banco de dados.
	 * 
	 * @see {@link #getValue(String)}
	 * @param key key de referencia para verificar valor.
	 * @return Retorna valor guardado em banco de dados referenciado ao código "key". */
	public static int getValue(String key) {
		ResultSet rs;
		// An existing key is looked up twice. A missing key, a query error and a stored 0 all
		// return 0.
		if (contains(key)) {
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("SELECT * FROM `keys` WHERE `key` = ?");
				stm.setString(1, key);
				rs = stm.executeQuery();
				if (rs.next() == true) {
					return rs.getInt("quantia");
				} else {
					return 0;
				}
			} catch (SQLException e) {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Metódo para verificar a existência da key no banco de dados. 
	 * @see {@link #contains(String)}
	 * @param key key de referencia.
	 * @return Retorna TRUE, caso possua a key requisitada em banco de dados. Retorna FALSE, caso não possua a key requisitada em banco de dados.*/
	public static boolean contains(String key) {
		PreparedStatement stm = null;

		ResultSet rs;
		try {
			stm = con.prepareStatement("SELECT * FROM `keys` WHERE `key` = ?");
			stm.setString(1, key);
			rs = stm.executeQuery();
			if (rs.next() == true) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException e) {
			return false;
		}
	}

	public static String createStringKey() {
		// Length comes from Key_Size, which Main sets to 20 when the config lacks it.
		return StringsAPI.randomString(Main.getPlugin().getConfig().getInt("Key_Size"));
	}

	/**
	 * Metódo para ver todas as keys.
	 * @see {@link #getKeys()}
	 * @return Retorna uma Lista com todas as keys em banco de dados.
	 * */
	public static List<String> getKeys() {
		PreparedStatement stm = null;
		List<String> keys = new ArrayList<String>();
		try {
			stm = con.prepareStatement("SELECT * FROM `keys` ORDER BY `id` DESC");
			ResultSet rs = stm.executeQuery();
			int i = 0;
			while (rs.next()) {
				// Lists at most 100001 rows, as i runs 0 through 100000. Later rows are still read
				// but skipped.
				if (i <= 100000) {
					i++;
					keys.add("§f" + i + "º §3" + rs.getString("key") + ":§b " + rs.getInt("quantia"));
				}
			}
			return keys;
		} catch (SQLException e) {
			sc.sendMessage(Msgs.SERVER_NAME + "§cNão foi possivel carregar as keys");
		}
		return keys;
	}
}
