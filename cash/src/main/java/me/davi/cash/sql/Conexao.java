/*
 * Holds the one static connection that Keys queries. It opens MySQL with settings from the config
 * when MySQL.Enable is true, and falls back to a SQLite file named database.db in the plugin
 * folder when that is off or the connect fails. Either path creates the keys table, and a SQLite
 * failure disables the plugin. Main must set its plugin field before any of this runs.
 */
package me.davi.cash.sql;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.davi.cash.Main;
import me.davi.cash.Msgs;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class Conexao
{
  public static Connection con = null;
  /**
   * Captured once when the class loads and used for log messages.
   */
  public static ConsoleCommandSender sc = Bukkit.getConsoleSender();
  
  public static void openConnectionMySQL()
  {
    if (Main.getPlugin().getConfig().getBoolean("MySQL.Enable"))
    {
      String USER = Main.getPlugin().getConfig().getString("MySQL.User");
      String HOST = Main.getPlugin().getConfig().getString("MySQL.Host");
      String PASSWORD = Main.getPlugin().getConfig().getString("MySQL.Password");
      String DATABASE = Main.getPlugin().getConfig().getString("MySQL.Database");
      int PORT = Main.getPlugin().getConfig().getInt("MySQL.PORT");
      
      String URL = "jdbc:mysql://" + HOST + ":" + PORT + "/" + DATABASE;
      try
      {
        con = DriverManager.getConnection(URL, USER, PASSWORD);
        
        createTable();
        Bukkit.getConsoleSender().sendMessage("§bConexao com §fMySQL §bfoi aberta!");
      }
      catch (SQLException e)
      {
        // Any MySQL connect error switches to the local file instead of stopping the plugin.
        Bukkit.getConsoleSender().sendMessage("§cConexao com §fMySQL §cfalhou, alterando modo para §fSQLITE!");
        openConnectionSQLite();
      }
    }
    else
    {
      openConnectionSQLite();
    }
  }
  
  public static void openConnectionSQLite()
  {
    File file = new File(Main.getPlugin().getDataFolder(), "database.db");
    String URL = "jdbc:sqlite:" + file;
    try
    {
      // Loads the SQLite driver; if it is absent the exception is caught below and the plugin is
      // disabled.
      Class.forName("org.sqlite.JDBC");
      con = DriverManager.getConnection(URL);
      
      createTable();
      Bukkit.getConsoleSender().sendMessage("§bConexao com §fSQLITE §bfoi aberta!");
    }
    catch (Exception e)
    {
      Bukkit.getConsoleSender().sendMessage("§cConexao com §fSQLITE §c, Desabilitando plugin");
      Main.getPlugin().getPluginLoader().disablePlugin(Main.getPlugin());
    }
  }

  protected static void createTable()
  {
    // Skipped when no connection was opened.
    if (con != null)
    {
      PreparedStatement stm = null;
      try
      {
        // IF NOT EXISTS lets this run on every start; the auto-increment id gives the order
        // getKeys sorts on.
        stm = con.prepareStatement("CREATE TABLE IF NOT EXISTS `keys`(" + "`id` INT AUTO_INCREMENT, " + "`key` TEXT, " + "`quantia` INT," + "PRIMARY KEY (`id`))");
        stm.executeUpdate();
        stm.close();
      }
      catch (SQLException e)
      {
        Conexao.sc.sendMessage(Msgs.SERVER_NAME + "§cNão foi possivel carregar a tabela");
        Main.getPlugin().getPluginLoader().disablePlugin(Main.getPlugin());
      }
    }
  }
  
  public static void close()
  {
    if (con != null)
    {
      try
      {
        con.close();
        // Clearing the field makes a second close call do nothing.
        con = null;
        Bukkit.getConsoleSender().sendMessage("§aConexao com o banco de dados foi fechado");
        // This stops the plugin even when close is called from somewhere other than onDisable.
        Main.getPlugin().getPluginLoader().disablePlugin(Main.getPlugin());
      }
      catch (SQLException e)
      {
        Bukkit.getConsoleSender().sendMessage("§cNao foi possivel fechar a conexao");
      }
    }
  }
}
