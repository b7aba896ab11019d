/*
 * Checks startup and shutdown: the default SQLite database with its keys table, and disabling when
 * PlayerPoints is absent. It also covers closing the database while other plugins' listeners stay,
 * the update notice, and MySQL with its fallback to SQLite.
 */
package me.davi.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;

import org.bukkit.event.Listener;
import org.junit.Test;

import stubserver.StubServer;

public class InicioTest extends ServidorTeste {
	@Test
	public void iniciaComPlayerPointsECriaATabela() throws Exception {
		iniciar();
		assertTrue(saida().contains("§bPlugin §aCash §bativado com sucesso!"));
		assertTrue(saida().contains("§bConexao com §fSQLITE §bfoi aberta!"));
		// Opens the plugin's database file directly to prove the keys table was created on disk.
		try(Connection con = DriverManager.getConnection("jdbc:sqlite:" + new File(pasta, "plugins/Cash/database.db"))) {
			assertTrue(con.getMetaData().getTables(null, null, "keys", null).next());
		}
	}

	@Test
	public void semPlayerPointsODesativa() throws Exception {
		// Unlike iniciar, only Cash is named here, and the output shows PlayerPoints missing.
		server = new StubServer(Files.createTempDirectory("cash").toFile(), "Cash");
		assertTrue(saida().contains("§cFalta da dependencia:§4 PLAYERPOINTS"));
		assertEquals("[server] cash", rodar("cash"));
	}

	@Test
	public void pararFechaOBancoEMantemOsListenersDosOutros() throws Exception {
		iniciar();
		Listener outro = new Listener() {
		};
		// Registered under PlayerPoints, this must be the only listener left after stop, so Cash
		// removes just its own.
		server.registerEvents(outro, server.getPlugin("PlayerPoints"));
		server.stop();
		assertTrue(saida().endsWith("§aConexao com o banco de dados foi fechado"));
		assertEquals(Collections.singleton(outro), server.listeners.keySet());
	}

	@Test
	public void avisaQueHaVersaoNova() throws Exception {
		File versao = File.createTempFile("versao", ".txt");
		Files.write(versao.toPath(), "9.9\n".getBytes());
		// update_url points at a local file holding 9.9, read through a file: URL, so the
		// installed 1.0 looks outdated.
		iniciar("check_updates: false", "check_updates: true", "update_url: ''", "update_url: '" + versao.toURI() + "'");
		assertTrue(saida().contains("§aFoi lancado uma nova versao do Plugin Cash\n§cVersao Atual: §f1.0\n§aVersao Nova: §f9.9"));
	}

	/** Precisa do banco e do usuario "cash" no MariaDB que o .ci/run cria. */
	@Test
	public void guardaAsKeysNoMariaDB() throws Exception {
		// Enable is capitalized, so this swap touches only the MySQL switch and no lowercase
		// enable key.
		iniciar("Enable: false", "Enable: true", "User: root", "User: cash", "Password: ''", "Password: cash");
		assertTrue(saida().contains("§bConexao com §fMySQL §bfoi aberta!"));
		String key = criarKey("criarkey 70");
		assertTrue(rodar("verkeys").contains("§3" + key + ":§b 70"));
	}

	@Test
	public void usaSqliteQuandoOMySQLFalha() throws Exception {
		int porta;
		// A port freed just now is very likely unused, so the MySQL connection fails.
		try(ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		iniciar("Enable: false", "Enable: true", "PORT: 3306", "PORT: " + porta);
		assertTrue(saida().contains("§cConexao com §fMySQL §cfalhou, alterando modo para §fSQLITE!\n§bConexao com §fSQLITE §bfoi aberta!"));
	}
}
