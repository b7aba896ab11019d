package me.davi.cash;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.davi.cash.sql.Conexao;

public class Keys extends Conexao{
	
	/**
	 * Stores a new key with its cash amount. Nothing here checks for duplicates or for an amount
	 * of zero or less. Returns false when the key could not be stored.
	 */
	public static boolean addKey(String key,int quantia) {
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
	 * Deletes every row with this exact key. Once the key is gone, contains() returns false for
	 * it. Returns false when nothing was deleted.
	 */
	public static boolean removeKey(String key) {
		PreparedStatement stm = null;
		try {
			stm = con.prepareStatement("DELETE FROM `keys` WHERE `key` = ?");
			stm.setString(1,key);
			return stm.executeUpdate() > 0;

		}catch(SQLException e) {
			return false;
		}
	}
	
	/**
	 * Returns 0 both when the key is absent and when the query fails. Callers treat 0 or less as
	 * "already used".
	 */
	public static int getValue(String key) {
		if(Keys.contains(key)) {
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("SELECT * FROM `keys` WHERE `key` = ?");
				stm.setString(1, key);
				ResultSet rs = stm.executeQuery();
				if(rs.next()) {
					return rs.getInt("quantia");
				}
			}catch(SQLException e) {
			}
		}
		return 0;
	}
	  public static boolean contains(String key)
	  {
	    PreparedStatement stm = null;
	    try
	    {
	      stm = con.prepareStatement("SELECT * FROM `keys` WHERE `key` = ?");
	      stm.setString(1, key);
	      ResultSet rs = stm.executeQuery();
	      if (rs.next()) {
	        return true;
	      }
	    }
	    catch (SQLException e) {}
	    return false;
	  }
	  
	  /**
	   * Returns a random UUID in upper case, 36 characters with hyphens. Keys are looked up by
	   * exact string match, so activation must use the same case.
	   */
	  public static String createStringKey()
	  {
	    return UUID.randomUUID().toString().toUpperCase();
	  }
	  
	  /**
	   * Lists keys newest first, by descending id. Only the first 1001 rows are added, numbered
	   * from 1; later rows are read but skipped. A sample line is "§f1º §3<KEY>:§b 500".
	   */
	  public static List<String> getKeys()
	  {
	    PreparedStatement stm = null;
	    List<String> keys = new ArrayList<>();
	    try
	    {
	      stm = con.prepareStatement("SELECT * FROM `keys` ORDER BY `id` DESC");
	      ResultSet rs = stm.executeQuery();
	      int i = 0;
	      while (rs.next())
	      {
	        if (i <= 1000)
	        {
	          i++;
	          keys.add("§f" + i + "º §3" + rs.getString("key") + ":§b " + rs.getInt("quantia"));
	        }
	      }
	    }
	    catch (SQLException e)
	    {
	      Conexao.sc.sendMessage(Msgs.SERVER_NAME + "§cNão foi possivel carregar as keys");
	    }
		return keys;
	}
}
